/*
 * Lock screen variant for confirming the secondary password. It uses its own layout, closes on
 * back instead of hiding the task, and returns RESULT_OK to its caller before opening the main
 * screen. Forgetting the password opens the forgot-password screen flagged for the secondary
 * password. If that screen returns RESULT_OK, the password is treated as confirmed.
 */
package pin.pattern.protector.locker.applock.p007ui.unlock_app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import pin.pattern.lock.themes.custom.UnlockAppViewApp;
import pin.pattern.lock.themes.data.preference.PreferencesThemeHelperLock;
import pin.pattern.protector.locker.applock.p007ui.forgot_password.AppForgotPassActivity;
import pin.pattern.protector.locker.applock.utils.MyAnimationUtils;
import pin.utility.DebugLog;

import pinandpattern.protector.locker.applock.R;

public class Confirm2ndPassActivityLock extends AppUnlockAppOnResume2Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugLog.loge("Confirm2ndPassActivity");
    }

    @Override
    public UnlockAppViewApp getUnlockAppView() {
        return (UnlockAppViewApp) findViewById(R.id.view_unlock_app);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public int getLayoutResourcesId() {
        return R.layout.activity_confirm_2nd_pass;
    }

    @Override
    public void forgotPassword() {
        Intent intent = new Intent(this, AppForgotPassActivity.class);
        intent.putExtra("EXTRA_FORGOT_SECONDARY_PASSWORD", true);
        // Request code 14123 is matched in onActivityResult, where an OK result calls
        // onPasswordConfirmed with an empty password.
        startActivityForResult(intent, 14123);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 14123 && resultCode == RESULT_OK) {
            onPasswordConfirmed("");
        }
    }

    @Override
    public void OnClickForgotPassword(View view) {

        view.startAnimation(MyAnimationUtils.ANIM_BTN_CLICKED);

        forgotPassword();
    }

    @Override
    public void onPasswordConfirmed(String pass) {
        // The result is set before startMainScreen runs, so whichever activity started this one
        // for a result receives RESULT_OK.
        setResult(RESULT_OK);

        String str = "password confirm" + pass;
        PreferencesThemeHelperLock.getInstance(this).saveBoolean("KEY_APP_IS_UNLOCKED", true);
        str = "password confirm" + PreferencesThemeHelperLock.getInstance(this).getBoolean("KEY_APP_IS_UNLOCKED");

        startMainScreen();
    }
}
