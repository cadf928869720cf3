/*
 * Screen for choosing videos and moving them into the private vault. The activity draws the grid
 * and the dialogs, while the presenter makes the decisions. Clicks, the back key and the OK button
 * all go to the presenter. The presenter calls back into this view to show the videos, warn when
 * nothing is selected, ask for confirmation or close the screen. Only one confirmation dialog is
 * tracked in mConfirmActionDialog at a time.
 */
package pin.pattern.protector.locker.applock.p007ui.mediahelper.media.video.gallery.select;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import java.util.ArrayList;

import pin.pattern.protector.locker.applock.p007ui.base.BaseActivityApp;
import pin.pattern.protector.locker.applock.p007ui.custom.AppViewToolBar;
import pin.pattern.protector.locker.applock.p007ui.media.base.obj.AppMediaObj;
import pin.pattern.protector.locker.applock.p007ui.mediahelper.media.video.gallery.select.model.AppSelectVideosHelper;
import pin.pattern.protector.locker.applock.p007ui.mediahelper.media.video.gallery.select.presenter.MySelectVideosPresenter;
import pin.pattern.protector.locker.applock.p007ui.mediahelper.media.video.gallery.select.view.SelectVideosMvpViewApp;
import pin.pattern.protector.locker.applock.p007ui.mediahelper.media.video.gallery.select.view.adapter.MySelectVideoAdapter;
import pin.pattern.protector.locker.applock.utils.LockUtils;
import pin.pattern.protector.locker.applock.utils.MyAnimationUtils;

import pinandpattern.protector.locker.applock.R;

public class SelectVideosActivityApp extends BaseActivityApp implements AppViewToolBar.ItfToolbarClickListener, SelectVideosMvpViewApp, MySelectVideoAdapter.ItfSelectVideoListener {
    public AlertDialog mConfirmActionDialog;
    public ArrayList<AppMediaObj> mPairVideos;
    public MySelectVideosPresenter mSelectVideoPresenter;
    public AppSelectVideosHelper mSelectVideosHelper;
    public AppViewToolBar mToolbar;
    public MySelectVideoAdapter mVideoAdapter;
    public RecyclerView rvVideos;
    public View viewRoot;

    @Override
    public void showTitleToolBar(String title) {
        // The guard checks toolbar but then writes to tvTitle, so the title is only set when the
        // toolbar view was found.
        if (this.mToolbar.toolbar != null) {
            this.mToolbar.tvTitle.setText(title);
        }
    }

    @Override
    public void onClickImgLeft() {
        onBackPressed();
    }

    @Override
    public void onClickImgRight() {
    }

    @Override
    public void onFinish() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_videos);
        this.mSelectVideoPresenter = new MySelectVideosPresenter(this);
        this.mSelectVideoPresenter.attachView(this);
        this.mSelectVideosHelper = new AppSelectVideosHelper(this);
        this.mSelectVideoPresenter.setGetAlbumVideoAndMoveToVaultResult(this.mSelectVideosHelper);
        initViews();
        this.mSelectVideoPresenter.getPhotoInAlbums(getIntent());
    }

    /**
     * super is not called, so back never closes the screen directly. The presenter decides whether
     * to confirm first or to finish through onFinish.
     */
    @Override
    public void onBackPressed() {
        this.mSelectVideoPresenter.onBackPressed();
    }

    @Override
    public void confirmOnBackPressed() {
        // Any dialog still showing is dismissed first, so two confirmation dialogs never stack.
        if (this.mConfirmActionDialog != null && this.mConfirmActionDialog.isShowing()) {
            this.mConfirmActionDialog.dismiss();
            this.mConfirmActionDialog = null;
        }
        // The dialog cannot be cancelled by back or an outside tap, so the user must pick OK,
        // which finishes the activity, or No.
        this.mConfirmActionDialog = new AlertDialog.Builder(this).setMessage(getString(R.string.msg_discard_selected)).setPositiveButton(R.string.action_ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                SelectVideosActivityApp.this.onFinish();
            }
        }).setNegativeButton(R.string.action_no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        }).setCancelable(false).show();
    }

    @Override
    public void emptyVideoNeedPrivate() {
        LockUtils.showToast(getApplicationContext(), getString(R.string.msg_please_choose_at_least_one));
    }

    @Override
    public void confirmMoveVideoToPrivateVault() {
        if (this.mConfirmActionDialog != null && this.mConfirmActionDialog.isShowing()) {
            this.mConfirmActionDialog.dismiss();
            this.mConfirmActionDialog = null;
        }
        // Only Yes starts the move through the presenter. No just closes the dialog and keeps the
        // current selection.
        this.mConfirmActionDialog = new AlertDialog.Builder(this).setTitle(getString(R.string.title_move_in_media)).setMessage(getString(R.string.msg_confirm_to_move_into_private_vault)).setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                SelectVideosActivityApp.this.mSelectVideoPresenter.moveVideosToVault();
            }
        }).setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        }).setIcon(R.drawable.ic_lock).setCancelable(false).show();
    }

    @Override
    public void displayVideosInAlbum(ArrayList<AppMediaObj> dataImages) {
        // The list is cleared and refilled in place rather than replaced. The adapter holds this
        // same ArrayList instance, so notifyDataSetChanged sees the new items.
        this.mPairVideos.clear();
        this.mPairVideos.addAll(dataImages);
        this.mVideoAdapter.notifyDataSetChanged();
    }

    public void initViews() {
        // Binding must run first because it fills rvVideos and viewRoot, which the toolbar and the
        // adapter setup below use.
        ButterKnife.bind(this);
        this.mToolbar = new AppViewToolBar(this, this.viewRoot);
        this.mToolbar.mListener = this;
        // The list and the adapter are created here, before onCreate asks the presenter for
        // videos. This way displayVideosInAlbum always finds them ready.
        this.mPairVideos = new ArrayList<>();
        this.mVideoAdapter = new MySelectVideoAdapter(this, this.mPairVideos);
        this.mVideoAdapter.mListener = this;
        // The number of grid columns comes from an integer resource, so it can vary with the
        // device configuration.
        GridLayoutManager layoutManager = new GridLayoutManager(this, getResources().getInteger(R.integer.span_count_gallery));
        this.mVideoAdapter.setLayoutManager(layoutManager);
        this.rvVideos.setAdapter(this.mVideoAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the listeners and detaching the view stop any late callback from reaching this
        // destroyed activity.
        this.mToolbar.mListener = null;
        this.mVideoAdapter.mListener = null;
        this.mSelectVideoPresenter.detachView();
    }

    @Override
    public void onVideoClick(AppMediaObj object) {
        this.mSelectVideoPresenter.updateListVideoNeedPrivate(object);
    }

    public void onClick(View v) {
        // The click animation plays for any bound view. Only btn_ok goes on to the presenter's
        // check before moving to the vault.
        v.startAnimation(MyAnimationUtils.ANIM_BTN_CLICKED);
        if (v.getId() == R.id.btn_ok) {
            this.mSelectVideoPresenter.validateBeforeToPrivateVault();
        }
    }
}
