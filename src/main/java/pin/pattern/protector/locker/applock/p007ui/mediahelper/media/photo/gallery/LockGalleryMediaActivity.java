/*
 * Lists media albums so the user can select albums and move them into a private vault after a
 * confirmation, or open one album to pick items. onCreate wires the presenter, helper, toolbar and
 * adapter around the mPairAlbums list. Each onResume requests storage permission and, once it is
 * granted, asks the presenter for albums, which come back through loadGalleryAlbums or
 * emptyGallery. The adapter holds the selection mode and the selected set, and refreshMenuStatus
 * mirrors them in the done button and menu titles. Results from the album screen and from the
 * SD-card tree picker arrive in onActivityResult.
 */
package pin.pattern.protector.locker.applock.p007ui.mediahelper.media.photo.gallery;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import pin.pattern.protector.locker.applock.p007ui.base.AppBaseMediaActivity;
import pin.pattern.protector.locker.applock.p007ui.custom.AppEmptyRecyclerView;
import pin.pattern.protector.locker.applock.p007ui.custom.AppEmptyView;
import pin.pattern.protector.locker.applock.p007ui.custom.AppViewToolBar;
import pin.pattern.protector.locker.applock.p007ui.media.base.obj.AppMediaAlbum;
import pin.pattern.protector.locker.applock.p007ui.mediahelper.media.photo.gallery.model.LockGalleryMediaHelper;
import pin.pattern.protector.locker.applock.p007ui.mediahelper.media.photo.gallery.presenter.LockGalleryMediaPresenter;
import pin.pattern.protector.locker.applock.p007ui.mediahelper.media.photo.gallery.select.LockSelectMediaActivity;
import pin.pattern.protector.locker.applock.ui.mediahelper.media.photo.gallery.view.LockGalleryMediaMvpView;
import pin.pattern.protector.locker.applock.ui.mediahelper.media.photo.gallery.view.adapter.LockGalleryMediaAdapter;
import pin.pattern.protector.locker.applock.utils.LockTimeOutUtils;
import pin.pattern.protector.locker.applock.utils.LockUtils;
import pin.utility.DebugLog;
import pin.utility.files.FileUtilsApp;

import pinandpattern.protector.locker.applock.R;

