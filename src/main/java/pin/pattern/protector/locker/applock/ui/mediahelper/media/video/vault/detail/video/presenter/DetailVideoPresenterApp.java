/*
 * Keeps the video-only list, the focused position in it and the full-screen flag, and passes user
 * actions either to the view or to the helper. setDetailVideoHelper must be called before any
 * method that uses the helper, because mDetailVideoHelper starts null. attachView registers for
 * EventBus events and detachView unregisters. Removals and unlocks both end in
 * removeVideoInAlbumAndRefreshView, which shrinks mVideos and moves focus back one.
 */
package pin.pattern.protector.locker.applock.ui.mediahelper.media.video.vault.detail.video.presenter;

import android.content.Intent;
import android.text.TextUtils;

import java.util.Vector;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pin.pattern.protector.locker.applock.p007ui.base.AppBasePresenter;
import pin.pattern.protector.locker.applock.p007ui.media.base.obj.AppMediaAlbum;
import pin.pattern.protector.locker.applock.p007ui.media.base.obj.AppMediaObj;
import pin.pattern.protector.locker.applock.ui.mediahelper.media.video.vault.detail.video.model.DetailVideoHelper;
import pin.pattern.protector.locker.applock.ui.mediahelper.media.video.vault.detail.video.view.LockDetailVideoMvpView;
import pin.pattern.protector.locker.applock.utils.EventLock;
import pin.pattern.protector.locker.applock.utils.LockTimeOutUtils;
import pin.pattern.protector.locker.applock.utils.MessageEventLock;
import pin.utility.DebugLog;

public class DetailVideoPresenterApp extends AppBasePresenter<LockDetailVideoMvpView> {
    public DetailVideoHelper mDetailVideoHelper;
    /**
     * Index into mVideos, not into the album's mixed media list.
     */
    public int mIdCurFocus;

    public boolean mIsShowVideoFullScreen;
    public Vector<AppMediaObj> mVideos;

    public void attachView(LockDetailVideoMvpView mvpView) {
        this.mvpView = mvpView;
        EventBus.getDefault().register(this);
    }

    public void cancelAllTask() {
        this.mDetailVideoHelper.cancelTask();
    }

    public void confirmForRemoveCurrVideo() {
        getMvpView().confirmRemoveCurrVideo();
    }

    public void confirmUnlockCurrPhoto() {
        getMvpView().confirmUnlockCurrVideo();
    }

    @Override
    public void detachView() {
        mvpView = null;
        EventBus.getDefault().unregister(this);
    }

    public void getAlbumAndVideoFocus(Intent data) {
        this.mDetailVideoHelper.getAlbumAndVideoFocusFromIntent(data);
    }

    public void getVideoComplete(AppMediaAlbum album, int indexCurrVideo) {
        // Translate the album index into an index within the video-only list
        String uriVideoSelected = album.getMediaList().get(indexCurrVideo).getName();

        if (mVideos == null) {
            mVideos = new Vector<AppMediaObj>();
        }
        // Cleared so that loading again does not append duplicates.
        mVideos.clear();

        for (int i = 0; i < album.getMediaList().size(); i++) {
            if (album.getMediaList().get(i).isVideo()) {
                mVideos.add(album.getMediaList().get(i));
            }
        }

        // Example: album [photo A, video B, video C] with index 2 gives mVideos [B, C]; C is found
        // at 1, so focus becomes 1. Names are compared and the first match wins; if none matches,
        // the album index is kept as is.
        for (AppMediaObj file : mVideos) {
            if (file.getName().equals(uriVideoSelected)) {
                indexCurrVideo = mVideos.indexOf(file);
                break;
            }
        }

        mIdCurFocus = indexCurrVideo;
        ((LockDetailVideoMvpView) getMvpView()).displayVideos(mVideos, indexCurrVideo);
    }

    public void loadDetailVideo(AppMediaObj itemVieo) {
        getMvpView().loadDetailInfoVideo(itemVieo);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEventLock event) {
        // Other event types are ignored; URIs are compared with TextUtils.equals, which also
        // matches two nulls, and only the first match is removed.
        if (event.event == EventLock.UNLOCK_MEDIA_SUCCESS) {
            AppMediaObj mediaObj = event.mediaObj;
            if (mediaObj != null) {
                DebugLog.loge(event.event);
                if (!LockTimeOutUtils.isListEmpty(mVideos)) {
                    for (AppMediaObj file : mVideos) {
                        if (TextUtils.equals(file.getUri(), mediaObj.getUri())) {
                            unlockVideoComplete(file);
                            break;
                        }
                    }
                }

            }
        }
    }

    public void playNextVideo() {
        // Stays on the last video instead of wrapping; the view is redrawn even when the index did
        // not change.
        if (mIdCurFocus < mVideos.size() - 1) {
            mIdCurFocus++;
        }
        ((LockDetailVideoMvpView) getMvpView()).displayVideos(mVideos, mIdCurFocus);
    }

    public void playPrevVideo() {

        // Stays at 0 instead of wrapping.
        if (mIdCurFocus > 0) {
            mIdCurFocus--;
        }

        ((LockDetailVideoMvpView) getMvpView()).displayVideos(mVideos, mIdCurFocus);

    }

    public void removeVideo(AppMediaObj videoRemoved) {
        mDetailVideoHelper.removeVideo(videoRemoved);
    }

    public void removeVideoComplete(AppMediaObj videoRemoved) {
        getMvpView().removeVideoSuccess(videoRemoved);
        removeVideoInAlbumAndRefreshView(videoRemoved);
    }

    public void removeVideoInAlbumAndRefreshView(AppMediaObj videoRemoved) {
        // Vector.remove drops the first element equal to the argument; if none is equal, the list
        // is unchanged but focus still moves back.
        mVideos.remove(videoRemoved);
        if (mVideos.isEmpty()) {
            getMvpView().emptyVideo();
        } else {
            // Focus steps back one whatever the removed position was. Example: [A, B, C] with
            // focus 1 and B removed gives [A, C] with focus 0, showing A; with focus 0 and A
            // removed, focus stays 0 and shows B.
            playPrevVideo();
        }

    }

    public void setDetailVideoHelper(DetailVideoHelper detailVideoHelper) {
        this.mDetailVideoHelper = detailVideoHelper;
        // Wires both directions, so the helper's callbacks can reach this presenter.
        this.mDetailVideoHelper.presenter = this;
    }

    public void shareVideoViaSocialApps() {
        getMvpView().shareCurrVideoViaOtherApps();
    }

    public void showVideoFullScreen() {
        // Starts false, so the first call turns full screen on.
        mIsShowVideoFullScreen = !mIsShowVideoFullScreen;
        getMvpView().showVideoFullScreen(mIsShowVideoFullScreen);
    }

    public void unlockVideo(AppMediaObj videoSelected) {
        this.mDetailVideoHelper.unlockVideoFromVault(videoSelected);
    }

    public void unlockVideoComplete(AppMediaObj videoUnlocked) {
        getMvpView().unlockVideoSuccess(videoUnlocked);
        removeVideoInAlbumAndRefreshView(videoUnlocked);
    }
}
