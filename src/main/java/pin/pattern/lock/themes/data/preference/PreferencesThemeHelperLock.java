/*
 * Process-wide wrapper around one private SharedPreferences file, used for theme indexes, flags
 * and two stored password strings.
 */
package pin.pattern.lock.themes.data.preference;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesThemeHelperLock {

    public static PreferencesThemeHelperLock mInstance;
    /**
     * Each save method replaces this field with a new editor before writing.
     */
    public SharedPreferences.Editor editor;

    public SharedPreferences prefsTheme;

    public PreferencesThemeHelperLock(Context context) {
        this.prefsTheme = context.getSharedPreferences("TohLockThemeSubjects",
                Context.MODE_PRIVATE);
    }

    public static PreferencesThemeHelperLock getInstance(Context context) {
        // The application context is stored, so the singleton does not keep a reference to the
        // caller's context. Creation is not synchronized.
        if (mInstance == null)
            mInstance = new PreferencesThemeHelperLock(context.getApplicationContext());
        return mInstance;
    }

    public boolean getBoolean(String key) {
        // A missing key reads as false.
        return prefsTheme.getBoolean(key, false);
    }

    public int getCurrentThemeStyle() {
        // A missing key reads as 0, the same as a stored 0.
        return prefsTheme.getInt("CURRENT_THEME_STYLE", 0);
    }

    public int getIndexUseThemeDefault() {
        return prefsTheme.getInt("INDEX_THEME_DEFAULT", 0);
    }

    public int getInt(String key, int defaultValue) {
        return prefsTheme.getInt(key, defaultValue);
    }

    public void save2ndPassword(String password) {
        editor = prefsTheme.edit();
        editor.putString("PASSWORD_2ND", password);
        // apply writes to memory at once and saves to disk in the background, without reporting
        // failure.
        editor.apply();
    }

    public void saveBoolean(String key, boolean b) {
        editor = prefsTheme.edit();
        editor.putBoolean(key, b);
        editor.apply();
    }

    public void saveLockedPassword(String password) {
        editor = prefsTheme.edit();
        editor.putString("UNLOCK_PASSWORD", password);
        editor.apply();
    }
}
