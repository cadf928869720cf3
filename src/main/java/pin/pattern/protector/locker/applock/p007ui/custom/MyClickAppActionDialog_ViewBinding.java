/*
 * Binds MyClickAppActionDialog's layout. It stores the lock button as a TextView and the app icon
 * as an ImageView, and sends clicks on the lock button, the open button and the root view to the
 * dialog's onClick, which tells them apart by id. unbind clears those fields and listeners once; a
 * second call throws.
 */
package pin.pattern.protector.locker.applock.p007ui.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pinandpattern.protector.locker.applock.R;

public class MyClickAppActionDialog_ViewBinding implements Unbinder {
    public MyClickAppActionDialog target;
    public View btnOpenView;
    public View viewRootView;
    public View btnUnlockView;

    public MyClickAppActionDialog_ViewBinding(final MyClickAppActionDialog target, View source) {
        this.target = target;
        // The button with id btn_unlock is the lock/unlock toggle, bound to btnLockUnlock.
        View view = Utils.findRequiredView(source, R.id.btn_unlock, "field 'btnLockUnlock' and method 'onClick'");
        // castView throws if this view is not a TextView.
        target.btnLockUnlock = Utils.castView(view, R.id.btn_unlock, "field 'btnLockUnlock'", TextView.class);
        this.btnUnlockView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The dialog loads the app icon into this view in onCreateView, so the view must be bound
        // first.
        target.imvApp = Utils.findRequiredViewAsType(source, R.id.imv_app, "field 'imvApp'", ImageView.class);
        ProgressBar progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressBar'", ProgressBar.class);
        View view2 = Utils.findRequiredView(source, R.id.btn_open, "method 'onClick'");
        this.btnOpenView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Clicks on the root view reach onClick, which dismisses the dialog for this id.
        View view3 = Utils.findRequiredView(source, R.id.view_root, "method 'onClick'");
        this.viewRootView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        MyClickAppActionDialog target = this.target;
        // A null target means unbind already ran.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.btnLockUnlock = null;
        target.imvApp = null;
        // Removing each listener releases the anonymous class that holds the dialog.
        this.btnUnlockView.setOnClickListener(null);
        this.btnUnlockView = null;
        this.btnOpenView.setOnClickListener(null);
        this.btnOpenView = null;
        this.viewRootView.setOnClickListener(null);
        this.viewRootView = null;
    }
}
