/*
 * Presenter for a vault album's video detail screen. It keeps the album, the selected videos and
 * whether the view or the edit screen is showing. It registers with EventBus on construction and
 * unregisters in detachView. The expected order is: construct, set the helper, attach the view,
 * then call getVideoAlbumInVault, which calls back into onSuccess and getAlbumNameComplete.
 * Deletions, unlock events and removals by uri all shrink the album list and redisplay it, and an
 * empty list sends the view back to the vault.
 */
package pin.pattern.protector.locker.applock.ui.mediahelper.media.video.vault.detail.presenter;

import android.content.Intent;
import android.text.TextUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pin.pattern.protector.locker.applock.p007ui.base.AppBasePresenter;
import pin.pattern.protector.locker.applock.p007ui.media.base.AppDeleteMediaFilesTask;
import pin.pattern.protector.locker.applock.p007ui.media.base.obj.AppMediaAlbum;
import pin.pattern.protector.locker.applock.p007ui.media.base.obj.AppMediaObj;
import pin.pattern.protector.locker.applock.ui.mediahelper.media.video.vault.detail.model.DetailAlbumVideoInVaultHelper;
import pin.pattern.protector.locker.applock.ui.mediahelper.media.video.vault.detail.view.DetailAlbumVideoInVaultMvpViewApp;
import pin.pattern.protector.locker.applock.utils.EventLock;
import pin.pattern.protector.locker.applock.utils.LockTimeOutUtils;
import pin.pattern.protector.locker.applock.utils.MessageEventLock;
import pin.utility.DebugLog;

import timber.log.Timber;

public class AppDetailAlbumVideoInVaultPresenter extends AppBasePresenter<DetailAlbumVideoInVaultMvpViewApp> {
    public AppMediaAlbum mMediaAlbum;
    /**
     * Holds the same objects as the album list. Removal uses equals, so
     * deleteVideoSelectedComplete can strip these exact entries from the album.
     */
    public ArrayList<AppMediaObj> mListVideoSelected = new ArrayList<>();
    public DetailAlbumVideoInVaultHelper mDetailAlbumVideoInVaultHelper;
    /**
     * True means the view screen and false means the edit screen; updateCurrScreen flips it.
     */
    public boolean mScreenViewVideoIsShowing;

    public AppDetailAlbumVideoInVaultPresenter() {
        EventBus.getDefault().register(this);
    }

    /**
     * Wires the two-way link that the helper's intent callback and the delete listener depend on.
     * Methods that use the helper assume this has been called with a non-null helper.
     */
    public void setDetailAlbumVideoInVaultHelper(
            DetailAlbumVideoInVaultHelper videoInVaultHelper) {
        this.mDetailAlbumVideoInVaultHelper = videoInVaultHelper;
        this.mDetailAlbumVideoInVaultHelper.presenter = this;
    }

    public void getVideoAlbumInVault(Intent data) {
        mDetailAlbumVideoInVaultHelper.getAlbumFromIntent(data);
    }

    public void loadDefaultScreen() {
        this.getMvpView().loadBannderAds();
        mScreenViewVideoIsShowing = true;
        this.getMvpView().loadScreenViewVideo();
    }

    /**
     * Cancels with interruption allowed and clears the reference, so a later delete starts fresh.
     */
    public void cancelAllTaskExisted() {
        DetailAlbumVideoInVaultHelper helper = this.mDetailAlbumVideoInVaultHelper;
        AppDeleteMediaFilesTask deleteFilesTask = helper.mDeleteFilesTask;
        if (deleteFilesTask != null) {
            deleteFilesTask.cancel(true);
            helper.mDeleteFilesTask = null;
        }
    }

    public void onSuccess(AppMediaAlbum mediaAlbum) {
        mMediaAlbum = mediaAlbum;
        refreshAndDisplayVideos();
    }

    @Override
    public void detachView() {
        this.mvpView = null;
        EventBus.getDefault().unregister(this);
    }

    /**
     * Clears first, then routes each item through updateListVideoSelect, so the select-all state
     * and the title are refreshed once per item.
     */
    public void updateAllVideoSelected(ArrayList<AppMediaObj> listMediaObj) {
        mListVideoSelected.clear();
        for (AppMediaObj obj : listMediaObj) {
            updateListVideoSelect(obj);
        }
    }

    /**
     * Selecting adds and deselecting removes, with no duplicate check. Select-all is detected by
     * size: an album of 5 with 5 selected triggers justSelectedAllVideos. mMediaAlbum must already
     * be loaded whenever the selection is non-empty.
     */
    public void updateListVideoSelect(AppMediaObj mediaObj) {
        if (mediaObj != null) {
            if (mediaObj.isSelected()) {
                mListVideoSelected.add(mediaObj);
            } else {
                mListVideoSelected.remove(mediaObj);
            }
            if (mListVideoSelected.isEmpty()) {
                this.getMvpView().justUnSelectAllVideos();
            } else if (mMediaAlbum.getMediaList().size() == mListVideoSelected.size()) {
                this.getMvpView().justSelectedAllVideos();
            }
            updateTitleBar();
        }
    }

    public void onBackPressed() {
        if (mListVideoSelected.isEmpty()) {
            this.getMvpView().onReturnVideoVault();
        } else {
            getMvpView().confirmOnBackPressed();
        }
    }

    public void validateForRemoveAllVideoSelected() {
        if (mListVideoSelected.isEmpty()) {
            this.getMvpView().emptyVideoSelected();
        } else {
            this.getMvpView().confirmRemoveVideoSelected();
        }
    }

