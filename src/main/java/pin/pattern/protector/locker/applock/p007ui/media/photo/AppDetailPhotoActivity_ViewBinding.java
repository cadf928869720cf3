/*
 * Binds the photo-detail layout to its activity. The constructor copies four views into the
 * target's fields and connects seven buttons to target.onClick, which tells the actions apart by
 * view id. The button views are kept here only so unbind can remove their listeners, and unbind
 * works only once.
 */
package pin.pattern.protector.locker.applock.p007ui.media.photo;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pinandpattern.protector.locker.applock.R;

public class AppDetailPhotoActivity_ViewBinding implements Unbinder {
  public AppDetailPhotoActivity target;

  public View btnDetail;
  public View btnRotateLeft;
  public View btnRotateRight;
  public View imgMore;
  public View imgShare;
  public View imgTrash;
  public View imgUnlock;

  public AppDetailPhotoActivity_ViewBinding(final AppDetailPhotoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing. Subclass layouts such as the intruder one
    // must contain every id looked up in this constructor.
    target.bottomTabs = Utils.findRequiredView(source, R.id.bottom_tabs, "field 'bottomTabs'");
    target.pagerPhotos = Utils.findRequiredViewAsType(source, R.id.pager_photos, "field 'pagerPhotos'", ViewPager.class);
    target.viewMoreActions = Utils.findRequiredView(source, R.id.lnl_more_actions, "field 'viewMoreActions'");
    target.viewRoot = Utils.findRequiredView(source, R.id.view_root, "field 'viewRoot'");
    view = Utils.findRequiredView(source, R.id.btn_detail, "method 'onClick'");
    btnDetail = view;
    // The debouncing listener drops clicks that come in quick succession, so one tap cannot start
    // the same action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rotate_left, "method 'onClick'");
    btnRotateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rotate_right, "method 'onClick'");
    btnRotateRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_more, "method 'onClick'");
    imgMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "method 'onClick'");
    imgShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_trash, "method 'onClick'");
    imgTrash = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_unlock, "method 'onClick'");
    imgUnlock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AppDetailPhotoActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the four view fields are cleared on the target; the activity's other state is left as
    // it is.
    target.bottomTabs = null;
    target.pagerPhotos = null;
    target.viewMoreActions = null;
    target.viewRoot = null;

    // Removing the listeners means the views no longer call back into the unbound activity.
    btnDetail.setOnClickListener(null);
    btnDetail = null;
    btnRotateLeft.setOnClickListener(null);
    btnRotateLeft = null;
    btnRotateRight.setOnClickListener(null);
    btnRotateRight = null;
    imgMore.setOnClickListener(null);
    imgMore = null;
    imgShare.setOnClickListener(null);
    imgShare = null;
    imgTrash.setOnClickListener(null);
    imgTrash = null;
    imgUnlock.setOnClickListener(null);
    imgUnlock = null;
  }
}
