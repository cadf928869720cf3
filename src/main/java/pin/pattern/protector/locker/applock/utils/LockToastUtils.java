package pin.pattern.protector.locker.applock.utils;

import android.widget.Toast;

import pin.pattern.protector.locker.applock.MyBaseApplication;

/**
 * One toast at a time on the application context: a new one cancels the one before.
 */
public class LockToastUtils {
    public static Toast mToast;

    public static void cancelPreviousToast() {
        if (mToast != null) {
            mToast.cancel();
        }
    }

    public static void show(int resId) {
        show(MyBaseApplication.mInstance.getString(resId));
    }

    public static void show(String message) {
        cancelPreviousToast();
        mToast = Toast.makeText(MyBaseApplication.mInstance, message, Toast.LENGTH_SHORT);
        mToast.show();
    }
}
