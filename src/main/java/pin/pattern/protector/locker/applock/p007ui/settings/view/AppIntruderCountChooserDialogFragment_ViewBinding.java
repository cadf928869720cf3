/*
 * A ButterKnife view binding that assigns the fragment's radioGroup from the rgOpinion view and
 * clears it again on unbind.
 */
package pin.pattern.protector.locker.applock.p007ui.settings.view;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pinandpattern.protector.locker.applock.R;

public class AppIntruderCountChooserDialogFragment_ViewBinding implements Unbinder {
    public AppIntruderCountChooserDialogFragment target;

    public AppIntruderCountChooserDialogFragment_ViewBinding(AppIntruderCountChooserDialogFragment appIntruderCountChooserDialogFragment, View view) {
        this.target = appIntruderCountChooserDialogFragment;
        // Throws if rgOpinion is missing from the inflated layout or is not a RadioGroup.
        appIntruderCountChooserDialogFragment.radioGroup = Utils.findRequiredViewAsType(view, R.id.rgOpinion, "field 'radioGroup'", RadioGroup.class);
    }

    @Override
    public void unbind() {
        AppIntruderCountChooserDialogFragment appIntruderCountChooserDialogFragment = this.target;
        if (appIntruderCountChooserDialogFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target makes a second unbind() fail with the exception above.
        this.target = null;
        appIntruderCountChooserDialogFragment.radioGroup = null;
    }
}
