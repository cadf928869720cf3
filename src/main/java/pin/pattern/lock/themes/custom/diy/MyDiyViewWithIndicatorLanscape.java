/*
 * Landscape variant of the indicator-wrapped DIY pad that differs only in the layout it inflates;
 * the parent constructor calls this inflateLayout() override to build it.
 */
package pin.pattern.lock.themes.custom.diy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import pinandpattern.protector.locker.applock.R;

public class MyDiyViewWithIndicatorLanscape extends MyDiyViewWithIndicator {

    public MyDiyViewWithIndicatorLanscape(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View inflateLayout() {
        return LayoutInflater.from(getContext())
                .inflate(R.layout.layout_diy_view_with_indicator_small_lanscape, this);
    }
}
