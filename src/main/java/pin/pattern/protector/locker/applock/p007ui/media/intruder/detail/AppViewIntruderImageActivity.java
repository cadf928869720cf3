/*
 * Shows intruder photos in the same swipeable pager as the photo detail screen it extends, with
 * its own layout, and adds a save-to-gallery button that asks for confirmation first. The base
 * onCreate calls the initViews here in place of its own, so the pager, adapter and toolbar are set
 * up here. The presenter later fills the shared mPhotos list through the base displayPhotos.
 */
package pin.pattern.protector.locker.applock.p007ui.media.intruder.detail;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.linchaolong.android.floatingpermissioncompat.Utils;

import java.util.Collections;
import java.util.Vector;

import pin.pattern.protector.locker.applock.p007ui.custom.AppViewToolBar;
import pin.pattern.protector.locker.applock.p007ui.media.photo.AppDetailPhotoActivity;
import pin.pattern.protector.locker.applock.p007ui.media.photo.view.adapter.AppSlidingImageAdapter;
import pin.pattern.protector.locker.applock.utils.LockToastUtils;

import pinandpattern.protector.locker.applock.R;

public class AppViewIntruderImageActivity extends AppDetailPhotoActivity {

  public TextView tvSaveToGallery;

  @Override
  public int getLayoutId() {
    return R.layout.activity_view_intruder_image;
  }

  @Override
  public void initViews() {
    // Runs the generated binding, which fills tvSaveToGallery and the base view fields. It has to
    // come before viewRoot is handed to the toolbar.
    ButterKnife.bind(this);

    toolbar = new AppViewToolBar(this, viewRoot);
    toolbar.imgRight.setVisibility(View.INVISIBLE);
    toolbar.mListener = this;
    toolbar.setBackGround(R.drawable.gradient_violet_selector);

    mPhotos = new Vector<>();
    // The adapter holds this same Vector, so the base display methods change it in place and then
    // notify the adapter.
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

    // This call comes after the violet background set above, so it is the background the toolbar
    // keeps.
    toolbar.setBackGround(R.drawable.bkg_tab_layout_gray_unselected);

    tvSaveToGallery.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onClickSaveToGallery();
      }
    });

    loadBannerAds();
  }

  public void onClickSaveToGallery() {
    Utils.showConfirmDialog(this, R.string.confirm_save_intruder_image_to_gallery, (dialog, which) -> {
      // The photo on screen when the user confirms is wrapped in a one-element Vector. The
      // callback ignores its argument and shows the success message.
      Utils.savePhotosToGallery(new Vector<>(Collections.singletonList(currPhoto)), b -> LockToastUtils.show(R.string.msg_success)
      );
    });
  }

  public void loadBannerAds() {
  }

}
