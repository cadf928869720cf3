/*
 * Connects MyDiySelectPhotosActivity's fields to views in the inflated layout by id and routes
 * btn_ok clicks to the activity's onClick. unbind reverses this, nulling fields and the listener.
 */
package pin.pattern.protector.locker.applock.p007ui.diysetup.selectphotos.select;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pinandpattern.protector.locker.applock.R;

public class MyDiySelectPhotosActivity_ViewBinding implements Unbinder {
  public MyDiySelectPhotosActivity target;

  public View btnOkView;

  public MyDiySelectPhotosActivity_ViewBinding(final MyDiySelectPhotosActivity target,
      View source) {
    this.target = target;

    View view;
    // One view fills both the mImgSelectPhoto field and the click source; findRequiredView throws
    // with this description if the id is missing.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mImgSelectPhoto' and method 'onClick'");
    target.mImgSelectPhoto = Utils.castView(view, R.id.btn_ok, "field 'mImgSelectPhoto'", ImageView.class);
    btnOkView = view;
    // The debouncing listener drops rapid repeat clicks before calling target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.rvPhotos = Utils.findRequiredViewAsType(source, R.id.rv_photos, "field 'rvPhotos'", RecyclerView.class);
    target.viewRoot = Utils.findRequiredView(source, R.id.view_root, "field 'viewRoot'");
  }

  @Override
  public void unbind() {
    MyDiySelectPhotosActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgSelectPhoto = null;
    target.rvPhotos = null;
    target.viewRoot = null;

    // Removing the listener drops the anonymous class's hold on the activity.
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
