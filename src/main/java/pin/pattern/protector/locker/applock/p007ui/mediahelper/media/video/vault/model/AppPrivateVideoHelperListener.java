/*
 * Relays a device-video task's result to the helper's mGetAlbumMediaResults. A non-empty vector
 * goes to getAlbumMediaSuccess, while a null or empty one triggers emptyAlbumMedia. The callback
 * is read only at completion time, so it must be set before the task finishes.
 */
package pin.pattern.protector.locker.applock.p007ui.mediahelper.media.video.vault.model;

import java.util.Vector;

import pin.pattern.protector.locker.applock.p007ui.media.base.GetVideoInDeviceTaskApp;

public class AppPrivateVideoHelperListener implements GetVideoInDeviceTaskApp.GetVideoInDeviceListener {
    public final AppPrivateVideoHelper helper;

    public AppPrivateVideoHelperListener(AppPrivateVideoHelper appPrivateVideoHelper) {
        this.helper = appPrivateVideoHelper;
    }

    @Override
    public final void onGetVideosComplete(Vector vector) {
        AppPrivateVideoHelper helper = this.helper;

        if (vector != null && !vector.isEmpty()) {
            helper.mGetAlbumMediaResults.getAlbumMediaSuccess(vector);
        } else {
            helper.mGetAlbumMediaResults.emptyAlbumMedia();
        }
    }
}
