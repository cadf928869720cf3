/*
 * Declares the callbacks a screen implements to show one vault album's media: listing the items,
 * switching between viewing and editing, confirming unlock or removal of the selection, reacting
 * to select-all and clear-all, opening one item, and handling back navigation.
 */
package pin.pattern.protector.locker.applock.ui.mediahelper.media.photo.vault.detail.view;

import java.util.Vector;

import pin.pattern.protector.locker.applock.p007ui.base.AppBaseMvpView;
import pin.pattern.protector.locker.applock.p007ui.media.base.obj.AppMediaAlbum;
import pin.pattern.protector.locker.applock.p007ui.media.base.obj.AppMediaObj;

public interface MyDetailAlbumMediaInVaultMvpView extends AppBaseMvpView {
    void displayPhotosInAlbum(Vector<AppMediaObj> photos);

    void loadScreenViewPhotos();

    void loadScreenEditPhotos();

    void confirmUnlockPhotoSeleted();

    void confirmRemovePhotoSelected();

    void loadBannderAds();

    void showTitleToolbar(String albumName);

    void emptyPhotoSelected();

    void justSelectedAllPhotos();

    void justUnSelectAllPhotos();

    void loadDetailMedia(int positionOfMedia, AppMediaAlbum album);

    void onReturnPhotoVault();

    void confirmOnBackPressed();
}
