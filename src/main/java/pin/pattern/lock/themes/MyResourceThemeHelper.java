package pin.pattern.lock.themes;

/**
 * Shared helper the unlock view holds for theme resources; it keeps no state.
 */
public class MyResourceThemeHelper {

    public static MyResourceThemeHelper mInstance;

    public static MyResourceThemeHelper getInstance() {
        if (mInstance == null) {
            mInstance = new MyResourceThemeHelper();
        }
        return mInstance;
    }
}
