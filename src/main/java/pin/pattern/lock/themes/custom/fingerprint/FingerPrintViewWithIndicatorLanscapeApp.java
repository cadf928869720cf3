/*
 * Landscape variant of the fingerprint lock view: it behaves the same, but the constructor's
 * inflateLayout call inflates the landscape layout, which must provide the same view ids.
 */
package pin.pattern.lock.themes.custom.fingerprint;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import pinandpattern.protector.locker.applock.R;

public class FingerPrintViewWithIndicatorLanscapeApp extends FingerPrintViewWithIndicatorApp {


    public FingerPrintViewWithIndicatorLanscapeApp(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View inflateLayout() {
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_fingerprint_lock_lanscape, this);
    }
}
