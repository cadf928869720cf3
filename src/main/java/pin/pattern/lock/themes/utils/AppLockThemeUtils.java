/*
 * Static view and device helpers: batch visibility changes, posted background updates, a list
 * emptiness check, a one-shot vibration and an installed-package check. Null views and a null
 * context are skipped instead of failing.
 */
package pin.pattern.lock.themes.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.AlphaAnimation;

import java.util.List;

public class AppLockThemeUtils {
    /**
     * A single shared animation from full to half opacity, so every user gets the same instance
     * and its settings.
     */
    public static final AlphaAnimation ANIM_BTN_CLICKED = new AlphaAnimation(1.0f, 0.5f);

    public static void setVisibility(int visibility, View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(visibility);
            }
        }
    }

    public static void setBackground(final View view, final Drawable drawable) {
        if (view == null) return;
        // Posting queues the change on the view's message queue, so it runs on the UI thread after
        // the current work.
        view.post(new Runnable() {
            @Override
            public void run() {
                view.setBackground(drawable);
            }
        });
    }

    public static <T> boolean isNotNullOrEmpty(List<T> list) {
        return list != null && !list.isEmpty();
    }

    public static void vibrate(Context context, long vibratingTime) {
        if (context == null) return;
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // The amplitude 10 lies within the platform's 1 to 255 range.
            v.vibrate(VibrationEffect.createOneShot(vibratingTime, 10));
        } else {
            //deprecated in API 26
            v.vibrate(vibratingTime);
        }
    }

    public static boolean isAppInstalled(Context context, String uri) {
        try {
            if (uri != null && !uri.isEmpty()) {
                // Throws when no package has this name. The catch turns that, and any other
                // failure, into false, as does a null or empty name.
                context.getPackageManager().getApplicationInfo(uri, 0);
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }
}
