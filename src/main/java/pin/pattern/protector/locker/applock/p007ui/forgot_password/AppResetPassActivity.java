/*
 * Reuses the setup screen to set a new lock once a reset code is verified, with the next button
 * hidden. initTheme marks the current theme's index and style as the selected ones. goToNextStep
 * ends differently depending on whether the reset started from the service.
 */
package pin.pattern.protector.locker.applock.p007ui.forgot_password;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;

import pin.pattern.lock.themes.data.entity.AppBaseTheme;
import pin.pattern.lock.themes.data.theme.AppThemeHelper;
import pin.pattern.protector.locker.applock.p007ui.setup.SetupActivityApp;

public class AppResetPassActivity extends SetupActivityApp {
    @Override
    public void initTheme() {
        AppBaseTheme appBaseTheme = AppThemeHelper.getInstance(this).getCurrentTheme(this);
        AppThemeHelper.getInstance(this).setSelectedThemeIndex(this, appBaseTheme.themeIndex);
        AppThemeHelper.getInstance(this).setSelectedThemeStyle(this, appBaseTheme.style);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after the parent's onCreate, since nextButton has to exist before it can be
        // hidden.
        this.nextButton.setVisibility(View.GONE);
    }

    @Override
    public void goToNextStep() {
        // From the service, success is broadcast and every activity in this task affinity
        // finishes; otherwise the main activity starts on a cleared task.
        if (getIntent().getExtras() != null && getIntent().getExtras().getBoolean("EXTRA_OPEN_RESET_PASS_FROM_SERVICE", false)) {
            sendBroadcast(new Intent("INTENT_ACTION_RESET_PASS_FROM_SERVICE_SUCCESS"));
            ActivityCompat.finishAffinity(this);
            return;
        }
        AppstartActivityClearTask(mainActivity());
    }
}
