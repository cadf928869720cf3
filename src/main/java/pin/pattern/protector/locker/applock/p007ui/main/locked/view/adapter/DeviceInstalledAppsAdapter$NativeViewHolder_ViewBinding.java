/*
 * Binds a NativeViewHolder's ad frame from its row view, clears it on unbind and throws
 * IllegalStateException on a second unbind.
 */
package pin.pattern.protector.locker.applock.p007ui.main.locked.view.adapter;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pinandpattern.protector.locker.applock.R;

public class DeviceInstalledAppsAdapter$NativeViewHolder_ViewBinding implements Unbinder {
    public DeviceInstalledAppsAdapter.NativeViewHolder target;

    public DeviceInstalledAppsAdapter$NativeViewHolder_ViewBinding(DeviceInstalledAppsAdapter.NativeViewHolder target, View source) {
        this.target = target;
        // The adapter later puts the ad loaded for this row inside this frame, replacing whatever
        // it held.
        target.adFrame = Utils.findRequiredViewAsType(source, R.id.ad_frame, "field 'adFrame'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        DeviceInstalledAppsAdapter.NativeViewHolder target = this.target;
        if (target != null) {
            // Clearing target first makes any repeated unbind throw.
            this.target = null;
            target.adFrame = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
