package pin.pattern.protector.locker.applock.service;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Returns true for every key, so the dialog consumes all key events, including back, after the
 * handler runs.
 */
public final class $$Lambda$NewAppInstalledReceiver$3sCKzydaoJuWzOB0i99YiNQVMuw implements DialogInterface.OnKeyListener {
    public static final $$Lambda$NewAppInstalledReceiver$3sCKzydaoJuWzOB0i99YiNQVMuw INSTANCE = new $$Lambda$NewAppInstalledReceiver$3sCKzydaoJuWzOB0i99YiNQVMuw();

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        NewAppInstalledReceiver._lambda$showDialogToAskForNewAppInstalled$2(dialogInterface, i, keyEvent);
        return true;
    }
}
