/*
 * Holds the photos shown on a vault photo's detail screen and the index in focus, and turns user
 * actions into view calls or helper tasks. Photos arrive through getAlbumAndPhotoFocus, which
 * passes through the helper and comes back as getPhotosComplete. Removal and unlocking both end in
 * removePhotoInAlbumAndRefreshView, which trims the list and moves the focus. Events are received
 * only between attachView and detachView, so an unlock event posted outside that window is not
 * handled here.
 */
package pin.pattern.protector.locker.applock.ui.mediahelper.media.photo.vault.detail.photo.presenter;

import android.content.Intent;
import android.text.TextUtils;

import java.util.Vector;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pin.pattern.protector.locker.applock.p007ui.base.AppBasePresenter;
import pin.pattern.protector.locker.applock.p007ui.media.base.obj.AppMediaAlbum;
import pin.pattern.protector.locker.applock.p007ui.media.base.obj.AppMediaObj;
import pin.pattern.protector.locker.applock.ui.mediahelper.media.photo.vault.detail.photo.model.AppPhotoDetailHelper;
import pin.pattern.protector.locker.applock.ui.mediahelper.media.photo.vault.detail.photo.view.AppPhotoDetailMvpView;
import pin.pattern.protector.locker.applock.utils.EventLock;
import pin.pattern.protector.locker.applock.utils.LockTimeOutUtils;
import pin.pattern.protector.locker.applock.utils.MessageEventLock;
import pin.utility.DebugLog;

public class MyPhotoDetailPresenter extends AppBasePresenter<AppPhotoDetailMvpView> {
    public AppPhotoDetailHelper mPhotoDetailHelper;
    /**
     * This indexes mPhotos, not the album's full media list.
     */
    public int mIdCurFocus;
    public Vector<AppMediaObj> mPhotos;
    /**
     * Starts false and is flipped by each showPhotoFullScreen call.
     */
    public boolean mIsShowPhotoFullScreen;

    public void attachView(AppPhotoDetailMvpView mvpView) {
        this.mvpView = mvpView;
        // Must be balanced by detachView, because EventBus rejects registering the same subscriber
        // twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void detachView() {
        mvpView = null;
        EventBus.getDefault().unregister(this);
    }

    public void updateCurIdFocus(int mIdCurFocus) {
        this.mIdCurFocus = mIdCurFocus;
    }

    public void shareImageViaSocialApps() {
        getMvpView().shareCurrPhotoViaOtherApps();
    }

    public void showPhotoFullScreen() {
        mIsShowPhotoFullScreen = !mIsShowPhotoFullScreen;
        getMvpView().showPhotoFullScreen(mIsShowPhotoFullScreen);
    }

    public void loadDetailPhotoInfo(AppMediaObj photo) {
        getMvpView().loadDetailInfoPhoto(photo);
    }

    public void loadMorActionWithThisPhoto() {
        getMvpView().loadMoreActions();
    }

    public void rotateRight(AppMediaObj photo) {
        // Cancelling first leaves at most one rotate or delete task running, so an older
        // rotation's callback does not overlap this one.
        mPhotoDetailHelper.cancelTask();
        mPhotoDetailHelper.rotateRightPhoto(photo);
    }

    public void rotateLeft(AppMediaObj photo) {
        mPhotoDetailHelper.cancelTask();
        mPhotoDetailHelper.rotateLeftPhoto(photo);
    }

    public void unlockPhoto(AppMediaObj photo) {
        mPhotoDetailHelper.unlockPhotoFromVault(photo);
    }

    public void unlockPhotoComplete(AppMediaObj photo) {
        getMvpView().unlockPhotoSuccess(photo);
        removePhotoInAlbumAndRefreshView(photo);
    }

    public void confirmUnlockCurrPhoto() {
        getMvpView().confirmUnlockCurrPhoto();
    }

    public void confirmForRemoveCurrPhoto() {
        getMvpView().confirmRemoveCurrPhoto();
    }

    public void reloadPhotos() {
        getMvpView().refreshPhotos(mPhotos, mIdCurFocus);
    }

    /**
     * Focus moves back one whenever it is above 0, whichever photo was removed. With 3 photos and
     * focus 2, removing any one leaves 2 photos and focus 1, while focus 0 stays 0. An emptied
     * list shows the empty state instead of displaying photos.
     */
    public final void removePhotoInAlbumAndRefreshView(AppMediaObj delObj) {
        mPhotos.remove(delObj);
        if (mPhotos.isEmpty()) {
            getMvpView().emptyPhoto();
            return;
        }
        if (mIdCurFocus > 0) {
            mIdCurFocus--;
        }
        getMvpView().displayPhotos(mPhotos, mIdCurFocus);
    }

    public void onCancelTask() {
        mPhotoDetailHelper.cancelTask();
    }

    public void removePhoto(AppMediaObj delObj) {
        mPhotoDetailHelper.removePhotoVaultTask(delObj);
    }

    public void getAlbumAndPhotoFocus(Intent i) {
        mPhotoDetailHelper.getAlbumAndPhotoFocusFromIntent(i);
    }

    public void getPhotosComplete(AppMediaAlbum album, int idFocus) {
        // idFocus indexes the album's full list, which may hold non-photos, so the focused item's
        // name is read before filtering. idFocus must be in range, or get throws.
        String oldPath = album.getMediaList().get(idFocus).getName();

        if (mPhotos == null) {
            mPhotos = new Vector<>();
        }
        mPhotos.clear();
        for (AppMediaObj mediaObj : album.getMediaList()) {
            if (mediaObj.isPhoto()) {
                mPhotos.add(mediaObj);
            }
        }

        // Re-maps the focus by name into the filtered list. For album [video, A, B] with idFocus
        // 2, the name is B, the photos are [A, B], and the focus becomes 1. If no photo has that
        // name, the album index is kept unchanged.
        for (AppMediaObj o : mPhotos) {
            if (o.getName().equals(oldPath)) {
                idFocus = mPhotos.indexOf(o);
                break;
            }
        }
        mIdCurFocus = idFocus;
        getMvpView().displayPhotos(mPhotos, mIdCurFocus);
    }

    /**
     * Runs on the main thread. It matches by uri with TextUtils.equals, which counts two nulls as
     * equal, and handles only the first match. A photo already dropped by removePhotoComplete
     * finds no match and is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEventLock event) {
        if (event.event == EventLock.UNLOCK_MEDIA_SUCCESS) {
            AppMediaObj mediaObj = event.mediaObj;

            if (mediaObj == null) {
                return;
            }

            DebugLog.loge(event.event);

            if (!LockTimeOutUtils.isListEmpty(mPhotos)) {
                for (AppMediaObj objRemove : mPhotos) {
                    if (TextUtils.equals(objRemove.getUri(), mediaObj.getUri())) {
                        unlockPhotoComplete(objRemove);
                        return;
                    }
                }
            }
        }
    }

    public void removePhotoComplete(AppMediaObj delObj) {
        getMvpView().removePhotoSuccess(delObj);
        removePhotoInAlbumAndRefreshView(delObj);
    }

    public void setPhotoDetailHelper(AppPhotoDetailHelper photoDetailHelper) {
        this.mPhotoDetailHelper = photoDetailHelper;
        // Sets the helper's back reference so its intent, delete and rotate callbacks can report
        // to this presenter.
        this.mPhotoDetailHelper.mPresenter = this;
    }
}
