/*
 * Unlock screen variant that handles a confirmed password differently from its parent. It turns
 * app locking off, closes every activity sharing this task's affinity, and starts the lock-check
 * service as a foreground service instead of opening the main screen.
 */
package pin.pattern.protector.locker.applock.p007ui.unlock_app;

import android.content.Intent;

import androidx.core.content.ContextCompat;

import pin.pattern.protector.locker.applock.service.AppCheckServicesLock;

public class AppStopAppLockInForgeGroundActivity extends AppUnlockAppOnResume2Activity {

    @Override
    public void onPasswordConfirmed(String pass) {
        mDataManager.setAppLockEnable(false);

        finishAffinity();

        ContextCompat.startForegroundService(getApplicationContext(), new Intent(getApplicationContext(), AppCheckServicesLock.class));
    }
}
