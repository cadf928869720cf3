/*
 * Lets the user pick exactly ten gallery photos for a DIY lock theme, then passes them with the
 * theme index to the password-confirm screen. onCreate sets up the presenter and select helper,
 * binds views in initViews, then asks the presenter to load photos. The presenter calls back
 * displayPhotosInAlbum, which restores the earlier selection from the launching intent and fills
 * the adapter's list. Adapter clicks add to or remove from mListGallerySelectedPhotos, and each
 * change runs updateConfirmButton, which enables confirm only at ten photos. Back hands the
 * current selection to the caller as a result.
 */
package pin.pattern.protector.locker.applock.p007ui.diysetup.selectphotos.select;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Vector;

import pin.pattern.protector.locker.applock.p007ui.base.AppBaseMediaActivity;
import pin.pattern.protector.locker.applock.p007ui.custom.AppViewToolBar;
import pin.pattern.protector.locker.applock.p007ui.custom.MyCustomButton;
import pin.pattern.protector.locker.applock.p007ui.diysetup.confirmpass.MyDiySetupConfirmPassActivity;
import pin.pattern.protector.locker.applock.p007ui.diysetup.selectphotos.select.view.LetsDiySelectPhotosAdapter;
import pin.pattern.protector.locker.applock.p007ui.media.base.obj.AppMediaObj;
import pin.pattern.protector.locker.applock.p007ui.mediahelper.media.photo.gallery.select.model.AppSelectPhotosHelper;
import pin.pattern.protector.locker.applock.p007ui.mediahelper.media.photo.gallery.select.presenter.MySelectPhotosPresenter;
import pin.pattern.protector.locker.applock.p007ui.mediahelper.media.photo.gallery.select.view.LockSelectPhotosMvpView;
import pin.pattern.protector.locker.applock.utils.LockUtils;
import pin.pattern.protector.locker.applock.utils.MyAnimationUtils;

import pinandpattern.protector.locker.applock.R;

import timber.log.Timber;

import unnamed.AlbumDebugLog;

