/*
 * Negative-button listener for the discard dialog in LockSelectMediaActivity; it cancels the
 * dialog and leaves the selection and the screen as they are.
 */
package pin.pattern.protector.locker.applock.p007ui.mediahelper.media.photo.gallery.select;

import android.content.DialogInterface;

public final class CancelDiscardListener implements DialogInterface.OnClickListener {
    /**
     * It holds no state, so one shared instance serves every dialog.
     */
    public static final CancelDiscardListener INSTANCE = new CancelDiscardListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
