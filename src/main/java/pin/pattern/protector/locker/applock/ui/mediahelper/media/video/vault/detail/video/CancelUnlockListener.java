/*
 * Shared negative-button handler for the move-out confirmation dialog; its single INSTANCE only
 * cancels the dialog that was clicked.
 */
package pin.pattern.protector.locker.applock.ui.mediahelper.media.video.vault.detail.video;

import android.content.DialogInterface;

public final class CancelUnlockListener implements DialogInterface.OnClickListener {
    public static final CancelUnlockListener INSTANCE = new CancelUnlockListener();

    public CancelUnlockListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int n) {
        dialog.cancel();
    }
}
