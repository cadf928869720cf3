/*
 * Holds the context, the presenter back-reference, the running delete task and the warning dialog
 * for the vault video album detail screen. It reads the album from an intent and starts unlocking
 * selected videos. The presenter sets itself here through its setter, so that setter has to run
 * before an album can be delivered.
 */
package pin.pattern.protector.locker.applock.ui.mediahelper.media.video.vault.detail.model;

import android.content.Context;
import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;

import pin.pattern.protector.locker.applock.p007ui.media.base.AppDeleteMediaFilesTask;
import pin.pattern.protector.locker.applock.p007ui.media.base.obj.AppMediaAlbum;
import pin.pattern.protector.locker.applock.p007ui.media.base.obj.AppMediaObj;
import pin.pattern.protector.locker.applock.ui.mediahelper.media.video.vault.detail.presenter.AppDetailAlbumVideoInVaultPresenter;
import pin.pattern.protector.locker.applock.service.vault.UnlockMediaService;
import pin.pattern.protector.locker.applock.utils.LockTimeOutUtils;
import pin.pattern.protector.locker.applock.utils.LockToastUtils;

import pinandpattern.protector.locker.applock.R;

public class DetailAlbumVideoInVaultHelper {
    /**
     * The presenter creates and cancels this task, but the reference is kept here so both can
     * reach it.
     */
    public AppDeleteMediaFilesTask mDeleteFilesTask;
    public Context mContext;
    public AppDetailAlbumVideoInVaultPresenter presenter;
    public MaterialDialog mMaterialDialog;

    public DetailAlbumVideoInVaultHelper(Context context) {
        this.mContext = context;
    }

    /**
     * Reads the serializable "video_album" extra. If the intent, the album or the presenter is
     * null, nothing happens, so the album is silently dropped when no presenter is attached yet.
     */
    public void getAlbumFromIntent(Intent data) {
        if (data != null) {
            AppMediaAlbum mediaAlbum = (AppMediaAlbum) data.getSerializableExtra("video_album");
            if (mediaAlbum != null && presenter != null) {
                presenter.onSuccess(mediaAlbum);
                presenter.getAlbumNameComplete(mediaAlbum.name);
            }
        }
    }

    /**
     * The toast and the queued work happen for any list. The dialog appears only at 500 or more
     * items, so 500 shows it and 499 does not. If a dialog is already showing, no second one is
     * built.
     */
    public void unLockVideos(ArrayList<AppMediaObj> listVideoSelected) {
        LockToastUtils.show(R.string.msg_start_move_media);
        UnlockMediaService.enqueueWork(mContext, listVideoSelected);
        if (!LockTimeOutUtils.isListEmpty(listVideoSelected) && listVideoSelected.size() >= 500) {
            if (mMaterialDialog != null) {
                if (mMaterialDialog.isShowing()) {
                    return;
                }
            }
            // The dialog cannot be cancelled by back or an outside touch, so the user closes it
            // only with the negative button.
            mMaterialDialog = new MaterialDialog.Builder(mContext)
                    .cancelable(false)
                    .canceledOnTouchOutside(false)
                    .content(R.string.msg_transfer_the_large_amount_of_data)
                    .negativeText(R.string.got_it)
                    .build();
            mMaterialDialog.show();
        }
    }
}
