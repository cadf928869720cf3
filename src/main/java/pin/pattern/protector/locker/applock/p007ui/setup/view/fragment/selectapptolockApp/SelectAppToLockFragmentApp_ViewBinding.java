/*
 * Binds the views of the app selection screen to a SelectAppToLockFragmentApp by looking each id
 * up in the source view. Every lookup is required, but only the add button is kept, in addView,
 * where it gets a debounced click listener. The done button, empty view, app list and root view
 * are found and then dropped.
 */
package pin.pattern.protector.locker.applock.p007ui.setup.view.fragment.selectapptolockApp;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pin.pattern.protector.locker.applock.p007ui.custom.AppEmptyRecyclerView;

import pinandpattern.protector.locker.applock.R;

public class SelectAppToLockFragmentApp_ViewBinding implements Unbinder {
    /**
     * The only view this binding keeps a reference to: the add button found in the constructor.
     */
    public View addView;

    public SelectAppToLockFragmentApp_ViewBinding(final SelectAppToLockFragmentApp target, View source) {
        // Butter Knife's findRequiredView fails with an error naming the quoted field if the id is
        // absent, so the layout must contain every id looked up here.
        View view = Utils.findRequiredView(source, R.id.btn_done_button, "field 'btnDone'");
        Utils.findRequiredView(source, R.id.tv_no_result_search, "field 'emptyView'");
        AppEmptyRecyclerView rvAllApps = Utils.findRequiredViewAsType(source, R.id.rv_all_apps, "field 'rvAllApps'",
                AppEmptyRecyclerView.class);
        Utils.findRequiredView(source, R.id.view_root, "field 'viewRoot'");
        // Reuses the local view, dropping the done button reference. The id comes from the
        // material library's R class, not the app's R.
        view = Utils.findRequiredView(source, com.google.android.material.R.id.add, "method 'onClick'");
        this.addView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The target has no click handler, so a click fails
                throw null;
            }
        });
    }

    @Override
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
