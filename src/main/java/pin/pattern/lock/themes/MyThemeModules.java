/*
 * Reads and writes lock settings in one SharedPreferences object, reached through
 * PreferencesThemeHelperLock by way of a single shared instance. Getters return fixed defaults
 * when a key is absent, so a fresh install starts with a pattern lock, theme index 0, default
 * themes, fingerprint off and a visible pattern. Theme lookups combine the stored type and index
 * with the built-in pattern or passcode theme lists and stamp the selected theme app's package id
 * on the result. Drawables of that app are loaded through the package manager, and null comes back
 * when the app or the resource cannot be found.
 */
package pin.pattern.lock.themes;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;

import com.google.gson.Gson;

import java.util.ArrayList;

import pin.pattern.lock.themes.data.entity.AppBaseTheme;
import pin.pattern.lock.themes.data.preference.PreferencesThemeHelperLock;
import pin.pattern.lock.themes.data.theme.LockPasscodeThemeHelper;
import pin.pattern.lock.themes.data.theme.LockPatternThemeHelper;
import pin.pattern.lock.themes.object.AppTheme;
import pin.pattern.lock.themes.object.MyThemeSubject;

import pinandpattern.protector.locker.applock.R;

/**
 * The saved passwords and the lock theme choices, in the theme preferences. Type 0 is pattern,
 * 1 passcode, 2 DIY; the "2nd" values belong to the second password.
 */
public class MyThemeModules {

    /**
     * Created on the first getInstance call and reused after that.
     */
    public static MyThemeModules mInstance;

    public static MyThemeModules getInstance() {
        if (mInstance == null) {
            mInstance = new MyThemeModules();
        }
        return mInstance;
    }

    public SharedPreferences getPrefs(Context context) {
        // Every getter and setter here goes through this object, so all these keys share one
        // preferences file.
        return PreferencesThemeHelperLock.getInstance(context).prefsTheme;
    }

    // Passwords: a pattern as PatternLockUtils writes it, a passcode as digits joined by commas.
    public String getLockedPassword(Context context) {
        // Returns "" when no password is saved.
        return getPrefs(context).getString("UNLOCK_PASSWORD", "");
    }

    public void setLockedPassword(Context context, String password) {
        // The write goes through PreferencesThemeHelperLock's own save method rather than an edit
        // here.
        PreferencesThemeHelperLock.getInstance(context).saveLockedPassword(password);
    }

    public String get2ndPassword(Context context) {
        return getPrefs(context).getString("PASSWORD_2ND", "");
    }

    public void save2ndPassword(Context context, String password) {
        PreferencesThemeHelperLock.getInstance(context).save2ndPassword(password);
    }

    // Theme in use
    public int getCurrentTypeTheme(Context context) {
        // Returns 0 (pattern) until a type is chosen.
        return getPrefs(context).getInt("CURRENT_THEME_STYLE", 0);
    }

    public void setCurrentTypeTheme(Context context, int type) {
        // apply writes to disk in the background, but the new value is visible to the getters at
        // once.
        getPrefs(context).edit().putInt("CURRENT_THEME_STYLE", type).apply();
    }

    public int getCurrentThemeIndex(Context context) {
        return getPrefs(context).getInt("CURRENT_THEME_INDEX", 0);
    }

    public void setCurrentThemeIndex(Context context, int index) {
        getPrefs(context).edit().putInt("CURRENT_THEME_INDEX", index).apply();
    }

    public void saveThemeIndexSelected(Context context, int index) {
        // Same effect as setCurrentThemeIndex.
        setCurrentThemeIndex(context, index);
    }

    public boolean isUseThemeDefaults(Context context) {
        // True by default, so the built-in themes are used until this is turned off.
        return getPrefs(context).getBoolean("USE_THEME_DEFAULTS", true);
    }

    public void setUseThemeDefaults(Context context, boolean useDefaults) {
        getPrefs(context).edit().putBoolean("USE_THEME_DEFAULTS", useDefaults).apply();
    }

    public void setIndexUseThemeDefaults(Context context, int index) {
        getPrefs(context).edit().putInt("INDEX_THEME_DEFAULT", index).apply();
    }

    public String getApkThemeSelected(Context context) {
        // Package id of the chosen theme app, "" when none is chosen; getApkTheme sets it on every
        // theme it returns.
        return getPrefs(context).getString("APK_THEME_SELECTED", "");
    }

    public void saveApkThemeSelected(Context context, String appId) {
        getPrefs(context).edit().putString("APK_THEME_SELECTED", appId).apply();
    }

    // Theme of the second password
    public int getCurrentTypeTheme2nd(Context context) {
        // Same defaults as the first password's settings: type 0, index 0, default themes on.
        return getPrefs(context).getInt("CURRENT_THEME_STYLE_2ND", 0);
    }

    public void setCurrentTypeTheme2nd(Context context, int type) {
        getPrefs(context).edit().putInt("CURRENT_THEME_STYLE_2ND", type).apply();
    }

    public int getCurrentThemeIndex2nd(Context context) {
        return getPrefs(context).getInt("CURRENT_THEME_INDEX_2ND", 0);
    }

    public boolean isUseThemeDefaults2nd(Context context) {
        return getPrefs(context).getBoolean("USE_THEME_DEFAULTS_2ND", true);
    }

    // A theme app's theme picked in the store, applied at the next unlock if that app is installed
    public String getApkThemeMaybeSelectInFuture(Context context) {
        // "" means no theme is waiting to be applied.
        return getPrefs(context).getString("APK_THEME_MAYBE_SELECT_IN_FUTURE", "");
    }

    public void saveApkThemeMaybeSelectInFuture(Context context, String appId) {
        getPrefs(context).edit().putString("APK_THEME_MAYBE_SELECT_IN_FUTURE", appId).apply();
    }

