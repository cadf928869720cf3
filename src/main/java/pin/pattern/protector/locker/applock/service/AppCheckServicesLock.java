/*
 * Runs as a sticky foreground service that checks every 200 ms which app was most recently brought
 * to the foreground, and shows or dismisses the lock overlay run by LockViewService. Each timer
 * tick asks isConcernedAppIsInForegroundNow for a code: 91 shows the lock, 92 dismisses it and 90
 * leaves things as they are. The package the lock was shown for is stored as "previousAppLocked"
 * so the same app is not locked again on every tick. Unlock times kept in Paper, together with the
 * auto lock timeout, decide whether a listed app still counts as unlocked. Receivers registered in
 * onCreate and unregistered in onDestroy reset that state on screen on, handle requests to show or
 * dismiss the lock, and restart the service when the clock changes.
 */
package pin.pattern.protector.locker.applock.service;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.content.ContextCompat;

import io.paperdb.Paper;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import pin.pattern.lock.themes.data.preference.PreferencesThemeHelperLock;
import pin.pattern.protector.locker.applock.data.ApplockDataManager;
import pin.pattern.protector.locker.applock.data.prefs.PreferencesHelperApplock;
import pin.pattern.protector.locker.applock.p007ui.unlock_app.AuthFingerPrintActivityApp;
import pin.pattern.protector.locker.applock.p007ui.unlock_app.StartupActivityLock;
import pin.pattern.protector.locker.applock.utils.LockTimeOutUtils;
import pin.utility.DebugLog;

import pinandpattern.protector.locker.applock.R;

import timber.log.Timber;

public class AppCheckServicesLock extends Service {

    /**
     * Package reported on the previous check; when a different package comes to the front, the
     * unlock time of this one is stamped before it is overwritten.
     */
    public String mCurrentPackageName;
    public Timer timer;
    /**
     * Reloaded from the data manager on each timer tick, before the foreground check reads it.
     */
    public List<String> mListAppsNeedLock;
    public ActivityManager activityManager;
    /**
     * Inflated by preLoadLockView below Android O and cleared by resetLockView in onDestroy; kept
     * in a static field so it outlives a single service instance.
     */
    @SuppressLint("StaticFieldLeak")
    public static View sLockView;
    @SuppressLint("StaticFieldLeak")
    public static View sLockViewLandscape;
    public ScreenStateReceiver mScreenReceiver;

