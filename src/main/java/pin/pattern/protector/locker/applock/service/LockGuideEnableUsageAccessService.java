/*
 * Does nothing but keep a service in the foreground with a silent, low-importance notification
 * from Android O on. promptsView is public and is removed from the WindowManager on destroy when
 * it has been set; this class never assigns it itself.
 */
package pin.pattern.protector.locker.applock.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.view.View;
import android.view.WindowManager;

import androidx.core.app.NotificationCompat;

import java.util.Objects;

import pinandpattern.protector.locker.applock.R;

public class LockGuideEnableUsageAccessService extends Service {

    public View promptsView;
    public WindowManager windowManager;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public LockGuideEnableUsageAccessService() {
        LockGuideEnableUsageAccessService.class.getSimpleName();
    }

    @SuppressLint("InlinedApi")
    @Override
    public void onCreate() {
        super.onCreate();
        // The WindowManager is fetched up front so onDestroy can remove promptsView if something
        // has attached it.
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
    }


    @Override
    public void onDestroy() {
        // Any exception from removeView, such as for a view that was never added, is ignored so
        // the superclass onDestroy still runs.
        try {
            if (promptsView != null && windowManager != null) {
                windowManager.removeView(promptsView);
            }
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This channel id and the notification id 15 differ from the hide-app guide's
            // ("app_lock_guide_hide", 14), so the two notifications do not replace each other.
            final String channelId = "app_lock_guide";

            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId);
            builder.setOngoing(true);
            builder.setContentTitle(getString(R.string.app_name));
            builder.setContentText(getString(R.string.action_lock_screen));
            builder.setSmallIcon(R.drawable.ic_notification);
            builder.setSound(null);
            builder.setCategory(Notification.CATEGORY_SERVICE);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                // IMPORTANCE_LOW posts the notification without sound; sound, lights and vibration
                // are also switched off explicitly.
                NotificationChannel notificationChannel = new NotificationChannel(channelId, "AppLock Guide Screen Service", NotificationManager.IMPORTANCE_LOW);

                notificationChannel.setSound(null, null);
                notificationChannel.enableLights(false);
                notificationChannel.enableVibration(false);
                // requireNonNull throws NullPointerException if the NotificationManager is
                // unavailable, so the service fails here rather than skipping the channel.
                Objects.requireNonNull(Objects.requireNonNull((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE))).createNotificationChannel(notificationChannel);
            }

            startForeground(15, builder.build());
        }
        // START_STICKY asks the system to recreate the service after it is killed. onStartCommand
        // may then get a null intent, which this method never reads.
        return START_STICKY;

    }
}
