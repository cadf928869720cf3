/*
 * Connects the album detail screen to its presenter and to UnlockMediaService. getAlbumFromIntent
 * reads a serialized album from the launching intent and passes the album, then its name, to the
 * presenter. unLockPhotos queues the selected media for moving out of the vault and, for batches
 * of 500 or more, shows a notice. The public presenter field has to be assigned before
 * getAlbumFromIntent is called, or the album is dropped without any callback.
 */
package pin.pattern.protector.locker.applock.ui.mediahelper.media.photo.vault.detail.model;

import android.content.Context;
import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;

import pin.pattern.protector.locker.applock.p007ui.media.base.AppDeleteMediaFilesTask;
import pin.pattern.protector.locker.applock.p007ui.media.base.obj.AppMediaAlbum;
import pin.pattern.protector.locker.applock.p007ui.media.base.obj.AppMediaObj;
import pin.pattern.protector.locker.applock.ui.mediahelper.media.photo.vault.detail.presenter.MyDetailAlbumPhotoInVaultPresenter;
import pin.pattern.protector.locker.applock.service.vault.UnlockMediaService;
import pin.pattern.protector.locker.applock.utils.LockTimeOutUtils;
import pin.pattern.protector.locker.applock.utils.LockToastUtils;

import pinandpattern.protector.locker.applock.R;

public class LockDetailAlbumPhotoInVaultHelper {
    public Context mContext;
    /**
     * Holds the last large-batch notice so that a second call while it is still showing does not
     * stack another dialog on top.
     */
    public MaterialDialog mMaterialDialog;
    public AppDeleteMediaFilesTask mDeleteFilesTask;
    /**
     * Assigned from outside the class; while it is null, getAlbumFromIntent does nothing.
     */
    public MyDetailAlbumPhotoInVaultPresenter presenter;
    public LockDetailAlbumPhotoInVaultHelper(Context context) {
        mContext = context;
    }

    /**
     * A null intent, a missing "photo_album" extra or a null presenter all end with no call at
     * all; otherwise onSuccess runs before getAlbumNameComplete.
     */
    public void getAlbumFromIntent(Intent intent) {
        if (intent != null) {
            AppMediaAlbum album =(AppMediaAlbum) intent.getSerializableExtra("photo_album");
            if (album != null) {
                if(presenter!=null){
                    presenter.onSuccess( album);
                    presenter.getAlbumNameComplete(album.name);
                }
            }
        }
    }
    /**
     * The toast and the enqueue happen on every call, even for an empty list, so the notice
     * appears only after the work has already been queued and does not hold it back.
     */
    public void unLockPhotos(final ArrayList<AppMediaObj> mSelectedMedia) {
        LockToastUtils.show(R.string.msg_start_move_media);
        UnlockMediaService.enqueueWork(mContext,mSelectedMedia);
        // Warn the user when a large batch is being moved out of the vault
        if (!LockTimeOutUtils.isListEmpty(mSelectedMedia) && mSelectedMedia.size() >= 500) {
            // With 600 items sent twice in a row, the second call finds the first dialog showing
            // and leaves it in place.
            if (mMaterialDialog == null || !mMaterialDialog.isShowing()) {
                MaterialDialog.Builder builder = new MaterialDialog.Builder(mContext);
                builder.content(R.string.msg_transfer_the_large_amount_of_data);
                // Neither the back key nor an outside touch closes the dialog, so the "got it"
                // button is the way out.
                builder.cancelable(false);
                builder.canceledOnTouchOutside(false);
                builder.negativeText(R.string.got_it);
                mMaterialDialog=builder.build();
                mMaterialDialog.show();
            }
        }
    }
}
