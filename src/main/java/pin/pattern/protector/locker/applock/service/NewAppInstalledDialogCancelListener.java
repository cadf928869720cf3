/*
 * Forwards a dialog button click to NewAppInstalledReceiver; the listener holds no state, so the
 * one shared INSTANCE can serve every dialog.
 */
package pin.pattern.protector.locker.applock.service;

import android.content.DialogInterface;

public final class NewAppInstalledDialogCancelListener implements DialogInterface.OnClickListener {
    public static final NewAppInstalledDialogCancelListener INSTANCE = new NewAppInstalledDialogCancelListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The dialog and the pressed button's index are dropped here.
        NewAppInstalledReceiver.onDialogButtonClick();
    }
}
