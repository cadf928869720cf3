/*
 * Screen that lists the media of one vault album in a grid and switches between a viewing mode and
 * an edit mode, where items can be selected to move out of the vault or delete. It is the view for
 * MyDetailAlbumPhotoInVaultPresenter. Events from the toolbar, the adapter and the bottom buttons
 * go to the presenter, which calls back into the MvpView methods here to switch modes and to show
 * the photos, the title and the confirm dialogs. Tapping an item opens a photo or video detail
 * screen for a result. That result code is stored and handed back to this screen's caller when it
 * finishes. ButterKnife.bind fills the view fields in onCreate, so those fields may only be used
 * after that call.
 */
package pin.pattern.protector.locker.applock.ui.mediahelper.media.photo.vault.detail;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Vector;

import pin.pattern.protector.locker.applock.p007ui.base.BaseActivityApp;
import pin.pattern.protector.locker.applock.p007ui.custom.AppViewToolBar;
import pin.pattern.protector.locker.applock.p007ui.media.base.obj.AppMediaAlbum;
import pin.pattern.protector.locker.applock.p007ui.media.base.obj.AppMediaObj;
import pin.pattern.protector.locker.applock.ui.mediahelper.media.photo.vault.detail.model.LockDetailAlbumPhotoInVaultHelper;
import pin.pattern.protector.locker.applock.ui.mediahelper.media.photo.vault.detail.photo.MyDetailPhotoActivity;
import pin.pattern.protector.locker.applock.ui.mediahelper.media.photo.vault.detail.presenter.MyDetailAlbumPhotoInVaultPresenter;
import pin.pattern.protector.locker.applock.ui.mediahelper.media.photo.vault.detail.view.MyDetailAlbumMediaInVaultMvpView;
import pin.pattern.protector.locker.applock.ui.mediahelper.media.photo.vault.detail.view.adapter.AppDetailMediaInVaultAdapter;
import pin.pattern.protector.locker.applock.ui.mediahelper.media.video.vault.detail.video.MyDetailVideoActivity;
import pin.pattern.protector.locker.applock.utils.MyAnimationUtils;

import pinandpattern.protector.locker.applock.R;

public class LockDetailAlbumMediaInVaultActivity extends BaseActivityApp implements AppViewToolBar.ItfToolbarClickListener, MyDetailAlbumMediaInVaultMvpView, AppDetailMediaInVaultAdapter.ItfDetailPhotoInVaultListener {

    public View bottomTabs;
    public View contanerBannerAds;
    public AppDetailMediaInVaultAdapter mAdapter;
    /**
     * Holds the most recent confirm dialog. Each of the three confirm methods dismisses an open
     * one before showing a new one, so at most one stays on screen through this field.
     */
    public AlertDialog mConfirmActionDialog;
    public LockDetailAlbumPhotoInVaultHelper mDetailVaultHelper;
    public MyDetailAlbumPhotoInVaultPresenter mDetailVaultPresenter;
    /**
     * Backing list given to the adapter. displayPhotosInAlbum refills it in place, and it is not
     * reassigned in this class after onCreate.
     */
    public ArrayList<AppMediaObj> mPhotos;
    /**
     * Result code from the last detail screen, passed to setResult on finish. Before any result
     * arrives it is 0, the value of Activity.RESULT_CANCELED.
     */
    public int mReturnActivityOnResult;
    public AppViewToolBar mToolbar;
    public RecyclerView rvPhotos;
    public View viewRoot;

