/*
 * Keeps applying a fixed visibility to the fragment's default icon on each tick until the
 * countdown ends. With the 500 ms and 50 ms used by its callers, that is roughly ten attempts.
 * Ticks that find the view still null do nothing, and onFinish makes no final attempt.
 */
package pin.pattern.protector.locker.applock.p007ui.setup.view.fragment.setuppassword.view.fragment.passcode;

import android.os.CountDownTimer;
import android.view.View;

/**
 * Keeps applying the default icon visibility while the icon view may not exist yet.
 */
public class DefaultIconVisibilityTimer extends CountDownTimer {

    private final SetupPassCodeFragmentApp fragment;
    private final boolean visible;

    public DefaultIconVisibilityTimer(SetupPassCodeFragmentApp fragment, long millisInFuture, long countDownInterval, boolean visible) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
        this.visible = visible;
    }

    public void onTick(long millisUntilFinished) {
        if (this.fragment.mImgDefaultIcon != null) {
            this.fragment.mImgDefaultIcon.setVisibility(this.visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void onFinish() {
    }
}
