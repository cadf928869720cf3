package pin.pattern.protector.locker.applock.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * The full-screen layout listener: hides the bottom ad container while the keyboard is up
 * (see KeyboardVisibilityListener).
 */
public class MyViewUtilsLockLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public KeyboardVisibilityListener mListener;

    public MyViewUtilsLockLayoutListener(View view, ViewGroup viewGroup) {
        this.mListener = new KeyboardVisibilityListener(view, viewGroup);
    }

    @Override
    public void onGlobalLayout() {
        mListener.onGlobalLayout();
    }
}
