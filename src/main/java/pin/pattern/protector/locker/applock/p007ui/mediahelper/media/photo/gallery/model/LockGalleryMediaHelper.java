/*
 * Holds the context and the result callback that LockGalleryMediaPresenter reads when it loads
 * albums.
 */
package pin.pattern.protector.locker.applock.p007ui.mediahelper.media.photo.gallery.model;

import android.content.Context;

import pin.pattern.protector.locker.applock.p007ui.media.base.GetAlbumMediaResultsApp;

public class LockGalleryMediaHelper {

    public Context mContext;

    /**
     * Set by LockGalleryMediaPresenter.setGalleryHelper to the presenter itself.
     */
    public GetAlbumMediaResultsApp mGetPhotoResult;

    public LockGalleryMediaHelper(Context context) {
        this.mContext = context;
    }
}
