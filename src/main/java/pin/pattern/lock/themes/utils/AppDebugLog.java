/*
 * Joins the string form of each non-null argument, each followed by " | "; a null or empty
 * argument array returns at once.
 */
package pin.pattern.lock.themes.utils;

public class AppDebugLog {

    public static String TAG    = "com.example.lock.themes";
    public static boolean mDEBUG = true;

    public static void logD(Object... values) {
        if (values == null || values.length == 0) return;
        StringBuilder log = new StringBuilder();
        for (Object value : values) {
            if (value != null) {
                log.append(value.toString()).append(" | ");
            }
        }
        log.toString();
        if (mDEBUG) {
        }
    }
}
