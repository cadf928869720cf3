/*
 * Wires the navigation drawer's views into a MyNavigationView in ButterKnife style. For each item,
 * the constructor looks up the view by id in the source view and checks that it is a
 * NavigationItemApp. Where a target field is assigned, it stores the view there, and every item
 * gets a debouncing click listener that forwards the click to the single target.onViewClicked
 * handler. Each clicked view is also kept in a field of this binder so unbind can detach its
 * listener later, while scrollView and tvVersion are bound by type only, with no listener.
 */
package pin.pattern.protector.locker.applock.p007ui.custom.navigationdrawer;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pinandpattern.protector.locker.applock.R;

public class MyNavigationView_ViewBinding implements Unbinder {
    /**
     * The view whose fields are filled; the constructor sets it and unbind nulls it, and a null
     * value means the bindings were already released.
     */
    public MyNavigationView target;

    /**
     * Each of these view fields keeps one clicked drawer item and is assigned right after that
     * item's lookup, so unbind can remove the listener it was given; the eighteen fields pair one
     * to one with the eighteen ids looked up in the constructor.
     */
    public View view7f090193;

    public View view7f090194;

    public View view7f090195;

    public View view7f090197;

    public View view7f090199;

    public View view7f09019a;

    public View view7f09019b;

    public View view7f09019c;

    public View view7f09019d;

    public View view7f09019e;

    public View view7f09019f;

    public View view7f0901a0;

    public View view7f0901a1;

    public View view7f0901a3;

    public View view7f0901a4;

    public View view7f0901a6;

    public View view7f0901a7;

    public View view7f090198;

