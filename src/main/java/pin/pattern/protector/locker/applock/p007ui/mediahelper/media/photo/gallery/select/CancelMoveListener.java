/*
 * Negative-button listener for the move-to-vault dialog in LockSelectMediaActivity; it cancels the
 * dialog without moving anything.
 */
package pin.pattern.protector.locker.applock.p007ui.mediahelper.media.photo.gallery.select;

import android.content.DialogInterface;

public final class CancelMoveListener implements DialogInterface.OnClickListener {
    /**
     * It holds no state, so one shared instance serves every dialog.
     */
    public static final CancelMoveListener INSTANCE = new CancelMoveListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
