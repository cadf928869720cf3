package pin.pattern.protector.locker.applock.p007ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

/**
 * Root of an overlay window: it passes the back key to its listener, since a window added by a
 * service has no activity to take it.
 */
public class AppBackButtonRelativeLayout extends RelativeLayout {
    public BackButtonListener mBackButtonListener;

    public interface BackButtonListener {
        void onBackButtonPressed();
    }

    public AppBackButtonRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBackButtonListener(BackButtonListener listener) {
        mBackButtonListener = listener;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && mBackButtonListener != null) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                mBackButtonListener.onBackButtonPressed();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
