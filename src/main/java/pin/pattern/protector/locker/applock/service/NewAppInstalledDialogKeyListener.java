/*
 * Forwards each key event on a dialog to NewAppInstalledReceiver.onDialogKey; the listener holds
 * no state, so the shared INSTANCE can serve every dialog.
 */
package pin.pattern.protector.locker.applock.service;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class NewAppInstalledDialogKeyListener implements DialogInterface.OnKeyListener {
    public static final NewAppInstalledDialogKeyListener INSTANCE = new NewAppInstalledDialogKeyListener();

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        NewAppInstalledReceiver.onDialogKey(dialogInterface, keyCode, keyEvent);
        // Returning true marks every key as consumed, so the dialog's own key handling, such as
        // Back cancelling it, does not run.
        return true;
    }
}
