/*
 * Landscape form of the pattern view with an indicator. The parent constructor calls
 * inflateLayout, so this override takes effect before the shared child views are looked up.
 */
package pin.pattern.lock.themes.custom.pattern;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import pinandpattern.protector.locker.applock.R;

public class PatternViewWithIndicatorLanscapeApp extends PatternViewWithIndicatorApp {

    public PatternViewWithIndicatorLanscapeApp(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View inflateLayout() {
        return LayoutInflater.from(getContext())
                .inflate(R.layout.layout_pattern_with_indicator_lanscape, this, true);
    }
}
