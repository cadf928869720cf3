/*
 * Extends the gallery binding so it also binds the DIY confirm button. On unbind it clears this
 * screen's field and all the base gallery fields, then detaches the done-button click listener
 * that the base binding keeps.
 */
package pin.pattern.protector.locker.applock.p007ui.diysetup.selectphotos;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import pin.pattern.protector.locker.applock.p007ui.custom.MyCustomButton;
import pin.pattern.protector.locker.applock.p007ui.mediahelper.media.photo.gallery.LockGalleryMediaActivity;
import pin.pattern.protector.locker.applock.p007ui.mediahelper.media.photo.gallery.LockGalleryMediaActivity_ViewBinding;

import pinandpattern.protector.locker.applock.R;

public class AppGalleryPhotoDiyActivity_ViewBinding extends LockGalleryMediaActivity_ViewBinding {
  public AppGalleryPhotoDiyActivity target;

  @UiThread
  public AppGalleryPhotoDiyActivity_ViewBinding(AppGalleryPhotoDiyActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if btn_diy_confirm is missing or is not a MyCustomButton, so onCreate can use
    // mBtnConfirm without a null check.
    target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_diy_confirm, "field 'mBtnConfirm'", MyCustomButton.class);
  }

  @Override
  public void unbind() {
    AppGalleryPhotoDiyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnConfirm = null;

    // Clear the bindings of the gallery base class
    LockGalleryMediaActivity galleryTarget = super.target;
    // The base target is checked and cleared here rather than through the superclass unbind, so a
    // repeat unbind throws.
    if (galleryTarget == null) throw new IllegalStateException("Bindings already cleared.");
    super.target = null;

    galleryTarget.btnSelectDone = null;
    galleryTarget.emptyView = null;
    galleryTarget.rvGallery = null;
    galleryTarget.viewRoot = null;

    viewBtnSelectDone.setOnClickListener(null);
    viewBtnSelectDone = null;
  }
}
