/*
 * Drives the photo selection screen. It loads an album through AppSelectPhotosHelper, keeps the
 * list of media the user chose, shows that count in the toolbar title and sends the chosen media
 * to the vault. Calls must go in the order setSelectPhotoHelper, attachView, then
 * getPhotoInAlbums, because loading calls back into onSuccess and getAlbumNameComplete, which both
 * use the view. LOCK_MEDIA_SUCCESS events arrive on the main thread through EventBus and either
 * remove the matching media from the shown album or prune entries whose files are gone.
 */
package pin.pattern.protector.locker.applock.p007ui.mediahelper.media.photo.gallery.select.presenter;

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
import pin.pattern.protector.locker.applock.p007ui.mediahelper.media.photo.gallery.select.model.AppSelectPhotosHelper;
import pin.pattern.protector.locker.applock.p007ui.mediahelper.media.photo.gallery.select.model.MyGetAlbumAndMoveToVaultResult;
import pin.pattern.protector.locker.applock.p007ui.mediahelper.media.photo.gallery.select.view.LockSelectPhotosMvpView;
import pin.pattern.protector.locker.applock.utils.EventLock;
import pin.pattern.protector.locker.applock.utils.LockTimeOutUtils;
import pin.pattern.protector.locker.applock.utils.LockUtils;
import pin.pattern.protector.locker.applock.utils.MessageEventLock;
import pin.utility.DebugLog;

import unnamed.AlbumDebugLog;

public class MySelectPhotosPresenter extends AppBasePresenter<LockSelectPhotosMvpView> implements MyGetAlbumAndMoveToVaultResult {

    /**
     * Media chosen for the vault. It is filled from the album's preselected items and from taps,
     * and emptied after each move.
     */
    public ArrayList<AppMediaObj> mListPhotoNeedPrivate = new ArrayList<>();
    public AppMediaAlbum mMediaAlbum;
    public AppSelectPhotosHelper mHelper;
    public String mAlbumName;
    public Context mContext;

    public MySelectPhotosPresenter(Context context) {
        mContext = context;
    }

    public void getPhotoInAlbums(Intent intent) {
        mHelper.getAlbumFromIntent(intent);
    }

    @Override
    public void onSuccess(AppMediaAlbum mediaAlbum) {
        // Items already marked selected in the incoming album are added once each; the contains
        // check keeps a repeated load from duplicating them.
        mMediaAlbum = mediaAlbum;
        for (AppMediaObj appMediaObj : mMediaAlbum.getMediaList()) {
            if (appMediaObj.isSelected() && !mListPhotoNeedPrivate.contains(appMediaObj)) {
                mListPhotoNeedPrivate.add(appMediaObj);
            }
        }
        updateTitleToolbar();
        getMvpView().displayPhotosInAlbum(mediaAlbum.getMediaList());
    }

    public void setSelectPhotoHelper(AppSelectPhotosHelper helper) {
        mHelper = helper;
        mHelper.mGetAlbumAndMoveToVaultResult = this;
    }

    /**
     * Follows the item's current selected flag: the item is added when the flag is set and removed
     * when it is cleared, then the title count is refreshed.
     */
    public void updateListPhotoNeedPrivate(AppMediaObj appMediaObj) {
        if (appMediaObj.isSelected()) {
            mListPhotoNeedPrivate.add(appMediaObj);
        } else {
            mListPhotoNeedPrivate.remove(appMediaObj);
        }
        updateTitleToolbar();
    }

    public void validateBeforeToPrivateVault() {
        AlbumDebugLog.log("mListPhotoNeedPrivate").append(mListPhotoNeedPrivate.size()).toString();
        if (mListPhotoNeedPrivate.isEmpty()) {
            getMvpView().emptyPhotoNeedPrivate();
        } else {
            getMvpView().confirmMovePhotosToPrivateVault();
        }
    }