    /**
     * Left empty, so this screen loads no banner ads itself even though the mode methods toggle
     * the banner container.
     */
    @Override
    public void loadBannderAds() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_album_photo_in_vault);
        // The presenter is attached and given its helper before anything asks it for data.
        this.mDetailVaultPresenter = new MyDetailAlbumPhotoInVaultPresenter();
        this.mDetailVaultPresenter.attachView(this);
        this.mDetailVaultHelper = new LockDetailAlbumPhotoInVaultHelper(this);
        this.mDetailVaultPresenter.setDetailAlbumInVaultHelper(this.mDetailVaultHelper);
        // bind must run before the toolbar is built from viewRoot and before rvPhotos gets its
        // adapter, since those fields stay null until bound.
        ButterKnife.bind(this);
        this.mToolbar = new AppViewToolBar(this, this.viewRoot);
        this.mToolbar.mListener = this;
        this.mToolbar.imgRight.setVisibility(View.VISIBLE);
        this.mPhotos = new ArrayList<>();
        this.mAdapter = new AppDetailMediaInVaultAdapter(this, this.mPhotos);
        this.mAdapter.mListener = this;
        this.rvPhotos.setAdapter(this.mAdapter);
        // Presenter calls come last, once the views, the toolbar listener and the adapter all
        // exist. The album to show is read from the launching intent.
        this.mDetailVaultPresenter.loadDefaultScreen();
        this.mDetailVaultPresenter.getPhotoAlbumInVault(getIntent());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mToolbar.mListener = null;
        this.mDetailVaultPresenter.cancelAllTaskExisted();
        this.mDetailVaultPresenter.detachView();
    }

    @Override
    public void loadScreenViewPhotos() {
        this.mToolbar.imgRight.setImageResource(R.drawable.ic_edit_white_large);
        this.contanerBannerAds.setVisibility(View.VISIBLE);
        this.bottomTabs.setVisibility(View.GONE);
        this.mAdapter.mIsEnableSelectPhotos = false;
        this.mAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadScreenEditPhotos() {
        this.mToolbar.imgRight.setImageResource(R.drawable.ic_done_white);
        this.contanerBannerAds.setVisibility(View.GONE);
        this.bottomTabs.setVisibility(View.VISIBLE);
        MyAnimationUtils.showToTop(this, this.bottomTabs);
        this.mAdapter.mIsEnableSelectPhotos = true;
        this.mAdapter.notifyDataSetChanged();
    }

    @Override
    public void displayPhotosInAlbum(Vector<AppMediaObj> photos) {
        // Clears and refills the same list instead of replacing it, so the list object handed to
        // the adapter in onCreate is the one that changes.
        this.mPhotos.clear();
        this.mPhotos.addAll(photos);
        this.mAdapter.notifyDataSetChanged();
    }

    @Override
    public void justSelectedAllPhotos() {
        this.mAdapter.mIsAllSelectPhotos = true;
    }

    @Override
    public void justUnSelectAllPhotos() {
        this.mAdapter.mIsAllSelectPhotos = false;
    }

    @Override
    public void emptyPhotoSelected() {
        showToastFromResource(R.string.msg_please_choose_at_least_one);
    }

    @Override
    public void onClickImgLeft() {
        onBackPressed();
    }

    @Override
    public void onClickImgRight() {
        AppDetailMediaInVaultAdapter appDetailMediaInVaultAdapter = this.mAdapter;
        if (appDetailMediaInVaultAdapter != null) {
            appDetailMediaInVaultAdapter.mIsAllSelectPhotos = false;
            this.mAdapter.refreshAllPhotoSelectStatus();
            this.mDetailVaultPresenter.updateCurrScreen();
        }
    }

    @Override
    public void showTitleToolbar(String title) {
        AppViewToolBar appViewToolBar = this.mToolbar;
        // The title is written only when the toolbar view was found.
        if (appViewToolBar.toolbar != null) {
            this.mToolbar.tvTitle.setText(title);
        }
    }

    @Override
    public void confirmOnBackPressed() {
        AlertDialog alertDialog = this.mConfirmActionDialog;
        if (!(alertDialog == null || !alertDialog.isShowing() || this.mConfirmActionDialog == null)) {
            this.mConfirmActionDialog.dismiss();
            this.mConfirmActionDialog = null;
        }
        this.mConfirmActionDialog = new AlertDialog.Builder(this).setMessage(getString(R.string.msg_discard_selected)).setPositiveButton(R.string.action_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                LockDetailAlbumMediaInVaultActivity.this.onReturnPhotoVault();
            }
        }).setNegativeButton(R.string.action_no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        }).setCancelable(false).show();
    }

    @Override
    public void loadDetailMedia(int focusIndex, AppMediaAlbum album) {
        Intent intent;
        int requestCode;
        AppMediaObj detailObj = (AppMediaObj) album.getMediaList().get(focusIndex);
        if (detailObj.isPhoto()) {
            intent = new Intent(this, MyDetailPhotoActivity.class);
            intent.putExtra("indexFocus", focusIndex);
            intent.putExtra("photo_album", album);
            requestCode = 1234;
        } else if (!detailObj.isVideo()) {
            return;
        } else {
            intent = new Intent(this, MyDetailVideoActivity.class);
            intent.putExtra("indexFocus", focusIndex);
            intent.putExtra("video_album", album);
            requestCode = 1235;
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Stored for onReturnPhotoVault, so the caller of this screen receives the same code the
        // detail screen returned.
        this.mReturnActivityOnResult = resultCode;
        // Runs for every result, before the request code is checked. When data is null or has no
        // REMOVE_MEDIA_URI extra, the presenter gets null.
        this.mDetailVaultPresenter.removeMediaAndRefreshView(data == null ? null : data.getStringExtra("REMOVE_MEDIA_URI"));
        switch (requestCode) {
            case 1234:
                // RESULT_OK closes this screen. 2323 also closes it, but first turns off
                // cached image loading. 2322 turns off caching and redraws, but stays. Any other
                // code stays.
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        break;
                    case 2322:
                        this.mAdapter.setLoadImageWithCache(false);
                        this.mAdapter.notifyDataSetChanged();
                        return;
                    case 2323:
                        this.mAdapter.setLoadImageWithCache(false);
                        break;
                    default:
                        return;
                }
                // Example: the photo detail returns 2323, so caching is turned off and the screen
                // then finishes with setResult(2323).
                onReturnPhotoVault();
                return;
            case 1235:
                // For videos, only RESULT_OK and 2324 close this screen.
                if (resultCode != Activity.RESULT_OK && resultCode != 2324) {
                    return;
                }
                onReturnPhotoVault();
                return;
            default:
                return;
        }
    }

    @Override
    public void onMediaClick(AppMediaObj item) {
        this.mDetailVaultPresenter.loadDetail(item);
    }

    @Override
    public void onMediaSelectedAll(boolean isSelected, ArrayList<AppMediaObj> fileSelecteds) {
        // Passes the adapter's current selection on to the presenter.
        this.mDetailVaultPresenter.updateAllPhotoSelected(fileSelecteds);
    }

    @Override
    public void onMediaSelect(AppMediaObj item) {
        this.mDetailVaultPresenter.updateListPhotoSelect(item);
    }

    @Override
    public void confirmUnlockPhotoSeleted() {
        AlertDialog alertDialog = this.mConfirmActionDialog;
        if (!(alertDialog == null || !alertDialog.isShowing() || this.mConfirmActionDialog == null)) {
            this.mConfirmActionDialog.dismiss();
            this.mConfirmActionDialog = null;
        }
        this.mConfirmActionDialog = new AlertDialog.Builder(this).setTitle(getString(R.string.title_move_out)).setMessage(getString(R.string.msg_confirm_move_out)).setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                LockDetailAlbumMediaInVaultActivity.onUnlockConfirmed(LockDetailAlbumMediaInVaultActivity.this, dialog);
            }
        }).setNegativeButton(R.string.no, CancelOnClickListener.INSTANCE).setCancelable(false).show();
    }

    // Moves the selected media out of the vault, then leaves edit mode.
    public static void onUnlockConfirmed(LockDetailAlbumMediaInVaultActivity activity, DialogInterface dialog) {
        dialog.cancel();
        activity.mDetailVaultPresenter.unLockAllPhotoSelected();
        // Reuses the toolbar right-button handler, which also clears the select-all flag.
        activity.onClickImgRight();
    }

    @Override
    public void confirmRemovePhotoSelected() {
        AlertDialog alertDialog = this.mConfirmActionDialog;
        if (!(alertDialog == null || !alertDialog.isShowing() || this.mConfirmActionDialog == null)) {
            this.mConfirmActionDialog.dismiss();
            this.mConfirmActionDialog = null;
        }
        this.mConfirmActionDialog = new AlertDialog.Builder(this).setTitle(getString(R.string.title_delete)).setMessage(getString(R.string.msg_confirm_delete_photo_action)).setPositiveButton(getString(R.string.action_delete), new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                LockDetailAlbumMediaInVaultActivity.onDeleteConfirmed(LockDetailAlbumMediaInVaultActivity.this, dialog);
            }
        }).setNegativeButton(getString(R.string.action_cancel), CancelNegativeClickListener.INSTANCE).setCancelable(false).show();
    }

    /**
     * Unlike onUnlockConfirmed, this does not call onClickImgRight, so the current mode and the
     * select-all flag are left as they are.
     */
    public static void onDeleteConfirmed(LockDetailAlbumMediaInVaultActivity activity, DialogInterface dialog) {
        dialog.cancel();
        activity.mDetailVaultPresenter.deleteAllPhotoSelected();
    }

    /**
     * Shared handler for the three bottom-tab buttons wired in the view binding, and each press
     * plays the click animation first. Select all flips the adapter flag and refreshes the items.
     * Trash and unlock go to the presenter's validate methods instead of acting directly.
     */
    public void onClick(View v) {
        v.startAnimation(MyAnimationUtils.ANIM_BTN_CLICKED);
        switch (v.getId()) {
            case R.id.img_select_all:
                this.mAdapter.mIsAllSelectPhotos = !this.mAdapter.mIsAllSelectPhotos;
                this.mAdapter.refreshAllPhotoSelectStatus();
                return;
            case R.id.img_trash:
                this.mDetailVaultPresenter.validateForRemoveAllPhotoSelected();
                return;
            case R.id.img_unlock:
                this.mDetailVaultPresenter.validateForUnLockAllPhotoSelected();
                return;
            default:
                return;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        this.mDetailVaultPresenter.onBackPressed();
    }

    @Override
    public void onReturnPhotoVault() {
        setResult(this.mReturnActivityOnResult);
        finish();
    }
}
