/*
 * Wraps the default SharedPreferences for reading and saving single values, plus two static
 * helpers that keep the OPA_SHOWED_TIME timestamp through LockSharedPreference instead. Each save
 * method opens a fresh editor into the shared editor field and writes with apply(), so the value
 * is stored asynchronously.
 */
package pin.pattern.protector.locker.applock.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import pin.utility.LockSharedPreference;

public class PreferencesHelperApplock {
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public PreferencesHelperApplock(Context context) {

        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void saveOPAShowedTime(Context context, long time) {
        LockSharedPreference.setLong(context, "OPA_SHOWED_TIME", time);

    }

    public static long getPreviousTimeOPAShowed(Context context) {
        // Yields 0 when no time has been saved yet.
        return LockSharedPreference.getLong(context, "OPA_SHOWED_TIME", 0);
    }


    public long getLong(String key) {
        // Missing keys read as 0, the same as a stored zero.
        return prefs.getLong(key, 0);
    }

    public String getString(String pin, String defValue) {
        return prefs.getString(pin, defValue);
    }

    public void saveBoolean(String key, boolean data) {
        editor = prefs.edit();
        editor.putBoolean(key, data);
        editor.apply();
    }
    public void saveLong(String key, long data) {
        editor = prefs.edit();
        editor.putLong(key, data);
        editor.apply();
    }
    public void saveString(String key, String data) {
        editor = prefs.edit();
        editor.putString(key,data);
        editor.apply();
    }
}
