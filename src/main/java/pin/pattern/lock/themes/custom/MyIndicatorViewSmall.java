/*
 * Same indicator behaviour as IndicatorViewApp, but inflateView, which the parent constructor
 * calls, loads the small layout, which must supply the icons and buttons the parent looks up.
 */
package pin.pattern.lock.themes.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import pinandpattern.protector.locker.applock.R;

public class MyIndicatorViewSmall extends IndicatorViewApp {
    public MyIndicatorViewSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void inflateView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_password_indicator_small, this);
    }
}
