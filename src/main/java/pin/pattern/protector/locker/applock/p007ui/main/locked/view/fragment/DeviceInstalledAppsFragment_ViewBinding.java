/*
 * Fills the fragment's empty view and RecyclerView from the inflated layout by id, and nulls them
 * again on unbind. findRequiredViewAsType fails if either id is missing or has another type, and
 * names the field in its message.
 */
package pin.pattern.protector.locker.applock.p007ui.main.locked.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pin.pattern.protector.locker.applock.p007ui.custom.AppEmptyRecyclerView;
import pin.pattern.protector.locker.applock.p007ui.custom.AppEmptyView;

import pinandpattern.protector.locker.applock.R;

public class DeviceInstalledAppsFragment_ViewBinding implements Unbinder {
    public DeviceInstalledAppsFragment target;

    @UiThread
    public DeviceInstalledAppsFragment_ViewBinding(DeviceInstalledAppsFragment target, View source) {
        this.target = target;

        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", AppEmptyView.class);
        target.rvAllApps = Utils.findRequiredViewAsType(source, R.id.rv_all_apps, "field 'rvAllApps'", AppEmptyRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DeviceInstalledAppsFragment target = this.target;
        // target also serves as the bound marker, so a second unbind finds it null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emptyView = null;
        target.rvAllApps = null;
    }
}
