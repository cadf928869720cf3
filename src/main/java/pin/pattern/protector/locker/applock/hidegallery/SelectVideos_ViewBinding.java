/*
 * ButterKnife binding for SelectVideos. The constructor looks up the required views in source and
 * assigns laychosepic, toolbar and lockImagebutton on the target, throwing if a view is missing or
 * has the wrong type. nativeframe and gridview are only checked and kept in locals, so
 * SelectVideos fills those fields itself.
 */
package pin.pattern.protector.locker.applock.hidegallery;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pinandpattern.protector.locker.applock.R;

public class SelectVideos_ViewBinding implements Unbinder {
  public SelectVideos target;

  public SelectVideos_ViewBinding(SelectVideos target, View source) {
    this.target = target;

    target.laychosepic = Utils.findRequiredViewAsType(source, R.id.laychosepic, "field 'laychosepic'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    FrameLayout nativeframe = Utils.findRequiredViewAsType(source, R.id.nativeframe, "field 'nativeframe'", FrameLayout.class);
    GridView gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
    target.lockImagebutton = Utils.findRequiredViewAsType(source, R.id.lockImagebutton, "field 'lockImagebutton'", TextView.class);
  }

  /**
   * Clears the three bound fields and drops the target; calling it a second time throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    SelectVideos target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.laychosepic = null;
    target.toolbar = null;


    target.lockImagebutton = null;
  }
}
