/*
 * Loads the list of installed apps for the lock screen, either fresh from a background task or
 * from the database cache. Results land in mAllApps, with isNeedLock set for packages the data
 * manager reports as locked. The fresh path rewrites the cache, and both paths report through the
 * OnGetInstalledAppResult callback. handleLockApp writes a single app's lock choice back to the
 * data manager.
 */
package pin.pattern.protector.locker.applock.p007ui.main.locked.model;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pin.pattern.protector.locker.applock.data.ApplockDataManager;
import pin.pattern.protector.locker.applock.data.GetInstalledAppTaskAppLock;
import pin.pattern.protector.locker.applock.data.MyApplicationModules;
import pin.pattern.protector.locker.applock.data.model.AppEntity;
import pin.pattern.protector.locker.applock.data.model.OnGetInstalledAppResult;
import pin.pattern.protector.locker.applock.data.p006db.ApplockDbListener;
import pin.pattern.protector.locker.applock.data.db.sqlite.MyAppDbHelper;
import pin.pattern.protector.locker.applock.utils.EventLock;

public class InstalledAppsHelper {

  public Context mContext;
  public OnGetInstalledAppResult mGetAppResult;
  public GetInstalledAppTaskAppLock mGetInstalledAppTask;
  /**
   * Shared by both load paths and by updateLockedApp. Each load clears it first, so it only holds
   * the latest result.
   */
  public ArrayList<AppEntity> mAllApps = new ArrayList<>();
  public ApplockDataManager mDataManager;

  public InstalledAppsHelper(Context context, OnGetInstalledAppResult onGetInstalledAppResult) {
    mDataManager = MyApplicationModules.getInstant().dataManager;
    mContext = context;
    mGetAppResult = onGetInstalledAppResult;
  }

  /**
   * Does nothing without a result callback. Any task still running is cancelled, so only the
   * newest request delivers results.
   */
  public void getAppsInstalled() {
    if (mGetAppResult == null) {
      return;
    }
    if (mGetInstalledAppTask != null) {
      mGetInstalledAppTask.cancel(true);
      mGetInstalledAppTask = null;
    }
    mGetInstalledAppTask = new GetInstalledAppTaskAppLock(mContext, new GetInstalledAppTaskAppLock.ItfGetInstalledAppListener() {
      @Override
      public void onPostExcuted(ArrayList<AppEntity> list) {
        // A null result from the task leaves the previous mAllApps untouched.
        if (list != null) {
          mAllApps.clear();
        } else {
          return;
        }

        for (AppEntity app: list) {
          // Because && binds tighter than ||, a package is skipped if it is non-empty and starts
          // with "package_name", or if it starts with "com.google". For example,
          // "com.google.android.gm" is dropped.
          boolean isAppSystem =
              !TextUtils.isEmpty(app.packageName) && app.packageName.startsWith("package_name")
                  || app.packageName.startsWith("com.google");
          if (isAppSystem) {
            continue;
          }
          boolean isAppLocked = mDataManager.getAppsLocked().contains(app.packageName);
          if (isAppLocked) {
            app.isNeedLock = true;
          }
          mAllApps.add(app);

        }
        // Saves a copy, so later clears of mAllApps do not alter what was handed to the cache.
        MyAppDbHelper.getInstance(mContext).saveCacheApps(new ArrayList<>(mAllApps));
        // Reports with false, whereas the cached path reports with true.
        mGetAppResult.onGetInstalledAppsSuccess(list, false);
      }
    });
    mGetInstalledAppTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
  }

  public void getCacheApps() {
    if (mGetAppResult == null) {
      return;
    }
    MyAppDbHelper.getInstance(mContext).getCacheApps(new ApplockDbListener<List<AppEntity>>() {
      @Override
      public void onSuccess(List<AppEntity> appEntities) {
        mAllApps.clear();
        for (AppEntity item : appEntities) {
          String appPackageName = item.packageName;
          boolean isAvailable = true;
          // Skip apps that are already locked when the "hide locked apps" setting is on
          if (mDataManager.mPrefs.prefs.getBoolean("HIDE_APP_ALREADY_LOCKED", false)) {
            boolean contain = false;
            for (String locked : mDataManager.getAppsLocked()) {
              // Matching ignores case here, unlike the exact equals used in updateLockedApp.
              if (appPackageName.equalsIgnoreCase(locked)) {
                contain = true;
                break;
              }
            }
            isAvailable = !contain;
          }
          if (isAvailable) {
            mAllApps.add(item);
          }
        }
        // Flags must be set after filtering, since cached entries may carry stale lock states.
        updateLockedApp();
        mGetAppResult.onGetInstalledAppsSuccess(mAllApps, true);
      }
    });
  }

  /**
   * A locked entry is added through addLocked. An unlocked one is removed from the saved list, and
   * removing a name that is absent leaves the list unchanged.
   */
  public void handleLockApp(AppEntity appEntity) {
    if (appEntity.isNeedLock) {
      mDataManager.addLocked(appEntity.packageName);
    } else {
      ArrayList<String> appsLocked = mDataManager.getAppsLocked();
      appsLocked.remove(appEntity.packageName);
      mDataManager.saveAppsLocked(appsLocked);
      // Unlocking the system settings app posts an event to turn off uninstall prevention, but
      // only when that option is stored as enabled.
      if (appEntity.packageName.equals("com.android.settings")) {
        Boolean value = Paper.book().read("KEY_ENABLE_PREVENT_UNINSTALL", false);
        if (value) {
          EventBus.getDefault().post(EventLock.OFF_PREVENT_UNINSTALL_APP);
        }
      }
    }
  }

  /**
   * Only sets isNeedLock to true and never clears it, so entries absent from the locked list keep
   * whatever flag they already had.
   */
  public void updateLockedApp() {
    ArrayList<String> set = mDataManager.getAppsLocked();
    for (String next : set) {
      for (AppEntity app : mAllApps) {
        if (next.equals(app.packageName)) {
          app.isNeedLock = true;
          break;
        }
      }
    }
  }
}
