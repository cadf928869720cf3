/*
 * Connects an AppSettingsActivity to the views of its layout. The constructor looks up each
 * required view in the source tree and stores typed references in the activity's fields. It
 * attaches debouncing click listeners that forward taps to the activity's handler methods. Each
 * view that carries a listener is also kept in this binder's own fields, so that unbind can detach
 * it later. Binding happens once in the constructor, and unbind may succeed only once: a second
 * call finds target already null and throws IllegalStateException.
 */
package pin.pattern.protector.locker.applock.p007ui.flavor.applock_and_vault;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pin.pattern.protector.locker.applock.p007ui.custom.navigationdrawer.NavigationItemApp;

import pinandpattern.protector.locker.applock.R;

public class AppSettingsActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity stays non-null from construction until unbind, and unbind uses its null
     * state to detect a repeated call.
     */
    public AppSettingsActivity target;
    /**
     * These raw view references exist so unbind can clear their listeners. For the last four
     * (change pass, auto-lock timeout, more app, share), the activity has no matching field, so
     * these are the only references to those views.
     */
    public View viewItemAskLockNewApp;
    public View viewItemEnableApplock;
    public View viewItemLockIncomingCall;
    public View viewItemPreventUninstall;
    public View viewItemRate;
    public View viewItemShowSystemApps;
    public View viewItemUseFingerPrint;
    public View viewItemVisiblePattern;
    public View viewItemChangePass;
    public View viewItemAutoLockTimeOut;
    public View viewItemMoreApp;
    public View viewItemShare;

    /**
     * Every lookup uses the required variants of Utils, which throw if the id is absent from
     * source. The description string names the field or method involved, so the error points to
     * the binding that needed the missing view.
     */
    public AppSettingsActivity_ViewBinding(final AppSettingsActivity target, View source) {
        this.target = target;
        // The banner container must exist but is not kept in a field.
        Utils.findRequiredViewAsType(source, R.id.view_banner_ads_bottom, "field 'adsBottom'", FrameLayout.class);
        // One view serves two bindings here: it is cast into the activity field and also kept as a
        // raw View for its listener, which is why the description names both uses.
        View view = Utils.findRequiredView(source, R.id.item_ask_locking_new_app, "field 'itemAskLockNewApp' and method 'handleSwitchAskingLockNewApp'");
        // castView checks the type, so binding fails here if the layout puts something other than
        // a NavigationItemApp under this id.
        target.itemAskLockNewApp = Utils.castView(view, R.id.item_ask_locking_new_app, "field 'itemAskLockNewApp'", NavigationItemApp.class);
        this.viewItemAskLockNewApp = view;
        // The debouncing listener drops a second click that arrives before it resets, so a quick
        // double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.handleSwitchAskingLockNewApp();
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.item_enable_applock, "field 'itemEnableApplock' and method 'handleSwitchEnableApplock'");
        target.itemEnableApplock = Utils.castView(view2, R.id.item_enable_applock, "field 'itemEnableApplock'", NavigationItemApp.class);
        this.viewItemEnableApplock = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.handleSwitchEnableApplock();
            }
        });
        // The hide-myself and intruder-manager items get activity fields but no click listener in
        // this binder, so unbind has no listener to clear for them.
        target.itemHideMyself = Utils.findRequiredViewAsType(source, R.id.item_hide_myself, "field 'itemHideMyself'", NavigationItemApp.class);
        target.itemIntruderManager = Utils.findRequiredViewAsType(source, R.id.item_intruder_manager, "field 'itemIntruderManager'", NavigationItemApp.class);
        View view3 = Utils.findRequiredView(source, R.id.item_lock_incomming_call, "field 'itemLockIncomingCall' and method 'lockInCommingCall'");
        target.itemLockIncomingCall = Utils.castView(view3, R.id.item_lock_incomming_call, "field 'itemLockIncomingCall'", NavigationItemApp.class);
        this.viewItemLockIncomingCall = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.lockInCommingCall();
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.item_prevent_uninstall, "field 'itemPreventUninstall' and method 'handleClickPreventUninstall'");
        target.itemPreventUninstall = Utils.castView(view4, R.id.item_prevent_uninstall, "field 'itemPreventUninstall'", NavigationItemApp.class);
        this.viewItemPreventUninstall = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.handleClickPreventUninstall();
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.item_rate, "field 'itemRate' and method 'rateApp'");
        target.itemRate = Utils.castView(view5, R.id.item_rate, "field 'itemRate'", NavigationItemApp.class);
        this.viewItemRate = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rateApp();
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.item_show_system_apps, "field 'itemShowSystemApps' and method 'handleShowHideSystemApp'");
        target.itemShowSystemApps = Utils.castView(view6, R.id.item_show_system_apps, "field 'itemShowSystemApps'", NavigationItemApp.class);
        this.viewItemShowSystemApps = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.handleShowHideSystemApp();
            }
        });
        View view7 = Utils.findRequiredView(source, R.id.item_use_finger_print, "field 'itemUseFingerPrint' and method 'handleClickFinger'");
        target.itemUseFingerPrint = Utils.castView(view7, R.id.item_use_finger_print, "field 'itemUseFingerPrint'", NavigationItemApp.class);
        this.viewItemUseFingerPrint = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.handleClickFinger();
            }
        });
        View view8 = Utils.findRequiredView(source, R.id.item_visible_pattern, "field 'itemVisiblePattern' and method 'visiblePattern'");
        target.itemVisiblePattern = Utils.castView(view8, R.id.item_visible_pattern, "field 'itemVisiblePattern'", NavigationItemApp.class);
        this.viewItemVisiblePattern = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.visiblePattern();
            }
        });
        // The toolbar and version text are plain typed field bindings with no handlers attached.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolbar'", Toolbar.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        // The remaining four items are bound for clicks only. Their description names just the
        // method, and nothing is written into the activity.
        View view9 = Utils.findRequiredView(source, R.id.item_change_pass, "method 'changePassword'");
        this.viewItemChangePass = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changePassword();
            }
        });
        View view10 = Utils.findRequiredView(source, R.id.item_auto_lock_time_out, "method 'handleSetAutoLockTimeOut'");
        this.viewItemAutoLockTimeOut = view10;
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.handleSetAutoLockTimeOut();
            }
        });
        View view11 = Utils.findRequiredView(source, R.id.item_more_app, "method 'moreApp'");
        this.viewItemMoreApp = view11;
        view11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.moreApp();
            }
        });
        View view12 = Utils.findRequiredView(source, R.id.item_share, "method 'shareApp'");
        this.viewItemShare = view12;
        view12.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shareApp();
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy lets the null check and all the clearing work from a single read of the
        // field.
        AppSettingsActivity target = this.target;
        if (target != null) {
            // Clearing target before anything else means any later unbind call takes the throw
            // branch below.
            this.target = null;
            // Nulls every activity field the constructor set, so the activity no longer holds
            // these views after unbind.
            target.itemAskLockNewApp = null;
            target.itemEnableApplock = null;
            target.itemHideMyself = null;
            target.itemIntruderManager = null;
            target.itemLockIncomingCall = null;
            target.itemPreventUninstall = null;
            target.itemRate = null;
            target.itemShowSystemApps = null;
            target.itemUseFingerPrint = null;
            target.itemVisiblePattern = null;
            target.mToolbar = null;
            target.tvVersion = null;
            // Removing each listener drops the anonymous class's reference to the activity, which
            // would otherwise stay reachable from the view tree.
            this.viewItemAskLockNewApp.setOnClickListener(null);
            this.viewItemAskLockNewApp = null;
            this.viewItemEnableApplock.setOnClickListener(null);
            this.viewItemEnableApplock = null;
            this.viewItemLockIncomingCall.setOnClickListener(null);
            this.viewItemLockIncomingCall = null;
            this.viewItemPreventUninstall.setOnClickListener(null);
            this.viewItemPreventUninstall = null;
            this.viewItemRate.setOnClickListener(null);
            this.viewItemRate = null;
            this.viewItemShowSystemApps.setOnClickListener(null);
            this.viewItemShowSystemApps = null;
            this.viewItemUseFingerPrint.setOnClickListener(null);
            this.viewItemUseFingerPrint = null;
            this.viewItemVisiblePattern.setOnClickListener(null);
            this.viewItemVisiblePattern = null;
            this.viewItemChangePass.setOnClickListener(null);
            this.viewItemChangePass = null;
            this.viewItemAutoLockTimeOut.setOnClickListener(null);
            this.viewItemAutoLockTimeOut = null;
            this.viewItemMoreApp.setOnClickListener(null);
            this.viewItemMoreApp = null;
            this.viewItemShare.setOnClickListener(null);
            this.viewItemShare = null;
            return;
        }
        // Reached when unbind runs on a binder that has already been cleared.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
