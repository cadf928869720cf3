/*
 * Declares the callbacks a full-screen photo detail screen implements so a presenter can drive it:
 * showing photos from a start position, refreshing or emptying them, reporting unlock or removal,
 * asking for confirmation, sharing, showing details and toggling full screen.
 */
package pin.pattern.protector.locker.applock.ui.mediahelper.media.photo.vault.detail.photo.view;

import java.util.Vector;

import pin.pattern.protector.locker.applock.p007ui.base.AppBaseMvpView;
import pin.pattern.protector.locker.applock.p007ui.media.base.obj.AppMediaObj;

public interface AppPhotoDetailMvpView extends AppBaseMvpView {
    void displayPhotos(Vector<AppMediaObj> photos, int initPosition);

    void loadMoreActions();

    void unlockPhotoSuccess(AppMediaObj appPhotoObj);

    void refreshPhotos(Vector<AppMediaObj> currentPhotos, int currentPosition);

    void emptyPhoto();

    void shareCurrPhotoViaOtherApps();

    void loadDetailInfoPhoto(AppMediaObj appPhotoObj);

    void confirmUnlockCurrPhoto();

    void confirmRemoveCurrPhoto();

    void removePhotoSuccess(AppMediaObj appPhotoObj);

    void showPhotoFullScreen(boolean fullScreen);
}
