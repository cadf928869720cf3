/*
 * Screen where the user picks media from an album to move into the private vault. onCreate creates
 * the presenter, attaches this activity as its view, gives it an AppSelectPhotosHelper and builds
 * the adapter over mPhotoList, then asks the presenter to load media from the launching intent.
 * The presenter answers through displayPhotosInAlbum. Item taps go to updateListPhotoNeedPrivate,
 * and the OK button goes to validateBeforeToPrivateVault, which may call back
 * emptyPhotoNeedPrivate or confirmMovePhotosToPrivateVault. Back presses go to the presenter,
 * which may call confirmOnBackPressed. Configuration and multi-window changes clear the current
 * selection.
 */
package pin.pattern.protector.locker.applock.p007ui.mediahelper.media.photo.gallery.select;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Vector;

import pin.pattern.protector.locker.applock.p007ui.base.AppBaseMediaActivity;
import pin.pattern.protector.locker.applock.p007ui.custom.AppViewToolBar;
import pin.pattern.protector.locker.applock.p007ui.media.base.obj.AppMediaObj;
import pin.pattern.protector.locker.applock.p007ui.mediahelper.media.photo.gallery.select.model.AppSelectPhotosHelper;
import pin.pattern.protector.locker.applock.p007ui.mediahelper.media.photo.gallery.select.presenter.MySelectPhotosPresenter;
import pin.pattern.protector.locker.applock.p007ui.mediahelper.media.photo.gallery.select.view.LockSelectPhotosMvpView;
import pin.pattern.protector.locker.applock.p007ui.mediahelper.media.photo.gallery.select.view.adapter.LockSelectMediaAdapter;
import pin.pattern.protector.locker.applock.utils.LockUtils;
import pin.utility.DebugLog;

import pinandpattern.protector.locker.applock.R;

public class LockSelectMediaActivity extends AppBaseMediaActivity implements LockSelectPhotosMvpView, AppViewToolBar.ItfToolbarClickListener, LockSelectMediaAdapter.ItfSelectPhotoListener {

    /**
     * Set in onCreateOptionsMenu and null until then, so code that uses it must check first.
     */
    public Menu mMenu;

    public AppViewToolBar mToolbar;

    public MySelectPhotosPresenter mPresenter;

    /**
     * The adapter reads this same list, so it is changed in place and never replaced.
     */
    public ArrayList<AppMediaObj> mPhotoList;

    public LockSelectMediaAdapter mAdapter;

    public AppSelectPhotosHelper mSelectPhotosHelper;

    /**
     * Only one confirmation dialog is kept; each confirm method dismisses the previous one before
     * it shows a new one.
     */
    public AlertDialog mConfirmActionDialog;

    public RecyclerView rvPhotos;

