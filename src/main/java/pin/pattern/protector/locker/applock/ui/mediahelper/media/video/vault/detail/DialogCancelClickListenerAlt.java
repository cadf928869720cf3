/*
 * Stateless singleton button listener that cancels its dialog when clicked; the activity uses it
 * for the No button of the discard-selection prompt.
 */
package pin.pattern.protector.locker.applock.ui.mediahelper.media.video.vault.detail;

import android.content.DialogInterface;

public final class DialogCancelClickListenerAlt implements DialogInterface.OnClickListener {
    public static final DialogCancelClickListenerAlt INSTANCE = new DialogCancelClickListenerAlt();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
