/*
 * Callbacks that the video-selection presenter drives on its screen: showing the album's videos
 * and title, confirming before a move or before leaving, reporting an empty selection, and
 * finishing.
 */
package pin.pattern.protector.locker.applock.p007ui.mediahelper.media.video.gallery.select.view;

import java.util.ArrayList;

import pin.pattern.protector.locker.applock.p007ui.base.AppBaseMvpView;
import pin.pattern.protector.locker.applock.p007ui.media.base.obj.AppMediaObj;

public interface SelectVideosMvpViewApp extends AppBaseMvpView {
    void onFinish();

    void confirmMoveVideoToPrivateVault();

    void confirmOnBackPressed();

    void showTitleToolBar(String albumName);

    void displayVideosInAlbum(ArrayList<AppMediaObj> mediaList);

    void emptyVideoNeedPrivate();
}
