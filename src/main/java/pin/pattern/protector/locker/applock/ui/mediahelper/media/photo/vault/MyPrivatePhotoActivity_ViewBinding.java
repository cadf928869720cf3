/*
 * Wires the photo screen's layout into the activity: it looks up the empty view, the toolbar and
 * the list, and routes clicks on the add button to the activity's onClick. unbind undoes the
 * wiring and fails if it is called twice.
 */
package pin.pattern.protector.locker.applock.ui.mediahelper.media.photo.vault;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pin.pattern.protector.locker.applock.p007ui.custom.AppEmptyRecyclerView;
import pin.pattern.protector.locker.applock.p007ui.custom.AppEmptyView;

import pinandpattern.protector.locker.applock.R;

public class MyPrivatePhotoActivity_ViewBinding implements Unbinder {
  public MyPrivatePhotoActivity target;

  public View btnAdd;

  public MyPrivatePhotoActivity_ViewBinding(final MyPrivatePhotoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has the wrong type, so layout
    // changes show up as soon as binding runs.
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", AppEmptyView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolbar'", Toolbar.class);
    target.rvPhotoVault = Utils.findRequiredViewAsType(source, R.id.rv_vault, "field 'rvPhotoVault'", AppEmptyRecyclerView.class);
    // These two lookups keep no reference; they only make binding fail when either view is
    // missing.
    FrameLayout viewBannerAdsBottom = Utils.findRequiredViewAsType(source, R.id.view_banner_ads_bottom, "field 'viewBannerAdsBottom'", FrameLayout.class);
    Utils.findRequiredView(source, R.id.activity_private_photo, "field 'viewRoot'");
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onClick'");
    btnAdd = view;
    // The debouncing listener ignores a click that arrives right after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyPrivatePhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.mToolbar = null;
    target.rvPhotoVault = null;

    // The button is held in a field so its listener can be removed here.
    btnAdd.setOnClickListener(null);
    btnAdd = null;
  }
}