    /**
     * The stored unlock times are compared with System.currentTimeMillis, and a clock or time zone
     * change shifts that clock, so the service schedules a restart of itself and stops.
     */
    public BroadcastReceiver changeTimeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_TIME_CHANGED.equals(action)
                    || ("android.intent.action.TIMEZONE_CHANGED").equals(action)) {
                // The restart is scheduled before stopSelf so that the alarm already exists when
                // this instance ends.
                selfRestartThisService();
                stopSelf();
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }

    /**
     * Reports whether any running service entry has this class's name, scanning every entry
     * ActivityManager returns.
     */
    public static boolean isAmRunning(Context ctx) {
        ActivityManager manager;
        manager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (AppCheckServicesLock.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public ApplockDataManager dataManager() {
        return ApplockDataManager.getInstance(getApplicationContext());
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        DebugLog.loge("AppCheckServices - onCreate");
        mContext = getApplicationContext();
        activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Clears the remembered locked app so the first locked app seen after creation shows the
        // lock, even if it was the last one locked before.
        dataManager().mPrefs.saveString("previousAppLocked", "");
        timer = new Timer("AppCheckServices");
        // Runs updateTask on the timer's own background thread, first after 200 ms and then every
        // 200 ms.
        timer.schedule(updateTask, 200L, 200L);

        IntentFilter filter = new IntentFilter();
        filter.addAction("INTENT_ACTION_RESET_PASS_FROM_SERVICE_SUCCESS");
        filter.addAction("INTENT_ACTION_REQUEST_SHOW_POPUP_LOCK_APP");
        // Registered as not exported, so only broadcasts sent from within this app reach
        // mReceiver.
        registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);

        // Init screen receiver
        IntentFilter screenFilter = new IntentFilter();
        screenFilter.addAction(Intent.ACTION_SCREEN_ON);
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        screenFilter.addAction(Intent.ACTION_USER_PRESENT);
        mScreenReceiver = new ScreenStateReceiver();
        registerReceiver(mScreenReceiver, screenFilter);

        // Init change time receiver
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_TIME_CHANGED);
        intentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        registerReceiver(changeTimeReceiver, intentFilter);
    }

    /**
     * Resets lock state when the screen turns on, unless a call is in progress according to the
     * two flags.
     */
    public class ScreenStateReceiver extends BroadcastReceiver {
        // While either flag is set, the lock state is not reset on screen on.
        public volatile boolean wasDialing = false;
        public volatile boolean wasRinging = false;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getAction() == null) {
                return;
            }

            String action = intent.getAction();

            DebugLog.loge(action);

            if (TextUtils.isEmpty(action)) {
                return;
            }

            if (action.equals(Intent.ACTION_SCREEN_ON) || action.equals(Intent.ACTION_BOOT_COMPLETED)) {
                if (wasDialing || wasRinging) {
                    return;
                }
                DebugLog.loge("");
                // Get auto lock timeout setting
                Integer autoLockTimeOut = Paper.book().read("KEY_AUTO_LOCK_TIME_OUT ", 0);
                if (autoLockTimeOut == -1) {
                    PreferencesThemeHelperLock.getInstance(getApplicationContext()).saveBoolean("KEY_APP_IS_UNLOCKED", false);
                    LockTimeOutUtils.clearHashMapLastTimeUnlockedApp();
                    LockTimeOutUtils.setIsAllAppUnlocked(false);
                }

                // Clearing the remembered app lets the next tick show the lock again for the app
                // on top, even if it was the last one locked.
                ApplockDataManager.getInstance(AppCheckServicesLock.this.getApplicationContext()).mPrefs
                        .saveString("previousAppLocked", "");
            }
        }
    }

    /**
     * Nothing is checked while app lock is disabled, and the remembered locked app is left as it
     * is.
     */
    public TimerTask updateTask = new TimerTask() {
        @Override
        public void run() {
            if (dataManager() == null || !dataManager().isAppLockEnabled()) {
                return;
            }

            mListAppsNeedLock = dataManager().getAppsLocked();
            int result = isConcernedAppIsInForegroundNow();
            switch (result) {
                case 92:
                    dismissLockView();
                    break;
                case 91:
                    // Skips the app the lock is already shown for, so the overlay is not restarted
                    // every 200 ms; in that case the remembered app is not saved again.
                    if (mCurrentAppNeedLock.matches(dataManager().mPrefs.getString("previousAppLocked", ""))) {
                        return;
                    }
                    DebugLog.loge("\n-----------------\nshowLockView for app: "+ mCurrentAppNeedLock+ "\n-----------------\n");
                    showLockView();
                    break;
                default:
                    // do nothing
                    return;
            }

            // Remember the app the lock view was shown for, or clear it when the lock view was dismissed.
            dataManager().savePreviousAppLocked(result == 91
                    ? mCurrentAppNeedLock
                    : "");
        }
    };

    /**
     * Set only when a check decides to lock; it keeps the last locked package otherwise, and
     * showLockView stores it as "APP_ID_NEED_LOCK".
     */
    public String mCurrentAppNeedLock = "";

    /**
     * Lets other parts of the app dismiss the lock after a successful reset, or ask for it to be
     * shown again for mCurrentAppNeedLock.
     */
    public BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Timber.d("AppCheckServices onReceive %s", intent.getAction());
            if (TextUtils.equals(intent.getAction(), "INTENT_ACTION_RESET_PASS_FROM_SERVICE_SUCCESS")) { // success
                dismissLockView();
            } else if (TextUtils.equals(intent.getAction(), "INTENT_ACTION_REQUEST_SHOW_POPUP_LOCK_APP")) {
                showLockView();
            }
        }
    };

    /**
     * Set in onCreate; it is null until then, and dismissLockView and showLockView use it.
     */
    public Context mContext = null;

    /**
     * Decides between 90, 91 and 92 for the package found by getLauncherTopApp, and records unlock
     * times as a side effect.
     */
    public final int isConcernedAppIsInForeground() {

        String topPackageName = getLauncherTopApp(this, activityManager);

        // No app was moved to the foreground recently
        if (topPackageName.isEmpty()) {
            // If no app came to the front within the last 10 s, the app still in use has its
            // unlock time refreshed when it is marked unlocked, so its timeout counts from the
            // last check rather than from its unlock.
            if (dataManager().mPrefs.prefs.getBoolean("isCurrentAppUnlocked", false)) {
                LockTimeOutUtils.saveLastTimeUnlockedApp(mCurrentPackageName);
            }
            return 90;
        }

        // Check if device admin screen is displayed.
        // If it is, return immediately without taking any further actions.
        boolean isDeviceAdminScreen;
        // Settings with the device admin flag set returns 90, so the lock never covers that
        // screen; for any other top app the flag is cleared, so it holds only while Settings stays
        // on top.
        if ("com.android.settings".equals(topPackageName)
                && dataManager().mPrefs.prefs.getBoolean("isDeviceAdminScreenShowing", false)) {
            isDeviceAdminScreen = true;
        } else {
            AppCheckServicesLock.setIsDeviceAdminScreenShowing(mContext, false);
            isDeviceAdminScreen = false;
        }
        if (isDeviceAdminScreen) {
            return 90;
        }

        // Check if top activity is this app.
        // If it is, return immediately without taking any further actions.
        if ("pinandpattern.protector.locker.applock".equals(topPackageName)) {
            // When this app's own package is on top, the result is 92, which stops the lock
            // overlay.
            return 92;
        }

        //For package name com.google.android.packageinstaller
        if ("com.google.android.packageinstaller".equals(topPackageName)) {
            // Stores the time the package installer was last seen on top, under its package name
            // as the preference key.
            PreferencesHelperApplock prefs = dataManager().mPrefs;
            long currentTime = System.currentTimeMillis();
            prefs.editor = prefs.prefs.edit();
            prefs.editor.putLong("com.google.android.packageinstaller", currentTime);
            prefs.editor.apply();
        }

        if (!topPackageName.equals(mCurrentPackageName)) {
            // On a switch between apps, the app being left gets its unlock time stamped at the
            // moment of the switch if it was marked unlocked.
            if (dataManager().mPrefs.prefs.getBoolean("isCurrentAppUnlocked", false)) {
                LockTimeOutUtils.saveLastTimeUnlockedApp(mCurrentPackageName);
            }
        }

        mCurrentPackageName = topPackageName;

        boolean result = false;

        // The app counts as unlocked while its last unlock is within the auto lock timeout,
        // or, with a timeout of -1, until the screen turns on again.
        HashMap<String, Long> lastTimeUnlockedApps =
                Paper.book().read("KEY_HASHMAP_LAST_TIME_UNLOCKED_APP", new HashMap<String, Long>());
        int autoLockTimeOut = Paper.book().read("KEY_AUTO_LOCK_TIME_OUT ", 0);
        boolean isCurrentAppUnlocked;
        // With a timeout of -1 an app stays unlocked until screen on, either through the
        // all-unlocked flag or through having any entry in the map.
        if (autoLockTimeOut == -1 && Paper.book().read("KEY_IS_ALL_APP_UNLOCKED", false)) {
            isCurrentAppUnlocked = true;
        } else if (lastTimeUnlockedApps.containsKey(mCurrentPackageName)) {
            if (autoLockTimeOut == -1) {
                isCurrentAppUnlocked = true;
            } else {
                Long lastTimeUnlocked = lastTimeUnlockedApps.get(mCurrentPackageName);
                if (lastTimeUnlocked == null) {
                    lastTimeUnlocked = 0L;
                }
                // Example: a 30000 ms timeout with the last unlock at 100000 gives a cutoff of
                // 130000, so at 120000 the app is still unlocked and at 130000 it is locked.
                isCurrentAppUnlocked = System.currentTimeMillis() < lastTimeUnlocked + autoLockTimeOut;
            }
        } else {
            isCurrentAppUnlocked = false;
        }

        // Retrieve the package name value that is in locked apps list.
        // If current top activity is one of them, lock the app with unlock password screen.
        if (!isCurrentAppUnlocked && !TextUtils.isEmpty(mCurrentPackageName) && !LockTimeOutUtils.isListEmpty(mListAppsNeedLock)) {
            if (mListAppsNeedLock.contains(mCurrentPackageName)) {
                result = true;
                mCurrentAppNeedLock = mCurrentPackageName;
            }
        }

        // When no lock is needed, the app is marked unlocked and stamped with the current time, so
        // unlisted apps and apps still within their timeout also get their times refreshed.
        if (!result) {
            dataManager().saveIsCurrentAppUnlocked(true);
            LockTimeOutUtils.saveLastTimeUnlockedApp(mCurrentPackageName);
        }

        return result ? 91 : 92;
    }

    /**
     * Detect whether the top activity is one of the apps which are specified by user.
     *
     * @return 90 when nothing should change, 91 when the lock view should be shown
     * and 92 when the lock view should be dismissed.
     */
    public int isConcernedAppIsInForegroundNow() {
        // Any exception becomes 90, so a failing check leaves the overlay unchanged; an exception
        // escaping a TimerTask would end the Timer thread and stop all later checks.
        try {
            return isConcernedAppIsInForeground();
        } catch (Exception e) {
            DebugLog.loge(e);
            return 90;
        }
    }

    /**
     * Static so that code outside the service can set the flag that makes the Settings screen
     * exempt from locking.
     */
    public static void setIsDeviceAdminScreenShowing(Context context, boolean isShowing) {

        ApplockDataManager.getInstance(context).mPrefs.saveBoolean("isDeviceAdminScreenShowing", isShowing);
    }

    /**
     * Starts the service with ContextCompat.startForegroundService; from Android O on, the service
     * must then call startForeground, which onStartCommand does.
     */
    public static void startMy(Context context) {

        Intent serviceIntent = new Intent(context, AppCheckServicesLock.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            serviceIntent.setAction("ACTION_START_FOREGROUND_SERVICE");
        }
        ContextCompat.startForegroundService(context, serviceIntent);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        DebugLog.loge("AppCheckServices - onDestroy");

        // Cancelling the timer stops further ticks before the receivers are unregistered and the
        // overlay is removed.
        timer.cancel();
        timer = null;
        unregisterReceiver(mReceiver);

        // mScreenReceiver is null-checked before unregistering, whereas the other two receivers
        // are unregistered without a check.
        if (mScreenReceiver != null) {
            unregisterReceiver(mScreenReceiver);
        }

        unregisterReceiver(changeTimeReceiver);
        // The overlay service is stopped and the cached lock views are dropped, so nothing keeps
        // showing once the checker is gone.
        this.dismissLockView();

        AppCheckServicesLock.resetLockView();
    }

    /**
     * Stops LockViewService only when it is running.
     */
    public void dismissLockView() {
        if (LockTimeOutUtils.isServiceRunning(mContext, LockViewService.class)) {
            Intent intentLockView = new Intent(mContext, LockViewService.class);
            stopService(intentLockView);
        }
    }

    /**
     * Retrieves the package name of the app most recently moved to the foreground
     * within the last 10 seconds, or an empty string if there is none.
     */
    public String getLauncherTopApp(Context context, ActivityManager activityManager) {

        // Below API 21 this branch also requires API 29 or higher before it reads the running
        // task, so it returns the empty string.
        if (Build.VERSION.SDK_INT < 21) {
            List<ActivityManager.RunningTaskInfo> appTasks = activityManager.getRunningTasks(1);
            if (null != appTasks && !appTasks.isEmpty() && Build.VERSION.SDK_INT >= 29) {
                return appTasks.get(0).topActivity.getPackageName();
            }
        } else {
            UsageStatsManager statsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);

            long endTime = System.currentTimeMillis();
            UsageEvents.Event event = new UsageEvents.Event();
            // Queries usage events from the last 10 s; events are read in order, so the last
            // matching foreground event decides the result.
            UsageEvents usageEvents = statsManager.queryEvents(endTime - 10000, endTime);
            String packageName = "";
            while (usageEvents.hasNextEvent()) {
                usageEvents.getNextEvent(event);
                if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                    // Foreground moves into the fingerprint unlock activity are ignored, so the
                    // prompt does not replace the app it is protecting.
                    if (!event.getClassName().endsWith(AuthFingerPrintActivityApp.class.getSimpleName())) {
                        packageName = event.getPackageName();
                    }
                }
            }

            if (!TextUtils.isEmpty(packageName)) {
                return packageName;
            }
        }

        return "";
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // From Android O on, startForeground is called first on every command, which meets the
        // foreground start requirement even when app lock is disabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService();
        }
        // An action arrives through startMy; both the start and stop actions go through the same
        // path.
        if (intent != null && intent.getAction() != null) {
            String action = intent.getAction();
            switch (action) {
                case "ACTION_START_FOREGROUND_SERVICE":
                case "ACTION_STOP_FOREGROUND_SERVICE":
                    if (dataManager().isAppLockEnabled() &&
                            dataManager().isAppLockEnabled()) {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                            preLoadLockView(this);
                        }
                        startForegroundService();
                    }
                    break;
            }
        } else {
            // A null intent comes with a system restart of a sticky service; the service is
            // brought to the foreground when flags is 0 and lock is enabled.
            if (flags == 0 && dataManager().isAppLockEnabled() &&
                    dataManager().isAppLockEnabled()) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    preLoadLockView(this);
                }
                startForegroundService();
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed, which leads to
        // the null-intent branch above.
        return START_STICKY;
    }

    /**
     * Builds the ongoing notification from the item_notification_foreground layout and puts the
     * service in the foreground with it.
     */
    public final void startForegroundService() {
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, new Intent(), 0);
        PendingIntent pendingOpenApp = PendingIntent.getActivity(this, 0, new Intent(this, StartupActivityLock.class), 0);

        RemoteViews mCollapsedView = new RemoteViews(getPackageName(), R.layout.item_notification_foreground);
        // A tap on the open_app view opens StartupActivityLock.
        mCollapsedView.setOnClickPendingIntent(R.id.open_app, pendingOpenApp);

        String NOTIFICATION_CHANNEL_ID = "app_lock_checking";
        Notification.Builder notificationBuilder = new Notification.Builder(this)
                .setSound(null)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentIntent(pendingIntent)
                .setContent(mCollapsedView);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // On Android O and later the notification needs a channel; this one is created with
            // sound, lights and vibration turned off.
            NotificationChannel channel = new NotificationChannel(
                    NOTIFICATION_CHANNEL_ID,
                    "AppLock Checking Service",
                    NotificationManager.IMPORTANCE_DEFAULT);
            channel.setSound(null, null);
            channel.enableLights(false);
            channel.enableVibration(false);
            notificationBuilder.setChannelId(NOTIFICATION_CHANNEL_ID);

            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

            notificationManager.createNotificationChannel(channel);
        }

        // The notification ID 142 is the same on every call, so repeated calls update one
        // notification.
        startForeground(142, notificationBuilder.build());
    }

    public static void resetLockView() {

        sLockView = null;
        sLockViewLandscape = null;
    }

    /**
     * Inflates each view only when it is missing, using the application context so the views do
     * not hold the service.
     */
    public static void preLoadLockView(Context context) {

        if (sLockView == null) {
            sLockView = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.popup_unlock, null);
        }

        if (sLockViewLandscape == null) {
            sLockViewLandscape = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.popup_unlock_lanscape, null);
        }
    }

    /**
     * Marks the current app as locked and records which package needs unlocking before the overlay
     * starts.
     */
    public void showLockView() {
        dataManager().saveIsCurrentAppUnlocked(false);

        ApplockDataManager.getInstance(mContext).mPrefs.saveString("APP_ID_NEED_LOCK", mCurrentAppNeedLock);

        // Any running overlay is stopped first, so that a fresh LockViewService starts for the new
        // package.
        dismissLockView();

        boolean canStart = true;
        // From Android M on, the overlay needs draw-over-apps permission; without it nothing is
        // shown, but the lock state above is already saved.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            canStart = Settings.canDrawOverlays(mContext);
        }
        if (canStart) {

            Intent intentLockView = new Intent(mContext, LockViewService.class);
            intentLockView.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ContextCompat.startForegroundService(mContext, intentLockView);
        }
    }

    /**
     * Schedules a one-shot alarm with request code 1001 that starts this service again.
     */
    public void selfRestartThisService(){
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent restartServiceIntent = new Intent(getApplicationContext(), AppCheckServicesLock.class);
        PendingIntent restartServicePendingIntent = PendingIntent.getService(getApplicationContext(), 1001, restartServiceIntent, PendingIntent.FLAG_ONE_SHOT);
        alarmManager.set(AlarmManager.ELAPSED_REALTIME, 1000L, restartServicePendingIntent);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Timber.e("onTaskRemoved");
        this.selfRestartThisService();
        super.onTaskRemoved(rootIntent);
    }
}
