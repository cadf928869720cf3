/*
 * Dialog button callback that asks the intruder manager activity to delete the photos selected in
 * its adapter, whichever button it is attached to.
 */
package pin.pattern.protector.locker.applock.p007ui.media.intruder;

import android.content.DialogInterface;

public class IntruderDeleteConfirmListener
        implements DialogInterface.OnClickListener {
    public final MyIntruderManagerActivity activity;

    public IntruderDeleteConfirmListener(MyIntruderManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.deletePhotos();
    }
}
