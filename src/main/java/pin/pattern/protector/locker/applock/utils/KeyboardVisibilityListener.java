/*
 * Watches each global layout pass to tell whether the soft keyboard is up, then hides the given
 * container while it is and shows it again 250 ms after it goes. The last state seen is kept in
 * the static MyViewUtilsLock.isPreKeyBoardShow, so every instance shares it and acts only when a
 * measurement differs from it.
 */
package pin.pattern.protector.locker.applock.utils;

import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final View        view;
    private final ViewGroup   viewGroup;

    public KeyboardVisibilityListener(View view, ViewGroup viewGroup) {
        this.view = view;
        this.viewGroup = viewGroup;
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        this.view.getWindowVisibleDisplayFrame(rect);
        int height = this.view.getRootView().getHeight();
        // keyboard counts as shown when it covers more than a third of the root view
        boolean z = (height - (rect.bottom - rect.top)) > height / 3;
        // Example: a root view 2000 px tall with a visible frame 1200 px tall gives 800 > 666, so
        // the keyboard counts as shown.
        if (z != MyViewUtilsLock.isPreKeyBoardShow) {
            if (z) {
                if (this.viewGroup != null) {
                    this.viewGroup.setVisibility(View.GONE);
                }
            } else {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (viewGroup != null) {
                            viewGroup.setVisibility(View.VISIBLE);
                        }
                    }
                }, 250);
            }
            // Stored only on a change, so repeated layout passes in the same state do nothing.
            MyViewUtilsLock.isPreKeyBoardShow = z;
        }
    }
}
