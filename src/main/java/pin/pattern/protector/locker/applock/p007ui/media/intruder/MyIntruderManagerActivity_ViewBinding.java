/*
 * Binds the intruder manager layout to its activity by looking up required views by id and storing
 * three of them in the activity. Clicks on the save, delete and cancel buttons are routed to
 * onViewClicked through debouncing listeners. A required lookup fails when a view is missing or
 * has the wrong type. unbind clears the stored fields and listeners once, and a second call throws
 * IllegalStateException.
 */
package pin.pattern.protector.locker.applock.p007ui.media.intruder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pinandpattern.protector.locker.applock.R;

public class MyIntruderManagerActivity_ViewBinding implements Unbinder {
    public MyIntruderManagerActivity target;
    public View viewSaveToGallery;
    public View viewDelete;
    public View viewCancel;

    public MyIntruderManagerActivity_ViewBinding(final MyIntruderManagerActivity target, View source) {
        this.target = target;
        target.llBottomNavContainer = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.ll_bottom_nav_container, "field 'llBottomNavContainer'", LinearLayout.class);
        target.recyclerView = (RecyclerView) Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        // Looked up only so that a missing view fails the binding.
        RelativeLayout rlViewRoot = Utils.findRequiredViewAsType(source, R.id.rl_view_root, "field 'rlViewRoot'", RelativeLayout.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
        // This lookup is not stored; the activity finds the same container itself in onCreate.
        FrameLayout viewAd = Utils.findRequiredViewAsType(source, R.id.view_ad, "field 'viewAd'", FrameLayout.class);

        viewSaveToGallery = Utils.findRequiredView(source, R.id.tv_save_to_gallery, "method 'onViewClicked'");
        // The debouncing listener keeps a quick double tap from reaching onViewClicked twice, so
        // two confirm dialogs are not opened.
        viewSaveToGallery.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewDelete = Utils.findRequiredView(source, R.id.tv_delete, "method 'onViewClicked'");
        viewDelete.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewCancel = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        viewCancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        MyIntruderManagerActivity target = this.target;
        // Setting target to null first makes any later unbind take the throwing branch.
        if (target != null) {
            this.target = null;
            target.llBottomNavContainer = null;
            target.recyclerView = null;
            target.toolBar = null;
            // Removing the listeners drops the views' references to the activity, which the
            // anonymous click classes hold through target.
            this.viewSaveToGallery.setOnClickListener(null);
            this.viewSaveToGallery = null;
            this.viewDelete.setOnClickListener(null);
            this.viewDelete = null;
            this.viewCancel.setOnClickListener(null);
            this.viewCancel = null;
            return;
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
