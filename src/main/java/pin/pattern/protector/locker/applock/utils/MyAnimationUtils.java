package pin.pattern.protector.locker.applock.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Shared animations: the click fade, and a panel sliding in from or out to the bottom.
 */
public class MyAnimationUtils {
    public static final AlphaAnimation ANIM_BTN_CLICKED = new AlphaAnimation(1.0f, 0.5f);

    public static void showToTop(Context context, View view) {
        slide(view, 1.0f, 0.0f);
    }

    public static void hideToBottomFrom50Percent(Context context, View view) {
        slide(view, 0.5f, 1.0f);
    }

    /**
     * Moves the view vertically between the given fractions of its own height.
     */
    private static void slide(View view, float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(300);
        view.startAnimation(animation);
    }
}
