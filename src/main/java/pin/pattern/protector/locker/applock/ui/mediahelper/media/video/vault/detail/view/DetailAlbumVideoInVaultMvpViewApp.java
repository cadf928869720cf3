/*
 * Contract for the album screen of vault videos. It shows the album's videos and the title, reacts
 * when all videos are selected or deselected or when none are selected, asks to confirm a remove,
 * an unlock or leaving, switches between edit and view screens, and opens one video by position.
 */
package pin.pattern.protector.locker.applock.ui.mediahelper.media.video.vault.detail.view;

import java.util.ArrayList;

import pin.pattern.protector.locker.applock.p007ui.base.AppBaseMvpView;
import pin.pattern.protector.locker.applock.p007ui.media.base.obj.AppMediaAlbum;
import pin.pattern.protector.locker.applock.p007ui.media.base.obj.AppMediaObj;

public interface DetailAlbumVideoInVaultMvpViewApp extends AppBaseMvpView {
    void confirmOnBackPressed();

    void confirmRemoveVideoSelected();

    void confirmUnlockVideoSeleted();

    void displayVideoInAlbum(ArrayList<AppMediaObj> videos);

    void emptyVideoSelected();

    void justSelectedAllVideos();

    void justUnSelectAllVideos();

    void loadBannderAds();

    /**
     * position is passed together with the album it indexes.
     */
    void loadDetailVideo(int position, AppMediaAlbum album);

    void loadScreenEditVideos();

    void loadScreenViewVideo();

    void onReturnVideoVault();

    void showTitleToolbar(String title);
}
