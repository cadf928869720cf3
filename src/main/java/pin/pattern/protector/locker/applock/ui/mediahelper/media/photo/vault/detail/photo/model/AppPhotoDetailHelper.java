/*
 * Runs the background work behind a vault photo's detail screen: deleting, rotating and unlocking
 * a photo, and reading the album and focus index from the launching intent. Results go back
 * through mPresenter, which the presenter's setPhotoDetailHelper wires up. Delete and rotate tasks
 * are kept in fields so cancelTask can stop them. Unlocking is handed to UnlockMediaService, and
 * the photo leaves the presenter's list only when an UNLOCK_MEDIA_SUCCESS event with a matching
 * uri reaches the presenter.
 */
package pin.pattern.protector.locker.applock.ui.mediahelper.media.photo.vault.detail.photo.model;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import pin.pattern.protector.locker.applock.p007ui.media.base.AppDeleteMediaFilesTask;
import pin.pattern.protector.locker.applock.p007ui.media.base.AppRotateImageTask;
import pin.pattern.protector.locker.applock.p007ui.media.base.obj.AppMediaAlbum;
import pin.pattern.protector.locker.applock.p007ui.media.base.obj.AppMediaObj;
import pin.pattern.protector.locker.applock.ui.mediahelper.media.photo.vault.detail.photo.presenter.MyPhotoDetailPresenter;
import pin.pattern.protector.locker.applock.service.vault.UnlockMediaService;
import pin.pattern.protector.locker.applock.utils.EventLock;
import pin.pattern.protector.locker.applock.utils.LockToastUtils;
import pin.pattern.protector.locker.applock.utils.MessageEventLock;

import pinandpattern.protector.locker.applock.R;

import timber.log.Timber;

import unnamed.AlbumDebugLog;

public class AppPhotoDetailHelper {
    /**
     * Only the latest delete and latest rotate task are tracked; cancelTask cancels them and
     * clears these fields.
     */
    public AppDeleteMediaFilesTask mDeleteFileTask;
    public AppRotateImageTask mRotateImageTask;
    public Context mContext;
    public MyPhotoDetailPresenter mPresenter;

    public AppPhotoDetailHelper(Context context) {
        this.mContext = context;
    }

    /**
     * The null checks let this run when no task is pending, and resetting each field to null makes
     * a second call do nothing.
     */
    public void cancelTask() {
        if (mRotateImageTask != null) {
            mRotateImageTask.cancel(true);
            mRotateImageTask = null;
        }
        if (mDeleteFileTask != null) {
            mDeleteFileTask.cancel(true);
            mDeleteFileTask = null;
        }
    }

    public void getAlbumAndPhotoFocusFromIntent(Intent intent) {
        AppMediaAlbum album;
        if (intent == null) {
            return;
        }
        // These keys must match the ones the launching screen puts. A missing index falls back to
        // 0, and without an album nothing is forwarded.
        album = (AppMediaAlbum) intent.getSerializableExtra("photo_album");
        int idFocus = intent.getIntExtra("indexFocus", 0);
        Timber.d(AlbumDebugLog.format("idFocus: ", idFocus));
        if (album != null) {
            if (mPresenter != null) {
                mPresenter.getPhotosComplete(album, idFocus);
            }
        }
    }

    public void removePhotoVaultTask(final AppMediaObj photo) {
        // Stops any pending rotate or delete first, so only this delete's callback will update the
        // presenter.
        cancelTask();
        mDeleteFileTask = new AppDeleteMediaFilesTask(mContext, new AppDeleteMediaFilesTask.DeleteFilesListenter() {
            @Override
            public void onSuccess() {
                // The presenter drops the photo first, so its own unlock handler no longer finds it
                if (mPresenter != null) {
                    mPresenter.removePhotoComplete(photo);
                }
                // Tell subscribers the photo has left the vault
                MessageEventLock event = new MessageEventLock(EventLock.UNLOCK_MEDIA_SUCCESS);
                event.mediaObj = photo;
                EventBus.getDefault().post(event);
            }
        });
        // The task takes a list, so the single photo is wrapped in a one-item list.
        ArrayList<AppMediaObj> photos = new ArrayList<>();
        photos.add(photo);
        mDeleteFileTask.execute(photos);
    }

    public void rotateLeftPhoto(AppMediaObj photo) {
        // Left uses -90 and right uses 90. Unlike removePhotoVaultTask, this does not cancel
        // earlier tasks itself, so the presenter's rotate methods call cancelTask before it.
        mRotateImageTask = new AppRotateImageTask(mContext, -90f);
        mRotateImageTask.mListener = new AppRotateImageTask.RotateImageListener() {
            @Override
            public void rotateAllSuccess() {
                mPresenter.reloadPhotos();
            }
        };
        mRotateImageTask.execute(photo);
    }

    public void rotateRightPhoto(AppMediaObj photo) {
        mRotateImageTask = new AppRotateImageTask(mContext, 90f);
        mRotateImageTask.mListener = new AppRotateImageTask.RotateImageListener() {
            @Override
            public void rotateAllSuccess() {
                mPresenter.reloadPhotos();
            }
        };
        mRotateImageTask.execute(photo);
    }

    public void unlockPhotoFromVault(AppMediaObj photo) {
        ArrayList<AppMediaObj> photos = new ArrayList<>();
        photos.add(photo);
        // This only queues the move and shows a toast for its start. The photo is dropped from the
        // presenter's list later, when an UNLOCK_MEDIA_SUCCESS event carrying a matching uri
        // arrives.
        LockToastUtils.show(R.string.msg_start_move_media);
        UnlockMediaService.enqueueWork(mContext, photos);
    }
}
