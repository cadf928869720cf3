package pin.pattern.protector.locker.applock.p007ui.base.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/**
 * Base of the settings dialogs: keeps the dialog it creates and the listener its host hands it.
 */
public class MyBaseDialogFragment extends DialogFragment {
    public Dialog mDialog;
    public DialogListener dialogListener;

    public interface DialogListener {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mDialog = super.onCreateDialog(savedInstanceState);
        return mDialog;
    }
}
