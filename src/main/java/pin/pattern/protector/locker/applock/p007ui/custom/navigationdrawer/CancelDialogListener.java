/*
 * Holds one shared dialog button listener that cancels the clicked dialog, whichever button was
 * pressed.
 */
package pin.pattern.protector.locker.applock.p007ui.custom.navigationdrawer;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {

    public static final CancelDialogListener INSTANCE = new CancelDialogListener();

    public CancelDialogListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
