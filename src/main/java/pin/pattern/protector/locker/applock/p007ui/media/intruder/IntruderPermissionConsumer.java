/*
 * Receives the storage permission result, logs it through AlbumDebugLog and passes it to the
 * activity's static handler. That handler loads the album when permission is granted and closes
 * the screen otherwise.
 */
package pin.pattern.protector.locker.applock.p007ui.media.intruder;

import io.reactivex.functions.Consumer;

import unnamed.AlbumDebugLog;

public class IntruderPermissionConsumer
        implements Consumer {
    public final MyIntruderManagerActivity activity;

    public IntruderPermissionConsumer(MyIntruderManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object object) {
        AlbumDebugLog.concat("accept", object);

        // A value that is not a Boolean makes this cast throw ClassCastException.
        MyIntruderManagerActivity.onStoragePermissionResult(activity, (Boolean) object);
    }
}
