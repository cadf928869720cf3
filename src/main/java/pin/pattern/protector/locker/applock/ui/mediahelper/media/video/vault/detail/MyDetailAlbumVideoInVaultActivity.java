/*
 * Shows the videos of one vault album in a RecyclerView and lets the user select them to delete or
 * move out of the vault. The activity is a passive MVP view: onCreate attaches a presenter, gives
 * it a helper, binds views through ButterKnife and builds an adapter over videoList, then asks the
 * presenter to load the album from the launching Intent. Input from the toolbar, the bottom
 * buttons and the adapter is forwarded to the presenter, which calls back into the view methods
 * here to switch between viewing and edit modes, fill the list, set the title or show a
 * confirmation dialog. Opening one video starts a detail activity whose result may close this
 * screen or remove a video.
 */
package pin.pattern.protector.locker.applock.ui.mediahelper.media.video.vault.detail;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import java.util.ArrayList;

import pin.pattern.protector.locker.applock.p007ui.base.BaseActivityApp;
import pin.pattern.protector.locker.applock.p007ui.custom.AppViewToolBar;
import pin.pattern.protector.locker.applock.p007ui.media.base.obj.AppMediaAlbum;
import pin.pattern.protector.locker.applock.p007ui.media.base.obj.AppMediaObj;
import pin.pattern.protector.locker.applock.ui.mediahelper.media.video.vault.detail.model.DetailAlbumVideoInVaultHelper;
import pin.pattern.protector.locker.applock.ui.mediahelper.media.video.vault.detail.presenter.AppDetailAlbumVideoInVaultPresenter;
import pin.pattern.protector.locker.applock.ui.mediahelper.media.video.vault.detail.video.MyDetailVideoActivity;
import pin.pattern.protector.locker.applock.ui.mediahelper.media.video.vault.detail.view.DetailAlbumVideoInVaultMvpViewApp;
import pin.pattern.protector.locker.applock.p007ui.mediahelper.media.video.vault.detail.view.adapter.LockDetailVideoInVaultAdapter;
import pin.pattern.protector.locker.applock.utils.MyAnimationUtils;

import pinandpattern.protector.locker.applock.R;

