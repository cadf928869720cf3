/*
 * Receives the album scan results and turns them into view calls. A successful result is copied
 * into a list for the view, and an empty result makes the view show its empty-gallery state. The
 * helper field links the presenter to the model side.
 */
package pin.pattern.protector.locker.applock.p007ui.mediahelper.media.video.gallery.presenter;

import java.util.ArrayList;
import java.util.Vector;

import pin.pattern.protector.locker.applock.p007ui.base.AppBasePresenter;
import pin.pattern.protector.locker.applock.p007ui.media.base.GetAlbumMediaResultsApp;
import pin.pattern.protector.locker.applock.p007ui.media.base.obj.AppMediaAlbum;
import pin.pattern.protector.locker.applock.p007ui.mediahelper.media.video.gallery.model.MyGalleryVideoHelper;
import pin.pattern.protector.locker.applock.ui.mediahelper.media.video.gallery.view.GalleryVideoMvpViewApp;

public class MyGalleryVideoPresenter extends AppBasePresenter<GalleryVideoMvpViewApp> implements GetAlbumMediaResultsApp {
    public MyGalleryVideoHelper mGalleryVideoHelper;

    @Override
    public void getAlbumMediaSuccess(Vector<? extends AppMediaAlbum> albums) {
        // The Vector is copied into a new ArrayList because loadGalleryAlbums takes an ArrayList.
        // The caller's Vector is not shared with the view. For example, a vector of three albums
        // becomes a three-element list.
        ArrayList<AppMediaAlbum> mediaAlbums = new ArrayList<>();
        mediaAlbums.addAll(albums);
        ((GalleryVideoMvpViewApp) getMvpView()).loadGalleryAlbums(mediaAlbums);
    }

    @Override
    public void emptyAlbumMedia() {
        getMvpView().emptyGallery();
    }
}
