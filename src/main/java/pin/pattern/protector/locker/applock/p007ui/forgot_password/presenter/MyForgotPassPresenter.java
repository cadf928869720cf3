/*
 * Presenter for the forgot-password screen: it makes random verification codes and checks a typed
 * code against the saved one, then tells its view which reset path to open. The activity assigns
 * mvpView and mIntent in onCreate, and both must be set before onClickResetPassword runs.
 */
package pin.pattern.protector.locker.applock.p007ui.forgot_password.presenter;

import android.content.Intent;

import com.linchaolong.android.floatingpermissioncompat.Utils;

import java.security.SecureRandom;
import java.util.Locale;

import pin.pattern.lock.themes.data.entity.AppBaseTheme;
import pin.pattern.lock.themes.data.theme.AppThemeHelper;
import pin.pattern.protector.locker.applock.data.MyApplicationModules;
import pin.pattern.protector.locker.applock.data.model.ErrorObject;
import pin.pattern.protector.locker.applock.data.network.core.CoreApiListener;
import pin.pattern.protector.locker.applock.data.network.response.ResponseForgotPassword;
import pin.pattern.protector.locker.applock.p007ui.base.AppBasePresenter;
import pin.pattern.protector.locker.applock.p007ui.forgot_password.view.ForgotPassMvpViewApp;
import pin.pattern.protector.locker.applock.utils.LockTimeOutUtils;
import pin.pattern.protector.locker.applock.utils.LockToastUtils;

import pinandpattern.protector.locker.applock.R;

public class MyForgotPassPresenter extends AppBasePresenter<ForgotPassMvpViewApp> {
    /**
     * The screen's launch intent; only its EXTRA_FORGOT_SECONDARY_PASSWORD extra is read.
     */
    public Intent mIntent;

    // The listener that ThemeApiHelper.forgotPassword reports to.
    public interface ForgotPassListener extends CoreApiListener<ResponseForgotPassword> {
        void onFailure(ErrorObject object);

        void onSuccess(Object o, String[] ss);
    }

    // Six hex digits for the verification code sent by mail.
    public final String getRandomCode() {
        // The bound 0x1000000 gives 0 to 16777215, exactly the range of six hex digits; %06x
        // zero-pads, so 255 becomes "0000ff".
        int code = new SecureRandom().nextInt(0x1000000);
        return String.format(Locale.US, "%06x", code);
    }

    public void onClickResetPassword(String code) {
        String savedCode;
        // The stored save time; a value of 0 or less skips the expiry check.
        long lastTime = MyApplicationModules.getInstant().dataManager.mPrefs.getLong("TIME_SAVE_VERIFY_CODE");
        // A code older than 30 minutes is cleared and treated as missing, so any input fails.
        if (lastTime > 0L && System.currentTimeMillis() - lastTime > LockTimeOutUtils.minutesToMillis(30)) {
            Utils.saveVerifyCode("");
            savedCode = null;
        } else {
            savedCode = MyApplicationModules.getInstant().dataManager.mPrefs.prefs.getString("VERIFY_CODE", null);
        }
        // Matching ignores case, so "0000FF" equals "0000ff"; a null saved code never matches.
        if (code != null && code.equalsIgnoreCase(savedCode)) {
            // The secondary-password flow returns straight to its caller without touching the
            // theme.
            if (this.mIntent.hasExtra("EXTRA_FORGOT_SECONDARY_PASSWORD")) {
                this.mvpView.processToReset2ndPassword();
                return;
            }
            // The current theme is stored as the selected one before the lock is reset.
            AppBaseTheme appThemeLock = AppThemeHelper.getInstance(this.mvpView.getContext()).getCurrentTheme(this.mvpView.getContext());
            AppThemeHelper.getInstance(this.mvpView.getContext()).setSelectedTheme(this.mvpView.getContext(), appThemeLock);
            // Style 2 sends the user to DIY setup; any other style opens the normal reset screen.
            if (appThemeLock.style == 2) {
                this.mvpView.gotoDiySetupActivity();
                return;
            } else {
                this.mvpView.processToResetPass();
                return;
            }
        }
        LockToastUtils.show(R.string.reset_code_not_correct);
    }
}
