/*
 * Shows the photo albums a presenter loads, reloading them each time the screen resumes once
 * storage permission is granted. The presenter answers through loadPrivateAlbumPhotos or
 * emptyPrivatePhotos, which refill the list shared with the adapter. Tapping an album opens its
 * detail screen, and the add button opens the gallery picker. On newer devices with an SD card,
 * the screen also offers to request folder access through the system document-tree picker.
 */
package pin.pattern.protector.locker.applock.ui.mediahelper.media.photo.vault;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import pin.pattern.protector.locker.applock.p007ui.base.AppBaseMediaActivity;
import pin.pattern.protector.locker.applock.p007ui.custom.AppEmptyRecyclerView;
import pin.pattern.protector.locker.applock.p007ui.custom.AppEmptyView;
import pin.pattern.protector.locker.applock.p007ui.media.base.obj.AppMediaAlbum;
import pin.pattern.protector.locker.applock.p007ui.mediahelper.media.photo.gallery.LockGalleryMediaActivity;
import pin.pattern.protector.locker.applock.ui.mediahelper.media.photo.gallery.view.adapter.LockGalleryMediaAdapter;
import pin.pattern.protector.locker.applock.ui.mediahelper.media.photo.vault.detail.LockDetailAlbumMediaInVaultActivity;
import pin.pattern.protector.locker.applock.ui.mediahelper.media.photo.vault.model.AppPrivatePhotoHelper;
import pin.pattern.protector.locker.applock.p007ui.mediahelper.media.photo.vault.presenter.PrivatePhotoPresenterApp;
import pin.pattern.protector.locker.applock.p007ui.mediahelper.media.photo.vault.view.MyPrivatePhotoMvpView;
import pin.pattern.protector.locker.applock.utils.LockTimeOutUtils;
import pin.pattern.protector.locker.applock.utils.MyAnimationUtils;
import pin.utility.DebugLog;
import pin.utility.files.FileUtilsApp;

import pinandpattern.protector.locker.applock.R;

