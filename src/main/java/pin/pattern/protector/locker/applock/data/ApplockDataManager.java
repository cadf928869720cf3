/*
 * Reads and writes app-lock settings in the SharedPreferences held by PreferencesHelperApplock.
 * The locked packages are stored as one JSON string array under "APPS_LOCKED". Gson parses it on
 * every read, and the whole array is rewritten on every change. Other settings are single values
 * whose defaults are given where they are read. getInstance offers a lazily created shared
 * instance, but callers can also build one directly from a helper.
 */
package pin.pattern.protector.locker.applock.data;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pin.pattern.protector.locker.applock.data.prefs.PreferencesHelperApplock;

public class ApplockDataManager implements LockPriorityPackageApps {
    /**
     * Assigned only by getInstance.
     */
    public static ApplockDataManager instance;
    public PreferencesHelperApplock mPrefs;
    public ArrayList<String> mPriorityApp;
    public Gson gson = new Gson();

    public ApplockDataManager(PreferencesHelperApplock prefs) {
        this.mPrefs = prefs;
    }

    public static ApplockDataManager getInstance(Context context) {
        if (instance == null) {
            instance = new ApplockDataManager(new PreferencesHelperApplock(context.getApplicationContext()));
        }
        return instance;
    }

    /**
     * Reads the stored list, appends the trimmed name if it is absent and writes the whole list
     * back. Nothing is written when the name is already present.
     */
    public void addLocked(String pkg) {
        ArrayList<String> lockedApps = readStoredAppsLocked();
        if (!lockedApps.contains(pkg)) {
            lockedApps.add(pkg.trim());
            saveAppsLocked(lockedApps);
        }
    }

    /**
     * A missing or empty value and unparsable JSON both give a new empty list. The result is
     * wrapped in an ArrayList so callers can add to it.
     */
    private ArrayList<String> readStoredAppsLocked() {
        String json = mPrefs.prefs.getString("APPS_LOCKED", "");
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        try {
            return new ArrayList<>(Arrays.asList(gson.fromJson(json, String[].class)));
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public String getAppIdAppNeedLock() {
        return mPrefs.prefs.getString("APP_ID_NEED_LOCK", "");
    }

    public ArrayList<String> getAppsLocked() {
        // When locking is switched off this reports no locked apps, while the stored list stays
        // intact. The switch defaults to on.
        return isAppLockEnabled() ? readStoredAppsLocked() : new ArrayList<>();
    }

    public ArrayList<String> getPriorityApps() {
        // Built on the first call, after which the same list object is returned, so changes one
        // caller makes are seen by later callers. gallery and sms come from
        // LockPriorityPackageApps.
        if (this.mPriorityApp != null) {
            return this.mPriorityApp;
        }
        this.mPriorityApp = new ArrayList<>();
        this.mPriorityApp.add("com.android.settings");
        this.mPriorityApp.add("com.android.vending");
        this.mPriorityApp.add("com.google.android.gm");
        this.mPriorityApp.add(gallery);
        this.mPriorityApp.add(sms);
        this.mPriorityApp.add("com.facebook.orca");
        this.mPriorityApp.add("com.facebook.katana");
        this.mPriorityApp.add("com.facebook.lite");
        this.mPriorityApp.add("com.facebook.mlite");
        this.mPriorityApp.add("com.zing.zalo");
        this.mPriorityApp.add("com.whatsapp");
        this.mPriorityApp.add("com.skype.raider");
        this.mPriorityApp.add("com.viber.voip");
        this.mPriorityApp.add("jp.naver.line.android");
        this.mPriorityApp.add("com.snapchat.android");
        return this.mPriorityApp;
    }

    public boolean isAppLockEnabled() {
        return mPrefs.prefs.getBoolean("ENABLE_APP_LOCK", true);
    }

    public boolean isAskLockingNewApp() {
        return mPrefs.prefs.getBoolean("IS_ASK_LOCKING_NEW_APP_INSTALL", true);
    }

    public boolean isLockIncommingCall() {
        return mPrefs.prefs.getBoolean("APP_IN_COMMING_CALL", false);
    }

    public boolean isScreenEnableBackgroundOpened() {
        return mPrefs.prefs.getBoolean("SETTING_START_BACKGROUND_AUTO", false);
    }

    public boolean justOpenPackageInstaller() {
        // True only when the timestamp stored under this key is less than 1000 ms old. With
        // nothing stored, the default 0 makes the difference huge, so the result is false.
        return System.currentTimeMillis() - this.mPrefs.prefs.getLong("com.google.android.packageinstaller", 0L) < 1000;
    }

    public void saveAppsLocked(List<String> list) {
        PreferencesHelperApplock prefs = this.mPrefs;
        String json = gson.toJson(list);
        // Opens a fresh editor on the shared helper. apply queues the write instead of blocking.
        prefs.editor = prefs.prefs.edit();
        prefs.editor.putString("APPS_LOCKED", json);
        prefs.editor.apply();
    }

    public void saveIsCurrentAppUnlocked(boolean unlocked) {
        this.mPrefs.saveBoolean("isCurrentAppUnlocked", unlocked);
    }

    public void saveIsLockIncommingCall(boolean lock) {
        this.mPrefs.saveBoolean("APP_IN_COMMING_CALL", lock);
    }

    public void savePreviousAppLocked(String packageName) {
        this.mPrefs.saveString("previousAppLocked", packageName);
    }

    public void setAppLockEnable(boolean enable) {
        this.mPrefs.saveBoolean("ENABLE_APP_LOCK", enable);
    }

    public void setIsAskLockingNewApp(boolean ask) {
        this.mPrefs.saveBoolean("IS_ASK_LOCKING_NEW_APP_INSTALL", ask);
    }

    public void setIsUiGuideHideMyAppIsShowing(boolean showing) {
        this.mPrefs.saveBoolean("IS_UI_HIDE_MY_APP_SHOWING", showing);
    }

    public void setScreenEnableBackgroundOpen(boolean opened) {
        this.mPrefs.saveBoolean("SETTING_START_BACKGROUND_AUTO", opened);
    }

    public void setTimeCountAskGetProversion(int count) {
        // Stored as an int under its own key and written the same way as saveAppsLocked.
        PreferencesHelperApplock prefs = this.mPrefs;
        prefs.editor = prefs.prefs.edit();
        prefs.editor.putInt("TIME_COUNT_ASK_GET_PRO_VERSION", count);
        prefs.editor.apply();
    }
}
