/*
 * Groups a PatternLockView, a locked-app icon and a fingerprint hint text in one relative layout.
 * Reset, theme and password-listener calls are passed straight on to the inner pattern view. The
 * constructor inflates through the overridable inflateLayout, so a subclass can swap the layout
 * and still reuse the same view lookups. Any layout it returns must contain the pv_pattern_view,
 * imv_app_locked and tv_guide_finger_print ids.
 */
package pin.pattern.lock.themes.custom.pattern;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.linchaolong.android.floatingpermissioncompat.Utils;

import pin.andrognito.patternlockview.PatternLockView;
import pin.pattern.lock.themes.custom.CheckAuthUnlockListenerApp;
import pin.pattern.lock.themes.custom.OnPasswordListenerApp;
import pin.pattern.lock.themes.data.entity.AppPatternTheme;

import pinandpattern.protector.locker.applock.R;

public class PatternViewWithIndicatorApp extends RelativeLayout {

    public PatternLockView patternLockView;
    public TextView fingerGuideText;
    public ImageView iconAppLocked;
    /**
     * Once set to true, it only hides the icon; nothing here shows the icon again.
     */
    public boolean isAlwaysHideIconAndBtnForgotPass = false;

    public PatternViewWithIndicatorApp(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Subclasses may supply a different layout here
        View view = inflateLayout();
        patternLockView = view.findViewById(R.id.pv_pattern_view);
        iconAppLocked = view.findViewById(R.id.imv_app_locked);
        fingerGuideText = view.findViewById(R.id.tv_guide_finger_print);
        boolean hasFingerPrint = Utils.isFingerprintReady(getContext());
        if (!hasFingerPrint) {
            // INVISIBLE rather than GONE keeps the hint's space, so the pattern grid stays in the
            // same position whether or not fingerprint is available.
            fingerGuideText.setVisibility(INVISIBLE);
        }
    }

    public View getIconAppLocked() {
        return iconAppLocked;
    }

    public View inflateLayout() {
        return LayoutInflater.from(getContext())
                .inflate(R.layout.layout_pattern_with_indicator, this, true);
    }

    public void reset() {
        patternLockView.resetPattern();
    }

    public void setAlwaysHideIconAndBtnForgotPass(boolean alwaysHideIconAndBtnForgotPass) {
        isAlwaysHideIconAndBtnForgotPass = alwaysHideIconAndBtnForgotPass;
        // Passing false only stores the flag and leaves the icon's current visibility unchanged.
        if (isAlwaysHideIconAndBtnForgotPass) {
            // The null check lets the hide work even if the inflated layout has no imv_app_locked
            // view.
            if(iconAppLocked != null){
                iconAppLocked.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void setFingerGuideVisible(boolean set) {
        fingerGuideText.setVisibility(set ? VISIBLE : INVISIBLE);
    }

    public void setIconAppLocked(Drawable drawable) {
        iconAppLocked.setImageDrawable(drawable);
    }

    public void setOnPasswordCheckListener(CheckAuthUnlockListenerApp checkAuthUnlockListener) {
    }

    public void setOnPasswordListener(OnPasswordListenerApp onPasswordListener) {
        patternLockView.setOnPasswordListener(onPasswordListener);
    }

    public void setTheme(AppPatternTheme theme) {
        patternLockView.setTheme(theme);
    }
}
