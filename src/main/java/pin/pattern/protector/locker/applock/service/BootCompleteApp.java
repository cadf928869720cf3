/*
 * Starts the app checking service through AppCheckServicesLock.startMy on every broadcast this
 * receiver gets, whatever its action.
 */
package pin.pattern.protector.locker.applock.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Start service after reboot
 *
 */
public class BootCompleteApp extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        AppCheckServicesLock.startMy(context);
    }
}
