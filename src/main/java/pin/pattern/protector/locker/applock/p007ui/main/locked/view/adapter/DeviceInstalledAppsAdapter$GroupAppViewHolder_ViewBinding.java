/*
 * Binds a GroupAppViewHolder to its row views: the close icon and the name text go into the
 * holder's fields, and the card gets a debounced click listener that calls onGroupItemClick.
 * unbind nulls those fields, detaches the card's listener and throws IllegalStateException if it
 * is called a second time.
 */
package pin.pattern.protector.locker.applock.p007ui.main.locked.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pinandpattern.protector.locker.applock.R;

public class DeviceInstalledAppsAdapter$GroupAppViewHolder_ViewBinding implements Unbinder {
    public DeviceInstalledAppsAdapter.GroupAppViewHolder target;
    public View cvContainerView;

    public DeviceInstalledAppsAdapter$GroupAppViewHolder_ViewBinding(final DeviceInstalledAppsAdapter.GroupAppViewHolder target, View source) {
        this.target = target;
        target.imvClose = Utils.findRequiredViewAsType(source, R.id.imv_close, "field 'imvClose'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        // The card is bound only for its click handler, so no holder field receives it, and
        // cvContainerView is the only reference unbind has for detaching the listener.
        View view = Utils.findRequiredView(source, R.id.cv_container, "method 'onGroupItemClick'");
        this.cvContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onGroupItemClick();
            }
        });
    }

    @Override
    public void unbind() {
        DeviceInstalledAppsAdapter.GroupAppViewHolder target = this.target;
        if (target != null) {
            this.target = null;
            target.imvClose = null;
            target.tvName = null;
            this.cvContainerView.setOnClickListener(null);
            this.cvContainerView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
