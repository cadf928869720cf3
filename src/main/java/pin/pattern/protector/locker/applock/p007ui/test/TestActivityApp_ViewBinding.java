/*
 * ButterKnife binding for TestActivityApp: the constructor finds three required buttons and routes
 * their clicks to showLockView, start1 and start2, and unbind clears those listeners and
 * references.
 */
package pin.pattern.protector.locker.applock.p007ui.test;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pinandpattern.protector.locker.applock.R;

public class TestActivityApp_ViewBinding implements Unbinder {
  public TestActivityApp target;

  public View btnShowLockView;

  public View btnTest1;

  public View btnTest2;

  @UiThread
  public TestActivityApp_ViewBinding(final TestActivityApp target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description text names the
    // target method in that error.
    view = Utils.findRequiredView(source, R.id.btn_show_lock_view, "method 'showLockView'");
    btnShowLockView = view;
    // The debouncing listener ignores further clicks that arrive in quick succession, so a fast
    // double tap runs the target method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showLockView();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test_1, "method 'start1'");
    btnTest1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.start1();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test_2, "method 'start2'");
    btnTest2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.start2();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // A second unbind throws, since target is already null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing listeners and fields stops the views from holding the activity after unbind.
    btnShowLockView.setOnClickListener(null);
    btnShowLockView = null;
    btnTest1.setOnClickListener(null);
    btnTest1 = null;
    btnTest2.setOnClickListener(null);
    btnTest2 = null;
  }
}
