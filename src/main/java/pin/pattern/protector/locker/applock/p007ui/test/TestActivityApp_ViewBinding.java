package pin.pattern.protector.locker.applock.p007ui.test;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pinandpattern.protector.locker.applock.R;

/**
 * Binds TestActivityApp's three click targets to its methods and clears them again in unbind.
 */
public class TestActivityApp_ViewBinding implements Unbinder {
  public TestActivityApp target;

  public View appbarlay;

  public View adAdvertiser;

  public View adAppIcon;

  @UiThread
  public TestActivityApp_ViewBinding(final TestActivityApp target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the text names the bound
    // method in that error.
    view = Utils.findRequiredView(source, R.id.appbarlay, "method 'showLockView'");
    appbarlay = view;
    // The debouncing listener drops a second click that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showLockView();
      }
    });
    view = Utils.findRequiredView(source, R.id.ad_advertiser, "method 'start1'");
    adAdvertiser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.start1();
      }
    });
    view = Utils.findRequiredView(source, R.id.ad_app_icon, "method 'start2'");
    adAppIcon = view;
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
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    appbarlay.setOnClickListener(null);
    appbarlay = null;
    adAdvertiser.setOnClickListener(null);
    adAdvertiser = null;
    adAppIcon.setOnClickListener(null);
    adAppIcon = null;
  }
}
