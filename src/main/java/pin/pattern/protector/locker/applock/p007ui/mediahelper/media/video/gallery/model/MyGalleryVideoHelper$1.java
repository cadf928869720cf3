/*
 * Forwards the outcome of the device video scan to the helper's results receiver. A null or empty
 * album vector is reported as an empty gallery, and any other vector is passed on unchanged.
 */
package pin.pattern.protector.locker.applock.p007ui.mediahelper.media.video.gallery.model;

import java.util.Vector;

import pin.pattern.protector.locker.applock.p007ui.media.base.GetVideoInDeviceTaskApp;
import pin.pattern.protector.locker.applock.p007ui.media.base.obj.AppMediaAlbum;

public class MyGalleryVideoHelper$1 implements GetVideoInDeviceTaskApp.GetVideoInDeviceListener {
    public final MyGalleryVideoHelper helper;

    public MyGalleryVideoHelper$1(MyGalleryVideoHelper videoHelper) {
        this.helper = videoHelper;
    }

    @Override
    public void onGetVideosComplete(Vector<AppMediaAlbum> albums) {
        // The null check comes first so that isEmpty is never called on null. The helper's
        // mGetAlbumMediaResults must already be set when this callback runs.
        if (albums != null && !albums.isEmpty()) {
            MyGalleryVideoHelper videoHelper = this.helper;
            videoHelper.mGetAlbumMediaResults.getAlbumMediaSuccess(albums);
        } else {
            this.helper.mGetAlbumMediaResults.emptyAlbumMedia();
        }

    }
}
