/*
 * Binds the private video screen's views to the activity: the empty view, the album list, the root
 * view and the add button. Clicks on the add button go through a debouncing listener to the
 * activity's onClick. unbind clears these fields and the listener once, and throws if it is called
 * again.
 */
package pin.pattern.protector.locker.applock.ui.mediahelper.media.video.vault;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pin.pattern.protector.locker.applock.p007ui.custom.AppEmptyRecyclerView;
import pin.pattern.protector.locker.applock.p007ui.custom.AppEmptyView;

import pinandpattern.protector.locker.applock.R;

public class PrivateVideoActivityLock_ViewBinding implements Unbinder {
  public PrivateVideoActivityLock target;

  public View viewAdd;

  public PrivateVideoActivityLock_ViewBinding(final PrivateVideoActivityLock target, View source) {
    this.target = target;

    View view;
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", AppEmptyView.class);
    target.rvPhotoVault = Utils.findRequiredViewAsType(source, R.id.rv_vault, "field 'rvPhotoVault'", AppEmptyRecyclerView.class);
    // Looked up only so that a missing banner container fails the binding; the view is not kept
    FrameLayout viewBannerAdsBottom = Utils.findRequiredViewAsType(source, R.id.view_banner_ads_bottom, "field 'viewBannerAdsBottom'", FrameLayout.class);
    // The activity builds its toolbar from this view straight after binding.
    target.viewRoot = Utils.findRequiredView(source, R.id.activity_private_video, "field 'viewRoot'");
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onClick'");
    viewAdd = view;
    // The debouncing listener ignores a second tap that arrives before the first is handled, so a
    // double tap does not open the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PrivateVideoActivityLock target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.rvPhotoVault = null;
    target.viewRoot = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    viewAdd.setOnClickListener(null);
    viewAdd = null;
  }
}
