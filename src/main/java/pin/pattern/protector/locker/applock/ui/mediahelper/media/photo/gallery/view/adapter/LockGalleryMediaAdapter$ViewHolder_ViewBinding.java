/*
 * Binds an adapter row's views into its ViewHolder and routes clicks on the row container to the
 * holder's onClick, and unbind undoes this. ButterKnife.bind in the holder's constructor creates
 * it, so each row is wired once when its holder is created, not on every rebind.
 */
package pin.pattern.protector.locker.applock.ui.mediahelper.media.photo.gallery.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pinandpattern.protector.locker.applock.R;

public class LockGalleryMediaAdapter$ViewHolder_ViewBinding implements Unbinder {
  public LockGalleryMediaAdapter.ViewHolder target;

  public View cvContainer;

  public LockGalleryMediaAdapter$ViewHolder_ViewBinding(final LockGalleryMediaAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.img = Utils.findRequiredViewAsType(source, R.id.imv_gallery, "field 'img'", ImageView.class);
    target.ivSelected = Utils.findRequiredViewAsType(source, R.id.iv_selected, "field 'ivSelected'", AppCompatImageView.class);
    target.ivVideoPlay = Utils.findRequiredViewAsType(source, R.id.iv_video_play, "field 'ivVideoPlay'", ImageView.class);
    target.tvAlbum = Utils.findRequiredViewAsType(source, R.id.tv_albums, "field 'tvAlbum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cv_container, "method 'onClick'");
    // The container is kept in a field so unbind can detach its listener;
    // DebouncingOnClickListener ignores a click that arrives right after another.
    cvContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LockGalleryMediaAdapter.ViewHolder target = this.target;
    // A second unbind fails fast instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.ivSelected = null;
    target.ivVideoPlay = null;
    target.tvAlbum = null;

    cvContainer.setOnClickListener(null);
    cvContainer = null;
  }
}
