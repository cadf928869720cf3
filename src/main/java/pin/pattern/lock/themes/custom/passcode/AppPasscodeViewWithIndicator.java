/*
 * Builds the unlock passcode screen in code and keeps its parts in step. The constructor stacks
 * the views vertically and links the indicator to the keypad. setPasswordLength and resetToDefault
 * pass the saved length to both the keypad and the indicator, and setTheme recolours the keypad,
 * the indicator and the hint. Password listeners are handed on to the keypad.
 */
package pin.pattern.lock.themes.custom.passcode;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.linchaolong.android.floatingpermissioncompat.Utils;

import pin.pattern.lock.themes.custom.CheckAuthUnlockListenerApp;
import pin.pattern.lock.themes.custom.IndicatorViewApp;
import pin.pattern.lock.themes.custom.OnPasswordListenerApp;
import pin.pattern.lock.themes.data.entity.AppPasscodeTheme;

import pinandpattern.protector.locker.applock.R;

/**
 * Unlock passcode: locked-app icon, a dot indicator, the fingerprint hint and the keypad, one
 * under the other. The passcode is checked as soon as the saved length is typed.
 */
public class AppPasscodeViewWithIndicator extends LinearLayout {

    /**
     * Its visibility is also changed by setAlwaysHideIconAndBtnForgotPass.
     */
    public ImageView iconAppLocked;
    public IndicatorViewApp mIndicator;
    public TextView fingerGuideText;
    public PasscodeViewApp mPasscodeView;
    public CheckAuthUnlockListenerApp mOnCheckAuthenUnlockListener;
    public boolean isAlwaysHideIconAndBtnForgotPass = false;
    /**
     * The saved passcode length, kept here because PasscodeViewApp.reset zeroes the keypad's own
     * copy; 4 until setPasswordLength is called.
     */
    public int mPasswordLength = 4;

    public AppPasscodeViewWithIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // 64 dp in pixels; at a density of 2.0 the icon is 128 by 128 pixels.
        int iconSize = (int) (64 * getResources().getDisplayMetrics().density);
        iconAppLocked = new ImageView(context);
        addView(iconAppLocked, new LayoutParams(iconSize, iconSize));
        mIndicator = new IndicatorViewApp(context, null);
        addView(mIndicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        fingerGuideText = new TextView(context);
        fingerGuideText.setText(R.string.msg_unlock_with_fringerprint);
        // INVISIBLE keeps the hint's space, as in the pattern view.
        if (!Utils.isFingerprintReady(context)) {
            fingerGuideText.setVisibility(INVISIBLE);
        }
        addView(fingerGuideText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mPasscodeView = new PasscodeViewApp(context, null);
        addView(mPasscodeView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Runs after the keypad exists, since the indicator is linked to this instance.
        mIndicator.setupWithPasscodeView(mPasscodeView);
    }

    public View getIconAppLocked() {
        return iconAppLocked;
    }

    /**
     * Clears the typed digits and the dots; the saved length stays.
     */
    public void resetToDefault() {
        // Order matters: reset sets the keypad's length to 0, so the length is restored
        // afterwards. In the other order the keypad would allow up to 12 digits and never report a
        // passcode by itself.
        mPasscodeView.reset();
        mPasscodeView.setMaxLength(mPasswordLength);
        mIndicator.reset();
    }

    public void setAlwaysHideIconAndBtnForgotPass(boolean alwaysHideIconAndBtnForgotPass) {
        isAlwaysHideIconAndBtnForgotPass = alwaysHideIconAndBtnForgotPass;
        // Only hides the icon; passing false does not make it visible again.
        if (isAlwaysHideIconAndBtnForgotPass) {
            iconAppLocked.setVisibility(INVISIBLE);
        }
    }

    public void setFingerGuideVisible(boolean visible) {
        fingerGuideText.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public void setIconAppLocked(Drawable drawable) {
        iconAppLocked.setImageDrawable(drawable);
    }

    public void setOnPasswordCheckListener(CheckAuthUnlockListenerApp listener) {
        mOnCheckAuthenUnlockListener = listener;
    }

    public void setOnPasswordListener(OnPasswordListenerApp listener) {
        // Listeners pile up in the keypad's list, so each call adds another one rather than
        // replacing the last.
        mPasscodeView.addOnPasswordListener(listener);
    }

    public void setPasswordLength(int length) {
        mPasswordLength = length;
        mPasscodeView.setMaxLength(length);
        // The keypad and the indicator get the same value, so the dots match the number of digits
        // that triggers detection.
        mIndicator.setLength(length);
    }

    public void setTheme(AppPasscodeTheme theme) {
        mPasscodeView.setTheme(theme);
        mIndicator.setTheme(theme);
        // theme.textColor is a colour resource id, resolved here through the view's resources.
        fingerGuideText.setTextColor(getResources().getColor(theme.textColor));
    }
}
