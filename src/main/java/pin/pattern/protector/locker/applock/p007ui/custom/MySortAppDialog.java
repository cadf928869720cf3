/*
 * Dialog fragment with no members beyond those of DialogFragment.
 */
package pin.pattern.protector.locker.applock.p007ui.custom;

import androidx.fragment.app.DialogFragment;

public class MySortAppDialog extends DialogFragment {
}