public class MyPrivatePhotoActivity extends AppBaseMediaActivity implements LockGalleryMediaAdapter.ItfGalleryPhotoListener, MyPrivatePhotoMvpView {
    public AppEmptyView emptyView;
    public ArrayList<AppMediaAlbum> mPairAlbums;
    public Toolbar mToolbar;
    public PrivatePhotoPresenterApp mPhotoPresenter;
    public AppPrivatePhotoHelper mPhotoHelper;
    public AppEmptyRecyclerView rvPhotoVault;
    public LockGalleryMediaAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_photo);
        // Binding has to follow setContentView, since it looks the views up, and come before the
        // toolbar setup, which uses the bound mToolbar.
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                MyPrivatePhotoActivity.this.onBackPressed();
            }
        });
        getSupportActionBar().setTitle(getString(R.string.title_private_photo));
        mPhotoPresenter = new PrivatePhotoPresenterApp(this);
        // The view is attached and the helper handed over before anything can ask the presenter to
        // load.
        mPhotoPresenter.attachView(this);
        mPhotoHelper = new AppPrivatePhotoHelper(this);
        mPhotoPresenter.setPhotoHelper(mPhotoHelper);
        mPairAlbums = new ArrayList<>();
        // The adapter keeps this same list, so the load callbacks must change it in place rather
        // than replace it.
        mAdapter = new LockGalleryMediaAdapter(this, mPairAlbums);
        mAdapter.mListener = this;
        rvPhotoVault.setAdapter(mAdapter);
        rvPhotoVault.setEmptyView(emptyView);
        mPhotoPresenter.checkForLoadBannerAds();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the listener stops late clicks from reaching a destroyed activity, and pending
        // presenter work is cancelled before the view is detached.
        mAdapter.mListener = null;
        mPhotoPresenter.onCancelTask();
        mPhotoPresenter.detachView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the list whenever the user comes back,
        // for example from the gallery picker or an album's detail screen.
        getPrivatePhotos();
        loadBannerAdds();
    }

    @Override
    public void loadBannerAdds() {
    }

    @SuppressLint({"CheckResult"})
    public void getPrivatePhotos() {
        // RxPermissions emits whether the permission was granted; a refusal shows a toast and
        // closes the screen, and an error is only logged.
        new RxPermissions(this).request("android.permission.WRITE_EXTERNAL_STORAGE").subscribe(new Consumer() {
            @Override
            public void accept(Object o) {
                Boolean granted = (Boolean) o;
                if (granted) {
                    mPhotoPresenter.getPrivatePhotos();
                    // Photos load first; the SD card prompt appears only above API 21, with a card
                    // present and no tree-URI permission yet.
                    if (Build.VERSION.SDK_INT > 21 && FileUtilsApp.isExistSDCard(getContext()) && !FileUtilsApp.isHavePermissionWithTreeUri(MyPrivatePhotoActivity.this)) {
                        // Any earlier dialog in the shared field is dismissed before the field is
                        // overwritten.
                        dismissOtherAppKilledDialog();
                        otherAppKilledDialog = new AlertDialog.Builder(MyPrivatePhotoActivity.this).setTitle(R.string.title_notice).setMessage(R.string.grant_access_sdcard_permission).setNegativeButton(getString(R.string.action_no_thank), new DialogInterface.OnClickListener() {
                            public final void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        }).setPositiveButton(getString(R.string.action_yes), new DialogInterface.OnClickListener() {
                            public final void onClick(DialogInterface dialog, int which) {
                                cancelDialogAndRequestTreeAccess(MyPrivatePhotoActivity.this, dialog);
                            }
                        }).show();
                        return;
                    }
                    return;
                }
                LockTimeOutUtils.showToastFromResource(MyPrivatePhotoActivity.this, R.string.msg_alert_not_grant_storage_permissions);
                finish();
            }
        }, new Consumer() {
            @Override
            public void accept(Object throwable) throws Exception {
                DebugLog.loge(((Throwable) throwable).getMessage());
            }
        });
    }

    @Override
    public void loadPrivateAlbumPhotos(ArrayList<AppMediaAlbum> items) {
        // Replacing the contents in place keeps the adapter's reference valid, and the notify
        // redraws every row.
        mPairAlbums.clear();
        mPairAlbums.addAll(items);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void emptyPrivatePhotos() {
        mPairAlbums.clear();
        mAdapter.notifyDataSetChanged();
        // The hint joins two strings around a quoted plus sign: the first text, then "+" in
        // quotes, then the second text.
        emptyView.setTextBottom(getString(R.string.title_no_photo_yet_1) + " \"+\" " + getString(R.string.title_no_media_yet_2));
    }

    public void onClick(View v) {
        // Every click plays the button animation, but only btn_add leads on to the gallery.
        v.startAnimation(MyAnimationUtils.ANIM_BTN_CLICKED);
        if (v.getId() == R.id.btn_add) {
            addNewPrivatePhotos();
        }
    }

    public void addNewPrivatePhotos() {
        // Opens the gallery activity with TYPE set to GET_GALLERY_PHOTO, and new photos show up
        // when onResume reloads on return.
        Intent intent = new Intent(this, LockGalleryMediaActivity.class);
        intent.putExtra("TYPE", "GET_GALLERY_PHOTO");
        startActivity(intent);
    }

    /**
     * Cancels the dialog and opens the system folder picker, whose result comes back to
     * onActivityResult with request code 113.
     */
    public static void cancelDialogAndRequestTreeAccess(MyPrivatePhotoActivity activity, DialogInterface dialogInterface) {
        dialogInterface.cancel();
        activity.startActivityForResult(new Intent("android.intent.action.OPEN_DOCUMENT_TREE"), 113);
    }

    public void onAlbumClick(AppMediaAlbum item) {
        Intent photoIntent = new Intent(this, LockDetailAlbumMediaInVaultActivity.class);
        photoIntent.putExtra("photo_album", item);
        // Started for a result, so request code 3456 sends the detail screen's answer back to
        // onActivityResult.
        startActivityForResult(photoIntent, 3456);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3456) {
            // Only result codes 2322 and 2323 set the adapter's refresh flag; any other result
            // leaves it unchanged.
            if (resultCode == 2322 || resultCode == 2323) {
                mAdapter.mIsRefreshAllPhotos = true;
            }
        } else if (requestCode == 113) {
            // Folder-picker results go to FileUtilsApp with the original code and data.
            FileUtilsApp.processRequestTreeUriPermissionResult(this, requestCode, resultCode, data);
        }
    }
}
