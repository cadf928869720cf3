package pin.pattern.protector.locker.applock.helper;

import androidx.fragment.app.DialogFragment;

/**
 * A progress dialog; the main screen only creates one.
 */
public class CustomProgressDialog extends DialogFragment {
}