    public int getThemeIndexMaybeSelectInFuture(Context context) {
        return getPrefs(context).getInt("THEME_INDEX_MAYBE_SELECT_IN_FUTURE", 0);
    }

    public int getThemeTypeMaybeSelectInFuture(Context context) {
        return getPrefs(context).getInt("THEME_TYPE_MAYBE_SELECT_IN_FUTURE", 0);
    }

    public void saveApkThemeMaybeApplyInFuture(Context context, MyThemeSubject subject, int themeIndex) {
        // Package, index and type come from one editor and are committed by a single apply, so all
        // three change together.
        getPrefs(context).edit().putString("APK_THEME_MAYBE_SELECT_IN_FUTURE", subject.appId)
                .putInt("THEME_INDEX_MAYBE_SELECT_IN_FUTURE", themeIndex)
                .putInt("THEME_TYPE_MAYBE_SELECT_IN_FUTURE", subject.typeTheme).apply();
    }

    // DIY theme
    public String getDiyPhoto(Context context) {
        return getPrefs(context).getString("DIY_PHOTOS", "");
    }

    // The photo paths as a JSON array, as AppThemeHelper.getDiyPathPhotos reads them.
    public void saveDiyPhotos(Context context, ArrayList<String> paths) {
        // A list of two paths is stored as the string ["p1","p2"].
        getPrefs(context).edit().putString("DIY_PHOTOS", new Gson().toJson(paths)).apply();
    }

    public int getIndexDiyThemeSelect(Context context) {
        return getPrefs(context).getInt("INDEX_DIY_THEME_SELECT", 0);
    }

    public void saveIndexDiyThemeSelect(Context context, int index) {
        getPrefs(context).edit().putInt("INDEX_DIY_THEME_SELECT", index).apply();
    }

    // Settings
    public boolean isEnableUseFingerPrint(Context context) {
        // Off by default.
        return getPrefs(context).getBoolean("USE_FINGER_PRINT", false);
    }

    public void saveIsUseFingerPrint(Context context, boolean use) {
        getPrefs(context).edit().putBoolean("USE_FINGER_PRINT", use).apply();
    }

    public boolean isPatternVisibleOnDrawing(Context context) {
        // On by default; PatternLockView reads it on every touch down to decide whether to draw in
        // stealth mode.
        return getPrefs(context).getBoolean("PATTERN_VISIBLE_ON_DRAWING", true);
    }

    public void setIsPatternVisibleOnDrawing(Context context, boolean visible) {
        getPrefs(context).edit().putBoolean("PATTERN_VISIBLE_ON_DRAWING", visible).apply();
    }

    public String getRestoreEmail(Context context) {
        return getPrefs(context).getString("RESTORE_EMAIL", "");
    }

    public void saveRestoreEmail(Context context, String email) {
        getPrefs(context).edit().putString("RESTORE_EMAIL", email).apply();
    }

    // Theme subjects and theme apps
    public ArrayList<MyThemeSubject> cacheThemeSubjects(Context context) {
        // Returns whatever MyThemeSubjectHelper builds; this method stores nothing.
        return MyThemeSubjectHelper.getInstance().initThemes(context);
    }

    public ArrayList<AppTheme> getAllThemesInApkTheme(Context context, MyThemeSubject subject) {
        // A subject without a list yields a new empty list, which is not stored back in the
        // subject.
        return subject.allThemes != null ? subject.allThemes : new ArrayList<AppTheme>();
    }

    /**
     * A drawable of an installed theme app, or null when the app or the drawable is missing.
     */
    public Drawable getDrawableFromApkTheme(Context context, String appId, int drawableId) {
        try {
            // Loads from the other app's resources by its package id, so drawableId must be an id
            // inside that app.
            return context.getPackageManager().getResourcesForApplication(appId).getDrawable(drawableId);
        } catch (Exception e) {
            // An app that is not installed (NameNotFoundException) and a missing resource both end
            // up here.
            return null;
        }
    }

    public Drawable getPreviewTheme(Context context, MyThemeSubject subject, int thumbDrawId) {
        return getDrawableFromApkTheme(context, subject.appId, thumbDrawId);
    }

    public int getPreviewOfThemeSubject(MyThemeSubject subject) {
        // Returns the same loading placeholder for every subject; the subject is not read.
        return R.drawable.ic_theme_loading;
    }

    /**
     * The theme at the index in use, taken from the selected theme app.
     */
    public AppBaseTheme getApkTheme(Context context, int type, int index) {
        // Type 1 takes the passcode default list, and any other value takes the pattern list.
        AppBaseTheme theme = type == 1 ? LockPasscodeThemeHelper.getInstance().getThemeDefaultByIndex(index).clone()
                : LockPatternThemeHelper.getInstance().getThemeDefaultByIndex(index).clone();
        // The id is set on the object that clone returns, not on the one the helper holds.
        theme.appThemeId = getApkThemeSelected(context);
        return theme;
    }

    public AppBaseTheme getPasscodeThemeApkSelected(Context context) {
        return getApkTheme(context, 1, getCurrentThemeIndex(context));
    }

    public AppBaseTheme getPatternThemeApkSelected(Context context) {
        return getApkTheme(context, 0, getCurrentThemeIndex(context));
    }

    public AppBaseTheme getPasscodeThemeApkSelected2nd(Context context) {
        // The second password uses its own index but the same selected theme app as the first.
        return getApkTheme(context, 1, getCurrentThemeIndex2nd(context));
    }

    public AppBaseTheme getPatternThemeApkSelected2nd(Context context) {
        return getApkTheme(context, 0, getCurrentThemeIndex2nd(context));
    }
}
