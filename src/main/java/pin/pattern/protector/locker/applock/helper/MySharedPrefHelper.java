/*
 * Reads strings from the private "lock_pref" preference file, giving an empty string for keys that
 * are absent.
 */
package pin.pattern.protector.locker.applock.helper;

import android.content.Context;

public class MySharedPrefHelper {
    public Context context;

    public MySharedPrefHelper(Context context) {
        this.context = context;
    }

    public String getString(String param) {
        return context.getSharedPreferences("lock_pref", Context.MODE_PRIVATE).getString(param, "");
    }
}