    /**
     * Clears the selection when a configuration-change broadcast arrives; it is registered in
     * onCreate and unregistered in onDestroy.
     */
    public BroadcastReceiver receiverConfigurationChanged = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            DebugLog.loge("receiverConfigurationChanged - onConfigurationChanged");
            if (intent != null && intent.getAction() != null && TextUtils.equals(intent.getAction(), "android.intent.action.CONFIGURATION_CHANGED") && LockSelectMediaActivity.this.mAdapter != null) {
                LockSelectMediaActivity.this.mAdapter.unSelectAll();
            }
        }
    };
    public View viewRoot;

    /**
     * OK action of the discard dialog: it closes the dialog, then finishes the activity and drops
     * the selection.
     */
    public static void onDiscardConfirmed(LockSelectMediaActivity selectPhotosActivity, DialogInterface dialog) {
        dialog.cancel();
        selectPhotosActivity.onFinish();
    }

    /**
     * Shows select-all only when the list has items. It is called both after the menu is created
     * and after each load, because either can happen first.
     */
    public final void checkMenuVisible() {
        if (this.mMenu != null) {
            this.mMenu.findItem(R.id.action_select_all).setVisible(!LockUtils.isEmptyList(this.mPhotoList));
        }
    }

    @Override
    public void confirmMovePhotosToPrivateVault() {
        // Dismisses a dialog that is still showing so that two confirmation dialogs never stack.
        if (this.mConfirmActionDialog != null && this.mConfirmActionDialog.isShowing()) {
            this.mConfirmActionDialog.dismiss();
            this.mConfirmActionDialog = null;
        }
        // Not cancelable, so only Yes or No closes it; Yes goes to onMoveConfirmed, and No only
        // cancels.
        this.mConfirmActionDialog = new AlertDialog.Builder(this).setTitle(getString(R.string.title_move_in_media)).setMessage(getString(R.string.msg_confirm_to_move_into_private_vault)).setPositiveButton((int) R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {
                LockSelectMediaActivity.onMoveConfirmed(LockSelectMediaActivity.this, dialogInterface);
            }
        }).setNegativeButton((int) R.string.no, (DialogInterface.OnClickListener) CancelMoveListener.INSTANCE).setIcon((int) R.drawable.ic_lock).setCancelable(false).show();
    }

    @Override
    public void confirmOnBackPressed() {
        if (this.mConfirmActionDialog != null && this.mConfirmActionDialog.isShowing()) {
            this.mConfirmActionDialog.dismiss();
            this.mConfirmActionDialog = null;
        }
        // Not cancelable; OK discards the selection and leaves the screen, and No only closes the
        // dialog.
        this.mConfirmActionDialog = new AlertDialog.Builder(this).setMessage(getString(R.string.msg_discard_selected)).setPositiveButton((int) R.string.action_ok, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {
                LockSelectMediaActivity.onDiscardConfirmed(LockSelectMediaActivity.this, dialogInterface);
            }
        }).setNegativeButton((int) R.string.action_no, (DialogInterface.OnClickListener) CancelDiscardListener.INSTANCE).setCancelable(false).show();
    }

    @Override
    public void displayPhotosInAlbum(Vector<AppMediaObj> phototList) {
        // Clears the list and refills it in place so the adapter keeps the same list reference.
        this.mPhotoList.clear();
        this.mAdapter.notifyDataSetChanged();
        this.mPhotoList.addAll(phototList);
        this.mAdapter.notifyDataSetChanged();
        checkMenuVisible();
    }

    @Override
    public void emptyPhotoNeedPrivate() {
        LockUtils.showToast(getApplicationContext(), getString(R.string.msg_please_choose_at_least_one));
    }

    public void initViews() {
        ButterKnife.bind(this);
        this.mToolbar = new AppViewToolBar(this, this.viewRoot);
        this.mToolbar.mListener = this;
        // The list must exist before the adapter is built, because the adapter is given this
        // reference.
        this.mPhotoList = new ArrayList<>();
        this.mAdapter = new LockSelectMediaAdapter(this, this.mPhotoList);
        this.mAdapter.mListener = this;
        this.rvPhotos.setAdapter(this.mAdapter);
    }

    @Override
    public void onBackPressed() {
        this.mPresenter.onBackPressed();
    }

    public void onClick(View view) {
        // Only the OK button is handled; the view binding routes its clicks here.
        if (view.getId() == R.id.btn_ok) {
            this.mPresenter.validateBeforeToPrivateVault();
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
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        DebugLog.loge("onConfigurationChanged");
        if (this.mAdapter != null) {
            this.mAdapter.unSelectAll();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_photo);
        ButterKnife.bind(this);
        // The toolbar must be set as the action bar for the options menu, and so select-all, to
        // appear.
        setSupportActionBar((Toolbar) findViewById(R.id.tool_bar));
        this.mPresenter = new MySelectPhotosPresenter(this);
        this.mPresenter.attachView(this);
        this.mSelectPhotosHelper = new AppSelectPhotosHelper(this);
        this.mPresenter.setSelectPhotoHelper(this.mSelectPhotosHelper);
        initViews();
        // Must come after initViews, because results arrive in displayPhotosInAlbum, which uses
        // mPhotoList and mAdapter.
        this.mPresenter.getPhotoInAlbums(getIntent());
        registerReceiver(this.receiverConfigurationChanged, new IntentFilter("android.intent.action.CONFIGURATION_CHANGED"));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_select_media, menu);
        this.mMenu = menu;
        checkMenuVisible();
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the listeners so that the toolbar and adapter no longer call into this destroyed
        // activity.
        this.mToolbar.mListener = null;
        this.mAdapter.mListener = null;
        this.mPresenter.detachView();
        unregisterReceiver(this.receiverConfigurationChanged);
    }

    @Override
    public void onFinish() {
        finish();
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode, Configuration newConfig) {
        super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig);
        if (this.mAdapter != null) {
            this.mAdapter.unSelectAll();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Other menu items fall through to the default handling; select-all is consumed here.
        if (item.getItemId() != R.id.action_select_all) {
            return super.onOptionsItemSelected(item);
        }
        if (this.mAdapter != null) {
            this.mAdapter.selectAll();
        }
        return true;
    }

    @Override
    public void onPhotoClick(AppMediaObj media) {
        this.mPresenter.updateListPhotoNeedPrivate(media);
    }

    @Override
    public void showTitleToolbar(String title) {
        AppViewToolBar toolbar = this.mToolbar;
        // Sets the title only when the toolbar's inner view exists.
        if (toolbar.toolbar != null) {
            toolbar.tvTitle.setText(title);
        }
    }

    /**
     * Yes action of the move dialog: it closes the dialog, then asks the presenter to move the
     * selected media into the vault.
     */
    public static void onMoveConfirmed(LockSelectMediaActivity selectPhotosActivity, DialogInterface dialog) {
        dialog.cancel();
        selectPhotosActivity.mPresenter.movePhotosToVault();
    }
}
