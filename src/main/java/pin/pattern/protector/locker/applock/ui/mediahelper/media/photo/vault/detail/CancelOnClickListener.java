/*
 * Stateless dialog button listener whose only action is to cancel the clicked dialog, so one
 * shared INSTANCE is reused instead of a new listener per dialog.
 */
package pin.pattern.protector.locker.applock.ui.mediahelper.media.photo.vault.detail;

import android.content.DialogInterface;

public final class CancelOnClickListener implements DialogInterface.OnClickListener {
    public static final CancelOnClickListener INSTANCE = new CancelOnClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
    }
}
