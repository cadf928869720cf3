/*
 * Screen operations the selection presenter drives: showing an album's media and the toolbar
 * title, asking the user to confirm a vault move or leaving, reporting an empty selection, and
 * closing.
 */
package pin.pattern.protector.locker.applock.p007ui.mediahelper.media.photo.gallery.select.view;

import java.util.Vector;

import pin.pattern.protector.locker.applock.p007ui.base.AppBaseMvpView;
import pin.pattern.protector.locker.applock.p007ui.media.base.obj.AppMediaObj;

public interface LockSelectPhotosMvpView extends AppBaseMvpView {

    void displayPhotosInAlbum(Vector<AppMediaObj> mediaList);

    void showTitleToolbar(String title);

    void confirmMovePhotosToPrivateVault();

    void emptyPhotoNeedPrivate();

    void confirmOnBackPressed();

    void onFinish();
}
