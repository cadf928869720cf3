/*
 * Fills AppMainActivity's view fields from an inflated layout in the ButterKnife binding style. It
 * wires the add button's click to addToVault, and unbind later clears every field it set. The
 * constructor must run before unbind. A second unbind call throws instead of clearing twice.
 */
package pin.pattern.protector.locker.applock.p007ui.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import pin.pattern.protector.locker.applock.p007ui.custom.navigationdrawer.MyNavigationView;

import pinandpattern.protector.locker.applock.R;

public class AppMainActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, where null marks the binding as already
   * released.
   */
  public AppMainActivity target;

  /**
   * Keeps the add button so unbind can detach its click listener after the target field has been
   * cleared.
   */
  public View btnAddView;

  /**
   * Each required lookup searches source for the id and casts to the given class. The quoted
   * string names the field in the error raised when the view is absent or the wrong type.
   */
  public AppMainActivity_ViewBinding(AppMainActivity target, View source) {
    this.target = target;

    target.adBottomCotainer = Utils.findRequiredViewAsType(source, R.id.view_banner_ads_bottom, "field 'adBottomCotainer'", ViewGroup.class);
    target.adsBottom = Utils.findRequiredViewAsType(source, R.id.ads_bottom, "field 'adsBottom'", FrameLayout.class);
    target.appBarSlidingTab = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarSlidingTab'", AppBarLayout.class);
    // One lookup serves both the btnAd field and the click handler, so the same view is cast,
    // stored and given the listener.
    View view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAd' and method 'addToVault'");
    target.btnAd = Utils.castView(view, R.id.btn_add, "field 'btnAd'", ImageButton.class);
    btnAddView = view;
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so a rapid
    // double tap calls addToVault only once. The anonymous class captures the constructor's target
    // parameter, not the field.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.addToVault();
      }
    });
    View tmp = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    tmp = Utils.findRequiredViewAsType(source, R.id.img_dimmis, "field 'imgDimmis'", ImageView.class);
    target.btnapplock = Utils.findRequiredViewAsType(source, R.id.btnapplock, "field 'btnapplock'", ImageView.class);
    target.btnphoto = Utils.findRequiredViewAsType(source, R.id.btnphoto, "field 'btnphoto'", ImageView.class);
    tmp = Utils.findRequiredViewAsType(source, R.id.laysubbtns1, "field 'laysubbtns1'", LinearLayout.class);
    target.btnvideo = Utils.findRequiredViewAsType(source, R.id.btnvideo, "field 'btnvideo'", ImageView.class);
    target.btnpassword = Utils.findRequiredViewAsType(source, R.id.btnpassword, "field 'btnpassword'", ImageView.class);
    tmp = Utils.findRequiredViewAsType(source, R.id.laysubbtns2, "field 'laysubbtns2'", LinearLayout.class);
    target.laybtns = Utils.findRequiredViewAsType(source, R.id.laybtns, "field 'laybtns'", LinearLayout.class);
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", CoordinatorLayout.class);
    target.btnshareapp = Utils.findRequiredViewAsType(source, R.id.btnshareapp, "field 'btnshareapp'", ImageView.class);
    target.btnrateapp = Utils.findRequiredViewAsType(source, R.id.btnrateapp, "field 'btnrateapp'", ImageView.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mMyNavigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'mMyNavigationView'", MyNavigationView.class);
    target.mProgressBar = Utils.findRequiredView(source, R.id.progressbar, "field 'mProgressBar'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolbar'", Toolbar.class);
    target.slidingTabs = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'slidingTabs'", TabLayout.class);
    target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'tvLoading'", TextView.class);
    target.viewRoot = Utils.findRequiredView(source, R.id.main_container, "field 'viewRoot'");
  }

  /**
   * Nulls each view field assigned in the constructor so the activity stops holding views once the
   * binding is released.
   */
  @Override
  public void unbind() {
    AppMainActivity target = this.target;
    // Guards against a repeated unbind, since the field is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer points at the activity even if a later
    // step throws.
    this.target = null;

    target.adBottomCotainer = null;
    target.adsBottom = null;
    target.appBarSlidingTab = null;
    target.btnAd = null;
    target.btnapplock = null;
    target.btnphoto = null;
    target.btnvideo = null;
    target.btnpassword = null;
    target.laybtns = null;
    target.mainContent = null;
    target.btnshareapp = null;
    target.btnrateapp = null;
    target.mDrawerLayout = null;
    target.mMyNavigationView = null;
    target.mProgressBar = null;
    target.mToolbar = null;
    target.slidingTabs = null;
    target.tvLoading = null;
    target.viewRoot = null;

    // Removing the listener drops the anonymous class, and with it the activity reference it
    // captured in the constructor.
    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
