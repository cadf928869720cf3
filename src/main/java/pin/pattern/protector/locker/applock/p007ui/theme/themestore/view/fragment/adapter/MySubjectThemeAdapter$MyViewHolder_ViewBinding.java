/*
 * Connects a MySubjectThemeAdapter.MyViewHolder to its row: the constructor assigns the check
 * mark, preview image and subject name views and sends clicks on view_container to the holder's
 * onClick, and unbind undoes each step. Utils.findRequiredViewAsType throws when a view is missing
 * or has another type, so the row layout must contain all four ids.
 */
package pin.pattern.protector.locker.applock.p007ui.theme.themestore.view.fragment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pinandpattern.protector.locker.applock.R;

public class MySubjectThemeAdapter$MyViewHolder_ViewBinding implements Unbinder {
  public MySubjectThemeAdapter.MyViewHolder target;

  public View viewContainer;

  public MySubjectThemeAdapter$MyViewHolder_ViewBinding(final MySubjectThemeAdapter.MyViewHolder target, View source) {
    this.target = target;

    View view;
    target.imgCheck = Utils.findRequiredViewAsType(source, R.id.img_item_them_check, "field 'imgCheck'", ImageView.class);
    target.imgPreview = Utils.findRequiredViewAsType(source, R.id.img_item_theme_preview, "field 'imgPreview'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_container, "method 'onClick'");
    viewContainer = view;
    // Debouncing drops further clicks until the main thread has run once more, so a quick double
    // tap opens the subject only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MySubjectThemeAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCheck = null;
    target.imgPreview = null;
    target.tvName = null;

    viewContainer.setOnClickListener(null);
    viewContainer = null;
  }
}
