/*
 * Dialog button callback that starts saving the activity's selected intruder photos to the
 * gallery, whichever button it is attached to.
 */
package pin.pattern.protector.locker.applock.p007ui.media.intruder;

import android.content.DialogInterface;

public class IntruderSaveConfirmListener
        implements DialogInterface.OnClickListener {
    public final MyIntruderManagerActivity activity;

    public IntruderSaveConfirmListener(MyIntruderManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.savePhotosToGallery();
    }
}
