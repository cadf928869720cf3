/*
 * Declares the callbacks a photo-detail presenter calls on its view: results of unlocking or
 * removing a photo, showing or refreshing a photo list at a position, full-screen toggling, the
 * empty state, and prompts for remove, unlock, share and more actions.
 */
package pin.pattern.protector.locker.applock.p007ui.media.photo.view;

import java.util.Vector;

import pin.pattern.protector.locker.applock.p007ui.base.AppBaseMvpView;
import pin.pattern.protector.locker.applock.p007ui.media.base.obj.AppMediaObj;

public interface PhotoDetailMvpViewApp extends AppBaseMvpView {

    void unlockPhotoSuccess(AppMediaObj item);

    void removePhotoSuccess(AppMediaObj item);

    void refreshPhotos(Vector<AppMediaObj> photos, int position);

    void loadDetailInfoPhoto(AppMediaObj item);

    void confirmRemoveCurrPhoto();

    void shareCurrPhotoViaOtherApps();

    void confirmUnlockCurrPhoto();

    void displayPhotos(Vector<AppMediaObj> photos, int position);

    void showPhotoFullScreen(boolean show);

    void emptyPhoto();

    void loadMoreActions();
}
