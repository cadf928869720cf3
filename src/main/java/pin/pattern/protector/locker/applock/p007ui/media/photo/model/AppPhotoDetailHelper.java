package pin.pattern.protector.locker.applock.p007ui.media.photo.model;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import pin.pattern.protector.locker.applock.p007ui.media.base.AppDeleteMediaFilesTask;
import pin.pattern.protector.locker.applock.p007ui.media.base.AppRotateImageTask;
import pin.pattern.protector.locker.applock.p007ui.media.base.obj.AppMediaAlbum;
import pin.pattern.protector.locker.applock.p007ui.media.base.obj.AppMediaObj;
import pin.pattern.protector.locker.applock.p007ui.media.photo.Apppresenter.MyPhotoDetailPresenter;
import pin.pattern.protector.locker.applock.service.vault.UnlockMediaService;
import pin.pattern.protector.locker.applock.utils.EventLock;
import pin.pattern.protector.locker.applock.utils.LockToastUtils;
import pin.pattern.protector.locker.applock.utils.MessageEventLock;

import pinandpattern.protector.locker.applock.R;

import timber.log.Timber;

/**
 * Helper for the Presenter with tasks like: rotate, unlock from vault or delete file
 */

public class AppPhotoDetailHelper {

    /**
     * Used to build the rotate and delete tasks and to enqueue the unlock work.
     */
    public Context mContext;

    // presenter callback to push result or status
    public MyPhotoDetailPresenter presenter;

    // delete asynctask
    public AppDeleteMediaFilesTask mDeleteFileTask;
    // rotate asynctask
    public AppRotateImageTask mRotateImageTask;

    public AppPhotoDetailHelper(Context context) {
        mContext = context;
    }

    /**
     * This method to cancel asynctask running out
     * and set null object
     */
    public void cancelTaskApp() {
        // cancel(true) may interrupt a running task. The fields are nulled so the next cancel
        // skips finished or cancelled tasks.
        if (mRotateImageTask != null) {
            mRotateImageTask.cancel(true);
            mRotateImageTask = null;
        }
        if (mDeleteFileTask != null) {
            mDeleteFileTask.cancel(true);
            mDeleteFileTask = null;
        }
    }

    /**
     * This method to retrieve album and photo source currently focus
     * from intent and inject it to presenter
     *
     * @param intent from activity or fragment
     */
    public void getAlbumAndPhotoFocusFromIntent(Intent intent) {
        // With a null intent the presenter is never called.
        if (intent == null) return;

        AppMediaAlbum album = (AppMediaAlbum) intent.
                getSerializableExtra("photo_album");
        // Focus defaults to the first item when the extra is absent.
        int idFocus = intent.getIntExtra("indexFocus", 0);
        Timber.d("idFocus: " + idFocus);
        // The presenter must be set through setPhotoDetailHelper before this, or the album is
        // dropped.
        if (album != null && presenter != null)
            presenter.getPhotosComplete(album, idFocus);
    }

    /**
     * This method to rotate photo to left direction
     *
     * @param mediaObj the photo file
     */
    public void rotateLeftPhoto(final AppMediaObj mediaObj) {
        // Any running rotate or delete is stopped first, so only one task occupies the fields.
        cancelTaskApp();
        // -90 rotates left; rotateRightPhoto uses +90.
        mRotateImageTask = new AppRotateImageTask(mContext, -90.0F);
        mRotateImageTask.mListener = new AppRotateImageTask.RotateImageListener() {
            @Override
            public void rotateAllSuccess() {
                // Resends the current list and focus so the view redraws the rotated image.
                presenter.reloadPhotos();
            }
        };
        mRotateImageTask.execute(mediaObj);
    }

    /**
     * This method to rotate photo to right direction
     *
     * @param mediaObj the photo file
     */
    public void rotateRightPhoto(final AppMediaObj mediaObj) {
        cancelTaskApp();
        mRotateImageTask = new AppRotateImageTask(mContext, 90.0F);
        mRotateImageTask.mListener = new AppRotateImageTask.RotateImageListener() {
            @Override
            public void rotateAllSuccess() {
                presenter.reloadPhotos();
            }
        };
        mRotateImageTask.execute(mediaObj);
    }

    /**
     * This method to remove a singular photo file
     *
     * @param mediaObj the photo file
     */
    public void deletePhotoFile(final AppMediaObj mediaObj) {
        cancelTaskApp();
        mDeleteFileTask = new AppDeleteMediaFilesTask(mContext, new AppDeleteMediaFilesTask.DeleteFilesListenter() {
            @Override
            public void onSuccess() {
                // Without a presenter, only the event is posted. The presenter drops the photo
                // first, so its own unlock handler no longer finds it.
                if (presenter != null) presenter.removePhotoComplete(mediaObj);

                // A successful delete is posted as UNLOCK_MEDIA_SUCCESS with the deleted object,
                // so subscribers matching by URI drop it as after an unlock.
                MessageEventLock event = new MessageEventLock(EventLock.UNLOCK_MEDIA_SUCCESS);
                event.mediaObj = mediaObj;
                EventBus.getDefault().post(event);
            }
        });
        // The delete task takes a list, so the single photo is wrapped.
        ArrayList<AppMediaObj> arrayList = new ArrayList<>();
        arrayList.add(mediaObj);
        mDeleteFileTask.execute(arrayList);
    }

    /**
     * This method to unlock a singular photo file
     * from vault
     *
     * @param mediaObj the photo file
     */
    public void unlockPhotoFromVault(AppMediaObj mediaObj) {
        // The unlock is queued as background work and kept in no field, so cancelTaskApp cannot
        // stop it.
        ArrayList<AppMediaObj> array = new ArrayList<>();
        array.add(mediaObj);
        LockToastUtils.show(R.string.msg_start_move_media);
        UnlockMediaService.enqueueWork(mContext, array);


    }
}
