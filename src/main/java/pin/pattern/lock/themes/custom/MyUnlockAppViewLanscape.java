/*
 * Variant of UnlockAppViewApp built from the landscape unlock layout; both constructors defer to
 * the parent, and inflateRootView attaches the layout to this view and, because attachToRoot is
 * true, returns this view itself.
 */
package pin.pattern.lock.themes.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import pinandpattern.protector.locker.applock.R;

public class MyUnlockAppViewLanscape extends UnlockAppViewApp {
    public MyUnlockAppViewLanscape(Context context) {
        super(context);
    }

    public MyUnlockAppViewLanscape(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View inflateRootView() {
        return LayoutInflater.from(getContext())
                .inflate(R.layout.layout_view_unlock_app_lanscape_old, this, true);
    }
}
