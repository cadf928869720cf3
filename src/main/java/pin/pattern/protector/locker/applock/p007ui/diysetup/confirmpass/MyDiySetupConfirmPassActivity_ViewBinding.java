/*
 * Binds the confirm-password screen's root view, which is used to build its toolbar, into viewRoot
 * and clears it on unbind.
 */
package pin.pattern.protector.locker.applock.p007ui.diysetup.confirmpass;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pinandpattern.protector.locker.applock.R;

public class MyDiySetupConfirmPassActivity_ViewBinding implements Unbinder {
  public MyDiySetupConfirmPassActivity target;

  @UiThread
  public MyDiySetupConfirmPassActivity_ViewBinding(MyDiySetupConfirmPassActivity target,
      View source) {
    this.target = target;

    // findRequiredView throws when the layout lacks view_root rather than leaving the field null.
    target.viewRoot = Utils.findRequiredView(source, R.id.view_root, "field 'viewRoot'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDiySetupConfirmPassActivity target = this.target;
    // Unbinding twice throws here; the target is dropped before its field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewRoot = null;
  }
}
