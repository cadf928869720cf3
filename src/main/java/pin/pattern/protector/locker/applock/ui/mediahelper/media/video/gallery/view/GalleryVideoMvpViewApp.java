/*
 * Lists the calls a caller can make on a video gallery screen: deliver a list of albums, report
 * that there are none, or ask it to load banner ads.
 */
package pin.pattern.protector.locker.applock.ui.mediahelper.media.video.gallery.view;

import java.util.ArrayList;

import pin.pattern.protector.locker.applock.p007ui.base.AppBaseMvpView;
import pin.pattern.protector.locker.applock.p007ui.media.base.obj.AppMediaAlbum;

public interface GalleryVideoMvpViewApp extends AppBaseMvpView {
    void loadGalleryAlbums(ArrayList<AppMediaAlbum> arrayList);

    void emptyGallery();

    void loadBannerAds();
}
