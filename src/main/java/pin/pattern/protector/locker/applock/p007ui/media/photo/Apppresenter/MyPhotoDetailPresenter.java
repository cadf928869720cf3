package pin.pattern.protector.locker.applock.p007ui.media.photo.Apppresenter;

import android.content.Intent;
import android.text.TextUtils;

import java.util.Vector;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pin.pattern.protector.locker.applock.p007ui.base.AppBasePresenter;
import pin.pattern.protector.locker.applock.p007ui.media.base.obj.AppMediaAlbum;
import pin.pattern.protector.locker.applock.p007ui.media.base.obj.AppMediaObj;
import pin.pattern.protector.locker.applock.p007ui.media.photo.model.AppPhotoDetailHelper;
import pin.pattern.protector.locker.applock.p007ui.media.photo.view.PhotoDetailMvpViewApp;
import pin.pattern.protector.locker.applock.utils.EventLock;
import pin.pattern.protector.locker.applock.utils.LockTimeOutUtils;
import pin.pattern.protector.locker.applock.utils.MessageEventLock;
import pin.utility.DebugLog;

/**
 * Presenter for the photo detail screen:
 * displays, rotates, removes and unlocks photos of an album
 */

public class MyPhotoDetailPresenter extends AppBasePresenter<PhotoDetailMvpViewApp> {

    /**
     * Full-screen flag flipped by showPhotoFullScreen; it starts false, so the first toggle turns
     * full screen on.
     */
    public boolean mIsShowPhotoFullScreen;

    // helper delegation for retrieving files or rotate
    public AppPhotoDetailHelper mPhotoDetailHelper;
    // index of the current photo
    public int mIdCurFocus;
    // containing a list of photos
    public Vector<AppMediaObj> mPhotos;

    /**
     * Registers on the default EventBus so onEvent receives unlock results; detachView must run to
     * undo it.
     */
    public void attachView(PhotoDetailMvpViewApp mvpView) {
        this.mvpView = mvpView;
        EventBus.getDefault().register(this);
    }

    @Override
    public void detachView() {
        mvpView = null;
        // Unregistering drops the bus's reference to this presenter once the view is gone.
        EventBus.getDefault().unregister(this);
    }