    public void validateForUnLockAllVideoSelected() {
        if (mListVideoSelected.isEmpty()) {
            this.getMvpView().emptyVideoSelected();
        } else {
            this.getMvpView().confirmUnlockVideoSeleted();
        }
    }


    /**
     * The task gets the live selection list, not a copy. Completion goes through helper.presenter,
     * so it reaches whichever presenter is linked to the helper at that moment.
     */
    public void deleteAllVideoSelected() {
        final DetailAlbumVideoInVaultHelper helper = mDetailAlbumVideoInVaultHelper;
        // Cancel any running delete task before starting a new one
        AppDeleteMediaFilesTask deleteFilesTask = helper.mDeleteFilesTask;
        if (deleteFilesTask != null) {
            deleteFilesTask.cancel(true);
            helper.mDeleteFilesTask = null;
        }
        helper.mDeleteFilesTask = new AppDeleteMediaFilesTask(helper.mContext,
                new AppDeleteMediaFilesTask.DeleteFilesListenter() {
                    @Override
                    public void onSuccess() {
                        AppDetailAlbumVideoInVaultPresenter presenter = helper.presenter;
                        if (presenter != null) {
                            presenter.deleteVideoSelectedComplete();
                        }
                    }
                });
        helper.mDeleteFilesTask.execute(mListVideoSelected);
    }

    /**
     * Passes a copy, so later selection changes do not alter the list handed to the helper. The
     * selection itself is not cleared here.
     */
    public void unLockAllVideoSelected() {
        mDetailAlbumVideoInVaultHelper.unLockVideos(new ArrayList<>(mListVideoSelected));
    }

    public void updateCurrScreen() {
        mScreenViewVideoIsShowing = !mScreenViewVideoIsShowing;
        if (mScreenViewVideoIsShowing) {
            this.getMvpView().loadScreenViewVideo();
        } else {
            this.getMvpView().loadScreenEditVideos();
        }
    }

    /**
     * Removes each selected object from the album by equals, clears the selection, updates the
     * title, then redisplays. If the album ends up empty, refreshAndDisplayVideos returns to the
     * vault.
     */
    public void deleteVideoSelectedComplete() {
        for (AppMediaObj obj : mListVideoSelected) {
            this.mMediaAlbum.getMediaList().remove(obj);
        }
        mListVideoSelected.clear();
        updateTitleBar();
        refreshAndDisplayVideos();
    }

    public String mAlbumName;

    public void getAlbumNameComplete(String name) {
        mAlbumName = name;
        this.getMvpView().showTitleToolbar(name);

    }

    /**
     * For example, the name "Trip" with 3 selected shows "Trip (3)". With nothing selected, the
     * bare name is shown.
     */
    public final void updateTitleBar() {
        if (mListVideoSelected.isEmpty()) {
            this.getMvpView().showTitleToolbar(mAlbumName);
        } else {
            this.getMvpView().showTitleToolbar(mAlbumName + " (" + mListVideoSelected.size() + ")");
        }
    }

    /**
     * Copies the album list, so the view works on its own list rather than the album's.
     */
    public final void refreshAndDisplayVideos() {
        ArrayList<AppMediaObj> list = new ArrayList<>(mMediaAlbum.getMediaList());
        if (!list.isEmpty()) {
            getMvpView().displayVideoInAlbum(list);
        } else {
            getMvpView().onReturnVideoVault();
        }
    }

    /**
     * Matches by uri and opens the first match, passing its index with the whole album. If there
     * is no match or obj is null, nothing happens.
     */
    public void loadDetailVideo(AppMediaObj obj) {
        if (obj != null) {
            for (int i = 0; i < mMediaAlbum.getMediaList().size(); i++) {
                if (obj.getUri().equals(mMediaAlbum.getMediaList().get(i).getUri())) {
                    getMvpView().loadDetailVideo(i, mMediaAlbum);
                    return;
                }
            }
        }
    }

    /**
     * Delivered on the main thread. It removes the first album item whose uri matches the unlocked
     * item, using null-tolerant TextUtils.equals. It returns right after removing, so the for-each
     * loop never continues over the modified list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEventLock synceventbykotlin) {
        if (synceventbykotlin.event == EventLock.UNLOCK_MEDIA_SUCCESS) {
            DebugLog.loge(synceventbykotlin.event);
            if (mMediaAlbum != null) {
                if (!LockTimeOutUtils.isListEmpty(mMediaAlbum.getMediaList())) {
                    if (synceventbykotlin.mediaObj != null) {
                        String uri = synceventbykotlin.mediaObj.getUri();
                        for (AppMediaObj uriIndex : mMediaAlbum.getMediaList()) {
                            if (TextUtils.equals(uriIndex.getUri(), uri)) {
                                mMediaAlbum.getMediaList().remove(uriIndex);
                                refreshAndDisplayVideos();
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Finds the first item with the given uri; an index of -1 means no match, and then nothing is
     * removed or refreshed.
     */
    public void removeVideoAndRefreshView(String uri) {
        Timber.d("removeVideoAndRefreshView: %s", uri);
        int index = -1;
        for (int i = 0; i < mMediaAlbum.getMediaList().size(); i++) {
            if (mMediaAlbum.getMediaList().get(i).getUri().equals(uri)) {
                index = i;
                break;
            }
        }
        if (index >= 0) {
            mMediaAlbum.getMediaList().remove(index);
            refreshAndDisplayVideos();
        }
    }
}
