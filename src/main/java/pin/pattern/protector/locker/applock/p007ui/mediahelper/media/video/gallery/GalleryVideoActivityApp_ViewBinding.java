/*
 * Looks up GalleryVideoActivityApp's views in a source layout and assigns them to the activity's
 * fields. unbind clears those fields and throws if called a second time.
 */
package pin.pattern.protector.locker.applock.p007ui.mediahelper.media.video.gallery;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pin.pattern.protector.locker.applock.p007ui.custom.AppEmptyRecyclerView;
import pin.pattern.protector.locker.applock.p007ui.custom.AppEmptyView;

import pinandpattern.protector.locker.applock.R;

public class GalleryVideoActivityApp_ViewBinding implements Unbinder {
  public GalleryVideoActivityApp target;

  public GalleryVideoActivityApp_ViewBinding(GalleryVideoActivityApp target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, so a
    // broken layout fails here.
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", AppEmptyView.class);
    target.rvGallery = Utils.findRequiredViewAsType(source, R.id.rv_gallery, "field 'rvGallery'", AppEmptyRecyclerView.class);
    // The banner container is required in the layout but not kept on the target.
    Utils.findRequiredViewAsType(source, R.id.view_banner_ads_bottom, "field 'viewBannerAdsBottom'", FrameLayout.class);
    // viewRoot is kept as a plain View because the toolbar is built on it.
    target.viewRoot = Utils.findRequiredView(source, R.id.view_root, "field 'viewRoot'");
  }

  @Override
  public void unbind() {
    GalleryVideoActivityApp target = this.target;
    // target is set to null below, so a second unbind reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.rvGallery = null;
    target.viewRoot = null;
  }
}
