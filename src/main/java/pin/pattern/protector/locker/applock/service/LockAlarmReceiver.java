/*
 * Starts AppCheckServicesLock on every broadcast it receives. ContextCompat uses
 * startForegroundService on Android O and later and startService on earlier versions.
 */
package pin.pattern.protector.locker.applock.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

public class LockAlarmReceiver extends BroadcastReceiver {
    public LockAlarmReceiver() {
        LockAlarmReceiver.class.getSimpleName();
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        ContextCompat.startForegroundService(context, new Intent(context, AppCheckServicesLock.class));
    }
}
