/*
 * Presenter for a vault album screen that shows the album's photos, tracks which ones the user has
 * selected, and switches between a viewing and an editing screen. It registers with the default
 * EventBus in its constructor and unregisters in detachView, so an instance keeps receiving events
 * until it is detached. onSuccess stores the loaded album in mMediaAlbum, and most methods
 * dereference that album and the helper, so both must be set before they run. Each path that
 * removes photos ends in refreshAndDisplayPhotos, which returns to the vault once the album is
 * empty.
 */
package pin.pattern.protector.locker.applock.ui.mediahelper.media.photo.vault.detail.presenter;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pin.pattern.protector.locker.applock.p007ui.base.AppBasePresenter;
import pin.pattern.protector.locker.applock.p007ui.media.base.AppDeleteMediaFilesTask;
import pin.pattern.protector.locker.applock.p007ui.media.base.obj.AppMediaAlbum;
import pin.pattern.protector.locker.applock.p007ui.media.base.obj.AppMediaObj;
import pin.pattern.protector.locker.applock.ui.mediahelper.media.photo.vault.detail.model.LockDetailAlbumPhotoInVaultHelper;
import pin.pattern.protector.locker.applock.ui.mediahelper.media.photo.vault.detail.model.LockDetailAlbumPhotoInVaultHelperDeleteFilesListener;
import pin.pattern.protector.locker.applock.ui.mediahelper.media.photo.vault.detail.view.MyDetailAlbumMediaInVaultMvpView;
import pin.pattern.protector.locker.applock.utils.EventLock;
import pin.pattern.protector.locker.applock.utils.LockTimeOutUtils;
import pin.pattern.protector.locker.applock.utils.MessageEventLock;

import timber.log.Timber;

import unnamed.AlbumDebugLog;

public class MyDetailAlbumPhotoInVaultPresenter extends AppBasePresenter<MyDetailAlbumMediaInVaultMvpView> {
    /**
     * Kept in the order photos were selected; its size against the album size decides the
     * select-all state and the count in the title.
     */
    public ArrayList<AppMediaObj> mListPhotoSelected = new ArrayList<>();
    public LockDetailAlbumPhotoInVaultHelper mAlbumInVaultHelper;
    public String mAlbumName;
    public AppMediaAlbum mMediaAlbum;
    /**
     * True while the viewing screen is shown and false while the edit screen is shown.
     */
    public boolean mScreenViewPhotosIsShowing;

    public MyDetailAlbumPhotoInVaultPresenter() {
        EventBus.getDefault().register(this);
    }

    public void setDetailAlbumInVaultHelper(LockDetailAlbumPhotoInVaultHelper albumInVaultHelper) {
        mAlbumInVaultHelper = albumInVaultHelper;
        // Gives the helper a back reference to this presenter so it can report results here.
        mAlbumInVaultHelper.presenter = this;
    }

    public void getPhotoAlbumInVault(Intent intent) {
        mAlbumInVaultHelper.getAlbumFromIntent(intent);
    }

    /**
     * Removes the first photo whose URI equals uri, then drops any remaining photo whose file no
     * longer exists, and redraws. For example, with photos A, B and C where uri is B and C's file
     * is gone, the album ends with only A.
     */
    public void removeMediaAndRefreshView(String uri) {
        Timber.d(AlbumDebugLog.buildMessage("removeMediaAndRefreshView: ", uri));
        int mediaPos = -1;
        for (int i = 0; i < mMediaAlbum.getMediaList().size(); i++) {
            // Only the first match is removed, so a duplicate URI leaves later copies in place.
            if (mMediaAlbum.getMediaList().get(i).getUri().equals(uri)) {
                mediaPos = i;
                break;
            }
        }
        if (mediaPos >= 0) {
            mMediaAlbum.getMediaList().remove(mediaPos);
        }
        ArrayList<AppMediaObj> updateList = new ArrayList<>();
        for (AppMediaObj mediaObj : mMediaAlbum.getMediaList()) {
            // Each URI is treated as a file path for this existence check.
            if (new File(mediaObj.getUri()).exists()) {
                updateList.add(mediaObj);
            }
        }
        mMediaAlbum.getMediaList().clear();
        mMediaAlbum.getMediaList().addAll(updateList);
        refreshAndDisplayPhotos();
    }

    /**
     * Finds the photo's index by URI and opens the detail view at that index; a null argument or
     * an unmatched URI does nothing.
     */
    public void loadDetail(AppMediaObj appMediaObj) {
        if (appMediaObj != null) {
            for (int i = 0; i < mMediaAlbum.getMediaList().size(); i++) {
                if (appMediaObj.getUri().equals(mMediaAlbum.getMediaList().get(i).getUri())) {
                    getMvpView().loadDetailMedia(i, mMediaAlbum);
                    break;
                }
            }
        }
    }

    /**
     * Expects the photo's selected flag to be set already; that flag decides add or remove.
     * Unselect-all is reported when the selection reaches zero and select-all when it equals the
     * album size; otherwise no select state is sent, but the title is still updated.
     */
    public void updateListPhotoSelect(AppMediaObj appMediaObj) {
        if (appMediaObj != null) {
            if (appMediaObj.isSelected()) {
                mListPhotoSelected.add(appMediaObj);
            } else mListPhotoSelected.remove(appMediaObj);
            if (mListPhotoSelected.isEmpty()) {
                getMvpView().justUnSelectAllPhotos();
            } else if (mListPhotoSelected.size() == mMediaAlbum.getMediaList().size()) {
                getMvpView().justSelectedAllPhotos();
            }
            updateTitleBar();
        }
    }

