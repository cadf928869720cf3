/*
 * Chooses whether the setup screen shows pattern or passcode entry, and asks the user to confirm
 * before leaving setup on back. When setup is finished, initData reads the selected theme from
 * AppThemeHelper: a style of 0 shows pattern entry and any other style shows passcode entry, and
 * the icon flag is true only for themeIndex 1. handleBackPressed consumes only backAction 2.
 */
package pin.pattern.protector.locker.applock.p007ui.setup.view.fragment.setuppassword.presenter;

import android.content.DialogInterface;
import android.content.Intent;

import com.linchaolong.android.floatingpermissioncompat.Utils;

import pin.pattern.lock.themes.data.entity.AppBaseTheme;
import pin.pattern.lock.themes.data.theme.AppThemeHelper;
import pin.pattern.protector.locker.applock.p007ui.base.AppBasePresenter;
import pin.pattern.protector.locker.applock.p007ui.setup.view.fragment.setuppassword.view.SetupPasswordMvpViewApp;

import pinandpattern.protector.locker.applock.R;

public class SetupPasswordPresenterApp<T extends AppBaseTheme> extends AppBasePresenter<SetupPasswordMvpViewApp> {
    public Intent activityIntent;

    /**
     * Returns false for any backAction other than 2 and shows nothing. For 2 it opens the confirm
     * dialog and returns true, so the caller treats the press as handled. The activity is closed
     * only from the dialog's click listener.
     */
    public boolean handleBackPressed(int backAction) {
        if (backAction != 2) {
            return false;
        }
        Utils.showConfirmDialog(this.mvpView.getContext(), R.string.comfirm_exit_setup_pass, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                ((SetupPasswordMvpViewApp) SetupPasswordPresenterApp.this.getMvpView()).finishActivity();
            }
        }, null);
        return true;
    }

    public void initData() {
        // When Utils.isSetupFinished() is false, pattern setup is always shown and the setup icons are left
        // untouched.
        if (Utils.isSetupFinished()) {
            AppBaseTheme theme = AppThemeHelper.getInstance(this.mvpView.getContext()).getSelectedTheme(this.mvpView.getContext());
            // The flag passed on is true only when themeIndex equals 1.
            boolean isDefault = theme.themeIndex == 1;
            ((SetupPasswordMvpViewApp) this.mvpView).hideFirstSetupIcons(isDefault);
            // Any non-zero style, not only 1, selects the passcode screen.
            if (theme.style != 0) {
                ((SetupPasswordMvpViewApp) this.mvpView).showPasscodeUnlock();
                return;
            } else {
                ((SetupPasswordMvpViewApp) this.mvpView).showPatternUnlock();
                return;
            }
        }
        ((SetupPasswordMvpViewApp) this.mvpView).showPatternUnlock();
    }
}
