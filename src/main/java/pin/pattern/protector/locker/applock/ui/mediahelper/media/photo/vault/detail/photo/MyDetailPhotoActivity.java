/*
 * Full-screen pager over the photos of a vault album. onCreate attaches a MyPhotoDetailPresenter
 * with an AppPhotoDetailHelper, sets up the pager, then has the presenter read the album and the
 * focused photo from the launch intent. displayPhotos and refreshPhotos refill the shared mPhotos
 * vector, which the adapter and currentPhoto both read; the page listener keeps currentPhoto and
 * the toolbar title in step with swipes. Button clicks go to the presenter, and its callbacks open
 * confirm or info dialogs or record a result code and back intent that onBackPressed returns to
 * the caller.
 */
package pin.pattern.protector.locker.applock.ui.mediahelper.media.photo.vault.detail.photo;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import java.util.Vector;

import pin.pattern.protector.locker.applock.p007ui.base.BaseActivityApp;
import pin.pattern.protector.locker.applock.p007ui.custom.AppViewToolBar;
import pin.pattern.protector.locker.applock.p007ui.media.base.MyFileManager;
import pin.pattern.protector.locker.applock.p007ui.media.base.obj.AppMediaObj;
import pin.pattern.protector.locker.applock.ui.mediahelper.media.photo.vault.detail.photo.model.AppPhotoDetailHelper;
import pin.pattern.protector.locker.applock.ui.mediahelper.media.photo.vault.detail.photo.presenter.MyPhotoDetailPresenter;
import pin.pattern.protector.locker.applock.ui.mediahelper.media.photo.vault.detail.photo.view.AppPhotoDetailMvpView;
import pin.pattern.protector.locker.applock.ui.mediahelper.media.photo.vault.detail.photo.view.adapter.MySlidingImageAdapter;
import pin.pattern.protector.locker.applock.utils.LockTimeOutUtils;
import pin.pattern.protector.locker.applock.utils.MyAnimationUtils;
import pin.pattern.protector.locker.applock.utils.MyTextUtilsLock;
import pin.pattern.protector.locker.applock.utils.MyViewUtilsLock;

import pinandpattern.protector.locker.applock.R;

import timber.log.Timber;

import unnamed.AlbumDebugLog;

