/*
 * Wires an AppThemeAdapter.MyViewHolder to its row layout: the constructor assigns the check mark
 * and theme image views and routes clicks on the cv_container card to the holder's onClick, and
 * unbind releases all three. ButterKnife.bind in the holder's constructor finds this class by the
 * holder's binary class name.
 */
package pin.pattern.protector.locker.applock.p007ui.theme.themestore.view.fragment.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pinandpattern.protector.locker.applock.R;

public class AppThemeAdapter$MyViewHolder_ViewBinding implements Unbinder {
  public AppThemeAdapter.MyViewHolder target;

  public View cvContainer;

  public AppThemeAdapter$MyViewHolder_ViewBinding(final AppThemeAdapter.MyViewHolder target, View source) {
    this.target = target;

    View view;
    target.imvSelected = Utils.findRequiredViewAsType(source, R.id.img_item_them_check, "field 'imvSelected'", ImageView.class);
    target.imvTheme = Utils.findRequiredViewAsType(source, R.id.img_theme, "field 'imvTheme'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cv_container, "method 'onClick'");
    cvContainer = view;
    // The debouncing listener drops further clicks until the main thread has run once more, so a
    // quick double tap selects a theme only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AppThemeAdapter.MyViewHolder target = this.target;
    // A second unbind fails here instead of working on a cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvSelected = null;
    target.imvTheme = null;

    cvContainer.setOnClickListener(null);
    cvContainer = null;
  }
}
