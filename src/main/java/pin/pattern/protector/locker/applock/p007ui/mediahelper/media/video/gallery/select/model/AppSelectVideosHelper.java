/*
 * Reads the video album passed in an Intent and hands its name and contents to the presenter, and
 * starts moving chosen videos into the vault through a background service. mSelectPresenter is
 * dereferenced without a check, so it must be set first;
 * MySelectVideosPresenter.setGetAlbumVideoAndMoveToVaultResult does that wiring.
 */
package pin.pattern.protector.locker.applock.p007ui.mediahelper.media.video.gallery.select.model;

import android.content.Context;
import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;

import pin.pattern.protector.locker.applock.p007ui.media.base.obj.AppMediaAlbum;
import pin.pattern.protector.locker.applock.p007ui.media.base.obj.AppMediaObj;
import pin.pattern.protector.locker.applock.p007ui.mediahelper.media.video.gallery.select.presenter.MySelectVideosPresenter;
import pin.pattern.protector.locker.applock.service.vault.LockMediaService;
import pin.pattern.protector.locker.applock.utils.LockToastUtils;

import pinandpattern.protector.locker.applock.R;

public class AppSelectVideosHelper {
    public Context mContext;
    public MySelectVideosPresenter mSelectPresenter;
    public String mNameAlbum;

    public AppSelectVideosHelper(Context context) {
        mContext = context;
    }

    /**
     * Kept so that a second large move does not stack another warning dialog on top of one still
     * showing.
     */
    public MaterialDialog mMaterialDialog;

    public void getAlbumFromIntent(Intent intent) {
        if (null == intent) return;
        AppMediaAlbum album = (AppMediaAlbum) intent.getSerializableExtra("video_album");
        if (null == album) return;
        mNameAlbum = album.name;
        // The name is passed before onSuccess so the title that onSuccess builds already carries
        // the album name.
        mSelectPresenter.getAlbumNameComplete(mNameAlbum);
        mSelectPresenter.onSuccess(album);
    }


    public void moveVideosToPrivateVault(ArrayList<AppMediaObj> videoObjList) {
        LockToastUtils.show(R.string.msg_start_move_media);
        LockMediaService.enqueueWork(mContext, videoObjList);
        // The work is queued first either way; the warning appears only above 500 items, so 501
        // videos show it and 500 do not.
        if (videoObjList.size() > 500
                && (mMaterialDialog == null
                || !mMaterialDialog.isShowing())) {

            MaterialDialog.Builder builder = new MaterialDialog.Builder(mContext);
            builder.content(R.string.msg_transfer_the_large_amount_of_data);
            // Back presses and touches outside do not close this dialog.
            builder.cancelable(false);
            builder.canceledOnTouchOutside(false);
            builder.negativeText(R.string.got_it);

            mMaterialDialog = builder.build();
            mMaterialDialog.show();
        }
    }
}
