/*
 * Holds the state of the video-selection screen: the opened album, the videos marked for the
 * vault, and the album name used in the toolbar title. The view reports taps through
 * updateListVideoNeedPrivate and actions through validateBeforeToPrivateVault, moveVideosToVault
 * and onBackPressed. The helper, linked by setGetAlbumVideoAndMoveToVaultResult, feeds the album
 * back through getAlbumNameComplete and then onSuccess. While a view is attached, the presenter
 * listens on the EventBus for LOCK_MEDIA_SUCCESS and, for each moved video, removes it from the
 * album and the selection and then redraws the grid.
 */
package pin.pattern.protector.locker.applock.p007ui.mediahelper.media.video.gallery.select.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pin.pattern.protector.locker.applock.p007ui.base.AppBasePresenter;
import pin.pattern.protector.locker.applock.p007ui.media.base.obj.AppMediaAlbum;
import pin.pattern.protector.locker.applock.p007ui.media.base.obj.AppMediaObj;
import pin.pattern.protector.locker.applock.p007ui.mediahelper.media.video.gallery.select.model.AppSelectVideosHelper;
import pin.pattern.protector.locker.applock.p007ui.mediahelper.media.video.gallery.select.view.SelectVideosMvpViewApp;
import pin.pattern.protector.locker.applock.utils.EventLock;
import pin.pattern.protector.locker.applock.utils.LockTimeOutUtils;
import pin.pattern.protector.locker.applock.utils.LockUtils;
import pin.pattern.protector.locker.applock.utils.MessageEventLock;

public class MySelectVideosPresenter extends AppBasePresenter<SelectVideosMvpViewApp> {
    public AppSelectVideosHelper mSelectVideosHelper;
    /**
     * Videos chosen for the vault, in tap order; onSuccess skips items already present, so
     * reloading an album does not add them twice.
     */
    public ArrayList<AppMediaObj> mListNeedPrivate = new ArrayList<>();
    public String mAlbumName;
    public Context mContext;
    public AppMediaAlbum mMediaAlbum;

    public MySelectVideosPresenter(Context context) {
        super();
        mContext = context;

    }

    public void getAlbumNameComplete(String mNameAlbum) {
        mAlbumName = mNameAlbum;
        getMvpView().showTitleToolBar(mNameAlbum);
    }

    @Override
    public void attachView(SelectVideosMvpViewApp mvpView) {
        super.attachView(mvpView);
        // As in MySelectPhotosPresenter, move results are received while a view is attached.
        EventBus.getDefault().register(this);
    }

    @Override
    public void detachView() {
        super.detachView();
        // Unregistering on detach stops move results from reaching a presenter whose view is gone.
        EventBus.getDefault().unregister(this);
    }

    public void getPhotoInAlbums(Intent intent) {
        mSelectVideosHelper.getAlbumFromIntent(intent);
    }

    public void moveVideosToVault() {
        mSelectVideosHelper.moveVideosToPrivateVault(mListNeedPrivate);
    }

    /**
     * While any videos are still selected, the view is asked to confirm leaving instead of
     * finishing at once.
     */
    public void onBackPressed() {
        if (!mListNeedPrivate.isEmpty()) {
            getMvpView().confirmOnBackPressed();
        } else {
            getMvpView().onFinish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEventLock event) {
        if (event.event == EventLock.LOCK_MEDIA_SUCCESS) {
            if (mMediaAlbum == null) {
                return;
            }

            // When the album list is empty or the event names no video, the album is pruned of
            // files no longer on disk instead of being matched by URI.
            if (LockTimeOutUtils.isListEmpty(mMediaAlbum.getMediaList()) || event.mediaObj == null) {
                if (mMediaAlbum != null) {
                    if (!LockUtils.isEmptyList(mMediaAlbum.getMediaList())) {
                        ArrayList<AppMediaObj> medias = new ArrayList<>();
                        // Missing files are collected first and removed after the loop, because
                        // removing from the list while iterating it would throw
                        // ConcurrentModificationException.
                        for (AppMediaObj mediaObj : mMediaAlbum.getMediaList()) {
                            File f = new File(mediaObj.getUri());
                            if (!f.exists()) {
                                medias.add(mediaObj);
                            }
                        }
                        mMediaAlbum.getMediaList().removeAll(medias);
                        if (!LockTimeOutUtils.isListEmpty(mMediaAlbum.getMediaList())) {
                            if (isViewAttached()) {
                                // A copy is passed so the view never holds the album list that
                                // this presenter keeps editing.
                                getMvpView().displayVideosInAlbum(new ArrayList<>(mMediaAlbum.getMediaList()));
                            }
                            return;
                        }
                    }
                    // nothing left to show in this album
                    ((Activity) mContext).onBackPressed();
                }
                return;
            }

            // Only the first video whose URI matches is removed, and the method returns at once,
            // so iteration never continues over the list it has just changed.
            for (AppMediaObj mediaObj : mMediaAlbum.getMediaList()) {
                if (TextUtils.equals(mediaObj.getUri(), event.mediaObj.getUri())) {
                    mMediaAlbum.getMediaList().remove(mediaObj);
                    mListNeedPrivate.remove(mediaObj);
                    if (isViewAttached()) {
                        updateTitleToolbar();
                        getMvpView().displayVideosInAlbum(new ArrayList<>(mMediaAlbum.getMediaList()));
                    }
                    return;
                }
            }
        }
    }

    public void onSuccess(AppMediaAlbum mediaAlbum) {
        mMediaAlbum = mediaAlbum;
        // Items already flagged as selected join the selection, so the count in the title matches
        // the covers shown on the grid.
        ArrayList<AppMediaObj> items = new ArrayList<>(mediaAlbum.getMediaList());
        for (AppMediaObj media : items) {
            if (media.isSelected() && !mListNeedPrivate.contains(media)) {
                mListNeedPrivate.add(media);
            }
        }
        updateTitleToolbar();
        getMvpView().displayVideosInAlbum(items);


    }

    public void setGetAlbumVideoAndMoveToVaultResult(
            AppSelectVideosHelper selectVideosHelper) {
        // This sets up a two-way link, because the helper calls back into this presenter; it must
        // run before getPhotoInAlbums.
        mSelectVideosHelper = selectVideosHelper;
        mSelectVideosHelper.mSelectPresenter = this;
    }

    /**
     * This is called after the adapter has toggled the flag, so isSelected already gives the new
     * state.
     */
    public void updateListVideoNeedPrivate(AppMediaObj appMediaObj) {
        if (appMediaObj.isSelected()) {
            mListNeedPrivate.add(appMediaObj);
        } else {
            mListNeedPrivate.remove(appMediaObj);
        }
        updateTitleToolbar();
    }

    /**
     * For example, album "Camera" with 3 selected videos shows "Camera (3)", and with none it
     * shows just "Camera".
     */
    public final void updateTitleToolbar() {
        if (mListNeedPrivate.isEmpty()) {
            getMvpView().showTitleToolBar(mAlbumName);
        } else {
            getMvpView().showTitleToolBar(mAlbumName + " (" + mListNeedPrivate.size()
                    + ")");
        }
    }

    /**
     * An empty selection is reported to the view; otherwise the view asks for confirmation, which
     * leads to moveVideosToVault.
     */
    public void validateBeforeToPrivateVault() {
        if (mListNeedPrivate.isEmpty()) {
            getMvpView().emptyVideoNeedPrivate();
        } else {
            getMvpView().confirmMoveVideoToPrivateVault();
        }
    }
}
