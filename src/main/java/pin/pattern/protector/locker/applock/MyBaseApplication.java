/*
 * Application subclass that sets up shared services when the process starts and keeps the
 * installed apps sorted into three groups. onCreate puts a preferences helper and a data manager
 * into MyApplicationModules and publishes itself through mInstance. It also initializes Paper
 * storage and installs a crash handler that schedules AppCheckServicesLock to start again.
 * getCacheApps asks InstalledAppsHelper for the apps, and its callback passes them to
 * updateGroupApps, which refills mSensitiveApps, mUserAddApps and mSystemApps. canShowOPA and
 * showInterstitialOPA throttle the interstitial ad using a time kept in preferences.
 */
package pin.pattern.protector.locker.applock;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import androidx.multidex.MultiDex;

import com.google.android.gms.ads.InterstitialAd;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.List;

import pin.pattern.protector.locker.applock.data.ApplockDataManager;
import pin.pattern.protector.locker.applock.data.MyApplicationModules;
import pin.pattern.protector.locker.applock.data.model.AppEntity;
import pin.pattern.protector.locker.applock.data.model.OnGetInstalledAppResult;
import pin.pattern.protector.locker.applock.data.prefs.PreferencesHelperApplock;
import pin.pattern.protector.locker.applock.p007ui.main.locked.model.InstalledAppsHelper;
import pin.pattern.protector.locker.applock.p007ui.media.base.MyFileManager;
import pin.pattern.protector.locker.applock.service.AppCheckServicesLock;
import pin.pattern.protector.locker.applock.utils.CheckPermissionsLock;
import pin.pattern.protector.locker.applock.utils.LockUtils;
import pin.utility.DebugLog;
import pin.utility.LockSharedPreference;

public class MyBaseApplication extends Application {
    private static final String TAG = MyBaseApplication.class.getSimpleName();
    public static MyBaseApplication mInstance;
    /**
     * Filled by updateGroupApps with the entries whose priority is above zero.
     */
    public List<AppEntity> mSensitiveApps = new ArrayList<>();
    public List<AppEntity> mSystemApps = new ArrayList<>();
    public Thread.UncaughtExceptionHandler mUncaughtExceptionHandler;
    public List<AppEntity> mUserAddApps = new ArrayList<>();

    public InstalledAppsHelper mInstalledAppsHelper;

    public InterstitialAd mInterstitialOPA;
    public boolean mInterstitialOPAFailedToLoad;

    public long timeOpaShow;

    public MyBaseApplication() {
        // Built here but it only takes effect once onCreate installs it as the default handler.
        mUncaughtExceptionHandler = (thread, ex) -> {
            MyBaseApplication.restartAfterCrash(MyBaseApplication.this, ex);
        };
    }

    /**
     * Sets a one-shot wakeup alarm that starts AppCheckServicesLock 1000 ms of elapsed time from
     * now (request code 1001), then ends the process with status 2. The alarm must be set first,
     * because nothing runs after System.exit.
     */
    public static void restartAfterCrash(MyBaseApplication mInstance, Throwable ex) {
        MyFileManager.logDebug("Uncaught exception start!", new Object[0]);
        ex.printStackTrace();
        ((AlarmManager) mInstance.getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + 1000, PendingIntent.getService(mInstance.getApplicationContext(), 1001,
                        new Intent(mInstance.getApplicationContext(), AppCheckServicesLock.class), PendingIntent.FLAG_ONE_SHOT));
        System.exit(2);
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so classes in secondary dex files can load on platform versions
        // without native multidex.
        MultiDex.install(this);
    }

    /**
     * True only when more than 15 minutes (900000 ms) have passed since the stored show time. For
     * example, a show 10 minutes ago gives 600000, which is not greater, so the result is false.
     * The stored time is also copied into timeOpaShow.
     */
    public boolean canShowOPA() {
        timeOpaShow = PreferencesHelperApplock.getPreviousTimeOPAShowed(this);
        return System.currentTimeMillis() - timeOpaShow > 1000 * 60 * 15;
    }