    // an unlocked photo is removed from the shown list
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEventLock messageEventLock) {
        // Every other event type is ignored.
        if (messageEventLock.event == EventLock.UNLOCK_MEDIA_SUCCESS) {
            AppMediaObj unlock = messageEventLock.mediaObj;
            if (unlock == null) return;

            DebugLog.loge(messageEventLock.event);
            // Events arriving before any photos are loaded are dropped.
            if (LockTimeOutUtils.isListEmpty(mPhotos)) return;
            for (AppMediaObj mediaObj : mPhotos) {
                // Matched by URI rather than by object; TextUtils.equals also counts two null URIs
                // as equal.
                if (!TextUtils.equals(mediaObj.getUri(), unlock.getUri())) continue;
                // The element held in mPhotos is passed on, not the event's object, so the later
                // removal gets the listed instance.
                unlockPhotoComplete(mediaObj);
                // unlockPhotoComplete removes from mPhotos, so the loop must stop here instead of
                // iterating the changed Vector.
                break;
            }
        }
    }

    /**
     * This method to inject photo detail helper to Presenter
     * for operations like: delete,rotate,unlock from vault
     *
     * @param helper the object helper
     */
    public void setPhotoDetailHelper(AppPhotoDetailHelper helper) {
        mPhotoDetailHelper = helper;
        mPhotoDetailHelper.presenter = this;
    }

    /**
     * This method to retrieve the album selected
     * and index of the current photo from Intent
     *
     * @param intent from activity or fragment
     */
    public void getAlbumAndPhotoFocus(Intent intent) {
        mPhotoDetailHelper.getAlbumAndPhotoFocusFromIntent(intent);
    }

    /**
     * This callback method invoked when helper retrieving photos complete
     * keeps only the photos of the album, finds the focused one again
     * and calls display on the view
     *
     * @param album  the album selected
     * @param idFocus is index of photo
     */
    public void getPhotosComplete(AppMediaAlbum album, int idFocus) {
        // idFocus indexes the full album list, which may hold non-photos, so the focused name is
        // read before filtering. An out-of-range index throws here.
        String urlFocus = album.getMediaList().get(idFocus).getName();
        if (mPhotos == null) {
            mPhotos = new Vector<>();
        }
        // The list is reused, so clearing keeps repeated calls from piling up entries.
        mPhotos.clear();
        for (AppMediaObj mediaObj : album.getMediaList()) {
            if (!mediaObj.isPhoto()) continue;
            mPhotos.add(mediaObj);
        }

        // This re-maps the focus into the photo-only list by name. Album [video, A, B] with
        // idFocus 2 gives name B and index 1 here. With no match, idFocus keeps its album index.
        for (AppMediaObj mediaObj : mPhotos) {
            if (!mediaObj.getName().equals(urlFocus)) continue;
            idFocus = mPhotos.indexOf(mediaObj);
            break;
        }

        mIdCurFocus = idFocus;
        getMvpView().displayPhotos(mPhotos, mIdCurFocus);
    }

    /**
     * This method to be navigated from the activity or fragment
     * for load detail information of the photo
     *
     * @param obj the photo file
     */
    public void loadDetailPhotoInfo(AppMediaObj obj) {
        getMvpView().loadDetailInfoPhoto(obj);
    }

    /**
     * This method to be navigated to other activity or fragment
     * for load more item action with the photo selected
     */
    public void loadMorActionWithThisPhoto() {
        getMvpView().loadMoreActions();
    }

    /**
     * This method cancels the delete and rotate tasks, if exist
     */
    public void onCancelTask() {
        mPhotoDetailHelper.cancelTaskApp();
    }

    /**
     * This method to be navigated to the view
     * for reloading or refresh all photos
     */
    public void reloadPhotos() {
        getMvpView().refreshPhotos(mPhotos, mIdCurFocus);
    }

    /**
     * This method to rotate photo to left direction
     * from helper
     *
     * @param obj the photo file
     */
    public void rotateLeft(final AppMediaObj obj) {
        mPhotoDetailHelper.rotateLeftPhoto(obj);
    }


    /**
     * This method to rotate photo to right direction
     * from helper
     *
     * @param obj the photo file
     */
    public void rotateRight(final AppMediaObj obj) {
        mPhotoDetailHelper.rotateRightPhoto(obj);
    }

    /**
     * This method to start removing a file delete task
     * from helper
     *
     * @param obj the photo file
     */
    public void removePhoto(final AppMediaObj obj) {
        mPhotoDetailHelper.deletePhotoFile(obj);
    }

    /**
     * This method invoked after removing photo task successfully
     * to call on the view for display delete or update the UI
     *
     * @param obj the file deleted
     */
    public void removePhotoComplete(AppMediaObj obj) {
        getMvpView().removePhotoSuccess(obj);
        removePhotoInAlbumAndRefreshView(obj);
    }

    /**
     * This method to unlock photo
     * from helper
     *
     * @param obj the photo file
     */
    public void unlockPhoto(AppMediaObj obj) {
        mPhotoDetailHelper.unlockPhotoFromVault(obj);
    }

    /**
     * This method invoked after unlock photo task successfully
     * for display delete or update the UI
     *
     * @param obj the photo unlocked
     */
    public void unlockPhotoComplete(AppMediaObj obj) {
        getMvpView().unlockPhotoSuccess(obj);
        removePhotoInAlbumAndRefreshView(obj);
    }

    /**
     * This method invoked after a removing photo task successfully
     * or the photo file is unlocked
     * then remove the file in the photo list
     *
     * @param obj the photo file deleted or unlocked
     */
    public final void removePhotoInAlbumAndRefreshView(AppMediaObj obj) {
        mPhotos.remove(obj);
        // On an empty list the view shows its empty state and the focus is left unchanged.
        if (mPhotos.isEmpty()) {
            getMvpView().emptyPhoto();
            return;
        }
        // Focus steps back one and stays at 0. Removing index 3 of 5 then shows index 2.
        if (mIdCurFocus > 0) mIdCurFocus--;
        getMvpView().displayPhotos(mPhotos, mIdCurFocus);
    }

    /**
     * This method update the current idFocus
     *
     * @param idFocus is index of photo
     */
    public void updateCurIdFocus(int idFocus) {
        mIdCurFocus = idFocus;
    }

    /**
     * This method to be navigated to the view
     * to unlock file photo with the confirm dialog
     */
    public void confirmUnlockCurrPhoto() {
        getMvpView().confirmUnlockCurrPhoto();
    }

    /**
     * This method to be navigated to the view
     * to remove file photo with the confirm dialog
     */
    public void confirmForRemoveCurrPhoto() {
        getMvpView().confirmRemoveCurrPhoto();
    }

    /**
     * This method to be navigated to the view
     * to toggle the full screen mode of the photo
     */
    public void showPhotoFullScreen() {
        // Each call flips the mode, so two calls restore the previous state.
        mIsShowPhotoFullScreen = !mIsShowPhotoFullScreen;
        getMvpView().showPhotoFullScreen(mIsShowPhotoFullScreen);
    }

    /**
     * This method to be navigated to the view
     * to share current photo via social apps
     */
    public void shareImageViaSocialApps() {
        getMvpView().shareCurrPhotoViaOtherApps();
    }
}
