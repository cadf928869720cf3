/*
 * Full-screen viewer that pages through a list of media objects. A presenter does the loading,
 * rotating, removing, unlocking and sharing, and calls back into this activity to show results and
 * confirmation dialogs. onCreate sets the layout, attaches the presenter, builds the views and
 * then asks the presenter to load from the launching intent. The adapter shares the mPhotos list,
 * so updates replace its contents and notify the adapter. Removal, unlocking or refreshing records
 * a result code, plus an intent for the first two, that is returned on back press.
 */
package pin.pattern.protector.locker.applock.p007ui.media.photo;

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
import pin.pattern.protector.locker.applock.p007ui.media.photo.Apppresenter.MyPhotoDetailPresenter;
import pin.pattern.protector.locker.applock.p007ui.media.photo.model.AppPhotoDetailHelper;
import pin.pattern.protector.locker.applock.p007ui.media.photo.view.PhotoDetailMvpViewApp;
import pin.pattern.protector.locker.applock.p007ui.media.photo.view.adapter.AppSlidingImageAdapter;
import pin.pattern.protector.locker.applock.utils.LockTimeOutUtils;
import pin.pattern.protector.locker.applock.utils.MyAnimationUtils;
import pin.pattern.protector.locker.applock.utils.MyTextUtilsLock;
import pin.pattern.protector.locker.applock.utils.MyViewUtilsLock;

import pinandpattern.protector.locker.applock.R;

import timber.log.Timber;