    /**
     * source must contain every listed id. ButterKnife's findRequiredView throws an
     * IllegalStateException carrying the description string when an id is missing, and castView
     * throws when the view is not a NavigationItemApp. A layout that drops or retypes an item
     * therefore fails here, during construction, rather than on a later click.
     */
    public MyNavigationView_ViewBinding(final MyNavigationView target, View source) {
        this.target = target;

        // view is reused for each item, and every block repeats four steps: find, cast, remember
        // for unbind, attach listener. A new item needs all four steps plus its clearing in
        // unbind.
        View view;
        view = Utils.findRequiredView(source, R.id.item_ask_locking_new_app, "field 'itemAskLockNewApp' and method 'onViewClicked'");
        target.itemAskLockNewApp = Utils.castView(view, R.id.item_ask_locking_new_app, "field 'itemAskLockNewApp'", NavigationItemApp.class);
        view7f090193 = view;
        // ButterKnife's debouncing listener ignores further clicks until the current one is
        // handled and the flag is re-enabled on the next main-thread pass, so a rapid double tap
        // reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All items share this one handler, so onViewClicked has to tell them apart by the
                // view it receives, for example by its id; this anonymous listener captures target
                // until unbind removes it.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_auto_lock_time_out, "field 'itemAutoLockTimeOut' and method 'onViewClicked'");
        target.itemAutoLockTimeOut = Utils.castView(view, R.id.item_auto_lock_time_out, "field 'itemAutoLockTimeOut'", NavigationItemApp.class);
        view7f090194 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_change_pass, "field 'itemChangePass' and method 'onViewClicked'");
        // The cast result is discarded, so the target gets no reference for this item; the cast
        // still enforces the NavigationItemApp type, and the view is still kept below so its
        // listener can be removed.
        Utils.castView(view, R.id.item_change_pass, "field 'itemChangePass'", NavigationItemApp.class);
        view7f090195 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_enable_applock, "field 'itemEnableApplock' and method 'onViewClicked'");
        target.itemEnableApplock = Utils.castView(view, R.id.item_enable_applock, "field 'itemEnableApplock'", NavigationItemApp.class);
        view7f090197 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_hide_myself, "field 'itemHideMyself' and method 'onViewClicked'");
        target.itemHideMyself = Utils.castView(view, R.id.item_hide_myself, "field 'itemHideMyself'", NavigationItemApp.class);
        view7f090199 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_intruder_manager, "field 'itemIntruderManager' and method 'onViewClicked'");
        target.itemIntruderManager = Utils.castView(view, R.id.item_intruder_manager, "field 'itemIntruderManager'", NavigationItemApp.class);
        view7f09019a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_intruder_selfie, "field 'itemIntruderSelfie' and method 'onViewClicked'");
        target.itemIntruderSelfie = Utils.castView(view, R.id.item_intruder_selfie, "field 'itemIntruderSelfie'", NavigationItemApp.class);
        view7f09019b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_lock_incomming_call, "field 'itemLockIncomingCall' and method 'onViewClicked'");
        target.itemLockIncomingCall = Utils.castView(view, R.id.item_lock_incomming_call, "field 'itemLockIncomingCall'", NavigationItemApp.class);
        view7f09019c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_more_app, "field 'itemMoreApp' and method 'onViewClicked'");
        // Like the change-pass item, this one is type-checked and clickable but not stored in the
        // target.
        Utils.castView(view, R.id.item_more_app, "field 'itemMoreApp'", NavigationItemApp.class);
        view7f09019d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_prevent_uninstall, "field 'itemPreventUninstall' and method 'onViewClicked'");
        target.itemPreventUninstall = Utils.castView(view, R.id.item_prevent_uninstall, "field 'itemPreventUninstall'", NavigationItemApp.class);
        view7f09019e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_private_photo, "field 'itemPrivatePhoto' and method 'onViewClicked'");
        // This item is not stored in the target either; only the type check and click forwarding
        // apply.
        Utils.castView(view, R.id.item_private_photo, "field 'itemPrivatePhoto'", NavigationItemApp.class);
        view7f09019f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_private_video, "field 'itemPrivateVideo' and method 'onViewClicked'");
        // Follows the same pattern as the photo item above: type-checked, clickable, not stored.
        Utils.castView(view, R.id.item_private_video, "field 'itemPrivateVideo'", NavigationItemApp.class);
        view7f0901a0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_rate, "field 'itemRate' and method 'onViewClicked'");
        target.itemRate = Utils.castView(view, R.id.item_rate, "field 'itemRate'", NavigationItemApp.class);
        view7f0901a1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_share, "field 'itemShare' and method 'onViewClicked'");
        // The share item follows the same unstored pattern.
        Utils.castView(view, R.id.item_share, "field 'itemShare'", NavigationItemApp.class);
        view7f0901a3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_show_system_apps, "field 'itemShowSystemApps' and method 'onViewClicked'");
        target.itemShowSystemApps = Utils.castView(view, R.id.item_show_system_apps, "field 'itemShowSystemApps'", NavigationItemApp.class);
        view7f0901a4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_use_finger_print, "field 'itemUseFingerPrint' and method 'onViewClicked'");
        target.itemUseFingerPrint = Utils.castView(view, R.id.item_use_finger_print, "field 'itemUseFingerPrint'", NavigationItemApp.class);
        view7f0901a6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_visible_pattern, "field 'itemVisiblePattern' and method 'onViewClicked'");
        target.itemVisiblePattern = Utils.castView(view, R.id.item_visible_pattern, "field 'itemVisiblePattern'", NavigationItemApp.class);
        view7f0901a7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_getpro, "field 'itemGetpro' and method 'onViewClicked'");
        // The getpro item is also unstored; its view goes into the field declared last in the
        // class.
        Utils.castView(view, R.id.item_getpro, "field 'itemGetpro'", NavigationItemApp.class);
        view7f090198 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These two views take no click listener, so they get no binder field and unbind only
        // nulls them in the target; the scrollView id comes from the Material library's R class
        // rather than the app's.
        target.scrollView = Utils.findRequiredViewAsType(source, com.google.android.material.R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    }

    /**
     * Undoes the constructor. A first call clears the target's view fields and detaches every
     * listener, and a second call throws because target is already null.
     */
    @Override
    public void unbind() {
        MyNavigationView tmp = target;
        if (tmp == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the rest, so a repeated call stops at the check above instead
        // of touching released fields.
        target = null;
        // Only fields the constructor assigned are reset: the twelve stored items plus scrollView
        // and tvVersion. The six unstored items have nothing to clear in the target.
        tmp.itemAskLockNewApp = null;
        tmp.itemAutoLockTimeOut = null;
        tmp.itemEnableApplock = null;
        tmp.itemHideMyself = null;
        tmp.itemIntruderManager = null;
        tmp.itemIntruderSelfie = null;
        tmp.itemLockIncomingCall = null;
        tmp.itemPreventUninstall = null;
        tmp.itemRate = null;
        tmp.itemShowSystemApps = null;
        tmp.itemUseFingerPrint = null;
        tmp.itemVisiblePattern = null;
        tmp.scrollView = null;
        tmp.tvVersion = null;

        // Setting each listener to null drops the anonymous listener that holds the target, so
        // these views no longer keep the MyNavigationView reachable; each call relies on the
        // constructor having finished, since a null field here would throw.
        view7f090193.setOnClickListener(null);
        view7f090193 = null;
        view7f090194.setOnClickListener(null);
        view7f090194 = null;
        view7f090195.setOnClickListener(null);
        view7f090195 = null;
        view7f090197.setOnClickListener(null);
        view7f090197 = null;
        view7f090199.setOnClickListener(null);
        view7f090199 = null;
        view7f09019a.setOnClickListener(null);
        view7f09019a = null;
        view7f09019b.setOnClickListener(null);
        view7f09019b = null;
        view7f09019c.setOnClickListener(null);
        view7f09019c = null;
        view7f09019d.setOnClickListener(null);
        view7f09019d = null;
        view7f09019e.setOnClickListener(null);
        view7f09019e = null;
        view7f09019f.setOnClickListener(null);
        view7f09019f = null;
        view7f0901a0.setOnClickListener(null);
        view7f0901a0 = null;
        view7f0901a1.setOnClickListener(null);
        view7f0901a1 = null;
        view7f0901a3.setOnClickListener(null);
        view7f0901a3 = null;
        view7f0901a4.setOnClickListener(null);
        view7f0901a4 = null;
        view7f0901a6.setOnClickListener(null);
        view7f0901a6 = null;
        view7f0901a7.setOnClickListener(null);
        view7f0901a7 = null;
        // The getpro view is cleared last, matching its place as the final lookup.
        view7f090198.setOnClickListener(null);
        view7f090198 = null;
    }
}
