/*
 * Holds the context, the running device-video task and the result callback used to load private
 * videos. onCancelTask cancels the task with interruption allowed and drops the reference, so the
 * next load starts from a fresh task.
 */
package pin.pattern.protector.locker.applock.p007ui.mediahelper.media.video.vault.model;

import android.content.Context;
import android.os.AsyncTask;

import pin.pattern.protector.locker.applock.p007ui.media.base.GetAlbumMediaResultsApp;
import pin.pattern.protector.locker.applock.p007ui.media.base.GetVideoInDeviceTaskApp;

public class AppPrivateVideoHelper {
    public GetAlbumMediaResultsApp mGetAlbumMediaResults;
    public GetVideoInDeviceTaskApp mGetVideoInDeviceTask;
    public Context mContext;

    public AppPrivateVideoHelper(Context context) {
        this.mContext = context;
    }

    public void onCancelTask() {
        AsyncTask asyncTask = this.mGetVideoInDeviceTask;
        if (asyncTask != null) {
            asyncTask.cancel(true);
            this.mGetVideoInDeviceTask = null;
        }
    }
}
