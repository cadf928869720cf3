/*
 * Contract the detail presenter drives: it shows the video list with a focus index, asks for
 * confirmation before a remove or an unlock, reports their results, signals that no videos are
 * left, and handles sharing and full-screen mode.
 */
package pin.pattern.protector.locker.applock.ui.mediahelper.media.video.vault.detail.video.view;

import java.util.Vector;

import pin.pattern.protector.locker.applock.p007ui.base.AppBaseMvpView;
import pin.pattern.protector.locker.applock.p007ui.media.base.obj.AppMediaObj;

public interface LockDetailVideoMvpView extends AppBaseMvpView {
    void confirmRemoveCurrVideo();

    void confirmUnlockCurrVideo();


    /**
     * idCurFocus is a position in videos.
     */
    void displayVideos(Vector<AppMediaObj> videos, int idCurFocus);

    void emptyVideo();

    void loadDetailInfoVideo(AppMediaObj itemVieo);

    void removeVideoSuccess(AppMediaObj objRemoved);

    void shareCurrVideoViaOtherApps();

    void showVideoFullScreen(boolean isShow);

    void unlockVideoSuccess(AppMediaObj objUnloked);
}
