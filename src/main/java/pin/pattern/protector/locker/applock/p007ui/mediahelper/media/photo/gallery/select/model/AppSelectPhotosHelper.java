/*
 * Reads a photo album from an intent and reports it to a result listener, and hands a list of
 * chosen media to LockMediaService.enqueueWork. The listener field must be set before
 * getAlbumFromIntent runs, because both album callbacks are called through it with no null check;
 * the presenter's setSelectPhotoHelper sets it.
 */
package pin.pattern.protector.locker.applock.p007ui.mediahelper.media.photo.gallery.select.model;

import android.content.Context;
import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;

import pin.pattern.protector.locker.applock.data.ApplockDataManager;
import pin.pattern.protector.locker.applock.data.MyApplicationModules;
import pin.pattern.protector.locker.applock.p007ui.media.base.obj.AppMediaAlbum;
import pin.pattern.protector.locker.applock.p007ui.media.base.obj.AppMediaObj;
import pin.pattern.protector.locker.applock.service.vault.LockMediaService;
import pin.pattern.protector.locker.applock.utils.LockToastUtils;

import pinandpattern.protector.locker.applock.R;

public class AppSelectPhotosHelper {

    public Context mContext;
    public MyGetAlbumAndMoveToVaultResult mGetAlbumAndMoveToVaultResult;
    public String mNameAlbum;
    public MaterialDialog mMaterialDialog;

    public AppSelectPhotosHelper(Context context) {
        ApplockDataManager dataManager = MyApplicationModules.getInstant().dataManager;
        mContext = context;
    }

    /**
     * Nothing happens when the intent is null or has no "photo_album" extra, so no callback fires.
     * The name is reported before the album because the listener's onSuccess builds the toolbar
     * title from the name it has stored.
     */
    public void getAlbumFromIntent(Intent intent) {
        if (intent != null) {
            AppMediaAlbum album = (AppMediaAlbum) intent.getSerializableExtra("photo_album");
            if (album != null) {
                mNameAlbum = album.name;
                mGetAlbumAndMoveToVaultResult.getAlbumNameComplete(mNameAlbum);
                mGetAlbumAndMoveToVaultResult.onSuccess(album);
            }
        }
    }

    public void movePhotosToPrivateVault(ArrayList<AppMediaObj> arrayList) {
        LockToastUtils.show(R.string.msg_start_move_media);
        String message = "Photoes moving called arrayList" + arrayList.size();
        LockMediaService.enqueueWork(mContext, arrayList);
        // Only lists of more than 500 items get the non-cancelable notice: 500 items show none,
        // 501 show it. The isShowing check stops a second dialog from stacking over one still on
        // screen.
        if (arrayList.size()>500) {
            if (mMaterialDialog == null || !mMaterialDialog.isShowing()) {
                MaterialDialog.Builder builder = new MaterialDialog.Builder(mContext);
                builder.content(R.string.msg_transfer_the_large_amount_of_data);
                builder.cancelable(false);
                builder.canceledOnTouchOutside(false);
                builder.negativeText(R.string.got_it);
                mMaterialDialog = builder.build();
                mMaterialDialog.show();
            }
        }
    }
}