    public void movePhotosToVault() {
        AlbumDebugLog.log("Move phootos to vault").append(mListPhotoNeedPrivate.size()).toString();
        // The helper gets a copy so that the clear below does not empty the list it was handed.
        mHelper.movePhotosToPrivateVault(new ArrayList<>(mListPhotoNeedPrivate));
        mListPhotoNeedPrivate.clear();
        updateTitleToolbar();
    }

    /**
     * Registration here must stay paired with unregistering in detachView, so the presenter
     * receives vault events only while a view is attached.
     */
    public void attachView(LockSelectPhotosMvpView mvpView) {
        this.mvpView = mvpView;
        EventBus.getDefault().register(this);
    }

    @Override
    public void detachView() {
        mvpView = null;
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getAlbumNameComplete(String mNameAlbum) {
        mAlbumName = mNameAlbum;
        getMvpView().showTitleToolbar(mAlbumName);
    }

    /**
     * For example, album "Camera" with 2 media chosen gives the title "Camera (2)"; with none
     * chosen the title is just "Camera".
     */
    public final void updateTitleToolbar() {
        if (mListPhotoNeedPrivate.isEmpty()) {
            getMvpView().showTitleToolbar(mAlbumName);
        } else {
            getMvpView().showTitleToolbar(mAlbumName + " (" + mListPhotoNeedPrivate.size() + ")");
        }
    }

    public void onBackPressed() {
        // The screen closes at once when nothing is chosen or there is no album or media;
        // otherwise the view asks the user to confirm leaving.
        if (mListPhotoNeedPrivate.isEmpty() || mMediaAlbum == null || LockTimeOutUtils.isListEmpty(mMediaAlbum.getMediaList())) {
            getMvpView().onFinish();
        } else {
            getMvpView().confirmOnBackPressed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEventLock messageEvent) {
        if (messageEvent.event == EventLock.LOCK_MEDIA_SUCCESS) {
            if (mMediaAlbum != null && !LockTimeOutUtils.isListEmpty(mMediaAlbum.getMediaList()) && messageEvent.mediaObj != null) {
                // Returning right after the removal ends the loop, because the enhanced for would
                // throw ConcurrentModificationException if it went on over the changed list.
                // Matching is by URI string, so only the first entry with that URI is removed.
                for (AppMediaObj mediaObj : mMediaAlbum.getMediaList()) {
                    if (TextUtils.equals(mediaObj.getUri(), messageEvent.mediaObj.getUri())) {
                        mMediaAlbum.getMediaList().remove(mediaObj);
                        if (isViewAttached()) {
                            getMvpView().displayPhotosInAlbum(mMediaAlbum.getMediaList());
                        }
                        return;
                    }
                }
            } else {
                // Reached when the event carries no media object, or when there is no album or its
                // list is empty. With no album only the log runs; otherwise entries whose files
                // are missing from disk are pruned.
                DebugLog.loge("checkExistMedia");
                if (mMediaAlbum != null) {
                    if (!LockUtils.isEmptyList(mMediaAlbum.getMediaList())) {
                        ArrayList<AppMediaObj> destroyList = new ArrayList<>();
                        for (AppMediaObj obj : mMediaAlbum.getMediaList()) {
                            File file = new File(obj.getUri());
                            if (!file.exists()) {
                                destroyList.add(obj);
                                DebugLog.loge("\nFile does not exist: " + file.getName());
                            }
                        }
                        // Missing entries are collected first and removed afterwards, so the list
                        // is not changed while it is being iterated.
                        mMediaAlbum.getMediaList().removeAll(destroyList);
                        if (!LockTimeOutUtils.isListEmpty(mMediaAlbum.getMediaList())) {
                            if (isViewAttached()) {
                                getMvpView().displayPhotosInAlbum(mMediaAlbum.getMediaList());
                            }
                            return;
                        }
                    }
                    ((Activity) mContext).onBackPressed();
                }
            }
        }
    }
}