    /**
     * Rebuilds the selection from the given list; only photos whose selected flag is set end up in
     * it, and each one updates the title and select-all state as it passes through
     * updateListPhotoSelect.
     */
    public void updateAllPhotoSelected(ArrayList<AppMediaObj> listPhotoSelected) {
        mListPhotoSelected.clear();
        for (AppMediaObj appMediaObj : listPhotoSelected) {
            updateListPhotoSelect(appMediaObj);
        }
    }

    public void onSuccess(AppMediaAlbum mediaAlbum) {
        mMediaAlbum = mediaAlbum;
        refreshAndDisplayPhotos();
    }

    /**
     * An empty album sends the user back to the vault instead of displaying an empty list.
     */
    public final void refreshAndDisplayPhotos() {
        if (!mMediaAlbum.getMediaList().isEmpty()) {
            getMvpView().displayPhotosInAlbum(mMediaAlbum.getMediaList());
        } else getMvpView().onReturnPhotoVault();
    }

    /**
     * With a selection pending, back asks for confirmation instead of leaving.
     */
    public void onBackPressed() {
        if (!mListPhotoSelected.isEmpty()) {
            getMvpView().confirmOnBackPressed();
        } else getMvpView().onReturnPhotoVault();
    }

    /**
     * Cancels the helper's running delete task, if any, and clears the reference so a later delete
     * starts fresh.
     */
    public void cancelAllTaskExisted() {
        LockDetailAlbumPhotoInVaultHelper albumInVaultHelper = mAlbumInVaultHelper;
        AsyncTask deleteFilesTask = albumInVaultHelper.mDeleteFilesTask;
        if (deleteFilesTask != null) {
            deleteFilesTask.cancel(true);
            albumInVaultHelper.mDeleteFilesTask = null;
        }
    }

    public void validateForUnLockAllPhotoSelected() {
        if (mListPhotoSelected.isEmpty()) {
            getMvpView().emptyPhotoSelected();
        } else getMvpView().confirmUnlockPhotoSeleted();
    }

    public void unLockAllPhotoSelected() {
        // Passes a copy so later selection changes do not alter the list being unlocked.
        mAlbumInVaultHelper.unLockPhotos(new ArrayList<>(mListPhotoSelected));
    }

    public void validateForRemoveAllPhotoSelected() {
        if (mListPhotoSelected.isEmpty()) {
            getMvpView().emptyPhotoSelected();
        } else getMvpView().confirmRemovePhotoSelected();
    }

    /**
     * Any earlier delete task is cancelled before a new one starts, so only the newest task is
     * held by the helper; the task receives the live selection list, not a copy.
     */
    public void deleteAllPhotoSelected() {
        LockDetailAlbumPhotoInVaultHelper albumInVaultHelper = mAlbumInVaultHelper;
        AsyncTask deleteFilesTask = albumInVaultHelper.mDeleteFilesTask;
        if (deleteFilesTask != null) {
            deleteFilesTask.cancel(true);
            albumInVaultHelper.mDeleteFilesTask = null;
        }
        albumInVaultHelper.mDeleteFilesTask = new AppDeleteMediaFilesTask(albumInVaultHelper.mContext,
                new LockDetailAlbumPhotoInVaultHelperDeleteFilesListener(albumInVaultHelper));
        // the task takes ArrayList varargs, so the array type must be ArrayList[]
        albumInVaultHelper.mDeleteFilesTask.execute(new ArrayList[]{mListPhotoSelected});
    }

    @Override
    public void detachView() {
        mvpView = null;
        // Balances the registration in the constructor; without it the bus keeps delivering events
        // to this instance.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Starts in viewing mode, which updateCurrScreen later toggles.
     */
    public void loadDefaultScreen() {
        getMvpView().loadBannderAds();
        mScreenViewPhotosIsShowing = true;
        getMvpView().loadScreenViewPhotos();
    }

    public void updateCurrScreen() {
        mScreenViewPhotosIsShowing = !mScreenViewPhotosIsShowing;
        if (mScreenViewPhotosIsShowing) {
            getMvpView().loadScreenViewPhotos();
        } else getMvpView().loadScreenEditPhotos();
    }

    public void getAlbumNameComplete(String albumName) {
        mAlbumName = albumName;
        getMvpView().showTitleToolbar(mAlbumName);
    }

    public final void updateTitleBar() {
        // Shows the album name alone when nothing is selected, or with the count appended, e.g.
        // "Trip (3)" for three selected photos.
        getMvpView().showTitleToolbar(mListPhotoSelected.isEmpty() ? mAlbumName
                : (mAlbumName + " (" + mListPhotoSelected.size() + ")"));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressWarnings("unused")
    public void onEvent(MessageEventLock event) {
        // Drops the unlocked photo from this album by URI and redraws; the break right after
        // removal stops the for-each loop from continuing over the list it just modified.
        if (event.event == EventLock.UNLOCK_MEDIA_SUCCESS) {
            if (mMediaAlbum != null && !LockTimeOutUtils.isListEmpty(mMediaAlbum.getMediaList())) {
                if (event.mediaObj != null) {
                    for (AppMediaObj mediaObj : mMediaAlbum.getMediaList()) {
                        // TextUtils.equals treats two null URIs as equal and does not throw on
                        // null.
                        if (TextUtils.equals(mediaObj.getUri(), event.mediaObj.getUri())) {
                            mMediaAlbum.getMediaList().remove(mediaObj);
                            refreshAndDisplayPhotos();
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Removes each selected photo from the album using the photos' equals rather than URI
     * matching, empties the selection, then redraws the title and the list.
     */
    public void deletePhotoSelectedComplete() {
        for (AppMediaObj mediaObj : mListPhotoSelected) {
            mMediaAlbum.getMediaList().remove(mediaObj);
        }
        mListPhotoSelected.clear();
        updateTitleBar();
        refreshAndDisplayPhotos();
    }
}
