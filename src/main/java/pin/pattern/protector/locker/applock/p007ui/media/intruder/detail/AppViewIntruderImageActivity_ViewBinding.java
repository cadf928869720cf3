/*
 * Binds the intruder layout: the superclass constructor binds the shared photo-detail views and
 * click handlers first, then this one looks up the save button and checks that the ad container
 * exists. Its own target field lets unbind clear the subclass field before handing over to the
 * base unbind.
 */
package pin.pattern.protector.locker.applock.p007ui.media.intruder.detail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import pin.pattern.protector.locker.applock.p007ui.media.photo.AppDetailPhotoActivity_ViewBinding;

import pinandpattern.protector.locker.applock.R;

public class AppViewIntruderImageActivity_ViewBinding extends AppDetailPhotoActivity_ViewBinding {
  public AppViewIntruderImageActivity target;

  public AppViewIntruderImageActivity_ViewBinding(AppViewIntruderImageActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout has no such view, or if the view is not a TextView.
    target.tvSaveToGallery = Utils.findRequiredViewAsType(source, R.id.tv_save_to_gallery, "field 'tvSaveToGallery'", TextView.class);
    // the ad container is only required to be present, it is not kept
    FrameLayout viewAd = Utils.findRequiredViewAsType(source, R.id.view_ad, "field 'viewAd'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    AppViewIntruderImageActivity target = this.target;
    // A second unbind call fails here, before the superclass is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSaveToGallery = null;

    super.unbind();
  }
}