public class LockGalleryMediaActivity extends AppBaseMediaActivity
        implements AppViewToolBar.ItfToolbarClickListener, LockGalleryMediaMvpView, LockGalleryMediaAdapter.ItfGalleryPhotoListener {

    public Menu mMenu;
    public AlertDialog mConfirmActionDialog;

    public LockGalleryMediaHelper mGalleryHelper;

    /**
     * Read from the TYPE intent extra and passed unchanged to the presenter on each album load; it
     * is null when the extra is absent.
     */
    public String mMediaType;

    /**
     * Handed to the adapter at creation and refilled in place with clear then addAll, never
     * reassigned; checkMenuVisible also reads it to decide menu visibility.
     */
    public ArrayList<AppMediaAlbum> mPairAlbums;
    public LockGalleryMediaAdapter mAdapter;

    public AppEmptyRecyclerView rvGallery;

    public AppEmptyView emptyView;

    public ImageView btnSelectDone;

    public View viewRoot;

    public AppViewToolBar mToolbar;

    public LockGalleryMediaPresenter mGalleryPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_photo);

        // The presenter is created and attached before anything else, because onResume later calls
        // it to load albums.
        mGalleryPresenter = new LockGalleryMediaPresenter(getContext());
        mGalleryPresenter.attachView(this);

        mGalleryHelper = new LockGalleryMediaHelper(this);
        mGalleryPresenter.setGalleryHelper(mGalleryHelper);

        mMediaType = getIntent().getStringExtra("TYPE");
        // The toolbar and RecyclerView setup below reads viewRoot, rvGallery and emptyView, so
        // those fields must be set by this point.
        ButterKnife.bind(this);

        this.mToolbar = new AppViewToolBar(this, viewRoot);
        mToolbar.mListener = this;
        mToolbar.showTextTitle(getString(R.string.title_gallery));

        mPairAlbums = new ArrayList<>();

        mAdapter = new LockGalleryMediaAdapter(this, mPairAlbums);
        mAdapter.mListener = this;
        rvGallery.setAdapter(mAdapter);
        rvGallery.setEmptyView(emptyView);

        mGalleryPresenter.checkForLoadBannerAds();
        // Registers the custom toolbar as the action bar, so the framework calls
        // onCreateOptionsMenu, which inflates the selection menu.
        setSupportActionBar(this.mToolbar.toolbar);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Albums reload on every resume, including after coming back from the album screen or the
        // tree picker.
        getGalleryAlbums();
    }

    @SuppressLint("CheckResult")
    public void getGalleryAlbums() {
        // Permission is requested on each call. A denial shows a toast and closes the screen, and
        // an error in the request stream is only logged.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        if (aBoolean) {
                            mGalleryPresenter.getGalleryAlbums(mMediaType);

                            // Above Lollipop, when an SD card exists but no tree-URI permission is
                            // held, the user is asked for SD-card access; albums load whatever the
                            // answer.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                                if (FileUtilsApp.isExistSDCard(LockGalleryMediaActivity.this)
                                        && !FileUtilsApp.isHavePermissionWithTreeUri(LockGalleryMediaActivity.this)) {
                                    dismissOtherAppKilledDialog();

                                    // Kept in mConfirmActionDialog, so
                                    // confirmMovePhotosToPrivateVault dismisses this prompt if it
                                    // is still showing.
                                    mConfirmActionDialog = new AlertDialog.Builder(LockGalleryMediaActivity.this)
                                            .setTitle(R.string.title_notice)
                                            .setMessage(R.string.grant_access_sdcard_permission)
                                            .setNegativeButton(getString(R.string.action_no_thank), (dialogInterface, i) -> dialogInterface.cancel())
                                            .setPositiveButton(getString(R.string.action_yes), new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int which) {
                                                    openSdCardTree(dialogInterface);
                                                }
                                            }).show();
                                }
                            }

                        } else {
                            LockTimeOutUtils.showToastFromResource(LockGalleryMediaActivity.this, R.string.msg_alert_not_grant_storage_permissions);
                            finish();
                        }
                    }
                }, throwable -> DebugLog.loge(throwable.getMessage()));
    }

    /**
     * Closes the prompt, then opens the system document-tree picker with request code 113;
     * onActivityResult hands that result to FileUtilsApp.
     */
    private void openSdCardTree(DialogInterface dialogInterface) {
        dialogInterface.cancel();

        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        startActivityForResult(intent, 113);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_gallery_select, menu);
        mMenu = menu;
        checkMenuVisible();
        return true;
    }

    /**
     * Shows both selection actions only when there is at least one album. It does nothing until
     * the menu exists and runs again after each load or empty result.
     */
    public final void checkMenuVisible() {
        if (mMenu != null) {
            if (LockUtils.isEmptyList(mPairAlbums)) {
                mMenu.findItem(R.id.action_select_folder).setVisible(false);
                mMenu.findItem(R.id.action_select_all).setVisible(false);
            } else {
                mMenu.findItem(R.id.action_select_folder).setVisible(true);
                mMenu.findItem(R.id.action_select_all).setVisible(true);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_select_folder: {
                // Flips selection mode, then refreshMenuStatus updates the done button and the
                // menu titles to match.
                mAdapter.setSelectionMode(!mAdapter.isSelectionMode());
                refreshMenuStatus();
                return true;
            }

            case R.id.action_select_all: {
                // Select-all also forces selection mode on. The selected set holds album indices
                // as strings: with 3 albums it becomes "0", "1", "2", and pressing again once its
                // size equals 3 empties it.
                mAdapter.mIsSelectionMode = true;
                // Toggle: clear when everything is already selected, otherwise select every album
                if (mAdapter.mItemSelected.size() == mAdapter.mMediaAlbums.size()) {
                    mAdapter.mItemSelected.clear();
                } else {
                    mAdapter.mItemSelected.clear();
                    for (int i = 0; i < mAdapter.mMediaAlbums.size(); i++) {
                        mAdapter.mItemSelected.add(String.valueOf(i));
                    }
                }
                mAdapter.notifyDataSetChanged();
                refreshMenuStatus();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Does nothing before the menu exists. While selecting, the done button shows and the folder
     * action reads cancel. The select-all action offers deselect only in selection mode when the
     * selected count equals the album count, for example 3 of 3.
     */
    public void refreshMenuStatus() {
        if (mMenu != null && mAdapter != null) {
            if (mAdapter.mIsSelectionMode) {
                btnSelectDone.setVisibility(View.VISIBLE);
                mMenu.findItem(R.id.action_select_folder).setTitle(R.string.action_cancel_select_folder);
            } else {
                btnSelectDone.setVisibility(View.GONE);
                mMenu.findItem(R.id.action_select_folder).setTitle(R.string.action_select_folder);
            }

            if (mAdapter.mIsSelectionMode && mAdapter.mMediaAlbums != null
                    && mAdapter.mItemSelected.size() == mAdapter.mMediaAlbums.size()) {
                mMenu.findItem(R.id.action_select_all).setTitle(R.string.action_deselect_all);
            } else {
                mMenu.findItem(R.id.action_select_all).setTitle(R.string.action_select_all);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the adapter's and toolbar's references to this activity and detaches it from the
        // presenter.
        mAdapter.mListener = null;
        mToolbar.mListener = null;
        mGalleryPresenter.detachView();
    }

    @Override
    public void onClickImgLeft() {
        onBackPressed();
    }

    @Override
    public void onClickImgRight() {

    }

    @Override
    public void loadBannerAds() {

    }

    @Override
    public void loadGalleryAlbums(ArrayList<AppMediaAlbum> albums) {
        // Contents are replaced in place because the adapter was built with this list instance;
        // the menu visibility is then rechecked against the new count.
        mPairAlbums.clear();
        mPairAlbums.addAll(albums);
        mAdapter.notifyDataSetChanged();
        checkMenuVisible();
    }

    @Override
    public void emptyGallery() {
        mPairAlbums.clear();
        mAdapter.notifyDataSetChanged();
        new Handler().post(() -> emptyView.getViewCenterAd().getVisibility());
        checkMenuVisible();
    }

    @Override
    public void onAlbumClick(AppMediaAlbum album) {
        // Opens the item picker for this album with request code 9999; an OK result from it also
        // closes this screen.
        Intent intent = new Intent(this, LockSelectMediaActivity.class);
        intent.putExtra("photo_album", album);
        startActivityForResult(intent, 9999);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 9999 && resultCode == RESULT_OK) {
            finish();
        } else if (requestCode == 113) {
            FileUtilsApp.processRequestTreeUriPermissionResult(this,
                    requestCode, resultCode, data);
        }
    }

    public void onSelectDone() {
        // Starts empty, so a missing adapter counts as no selection and produces the
        // choose-at-least-one toast instead of the confirmation.
        List mediaSelected = new ArrayList<>();
        if (mAdapter != null) {
            mediaSelected = mAdapter.getItemSelected();
        }

        if (LockTimeOutUtils.isListEmpty(mediaSelected)) {
            LockUtils.showToast(getApplicationContext(), getString(R.string.msg_please_choose_at_least_one));
        } else {
            confirmMovePhotosToPrivateVault();
        }
    }

    public void confirmMovePhotosToPrivateVault() {
        // Any dialog still open, this confirmation or the SD-card prompt, is dismissed before the
        // field is replaced.
        if (mConfirmActionDialog != null && mConfirmActionDialog.isShowing()) {
            mConfirmActionDialog.dismiss();
            mConfirmActionDialog = null;
        }

        // The dialog cannot be cancelled by tapping outside it, so the user must answer yes or no.
        mConfirmActionDialog = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.title_move_in_media))
                .setMessage(getString(R.string.msg_confirm_to_move_into_private_vault))
                .setPositiveButton(R.string.yes, (dialog, which) -> {
                    dialog.cancel();
                    // The presenter gets the current selection first. Only then is selection mode
                    // turned off, the set cleared and the list and menu redrawn.
                    mGalleryPresenter.moveMediaToVault(mAdapter.getItemSelected());
                    mAdapter.mIsSelectionMode = false;
                    if (!mAdapter.mIsSelectionMode) {
                        mAdapter.mItemSelected.clear();
                    }
                    mAdapter.notifyDataSetChanged();
                    refreshMenuStatus();
                })
                .setNegativeButton(R.string.no, (dialog, which) -> dialog.cancel())
                .setIcon(R.drawable.ic_lock)
                .setCancelable(false)
                .show();
    }
}