    public void getCacheApps() {
        // The helper and its callback are created once and reused, so later calls only reload the
        // cache, and every result goes through updateGroupApps.
        if (mInstalledAppsHelper == null) {
            mInstalledAppsHelper = new InstalledAppsHelper(this, new OnGetInstalledAppResult() {
                @Override
                public void onGetInstalledAppsSuccess(List<AppEntity> allApps, boolean isGetFromCache) {
                    updateGroupApps(allApps);
                }
            });
        }
        mInstalledAppsHelper.getCacheApps();
    }

    public final void initModules() {
        // One preferences helper is shared by the data manager and the modules holder. The data
        // manager built here is a separate object from the one ApplockDataManager.getInstance
        // creates.
        PreferencesHelperApplock prefHelper = providePreferencesHelper(this);
        MyApplicationModules.getInstant().setDataManager(provideDataManager(prefHelper));
        MyApplicationModules.getInstant().setPreferencesHelper(prefHelper);
        MyApplicationModules.getInstant().setCheckPermissions(CheckPermissionsLock.getInstant());
    }

    /**
     * True if any of the three groups holds at least one app.
     */
    public boolean isAtleastOneAppGet() {
        return LockUtils.isNotNullOrEmpty(mSensitiveApps)
                || LockUtils.isNotNullOrEmpty(mUserAddApps)
                || LockUtils.isNotNullOrEmpty(mSystemApps);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // initModules runs before mInstance is assigned, so nothing it calls can use mInstance
        // yet.
        initModules();
        mInstance = this;
        DebugLog.DEBUG = false;

        LockSharedPreference.setPreferenceMode(this, LockSharedPreference.PreferenceMode.MODE_DEFAULT);
        Paper.init(this);

        // Installed after the steps above, so an exception thrown during them does not go through
        // restartAfterCrash.
        Thread.setDefaultUncaughtExceptionHandler(mUncaughtExceptionHandler);
        LockUtils.checkAndRegisterReceiverNewAppInstalled(this);

        MyFileManager.migrateMappingExtensionData();
    }

    public final ApplockDataManager provideDataManager(PreferencesHelperApplock prefHelper) {
        return new ApplockDataManager(prefHelper);
    }

    public final PreferencesHelperApplock providePreferencesHelper(Context context) {
        return new PreferencesHelperApplock(context);
    }

    public void resetIgnoreBySearchAll() {
        // Clears the search-ignore flag on every entry of all three groups.
        for (AppEntity appEntity : mSensitiveApps) {
            appEntity.setIgnoreBySearch(false);
        }
        for (AppEntity appEntity : mUserAddApps) {
            appEntity.setIgnoreBySearch(false);
        }
        for (AppEntity appEntity : mSystemApps) {
            appEntity.setIgnoreBySearch(false);
        }
    }

    public void showInterstitialOPA() {
        // The stored time is updated only when the ad is shown, so the 15-minute window restarts
        // from this call.
        if (canShowOPA()) {
            mInterstitialOPA.show();
            PreferencesHelperApplock.saveOPAShowedTime(this, System.currentTimeMillis());
        }
    }

    public void updateGroupApps(List<AppEntity> allApps) {
        // A null list leaves the existing groups untouched. Otherwise all three are cleared and
        // rebuilt from scratch.
        if (allApps != null) {
            mSensitiveApps.clear();
            mUserAddApps.clear();
            mSystemApps.clear();
            for (AppEntity appEntity : allApps) {
                List<AppEntity> listUpdate = null;
                // Each entry goes to at most one group. Priority above zero goes to sensitive.
                // Otherwise an app type other than 2 goes to user-added, and type 2 with a name
                // not starting with "com." goes to system. For example, priority 0, type 2 and
                // name "com.x" lands in no group.
                if (appEntity.getPriority() > 0) {
                    listUpdate = mSensitiveApps;
                } else {
                    if (appEntity.getAppType() != 2) {
                        listUpdate = mUserAddApps;
                    } else if (!appEntity.getName().startsWith("com.")) {
                        listUpdate = mSystemApps;
                    }
                }
                if(listUpdate != null) {
                    listUpdate.add(appEntity);
                }
            }
        }
    }
}