public class MyDetailAlbumVideoInVaultActivity extends BaseActivityApp implements AppViewToolBar.ItfToolbarClickListener,
        DetailAlbumVideoInVaultMvpViewApp, LockDetailVideoInVaultAdapter.ItfDetailVideoInVaultListener {

    /**
     * Holds the confirmation dialog most recently built; each confirm method dismisses a showing
     * one before replacing it, so two prompts from this class are not on screen at once.
     */
    public AlertDialog mConfirmActionDialog;
    public AppDetailAlbumVideoInVaultPresenter mDetailVaultPresenter;
    public LockDetailVideoInVaultAdapter mAdapter;
    /**
     * The view fields bottomTabs, contanerBannerAds, viewRoot and rvVideos are set by the
     * generated binding during ButterKnife.bind and are null before it runs.
     */
    public View bottomTabs;
    public DetailAlbumVideoInVaultHelper mDetailVaultHelper;
    public View contanerBannerAds;
    public View viewRoot;
    /**
     * Same list instance the adapter is built with, so it is changed in place rather than
     * replaced.
     */
    public ArrayList<AppMediaObj> videoList;
    public AppViewToolBar mToolbar;
    public RecyclerView rvVideos;

    @Override
    public void loadBannderAds() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_album_video_in_vault);

        // The presenter gets its view and helper first, but nothing that touches views is asked of
        // it until after binding and adapter setup below.
        mDetailVaultPresenter = new AppDetailAlbumVideoInVaultPresenter();
        mDetailVaultPresenter.attachView(this);
        mDetailVaultHelper = new DetailAlbumVideoInVaultHelper(this);
        mDetailVaultPresenter.setDetailAlbumVideoInVaultHelper(mDetailVaultHelper);
        // Must run before the toolbar and adapter setup: it fills viewRoot, rvVideos and the other
        // view fields used on the next lines, which are null without it.
        ButterKnife.bind(this);
        mToolbar = new AppViewToolBar(this, viewRoot);
        // The toolbar reports left and right icon taps to onClickImgLeft and onClickImgRight.
        mToolbar.mListener = this;
        mToolbar.imgRight.setVisibility(View.VISIBLE);
        this.videoList = new ArrayList<>();
        mAdapter = new LockDetailVideoInVaultAdapter(this, this.videoList);
        mAdapter.setItfDetailVideoInVaultListener(this);
        rvVideos.setAdapter(mAdapter);
        // Sets the initial screen mode first, then loads the album named by the launching Intent;
        // the results come back through the view callbacks in this class.
        mDetailVaultPresenter.loadDefaultScreen();
        mDetailVaultPresenter.getVideoAlbumInVault(getIntent());
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Listeners are cleared and pending presenter tasks cancelled before detaching, so the
        // adapter, the toolbar and pending work stop calling back into this destroyed activity.
        mAdapter.setItfDetailVideoInVaultListener(null);
        mToolbar.mListener = null;
        mDetailVaultPresenter.cancelAllTaskExisted();
        mDetailVaultPresenter.detachView();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1234 matches the request code used in loadDetailVideo. RESULT_OK from the detail screen
        // closes this album too; 2324 carries the URI string of a removed video under
        // REMOVE_MEDIA_URI, which the presenter drops from the list; any other result is ignored.
        if (requestCode == 1234) {
            if (resultCode == Activity.RESULT_OK) {
                finish();
            } else if (resultCode == 2324) {
                mDetailVaultPresenter.removeVideoAndRefreshView(data
                        .getStringExtra("REMOVE_MEDIA_URI"));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes to the presenter instead of super, so pressing back does not close the
        // activity by itself; the presenter decides what happens next.
        mDetailVaultPresenter.onBackPressed();
    }

    @Override
    public void onClickImgLeft() {
        onBackPressed();
    }

    @Override
    public void onClickImgRight() {
        // The right icon clears select-all in the adapter and has it reapply that state, then lets
        // the presenter switch the screen.
        mAdapter.mIsAllSelectVideos = false;
        mAdapter.refreshAllVideoSelectStatus();
        mDetailVaultPresenter.updateCurrScreen();
    }

    public void onClick(View view) {
        // Bottom-tab buttons wired by the generated binding; the click animation plays for every
        // id, including ids that fall to default.
        view.startAnimation(MyAnimationUtils.ANIM_BTN_CLICKED);
        switch (view.getId()) {
            case R.id.img_select_all:
                // Toggles the flag: a tap with false selects all, and the next tap with true
                // clears all.
                mAdapter.mIsAllSelectVideos = !mAdapter.mIsAllSelectVideos;
                mAdapter.refreshAllVideoSelectStatus();
                return;
            case R.id.img_trash:
                // Trash and unlock only ask the presenter to validate the current selection; it
                // can answer with a confirm dialog or with emptyVideoSelected.
                mDetailVaultPresenter.validateForRemoveAllVideoSelected();
                return;
            case R.id.img_unlock:
                mDetailVaultPresenter.validateForUnLockAllVideoSelected();
                return;
            default:
                return;
        }
    }

    @Override
    public void onVideoSelectedAll(boolean isSelectedAll, ArrayList<AppMediaObj> list) {
        // The isSelectedAll flag is not used; the presenter gets only the adapter's list.
        mDetailVaultPresenter.updateAllVideoSelected(list);
    }

    @Override
    public void onVideoClick(AppMediaObj videoItem) {
        mDetailVaultPresenter.loadDetailVideo(videoItem);
    }

    @Override
    public void onVideoSelect(AppMediaObj videoItem) {
        // Passes a single item's selection change on to the presenter.
        mDetailVaultPresenter.updateListVideoSelect(videoItem);
    }

    @Override
    public void loadDetailVideo(int indexFocus, AppMediaAlbum currentAlbumDetail) {
        // Request code 1234 ties the result back to onActivityResult; indexFocus is the position
        // to open within the passed album.
        Intent intent = new Intent(this, MyDetailVideoActivity.class);
        intent.putExtra("indexFocus", indexFocus);
        intent.putExtra("video_album", currentAlbumDetail);
        startActivityForResult(intent, 1234);
    }

    @Override
    public void onReturnVideoVault() {
        finish();
    }

    @Override
    public void confirmOnBackPressed() {
        // A showing prompt is dismissed and dropped first so the new one takes its place.
        if (mConfirmActionDialog != null && mConfirmActionDialog.isShowing()) {
            mConfirmActionDialog.dismiss();
            mConfirmActionDialog = null;
        }
        // Not cancelable, so back or an outside tap cannot dismiss it; Ok closes the screen
        // through onReturnVideoVault, No only closes the dialog.
        mConfirmActionDialog = new AlertDialog.Builder(this)
                .setMessage(getString(R.string.msg_discard_selected))
                .setPositiveButton(R.string.action_ok, (dialog, id) -> {
                    dialog.cancel();
                    onReturnVideoVault();
                })
                .setNegativeButton(R.string.action_no, DialogCancelClickListenerAlt.INSTANCE)
                .setCancelable(false)
                .create();
        // An exception from show is printed and swallowed, leaving the dialog unshown instead of
        // crashing the activity.
        try {
            mConfirmActionDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void confirmRemoveVideoSelected() {
        if (mConfirmActionDialog != null && mConfirmActionDialog.isShowing()) {
            mConfirmActionDialog.dismiss();
            mConfirmActionDialog = null;
        }
        // Delete closes the dialog and then has the presenter delete every selected video; Cancel
        // only closes it.
        mConfirmActionDialog = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.title_delete))
                .setMessage(getString(R.string.msg_confirm_delete_video_action))
                .setPositiveButton(getString(R.string.action_delete), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        mDetailVaultPresenter.deleteAllVideoSelected();
                    }
                }).setNegativeButton(getString(R.string.action_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                })
                .setCancelable(false)
                .show();
    }

    @Override
    public void confirmUnlockVideoSeleted() {
        if (mConfirmActionDialog != null && mConfirmActionDialog.isShowing()) {
            mConfirmActionDialog.dismiss();
            mConfirmActionDialog = null;
        }

        // Confirming moves the selected videos out through the presenter, then calls
        // onClickImgRight to clear select-all and let the presenter update the screen.
        mConfirmActionDialog = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.title_move_out))
                .setMessage(getString(R.string.msg_confirm_move_out))
                .setPositiveButton(R.string.yes, (dialog, id) -> {
                    dialog.cancel();
                    mDetailVaultPresenter.unLockAllVideoSelected();
                    onClickImgRight();
                })
                .setNegativeButton(R.string.no, DialogCancelClickListener.INSTANCE)
                .setCancelable(false)
                .show();
    }

    @Override
    public void justSelectedAllVideos() {
        // Only the flag is set and the adapter is not refreshed, so the next img_select_all tap
        // toggles from true to false.
        mAdapter.mIsAllSelectVideos = true;
    }

    @Override
    public void justUnSelectAllVideos() {
        // Counterpart of justSelectedAllVideos: the next select-all tap toggles from false to
        // true.
        mAdapter.mIsAllSelectVideos = false;
    }

    @Override
    public void emptyVideoSelected() {
        showToastFromResource(R.string.msg_please_choose_at_least_one);
    }


    @Override
    public void showTitleToolbar(String title) {
        // The title is written only when the toolbar view exists.
        if (mToolbar.toolbar != null) {
            mToolbar.tvTitle.setText(title);
        }
    }

    @Override
    public void loadScreenEditVideos() {
        mToolbar.imgRight.setImageResource(R.drawable.ic_done_white);
        // Edit mode: banner hidden, bottom tabs shown and slid in, and rows become selectable
        // after the full rebind.
        contanerBannerAds.setVisibility(View.GONE);
        bottomTabs.setVisibility(View.VISIBLE);
        MyAnimationUtils.showToTop(this, bottomTabs);
        mAdapter.mIsEnableSelectVideos = true;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadScreenViewVideo() {
        mToolbar.imgRight.setImageResource(R.drawable.ic_edit_white_large);
        // View mode reverses edit mode, but the bottom tabs are hidden without animation.
        contanerBannerAds.setVisibility(View.VISIBLE);
        bottomTabs.setVisibility(View.GONE);
        mAdapter.mIsEnableSelectVideos = false;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void displayVideoInAlbum(ArrayList<AppMediaObj> list) {
        // Copied into the adapter's own list instead of swapping the reference, because the
        // adapter keeps the list it was constructed with.
        videoList.clear();
        videoList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }
}
