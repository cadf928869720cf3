/*
 * Holds the context, the results receiver and the running device-video task for the gallery
 * screen. onCancelTask stops that task and releases it, so a later call does nothing until a new
 * task is assigned.
 */
package pin.pattern.protector.locker.applock.p007ui.mediahelper.media.video.gallery.model;

import android.content.Context;
import android.os.AsyncTask;

import pin.pattern.protector.locker.applock.p007ui.media.base.GetAlbumMediaResultsApp;
import pin.pattern.protector.locker.applock.p007ui.media.base.GetVideoInDeviceTaskApp;

public class MyGalleryVideoHelper {
    public Context mContext;
    public GetAlbumMediaResultsApp mGetAlbumMediaResults;
    public GetVideoInDeviceTaskApp mGetVideoInDeviceTask;

    public MyGalleryVideoHelper(Context context) {
        mContext = context;
    }

    public void onCancelTask() {
        AsyncTask asyncTask = mGetVideoInDeviceTask;
        if (asyncTask != null) {
            // Passing true allows the task's worker thread to be interrupted if it is already
            // running. Clearing the field afterwards makes repeated cancels harmless.
            asyncTask.cancel(true);
            mGetVideoInDeviceTask = null;
        }
    }
}
