/*
 * Binds the root view of the DIY setup screen into its viewRoot field and clears it again on
 * unbind.
 */
package pin.pattern.protector.locker.applock.p007ui.diysetup;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pinandpattern.protector.locker.applock.R;

public class MyDiySetupActivity_ViewBinding implements Unbinder {
  public MyDiySetupActivity target;

  @UiThread
  public MyDiySetupActivity_ViewBinding(MyDiySetupActivity target, View source) {
    this.target = target;

    // findRequiredView throws when the layout lacks view_root, so the toolbar built from it in
    // onCreate never gets null.
    target.viewRoot = Utils.findRequiredView(source, R.id.view_root, "field 'viewRoot'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDiySetupActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewRoot = null;
  }
}
