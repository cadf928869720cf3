/*
 * Every getter and setter goes through getPreferences, which opens the default preferences file
 * for the given context on each call. Setters use apply, so the new value is visible in memory at
 * once and is written to disk in the background.
 */
package pin.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Static access to the app's shared preferences. The mode is chosen once at start; the default
 * mode uses the package's default preferences file.
 */
public class LockSharedPreference {

    public enum PreferenceMode {
        MODE_DEFAULT
    }

    /**
     * Starts as MODE_DEFAULT, the only value the enum has.
     */
    public static PreferenceMode mPreferenceMode = PreferenceMode.MODE_DEFAULT;

    public static void setPreferenceMode(Context context, PreferenceMode mode) {
        mPreferenceMode = mode;
    }

    public static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Returns defValue when the key is missing; a key stored with another type makes the platform
     * throw ClassCastException.
     */
    public static long getLong(Context context, String key, long defValue) {
        return getPreferences(context).getLong(key, defValue);
    }

    public static void setLong(Context context, String key, long value) {
        getPreferences(context).edit().putLong(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return getPreferences(context).getInt(key, defValue);
    }

    public static void setInt(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return getPreferences(context).getString(key, defValue);
    }

    public static void setString(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }
}
