/*
 * Activity that lists device video albums and opens one for video selection. onCreate links the
 * activity, MyGalleryVideoPresenter and MyGalleryVideoHelper, and onResume asks for storage
 * permission before starting a GetVideoInDeviceTaskApp scan. The scan's results return through the
 * helper and presenter to loadGalleryAlbums or emptyGallery. Tapping an album starts
 * SelectVideosActivityApp with request code 9876, and an OK result closes this gallery too. On API
 * 22 and above, when an SD card is present but tree access is missing, a dialog offers the system
 * folder picker with request code 113, and its result goes to FileUtilsApp.
 */
package pin.pattern.protector.locker.applock.p007ui.mediahelper.media.video.gallery;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;

import pin.pattern.protector.locker.applock.p007ui.base.BaseActivityApp;
import pin.pattern.protector.locker.applock.p007ui.custom.AppEmptyRecyclerView;
import pin.pattern.protector.locker.applock.p007ui.custom.AppEmptyView;
import pin.pattern.protector.locker.applock.p007ui.custom.AppViewToolBar;
import pin.pattern.protector.locker.applock.p007ui.media.base.GetVideoInDeviceTaskApp;
import pin.pattern.protector.locker.applock.p007ui.media.base.obj.AppMediaAlbum;
import pin.pattern.protector.locker.applock.p007ui.mediahelper.media.video.gallery.model.MyGalleryVideoHelper;
import pin.pattern.protector.locker.applock.p007ui.mediahelper.media.video.gallery.model.MyGalleryVideoHelper$1;
import pin.pattern.protector.locker.applock.p007ui.mediahelper.media.video.gallery.presenter.MyGalleryVideoPresenter;
import pin.pattern.protector.locker.applock.p007ui.mediahelper.media.video.gallery.select.SelectVideosActivityApp;
import pin.pattern.protector.locker.applock.ui.mediahelper.media.video.gallery.view.GalleryVideoMvpViewApp;
import pin.pattern.protector.locker.applock.ui.mediahelper.media.video.gallery.view.adapter.AppGalleryVideoAdapter;
import pin.pattern.protector.locker.applock.utils.LockTimeOutUtils;
import pin.utility.DebugLog;
import pin.utility.files.FileUtilsApp;

import pinandpattern.protector.locker.applock.R;

