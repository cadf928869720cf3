/*
 * Holds a Context and fields for a results object and a MyGetPhotoInDeviceTask; onCancelTask
 * cancels the held task and clears the field.
 */
package pin.pattern.protector.locker.applock.ui.mediahelper.media.photo.vault.model;

import android.content.Context;

import pin.pattern.protector.locker.applock.p007ui.media.base.GetAlbumMediaResultsApp;
import pin.pattern.protector.locker.applock.p007ui.media.base.MyGetPhotoInDeviceTask;

import unnamed.AlbumDebugLog;

public class AppPrivatePhotoHelper {
    public Context mContext;
    public GetAlbumMediaResultsApp mGetPrivatePhotoResults;
    public MyGetPhotoInDeviceTask mGetPhotoInDeviceTask;

    public AppPrivatePhotoHelper(Context context) {
        this.mContext = context;
    }

    public void onCancelTask() {
        AlbumDebugLog.log("onCancelTask").append(mGetPhotoInDeviceTask).toString();
        // The null check makes repeated calls, or a call made before any task is stored, do
        // nothing; clearing the field means the next call also finds no task.
        if (mGetPhotoInDeviceTask != null) {
            mGetPhotoInDeviceTask.cancel(true);
            mGetPhotoInDeviceTask = null;
        }
    }

}
