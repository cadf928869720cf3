/*
 * Shared negative-button handler for the delete confirmation dialog; its single INSTANCE only
 * cancels the dialog that was clicked.
 */
package pin.pattern.protector.locker.applock.ui.mediahelper.media.video.vault.detail.video;

import android.content.DialogInterface;

public final class CancelDeleteListener implements DialogInterface.OnClickListener {
    public static final CancelDeleteListener INSTANCE = new CancelDeleteListener();

    public CancelDeleteListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int n) {
        dialog.cancel();
    }
}
