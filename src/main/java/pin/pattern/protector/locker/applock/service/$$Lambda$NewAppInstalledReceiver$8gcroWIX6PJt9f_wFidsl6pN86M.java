package pin.pattern.protector.locker.applock.service;

import android.content.DialogInterface;

/**
 * Ignores the dialog and which button was pressed. Every button triggers the same action.
 */
public final class $$Lambda$NewAppInstalledReceiver$8gcroWIX6PJt9f_wFidsl6pN86M implements DialogInterface.OnClickListener {
    public static final $$Lambda$NewAppInstalledReceiver$8gcroWIX6PJt9f_wFidsl6pN86M INSTANCE = new $$Lambda$NewAppInstalledReceiver$8gcroWIX6PJt9f_wFidsl6pN86M();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        NewAppInstalledReceiver.onDialogButtonClick();
    }
}