public class MyDiySelectPhotosActivity extends AppBaseMediaActivity implements LockSelectPhotosMvpView,
        LetsDiySelectPhotosAdapter.ItfSelectPhotoListener, AppViewToolBar.ItfToolbarClickListener {
    public ImageView mImgSelectPhoto;
    public AppViewToolBar mToolbar;
    public RecyclerView rvPhotos;
    public View viewRoot;
    public MyCustomButton btnConfirm;
    public MySelectPhotosPresenter presenter;
    public LetsDiySelectPhotosAdapter adapter;
    /**
     * Backing list shared with the adapter; displayPhotosInAlbum clears and refills it in place,
     * so the adapter keeps working on the same reference.
     */
    public ArrayList<AppMediaObj> mPairPhotos;
    public AlertDialog mConfirmActionDialog;
    public AppSelectPhotosHelper mSelectPhotosHelper;
    /**
     * Current selection. It starts empty and is replaced in displayPhotosInAlbum by the list
     * carried in the intent. onPhotoClick keeps it at ten entries or fewer.
     */
    public ArrayList<AppMediaObj> mListGallerySelectedPhotos =new ArrayList<>();

    public void gotoPasswordConfirm() {
        Intent intent = new Intent(this, MyDiySetupConfirmPassActivity.class);
        // The selection goes forward under the same key the screen reads on entry and returns on
        // back, so each screen passes one list along.
        intent.putExtra("EXTRA_SELECTED_PHOTOS", mListGallerySelectedPhotos);
        intent.putExtra("INDEX_THEME", getIntent().getIntExtra("INDEX_THEME", 0));
        // Only the presence of the extra is checked, so the forwarded flag is always true whatever
        // value arrived.
        if (getIntent().hasExtra("EXTRA_SETUP_SECONDARY_PASSWORD")) {
            intent.putExtra("EXTRA_SETUP_SECONDARY_PASSWORD", true);
        }
        AlbumDebugLog.log("index").append(getIntent().getIntExtra("INDEX_THEME", 0)).toString();
        Timber.d("INDEX_THEME: "+ getIntent().getIntExtra("INDEX_THEME", 0));
        // Started for a result with request code 101; the confirm screen can end this flow through
        // the finish broadcast registered in initViews.
        startActivityForResult(intent, 101);
    }


    public void initViews() {
        // ButterKnife.bind needs setContentView to have run first; it fills mImgSelectPhoto,
        // rvPhotos and viewRoot through the generated binding class.
        ButterKnife.bind(this);

        mToolbar = new AppViewToolBar(this, viewRoot);
        mToolbar.mListener = this;

        mPairPhotos = new ArrayList<>();
        // The adapter holds mPairPhotos, so filling that list later plus notifyDataSetChanged is
        // enough to show photos.
        adapter = new LetsDiySelectPhotosAdapter(this,mPairPhotos);
        adapter.mListener = this;
        rvPhotos.setAdapter(adapter);
        btnConfirm = findViewById(R.id.btn_diy_confirm);
        btnConfirm.setVisibility(View.VISIBLE);
        // The btn_ok image that the binding wires to onClick is hidden here, so confirming goes
        // through btnConfirm instead.
        mImgSelectPhoto.setVisibility(View.GONE);
        // At this point the selection is still the empty initial list, so confirm starts disabled;
        // onResume's updateConfirmButton later sets the real state.
        if (mListGallerySelectedPhotos.size() != 10) {
            btnConfirm.setEnabled(false);
        }
        viewRoot.setBackgroundResource(R.drawable.gradient_pink_selector);


        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoPasswordConfirm();
            }
        });
        // Lets another screen close this one by broadcasting this action; onDestroy unregisters
        // the receiver.
        registerReceiver(broadcastReceiver, new IntentFilter("INTENT_FILTER_FINISH_ACTIVITY"));
        overridePendingTransition(0, 0);
    }

    @Override
    public void confirmMovePhotosToPrivateVault() {
        // Any open dialog is dismissed first, so mConfirmActionDialog tracks only one dialog at a
        // time.
        if (mConfirmActionDialog != null && mConfirmActionDialog.isShowing()) {
            mConfirmActionDialog.dismiss();
            mConfirmActionDialog = null;
        }
        mConfirmActionDialog = new AlertDialog.Builder(this).setTitle(getString(R.string.title_move_in_media))
                .setMessage(getString(R.string.msg_confirm_to_move_into_private_vault))
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        dialogInterface.cancel();
                        presenter.movePhotosToVault();
                    }
                }).setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        dialogInterface.cancel();
                    }
                }).setIcon(R.drawable.ic_lock).setCancelable(false).show();
    }

    @Override
    public void confirmOnBackPressed() {
        if (this.mConfirmActionDialog != null && this.mConfirmActionDialog.isShowing()) {
            this.mConfirmActionDialog.dismiss();
            this.mConfirmActionDialog = null;
        }

        this.mConfirmActionDialog = new AlertDialog.Builder(this).setMessage(
                getString(R.string.msg_discard_selected)).setPositiveButton(R.string.action_ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        // OK ends the screen through onFinish without setting a result, unlike
                        // onBackPressed.
                        onFinish();
                    }
                }).setNegativeButton(R.string.action_no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        }).setCancelable(false).show();

    }

    @Override
    public void displayPhotosInAlbum(Vector<AppMediaObj> listGalleryPhotos) {

        // get list photo last time
        Bundle bundle = getIntent().getExtras();
        // Relies on the launching intent carrying EXTRA_SELECTED_PHOTOS. This replaces the working
        // selection with the earlier one.
        mListGallerySelectedPhotos = (ArrayList<AppMediaObj>) bundle.getSerializable("EXTRA_SELECTED_PHOTOS");

        // Gallery photos are matched to the earlier selection by id because the deserialized
        // objects are different instances. Example: earlier ids {3, 8} and gallery ids 1..10 mark
        // only photos 3 and 8 as selected.
        for (AppMediaObj photo : listGalleryPhotos) {
            boolean isExits = false;
            for (AppMediaObj tempPhoto : mListGallerySelectedPhotos) {
                if (photo != null && photo.getId() == tempPhoto.getId()) {
                    isExits = true;
                    break;
                }
            }
            if (isExits)
                photo.setSelected(true);
        }
        // update mPairPhotos
        mPairPhotos.clear();
        mPairPhotos.addAll(listGalleryPhotos);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void emptyPhotoNeedPrivate() {
        LockUtils.showToast(getApplicationContext(), getString(R.string.msg_please_choose_at_least_one));
    }

    @Override
    public void showTitleToolbar(String title) {
        if (mToolbar.toolbar != null) {
            mToolbar.tvTitle.setText(title);
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // The selection is returned with RESULT_OK on every back press, so the previous screen can
        // keep what was picked.
        intent.putExtra("EXTRA_SELECTED_PHOTOS", mListGallerySelectedPhotos);
        setResult(RESULT_OK, intent);
        finish();
    }


    @Override
    public void onClickImgLeft() {
        onBackPressed();
    }

    @Override
    public void onClickImgRight() {

    }

    /**
     * Reached only from the btn_ok click set up by the binding; it asks the presenter to check the
     * selection before a move to the vault.
     */
    public void onClick(View v) {
        v.startAnimation(MyAnimationUtils.ANIM_BTN_CLICKED);
        switch (v.getId()) {
            case R.id.btn_ok:
                presenter.validateBeforeToPrivateVault();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // init views
        setContentView(R.layout.activity_select_photo);

        // init presenter
        presenter = new MySelectPhotosPresenter(this);
        // The presenter and helper are set up before initViews and getPhotoInAlbums. Views and the
        // adapter exist before photos load, because the load ends in displayPhotosInAlbum, which
        // uses both.
        presenter.attachView(this);

        // init select helper
        mSelectPhotosHelper = new AppSelectPhotosHelper(this);
        presenter.setSelectPhotoHelper(mSelectPhotosHelper);

        // bind view to Butter Knife
        initViews();

        // active presenter show photos
        presenter.getPhotoInAlbums(getIntent());
    }

    @Override
    public void onDeleteClick(AppMediaObj photo) {
        // Walking backwards lets remove(i) run without skipping the next element. Every entry with
        // the photo's id is removed, including repeats.
        for (int i = mListGallerySelectedPhotos.size() - 1; i >= 0; i--) {
            if (mListGallerySelectedPhotos.get(i).getId() == photo.getId()) {
                mListGallerySelectedPhotos.remove(i);
            }
        }
        photo.setSelected(false);
        adapter.notifyDataSetChanged();
        updateConfirmButton();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Listeners are cleared and the presenter detached, so callbacks after destruction do not
        // reach this activity.
        mToolbar.mListener = null;
        adapter.mListener = null;
        presenter.detachView();
        unregisterReceiver(broadcastReceiver);
    }

    @Override
    public void onFinish() {
        finish();
    }

    @Override
    public void onPhotoClick(AppMediaObj photo) {
        // A click adds only while fewer than ten are chosen. Example: with 9 chosen a click makes
        // 10 and enables confirm; with 10 it shows a toast and adds nothing.
        if (mListGallerySelectedPhotos.size() < 10) {
            mListGallerySelectedPhotos.add(photo);
            photo.setSelected(true);
        } else {
            showToastFromResource(R.string.select_at_most_10_photos);
        }
        adapter.notifyDataSetChanged();
        updateConfirmButton();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateConfirmButton();
    }

    public final void updateConfirmButton(){
        // The label reads the confirm_photos text plus the count, e.g. "(7/10)" with seven chosen.
        String msg = new StringBuilder(getResources()
                .getString(R.string.confirm_photos))
                .append(" (")
                .append(mListGallerySelectedPhotos.size())
                .append("/")
                .append(10)
                .append(")")
                .toString();
        btnConfirm.setText(msg);

        // Confirm is enabled only at exactly ten, the same limit onPhotoClick keeps.
        btnConfirm.setEnabled(mListGallerySelectedPhotos.size() == 10);
    }
}
