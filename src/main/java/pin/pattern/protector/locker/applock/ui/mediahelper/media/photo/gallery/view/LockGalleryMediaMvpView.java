/*
 * Callbacks a gallery presenter uses to drive its screen: hand over loaded albums, report that
 * there are none, and request banner ads.
 */
package pin.pattern.protector.locker.applock.ui.mediahelper.media.photo.gallery.view;

import java.util.ArrayList;

import pin.pattern.protector.locker.applock.p007ui.base.AppBaseMvpView;
import pin.pattern.protector.locker.applock.p007ui.media.base.obj.AppMediaAlbum;

public interface LockGalleryMediaMvpView extends AppBaseMvpView {

    void loadGalleryAlbums(ArrayList<AppMediaAlbum> mItemSelected);

    void emptyGallery();

    void loadBannerAds();
}
