/*
 * Variant of the indicator-wrapped DIY pad whose inflateLayout() override returns the same small
 * layout the parent uses, so it behaves like the parent.
 */
package pin.pattern.lock.themes.custom.diy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import pinandpattern.protector.locker.applock.R;

public class MyDiyViewWithIndicatorSmall extends MyDiyViewWithIndicator{

    public MyDiyViewWithIndicatorSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View inflateLayout() {
        return LayoutInflater.from(getContext())
                .inflate(R.layout.layout_diy_view_with_indicator_small, this);
    }
}
