/*
 * Starts AppCheckServicesLock as a foreground service on each broadcast it receives. The intent
 * carries no action, so onStartCommand takes its branch for intents without one.
 */
package pin.pattern.protector.locker.applock.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

/**
 * Start service after network changes
 *
 */
public class ConnectivityReceiverApp extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent receivedIntent) {
        Intent intent = new Intent(context, AppCheckServicesLock.class);
        ContextCompat.startForegroundService(context, intent);
    }
}
