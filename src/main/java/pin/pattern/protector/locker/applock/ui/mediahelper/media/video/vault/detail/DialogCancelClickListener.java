/*
 * Dialog button listener shared as a single instance; any click cancels the dialog it belongs to,
 * as used for the move-out prompt's No button.
 */
package pin.pattern.protector.locker.applock.ui.mediahelper.media.video.vault.detail;

import android.content.DialogInterface;

public final class DialogCancelClickListener implements DialogInterface.OnClickListener {
    public static final DialogCancelClickListener INSTANCE = new DialogCancelClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