public class MyDetailPhotoActivity extends BaseActivityApp implements AppViewToolBar.ItfToolbarClickListener, AppPhotoDetailMvpView,
        MySlidingImageAdapter.ItfSlidingImageListener {
    public View bottomTabs;
    public ViewPager pagerPhotos;
    public View viewMoreActions;
    public View viewRoot;
    public AppViewToolBar toolbarView;
    public MyPhotoDetailPresenter mPhotoDetailPresenter;
    public AppPhotoDetailHelper mPhotoDetailHelper;
    /**
     * The same instance is handed to the adapter in initViews; later loads clear and refill it
     * instead of replacing it, so the adapter sees the new content after notifyDataSetChanged.
     */
    public Vector<AppMediaObj> mPhotos;
    /**
     * The photo every action button works on; it changes on each page swipe and after each display
     * or refresh.
     */
    public AppMediaObj currentPhoto;
    /**
     * Starts at 0, which is Activity.RESULT_CANCELED, until refreshPhotos or a remove or unlock
     * success changes it.
     */
    public int mReturnActivityOnResult;
    public Intent mBackIntent;
    public MySlidingImageAdapter mAdapter;
    /**
     * One slot shared by the delete, move-out and info dialogs, so opening one of them first
     * dismisses any other that is still showing.
     */
    public AlertDialog mConfirmActionDialog;

    @Override
    public void onClickImgLeft() {
        this.onBackPressed();
    }

    /**
     * The right toolbar icon is made invisible in initViews, so this handler has nothing to do.
     */
    @Override
    public void onClickImgRight() {

    }

    /**
     * Static so the anonymous listener can reach the presenter. It closes the dialog first, then
     * asks the presenter to move out whatever currentPhoto is at the moment of the click.
     */
    public static void onUnlockConfirmed(MyDetailPhotoActivity myDetailPhotoActivity, DialogInterface dialogInterface) {
        dialogInterface.cancel();
        myDetailPhotoActivity.mPhotoDetailPresenter.unlockPhoto(myDetailPhotoActivity.currentPhoto);
    }

    @Override
    public void confirmRemoveCurrPhoto() {
        if (mConfirmActionDialog != null && mConfirmActionDialog.isShowing()) {
            mConfirmActionDialog.dismiss();
            mConfirmActionDialog = null;
        }
        // The dialog is not cancelable, so only the Delete or Cancel button closes it; Delete
        // passes the photo that is current at click time to presenter.removePhoto.
        mConfirmActionDialog = new AlertDialog.Builder(this).setTitle(this.getString(R.string.title_delete)).setMessage(this.getString(R.string.msg_confirm_delete_photo_action)).setPositiveButton(this.getString(R.string.action_delete), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.cancel();
                mPhotoDetailPresenter.removePhoto(currentPhoto);
            }
        }).setNegativeButton(this.getString(R.string.action_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.cancel();
            }
        }).setCancelable(false).show();
    }

    @Override
    public void confirmUnlockCurrPhoto() {
        if (mConfirmActionDialog != null && mConfirmActionDialog.isShowing()) {
            mConfirmActionDialog.dismiss();
            mConfirmActionDialog = null;
        }
        mConfirmActionDialog = (new AlertDialog.Builder(this)).setTitle(this.getString(R.string.title_move_out)).setMessage(this.getString(R.string.msg_confirm_move_out)).setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                onUnlockConfirmed(MyDetailPhotoActivity.this, dialogInterface);
            }
        }).setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.cancel();
            }
        }).setCancelable(false).show();
    }

    @Override
    public void displayPhotos(Vector<AppMediaObj> list, int idFocuse) {
        if (mPhotos == null) mPhotos = new Vector<>();
        mPhotos.clear();
        mPhotos.addAll(list);

        currentPhoto = mPhotos.get(idFocuse);
        mAdapter.notifyDataSetChanged();
        pagerPhotos.setCurrentItem(idFocuse);
        toolbarView.showTextTitle(currentPhoto.getRealName());
    }

    @Override
    public void emptyPhoto() {
        this.setResult(-1);
        this.finish();
    }

    public void initViews() {
        // ButterKnife.bind has to run first: it fills viewRoot, pagerPhotos and the other bound
        // views that every following line uses.
        ButterKnife.bind(this);
        toolbarView = new AppViewToolBar(this, viewRoot);
        toolbarView.imgRight.setVisibility(View.INVISIBLE);
        toolbarView.mListener = this;
        toolbarView.setBackGround(R.drawable.gradient_violet_selector);
        mPhotos = new Vector<>();
        mAdapter = new MySlidingImageAdapter(this, mPhotos);
        mAdapter.mListener = this;
        pagerPhotos.setAdapter(this.mAdapter);
        pagerPhotos.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mPhotoDetailPresenter.updateCurIdFocus(position);
                currentPhoto = mPhotos.get(position);
                toolbarView.showTextTitle(currentPhoto.getRealName());
                viewMoreActions.setVisibility(View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Besides answering the question, it also hides a visible panel and returns true. With the
     * panel open, share, unlock and trash therefore take two taps: the first closes the panel and
     * the second acts.
     */
    public final boolean isViewMoreActionShowing() {
        if (viewMoreActions.getVisibility() == View.VISIBLE) {
            viewMoreActions.setVisibility(View.GONE);
            MyAnimationUtils.hideToBottomFrom50Percent(this, viewMoreActions);
            return true;
        }
        return false;
    }

    @Override
    public void loadDetailInfoPhoto(AppMediaObj appMediaObj) {
        viewMoreActions.setVisibility(View.GONE);
        if (mConfirmActionDialog != null && mConfirmActionDialog.isShowing()) {
            mConfirmActionDialog.dismiss();
            mConfirmActionDialog = null;
        }
        // The info text is four pieces joined by MyTextUtilsLock.format: a prefix with the first
        // info label, the readable file size, a blank line with the second label, and the
        // formatted last-modified time.
        final StringBuilder contentBuilder = AlbumDebugLog.buildMessage("\n\t").append(getString(R.string.info_photo_detail_1));
        String last_char = getString(R.string.info_photo_detail_2);
        final String content = contentBuilder.toString();
        final String content2 = MyFileManager.readableFileSize(appMediaObj.getSize());
        final String last = "\n\n" + last_char;
        final String content3 = LockTimeOutUtils.formatDateTime(appMediaObj.getLastModifyDated());
        mConfirmActionDialog = new AlertDialog.Builder(this).setTitle(appMediaObj.getRealName()).setMessage(MyTextUtilsLock.format(content, content2, last, content3)).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.cancel();
            }
        }).show();
    }

    @Override
    public void loadMoreActions() {
        // Toggles the panel, animating it down when hiding and up when showing.
        if (viewMoreActions.getVisibility() == View.VISIBLE) {
            viewMoreActions.setVisibility(View.GONE);
            MyAnimationUtils.hideToBottomFrom50Percent(this, viewMoreActions);
        } else {
            viewMoreActions.setVisibility(View.VISIBLE);
            MyAnimationUtils.showToTop(this, viewMoreActions);
        }
    }

    @Override
    public void onBackPressed() {
        // 2323: a media item was removed or moved out, its uri travels in mBackIntent
        if (mReturnActivityOnResult == 2323) {
            // setResult has to come before super.onBackPressed, which finishes the activity; any
            // other code, such as 2322 or the default 0, goes back without data.
            this.setResult(2323, mBackIntent);
        } else {
            this.setResult(mReturnActivityOnResult);
        }
        super.onBackPressed();
    }

    public int getLayoutId() {
        return R.layout.activity_photo_detail;
    }

    public void onClick(View view) {
        // Detail and more act whether or not the panel is open, while share, unlock and trash act
        // only when isViewMoreActionShowing finds it closed.
        view.startAnimation(MyAnimationUtils.ANIM_BTN_CLICKED);
        switch (view.getId()) {
            case R.id.btn_detail:
                mPhotoDetailPresenter.loadDetailPhotoInfo(currentPhoto);
                break;
            case R.id.btn_rotate_left:
                viewMoreActions.setVisibility(View.GONE);
                // Rotation is offered only for a photo whose size is greater than zero; a size of
                // 0 or less shows the not-available toast instead.
                if (currentPhoto.getSize() > 0) {
                    mPhotoDetailPresenter.rotateLeft(currentPhoto);
                    break;
                }
                showToastFromResource(R.string.feature_not_avaiable);
                break;
            case R.id.btn_rotate_right:
                viewMoreActions.setVisibility(View.GONE);
                if (currentPhoto.getSize() > 0) {
                    mPhotoDetailPresenter.rotateRight(currentPhoto);
                    break;
                }
                showToastFromResource(R.string.feature_not_avaiable);
                break;
            case R.id.img_more:
                mPhotoDetailPresenter.loadMorActionWithThisPhoto();
                break;
            case R.id.img_share:
                if (!isViewMoreActionShowing()) {
                    mPhotoDetailPresenter.shareImageViaSocialApps();
                    break;
                }
                break;
            case R.id.img_unlock:
                if (!isViewMoreActionShowing()) {
                    mPhotoDetailPresenter.confirmUnlockCurrPhoto();
                    break;
                }
                break;
            // With the panel open this case falls through to default, so the tap only closes the
            // panel.
            case R.id.img_trash:
                if (!isViewMoreActionShowing()) {
                    mPhotoDetailPresenter.confirmForRemoveCurrPhoto();
                    break;
                }
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated before initViews so ButterKnife can find its views, and the
        // pager, adapter and toolbar are ready before the presenter reads the intent, so any
        // display callback it makes can use them.
        setContentView(getLayoutId());

        mPhotoDetailPresenter = new MyPhotoDetailPresenter();
        mPhotoDetailPresenter.attachView(this);
        mPhotoDetailHelper = new AppPhotoDetailHelper(this);
        mPhotoDetailPresenter.setPhotoDetailHelper(mPhotoDetailHelper);
        this.initViews();

        mPhotoDetailPresenter.getAlbumAndPhotoFocus(getIntent());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener references on the toolbar and adapter are cleared so they no longer call
        // into this activity, and the presenter cancels its task before it is detached.
        if (mConfirmActionDialog != null && mConfirmActionDialog.isShowing()) {
            mConfirmActionDialog.dismiss();
        }
        mConfirmActionDialog = null;
        toolbarView.mListener = null;
        mAdapter.mListener = null;
        mPhotoDetailPresenter.onCancelTask();
        mPhotoDetailPresenter.detachView();
    }

    @Override
    public void onDoubleTapInPhoto() {
        // A single tap and a double tap are handled the same way.
        mPhotoDetailPresenter.showPhotoFullScreen();
    }

    @Override
    public void onTapInPhoto() {
        mPhotoDetailPresenter.showPhotoFullScreen();
    }

    @Override
    public void refreshPhotos(Vector<AppMediaObj> photos, int idFocuse) {
        // Unlike displayPhotos, this assumes mPhotos already exists, which initViews guarantees.
        Timber.d(AlbumDebugLog.buildMessage("idFocuse show: ", idFocuse));
        mPhotos.clear();
        mPhotos.addAll(photos);
        currentPhoto = mPhotos.get(idFocuse);
        mAdapter.notifyDataSetChanged();
        pagerPhotos.setCurrentItem(idFocuse);
        toolbarView.showTextTitle(currentPhoto.getRealName());
        // 2322: the album content changed and must be reloaded
        mReturnActivityOnResult = 2322;
    }

    @Override
    public void removePhotoSuccess(AppMediaObj currentPhoto) {
        mBackIntent = new Intent();
        mBackIntent.putExtra("REMOVE_MEDIA_URI", currentPhoto.getUri());
        mReturnActivityOnResult = 2323;
    }

    @Override
    public void shareCurrPhotoViaOtherApps() {
        // Drops a quick second tap so that two share choosers are not opened.
        if (MyViewUtilsLock.isFastDoubleClick()) {
            return;
        }
        // The stored uri is converted with getFileUri before being passed as EXTRA_STREAM to the
        // system chooser.
        Uri fileUri = LockTimeOutUtils.getFileUri(this.getContext(), currentPhoto.getUri());
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, fileUri);
        intent.setType("image/*");
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(Intent.createChooser(intent, getString(R.string.title_share)));
    }

    @Override
    public void showPhotoFullScreen(boolean fullScreen) {
        // Leaving full screen brings back the tabs and toolbar but not the more-actions panel,
        // which stays hidden until it is opened again.
        if (fullScreen) {
            MyViewUtilsLock.setVisibility(View.GONE, viewMoreActions, bottomTabs, toolbarView.toolbar);
        } else {
            MyViewUtilsLock.setVisibility(View.VISIBLE, bottomTabs, toolbarView.toolbar);
        }
    }

    @Override
    public void unlockPhotoSuccess(AppMediaObj currentPhoto) {
        mBackIntent = new Intent();
        mBackIntent.putExtra("REMOVE_MEDIA_URI", currentPhoto.getUri());
        mReturnActivityOnResult = 2323;
    }
}
