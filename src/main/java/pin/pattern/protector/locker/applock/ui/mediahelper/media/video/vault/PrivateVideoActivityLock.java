/*
 * Screen that lists the user's private video albums. onCreate builds the presenter and its helper,
 * binds views, and connects the toolbar and an adapter over mPairAlbums. Each onResume asks for
 * storage permission. When it is granted, the presenter loads albums, which come back through
 * loadPrivateAlbumVideos or emptyPrivateVideo; when it is refused, a toast is shown and the screen
 * closes. Tapping an album opens its detail screen, and the add button opens the gallery picker
 * for videos. onDestroy clears listeners, then cancels and detaches the presenter.
 */
package pin.pattern.protector.locker.applock.ui.mediahelper.media.video.vault;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import pin.pattern.protector.locker.applock.p007ui.base.AppBaseMediaActivity;
import pin.pattern.protector.locker.applock.p007ui.custom.AppEmptyRecyclerView;
import pin.pattern.protector.locker.applock.p007ui.custom.AppEmptyView;
import pin.pattern.protector.locker.applock.p007ui.custom.AppViewToolBar;
import pin.pattern.protector.locker.applock.p007ui.media.base.obj.AppMediaAlbum;
import pin.pattern.protector.locker.applock.p007ui.mediahelper.media.photo.gallery.LockGalleryMediaActivity;
import pin.pattern.protector.locker.applock.ui.mediahelper.media.video.gallery.view.adapter.AppGalleryVideoAdapter;
import pin.pattern.protector.locker.applock.ui.mediahelper.media.video.vault.detail.MyDetailAlbumVideoInVaultActivity;
import pin.pattern.protector.locker.applock.p007ui.mediahelper.media.video.vault.model.AppPrivateVideoHelper;
import pin.pattern.protector.locker.applock.p007ui.mediahelper.media.video.vault.presenter.PrivateVideoPresenterLock;
import pin.pattern.protector.locker.applock.p007ui.mediahelper.media.video.vault.view.PrivateVideoMvpViewLock;
import pin.pattern.protector.locker.applock.utils.LockTimeOutUtils;

import pin.utility.DebugLog;

import pinandpattern.protector.locker.applock.R;

public class PrivateVideoActivityLock extends AppBaseMediaActivity implements AppViewToolBar.ItfToolbarClickListener, AppGalleryVideoAdapter.ItfGalleryVideoListener, PrivateVideoMvpViewLock {

    public AppGalleryVideoAdapter mAdapter;
    public AppViewToolBar mToolbar;
    /**
     * The adapter shares this one list, so it is always refilled in place and never replaced.
     */
    public ArrayList<AppMediaAlbum> mPairAlbums;
    public PrivateVideoPresenterLock mVideoPresenter;

    public AppEmptyView emptyView;
    public View viewRoot;

    public AppPrivateVideoHelper mVideoHelper;

    public AppEmptyRecyclerView rvPhotoVault;

    public void onClick(View v) {
        if (v.getId() == R.id.btn_add) {
            addNewPrivateVideos();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_video);

        this.mVideoPresenter = new PrivateVideoPresenterLock(this);
        this.mVideoPresenter.attachView(this);
        this.mVideoHelper = new AppPrivateVideoHelper(this);
        this.mVideoPresenter.setPrivateVideoHelper(this.mVideoHelper);
        this.mVideoPresenter.checkForLoadBannerAds();
        // This must run before the toolbar is built, because the toolbar uses viewRoot.
        // rvPhotoVault and emptyView are also null until this call.
        ButterKnife.bind(this);
        this.mToolbar = new AppViewToolBar(this, this.viewRoot);
        this.mToolbar.mListener = this;
        this.mToolbar.showTextTitle(getString(R.string.title_private_video));
        // INVISIBLE keeps the icon's space in the layout; onClickImgRight does nothing anyway.
        this.mToolbar.imgRight.setVisibility(View.INVISIBLE);
        this.mPairAlbums = new ArrayList<>();
        this.mAdapter = new AppGalleryVideoAdapter(this, this.mPairAlbums);
        this.mAdapter.mListener = this;
        this.rvPhotoVault.setAdapter(this.mAdapter);
        this.rvPhotoVault.setEmptyView(this.emptyView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the listeners stops late adapter or toolbar callbacks from reaching a destroyed
        // activity.
        this.mAdapter.mListener = null;
        this.mToolbar.mListener = null;
        this.mVideoPresenter.onCancelTask();
        this.mVideoPresenter.detachView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Permission is requested on every resume, so albums are reloaded whenever the screen
        // returns to the front, for example after adding videos in the picker.
        new RxPermissions(this).request(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}).subscribe(new Consumer<Boolean>() {
            public final void accept(Boolean bool) {
                onStoragePermissionResult(PrivateVideoActivityLock.this, bool);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable th) throws Exception {
                // On an error the message is only logged, and no albums are loaded.
                DebugLog.loge(th.getMessage());
            }
        });
        loadBannerAdds();
    }

    @Override
    public void loadBannerAdds(){

    }

    /**
     * When access is granted, the presenter fetches the albums. When it is refused, the activity
     * finishes instead of showing an empty list.
     */
    public static void onStoragePermissionResult(PrivateVideoActivityLock _this, Boolean ok) {
        if (ok) {
            _this.mVideoPresenter.getPrivateVideos();
            return;
        }
        LockTimeOutUtils.showToastFromResource(_this, R.string.msg_alert_not_grant_storage_permissions);
        _this.finish();
    }

    @Override
    public void onAlbumClick(AppMediaAlbum videoAlbum) {
        Intent mIntent = new Intent(this, MyDetailAlbumVideoInVaultActivity.class);
        // The whole album object is passed as the "video_album" extra for the detail screen.
        mIntent.putExtra("video_album", videoAlbum);
        startActivity(mIntent);
    }

    @Override
    public void loadPrivateAlbumVideos(ArrayList<AppMediaAlbum> albumVideos) {
        // The list is cleared and refilled rather than reassigned, because mAdapter holds this
        // same list object.
        this.mPairAlbums.clear();
        this.mPairAlbums.addAll(albumVideos);
        this.mAdapter.notifyDataSetChanged();
    }

    @Override
    public void emptyPrivateVideo() {
        this.mPairAlbums.clear();
        this.mAdapter.notifyDataSetChanged();
        // The bottom text is built from two string resources with a quoted plus sign between them.
        this.emptyView.setTextBottom(getString(R.string.title_no_video_yet_1) + " \"+\" " + getString(R.string.title_no_media_yet_2));
    }

    @Override
    public void onClickImgLeft() {
        onBackPressed();
    }

    @Override
    public void onClickImgRight() {
    }

    public void addNewPrivateVideos() {
        Intent mIntent = new Intent(this, LockGalleryMediaActivity.class);
        // The "TYPE" extra with value "GET_GALLERY_VIDEO" asks the picker activity for gallery
        // videos.
        mIntent.putExtra("TYPE", "GET_GALLERY_VIDEO");
        startActivity(mIntent);
    }
}
