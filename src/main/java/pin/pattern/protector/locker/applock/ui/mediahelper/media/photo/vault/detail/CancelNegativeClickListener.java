/*
 * Shared, stateless dialog button listener that cancels whichever dialog it is attached to, so one
 * INSTANCE can serve many dialogs.
 */
package pin.pattern.protector.locker.applock.ui.mediahelper.media.photo.vault.detail;

import android.content.DialogInterface;

public final class CancelNegativeClickListener implements DialogInterface.OnClickListener {
    public static final CancelNegativeClickListener INSTANCE = new CancelNegativeClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
    }
}
