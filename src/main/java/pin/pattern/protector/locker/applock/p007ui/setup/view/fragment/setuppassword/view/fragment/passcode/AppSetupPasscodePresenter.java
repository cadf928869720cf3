/*
 * Holds the passcode setup state and applies the selected passcode theme to the screen. The
 * fragment reads and writes mState and mSavedPassword directly as the user moves through the two
 * entries. initData casts the view back to SetupPassCodeFragmentApp and uses its views, so the
 * fragment calls it only after those views are assigned.
 */
package pin.pattern.protector.locker.applock.p007ui.setup.view.fragment.setuppassword.view.fragment.passcode;

import android.view.View;
import android.widget.RelativeLayout;

import com.linchaolong.android.floatingpermissioncompat.Utils;

import pin.pattern.lock.themes.data.entity.AppBaseTheme;
import pin.pattern.lock.themes.data.entity.AppPasscodeTheme;
import pin.pattern.lock.themes.data.theme.AppThemeHelper;
import pin.pattern.protector.locker.applock.p007ui.base.AppBasePresenter;

public class AppSetupPasscodePresenter<T extends AppBaseTheme> extends AppBasePresenter<MySetupPasscodeMvpView> {
    /**
     * The first entry, kept so that the second entry can be compared with it.
     */
    public String mSavedPassword;
    /**
     * Starts at 1 for the first entry. The fragment sets it to 2 after that entry and back to 1 on
     * refresh.
     */
    public int mState = 1;

    public void initData() {
        if (Utils.isSetupFinished()) {
            AppBaseTheme t = AppThemeHelper.getInstance(this.mvpView.getContext()).getSelectedTheme(this.mvpView.getContext());
            // Only style 1 is themed here, and the cast relies on a style-1 theme being an
            // AppPasscodeTheme.
            if (t.style == 1) {
                AppPasscodeTheme theme = (AppPasscodeTheme) t;
                SetupPassCodeFragmentApp fragment = (SetupPassCodeFragmentApp) this.mvpView;
                fragment.passcodeView.setTheme(theme);
                fragment.statusView.setTextColor(fragment.getResources().getColor(theme.textColor));
                fragment.statusView.setTheme(theme);
                boolean isDefault = theme.themeIndex == 1;
                RelativeLayout imgDefaultIcon = fragment.mImgDefaultIcon;
                // If the icon view is not set yet, a timer retries every 50 ms for 500 ms.
                if (imgDefaultIcon != null) {
                    imgDefaultIcon.setVisibility(isDefault ? View.VISIBLE : View.INVISIBLE);
                } else {
                    new DefaultIconVisibilityTimer(fragment, 500L, 50L, isDefault).start();
                }
            }
        }
    }

}
