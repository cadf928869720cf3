/*
 * Callbacks the private photo presenter uses to show a banner ad, the loaded albums or the empty
 * state.
 */
package pin.pattern.protector.locker.applock.p007ui.mediahelper.media.photo.vault.view;

import java.util.ArrayList;

import pin.pattern.protector.locker.applock.p007ui.base.AppBaseMvpView;
import pin.pattern.protector.locker.applock.p007ui.media.base.obj.AppMediaAlbum;

public interface MyPrivatePhotoMvpView extends AppBaseMvpView {
    void loadBannerAdds();

    void loadPrivateAlbumPhotos(ArrayList<AppMediaAlbum> arrayList);

    void emptyPrivatePhotos();
}