public class AppDetailPhotoActivity extends BaseActivityApp
    implements AppViewToolBar.ItfToolbarClickListener, PhotoDetailMvpViewApp,
    AppSlidingImageAdapter.ItfSlidingImageListener {

  /**
   * Created and attached in onCreate; its tasks are cancelled and it is detached in onDestroy.
   */
  public MyPhotoDetailPresenter mPhotoDetailPresenter;
  public View bottomTabs;
  public ViewPager pagerPhotos;
  public View viewMoreActions;
  public View viewRoot;
  public AppViewToolBar toolbar;
  /**
   * One slot shared by the delete, move-out and detail dialogs; whichever is showing is dismissed
   * before another is built.
   */
  public AlertDialog mConfirmActionDialog;
  public AppPhotoDetailHelper mPhotoDetailHelper;
  public AppSlidingImageAdapter mAdapter;
  /**
   * Stays 0, which equals RESULT_CANCELED, until refreshPhotos sets 2322 or a removal or unlock
   * sets 2323.
   */
  public int mReturnActivityOnResult;
  /**
   * Shared by reference with mAdapter, so it is cleared and refilled in place and never swapped
   * for a new list.
   */
  public Vector<AppMediaObj> mPhotos;
  public AppMediaObj currPhoto;
  /**
   * Built only on removal or unlock, and sent back only when the result code is 2323.
   */
  public Intent mBackIntent;

  @Override
  public void onClickImgLeft() {
    onBackPressed();
  }

  @Override
  public void onClickImgRight() {
    // not implement;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(getLayoutId());

    mPhotoDetailPresenter = new MyPhotoDetailPresenter();
    mPhotoDetailPresenter.attachView(this);

    mPhotoDetailHelper = new AppPhotoDetailHelper(this);
    mPhotoDetailPresenter.setPhotoDetailHelper(mPhotoDetailHelper);

    // Must follow setContentView, because the binding looks up views in the content.
    initViews();

    // Called last, once the adapter, pager and toolbar that displayPhotos and refreshPhotos use
    // exist.
    mPhotoDetailPresenter.getAlbumAndPhotoFocus(getIntent());
  }

  public void initViews() {
    ButterKnife.bind(this);

    toolbar = new AppViewToolBar(this, viewRoot);
    toolbar.imgRight.setVisibility(View.INVISIBLE);
    toolbar.mListener = this;
    toolbar.setBackGround(R.drawable.gradient_violet_selector);

    mPhotos = new Vector<>();
    mAdapter = new AppSlidingImageAdapter(this, mPhotos);
    mAdapter.setItfSlidingImageListener(this);
    pagerPhotos.setAdapter(mAdapter);
    pagerPhotos.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        mPhotoDetailPresenter.updateCurIdFocus(position);
        currPhoto = mPhotos.get(position);
        toolbar.showTextTitle(currPhoto.getRealName());
        viewMoreActions.setVisibility(View.GONE);
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });
  }

  @Override
  public void confirmRemoveCurrPhoto() {
    if (mConfirmActionDialog != null && mConfirmActionDialog.isShowing()) {
      mConfirmActionDialog.dismiss();
      mConfirmActionDialog = null;
    }

    mConfirmActionDialog = new AlertDialog.Builder(this).setTitle(getString(R.string.title_delete))
        .setMessage(getString(R.string.msg_confirm_delete_photo_action))
        .setPositiveButton(getString(R.string.action_delete), new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            dialog.cancel();

            // Passes the photo in focus at click time, which may differ from the one shown when
            // the dialog opened.
            mPhotoDetailPresenter.removePhoto(currPhoto);
          }
        })
        .setNegativeButton(getString(R.string.action_cancel), new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
          }
        })
        .setCancelable(false).show();
  }

  @Override
  public void confirmUnlockCurrPhoto() {

    if (mConfirmActionDialog != null && mConfirmActionDialog.isShowing()) {
      mConfirmActionDialog.dismiss();
      mConfirmActionDialog = null;
    }

    mConfirmActionDialog = new AlertDialog.Builder(this).setTitle(getString(R.string.title_move_out))
        .setMessage(getString(R.string.msg_confirm_move_out))
        .setPositiveButton(R.string.yes, (dialogInterface, i) -> {
          dialogInterface.cancel();

          mPhotoDetailPresenter.unlockPhoto(currPhoto);
        })
        .setNegativeButton(R.string.no, (dialogInterface, i) -> dialogInterface.cancel())
        .setCancelable(false).show();
  }

  @Override
  public void displayPhotos(Vector<AppMediaObj> photos, int idFocus) {
    if (mPhotos == null) {
      mPhotos = new Vector<>();
    }

    mPhotos.clear();
    mPhotos.addAll(photos);

    currPhoto = mPhotos.get(idFocus);

    mAdapter.notifyDataSetChanged();
    pagerPhotos.setCurrentItem(idFocus);

    toolbar.showTextTitle(currPhoto.getRealName());
  }

  @Override
  public void emptyPhoto() {
    // Finishes directly rather than through onBackPressed, so any recorded removal intent is not
    // returned.
    setResult(RESULT_OK);
    finish();
  }

  @Override
  public void loadDetailInfoPhoto(AppMediaObj mediaObj) {
    viewMoreActions.setVisibility(View.GONE);

    if (mConfirmActionDialog != null && mConfirmActionDialog.isShowing()) {
      mConfirmActionDialog.dismiss();
      mConfirmActionDialog = null;
    }

    // A format template from resources, filled with the readable file size, a second label and the
    // formatted modified date.
    String tmpMsg = "\n\t" + getString(R.string.info_photo_detail_1);
    tmpMsg = MyTextUtilsLock.format(tmpMsg, MyFileManager.readableFileSize(mediaObj.getSize()),
        "\n\n" + getString(R.string.info_photo_detail_2), LockTimeOutUtils.formatDateTime(mediaObj.getLastModifyDated()));

    mConfirmActionDialog = new AlertDialog.Builder(this).setTitle(mediaObj.getRealName()).setMessage(tmpMsg)
        .setPositiveButton(R.string.ok, (dialog, which) -> dialog.cancel()).show();
  }

  @Override
  public void loadMoreActions() {
    // Toggles the panel: if it is visible it is hidden with a slide-down, otherwise it is shown
    // with a slide-up.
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
    // 2323: a photo was removed or moved out, its uri travels back with the result
    if (mReturnActivityOnResult == 2323) {
      // Codes 0 and 2322 go back without data.
      setResult(mReturnActivityOnResult, mBackIntent);
    } else {
      setResult(mReturnActivityOnResult);
    }

    super.onBackPressed();
  }

  public void onClick(View v) {
    // Called by the binding for seven button ids. The share, trash and unlock buttons do nothing
    // more than close the more-actions panel when it is open.
    v.startAnimation(MyAnimationUtils.ANIM_BTN_CLICKED);

    switch (v.getId()) {
      case R.id.btn_detail:
        mPhotoDetailPresenter.loadDetailPhotoInfo(currPhoto);
        return;

      case R.id.btn_rotate_left:
        viewMoreActions.setVisibility(View.GONE);

        // A photo of size 0 or less falls out of the switch to the message below. For example, a
        // size of 0 skips rotateLeft and the user sees feature_not_avaiable.
        if (currPhoto.getSize() > 0) {
          mPhotoDetailPresenter.rotateLeft(currPhoto);
          return;
        }

        break;

      case R.id.btn_rotate_right:
        viewMoreActions.setVisibility(View.GONE);

        if (currPhoto.getSize() > 0) {
          mPhotoDetailPresenter.rotateRight(currPhoto);
          return;
        }

        break;

      case R.id.img_more:
        mPhotoDetailPresenter.loadMorActionWithThisPhoto();
        return;

      case R.id.img_share:
        if (!isViewMoreActionShowing()) {
          mPhotoDetailPresenter.shareImageViaSocialApps();
        }

        return;

      case R.id.img_trash:
        if (!isViewMoreActionShowing()) {
          mPhotoDetailPresenter.confirmForRemoveCurrPhoto();
        }

        return;

      case R.id.img_unlock:
        if (!isViewMoreActionShowing()) {
          mPhotoDetailPresenter.confirmUnlockCurrPhoto();
        }

        return;

      default:
        return;
    }

    // an empty photo cannot be rotated
    showToastFromResource(R.string.feature_not_avaiable);
  }

  /**
   * Has a side effect: when the panel is visible it hides it and returns true, so the calling
   * button's own action is skipped for that tap.
   */
  public final boolean isViewMoreActionShowing() {
    if (viewMoreActions.getVisibility() != View.VISIBLE) {
      return false;
    }

    viewMoreActions.setVisibility(View.GONE);
    MyAnimationUtils.hideToBottomFrom50Percent(this, viewMoreActions);

    return true;
  }

  @Override
  public void onTapInPhoto() {
    // Single and double taps both toggle full-screen through the presenter.
    mPhotoDetailPresenter.showPhotoFullScreen();
  }

  @Override
  public void onDoubleTapInPhoto() {
    mPhotoDetailPresenter.showPhotoFullScreen();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Listeners are cleared and presenter work is cancelled before detaching, so no callback
    // reaches this destroyed activity.
    toolbar.mListener = null;

    mAdapter.mListener = null;

    mPhotoDetailPresenter.onCancelTask();
    mPhotoDetailPresenter.detachView();
  }

  @Override
  public void refreshPhotos(Vector<AppMediaObj> photos, int idFocus) {

    Timber.d("idFocuse show: " + idFocus);

    // Assumes initViews already created mPhotos, since there is no null check here as there is in
    // displayPhotos. idFocus must be in range.
    mPhotos.clear();
    mPhotos.addAll(photos);

    currPhoto = mPhotos.get(idFocus);

    mAdapter.notifyDataSetChanged();
    pagerPhotos.setCurrentItem(idFocus);

    toolbar.showTextTitle(currPhoto.getRealName());

    // A refresh after a removal changes 2323 back to 2322, so the back result then carries no
    // intent.
    mReturnActivityOnResult = 2322;
  }

  @Override
  public void shareCurrPhotoViaOtherApps() {
    // Drops a second tap that follows the first too closely, so two choosers do not open.
    if (MyViewUtilsLock.isFastDoubleClick()) {
      return;
    }

    Uri fileUri = LockTimeOutUtils.getFileUri(getContext(), currPhoto.getUri());

    Intent shareIntent = new Intent(Intent.ACTION_SEND);

    shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);

    shareIntent.setType("image/*");
    // Keeps the chooser out of the history stack once the user has picked an app.
    shareIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

    startActivity(Intent.createChooser(shareIntent, getString(R.string.title_share)));
  }

  @Override
  public void showPhotoFullScreen(boolean isImgGone) {
    if (isImgGone) {
      // Hiding covers the more-actions panel too, but showing brings back only the tabs and
      // toolbar, so the panel stays closed.
      MyViewUtilsLock.setVisibility(View.GONE, viewMoreActions, bottomTabs, toolbar.toolbar);
    } else {
      MyViewUtilsLock.setVisibility(View.VISIBLE, bottomTabs, toolbar.toolbar);
    }
  }

  @Override
  public void removePhotoSuccess(AppMediaObj removedMediaObj) {
    mBackIntent = new Intent();

    // Gives the caller the uri under the REMOVE_MEDIA_URI key so it can drop the item from its own
    // list.
    mBackIntent.putExtra("REMOVE_MEDIA_URI", removedMediaObj.getUri());

    mReturnActivityOnResult = 2323;
  }

  public int getLayoutId() {
    return R.layout.activity_photo_detail;
  }

  @Override
  public void unlockPhotoSuccess(AppMediaObj removedMediaObj) {

    mBackIntent = new Intent();

    // Same result as a removal: the photo leaves this list, and its uri goes back with code 2323.
    mBackIntent.putExtra("REMOVE_MEDIA_URI", removedMediaObj.getUri());

    mReturnActivityOnResult = 2323;
  }
}