public class GalleryVideoActivityApp extends BaseActivityApp implements AppViewToolBar.ItfToolbarClickListener, GalleryVideoMvpViewApp, AppGalleryVideoAdapter.ItfGalleryVideoListener {
    public AppEmptyView emptyView;
    public MyGalleryVideoHelper mGalleryHelper;
    public MyGalleryVideoPresenter mGalleryPresenter;
    public AppGalleryVideoAdapter mAdapter;
    public ArrayList<AppMediaAlbum> mPairAlbums;
    public AppViewToolBar mToolbar;
    public AppEmptyRecyclerView rvGallery;
    public View viewRoot;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_video);
        this.mGalleryPresenter = new MyGalleryVideoPresenter();
        // The view, the helper, and the helper's result receiver are assigned by hand. Helper
        // results reach the presenter, which calls back into this activity through mvpView.
        this.mGalleryPresenter.mvpView = this;
        this.mGalleryHelper = new MyGalleryVideoHelper(this);
        this.mGalleryPresenter.mGalleryVideoHelper = this.mGalleryHelper;
        this.mGalleryPresenter.mGalleryVideoHelper.mGetAlbumMediaResults = this.mGalleryPresenter;
        // Binding fills viewRoot, rvGallery and emptyView, so it must come before the toolbar and
        // recycler view setup that reads them.
        ButterKnife.bind(this);
        this.mToolbar = new AppViewToolBar(this, this.viewRoot);
        this.mToolbar.mListener = this;
        this.mToolbar.showTextTitle(getString(R.string.title_gallery));
        // loadGalleryAlbums and emptyGallery clear and refill this same list object rather than
        // replacing it, then notify the adapter.
        this.mPairAlbums = new ArrayList<>();
        this.mAdapter = new AppGalleryVideoAdapter(this, this.mPairAlbums);
        this.mAdapter.mListener = this;
        this.rvGallery.setAdapter(this.mAdapter);
        this.rvGallery.setEmptyView(this.emptyView);
        // mvpView is this activity, so the ads check ends in the empty loadBannerAds below.
        GalleryVideoMvpViewApp galleryView = (GalleryVideoMvpViewApp) this.mGalleryPresenter.mvpView;
        if (LockTimeOutUtils.isAdsEnabled(galleryView.getContext())) {
            galleryView.loadBannerAds();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears listener references and cancels the helper's task as the activity goes away.
        this.mAdapter.mListener = null;
        this.mToolbar.mListener = null;
        this.mGalleryPresenter.mGalleryVideoHelper.onCancelTask();
        this.mGalleryPresenter.mvpView = null;
    }

    @Override
    public void onClickImgLeft() {
        onBackPressed();
    }

    @Override
    public void onClickImgRight() {
    }

    @Override
    public void loadGalleryAlbums(ArrayList<AppMediaAlbum> albums) {
        this.mPairAlbums.clear();
        this.mPairAlbums.addAll(albums);
        this.mAdapter.notifyDataSetChanged();
    }

    @Override
    public void emptyGallery() {
        this.mPairAlbums.clear();
        this.mAdapter.notifyDataSetChanged();
        // Posts onEmptyGalleryPosted to the current thread's looper, so it runs after this call
        // returns.
        new Handler().post(() -> onEmptyGalleryPosted());
    }

    @Override
    public void onAlbumClick(AppMediaAlbum album) {
        Intent intent = new Intent(this, SelectVideosActivityApp.class);
        intent.putExtra("video_album", album);
        // 9876 is the request code that onActivityResult checks to close the gallery after a
        // selection succeeds.
        startActivityForResult(intent, 9876);
    }

    @Override
    public void loadBannerAds() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 9876 && resultCode == Activity.RESULT_OK) {
            finish();
        } else if (requestCode == 113) {
            FileUtilsApp.processRequestTreeUriPermissionResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The permission is requested on every resume, so the video scan reruns each time the
        // activity returns to the foreground.
        new RxPermissions(this)
                .request("android.permission.WRITE_EXTERNAL_STORAGE")
                .subscribe(granted -> {
                    if (granted) {
                        MyGalleryVideoHelper galleryVideoHelper = this.mGalleryPresenter.mGalleryVideoHelper;
                        // Cancels any previous scan before a new task replaces it.
                        galleryVideoHelper.onCancelTask();
                        galleryVideoHelper.mGetVideoInDeviceTask = new GetVideoInDeviceTaskApp("GET_GALLERY_VIDEO", galleryVideoHelper.mContext);
                        galleryVideoHelper.mGetVideoInDeviceTask.setGetVideoInDeviceListener(new MyGalleryVideoHelper$1(galleryVideoHelper));
                        // Plain execute runs on AsyncTask's default serial executor.
                        galleryVideoHelper.mGetVideoInDeviceTask.execute(new Void[0]);
                        // SDK_INT > 21 means API 22 or higher. The prompt appears only when an SD
                        // card exists and no tree URI permission is held.
                        if (Build.VERSION.SDK_INT > 21 && FileUtilsApp.isExistSDCard(getContext()) && !FileUtilsApp.isHavePermissionWithTreeUri(this)) {
                            // Any dialog already held in otherAppKilledDialog is dismissed first,
                            // and the new one is stored there.
                            dismissOtherAppKilledDialog();
                            otherAppKilledDialog = new AlertDialog.Builder(this).setTitle(R.string.title_notice).setMessage(R.string.grant_access_sdcard_permission).setNegativeButton(getString(R.string.action_no_thank), (dialog, which) -> dialog.cancel()).setPositiveButton(getString(R.string.action_yes), (dialog, which) -> requestSdCardTreeAccess(dialog)).show();
                        }
                    } else {
                        // If storage permission is denied, a toast is shown and the activity
                        // closes.
                        LockTimeOutUtils.showToastFromResource(this, R.string.msg_alert_not_grant_storage_permissions);
                        finish();
                    }
                }, throwable -> DebugLog.loge(((Throwable) throwable).getMessage()));
    }

    private void requestSdCardTreeAccess(DialogInterface dialog) {
        // Closes the notice dialog and then opens the system folder picker. Its result comes back
        // with code 113 and is passed to FileUtilsApp.
        dialog.cancel();
        startActivityForResult(new Intent("android.intent.action.OPEN_DOCUMENT_TREE"), 113);
    }

    // Posted after the gallery is emptied; has no work to do.
    private void onEmptyGalleryPosted() {
    }
}
