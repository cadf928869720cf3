/*
 * Binds an AppViewHolder to the views of its row layout, and undoes that binding. The constructor
 * looks up each required view by id, casts it and stores it in the holder's fields. It also gives
 * the card and the lock icon debounced click listeners, and both forward to target.onClick, which
 * tells them apart by view id. The two clicked views are kept here as well, so unbind can detach
 * their listeners before it nulls the holder's fields; a second unbind throws
 * IllegalStateException.
 */
package pin.pattern.protector.locker.applock.p007ui.main.locked.view.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pinandpattern.protector.locker.applock.R;

public class DeviceInstalledAppsAdapter$AppViewHolder_ViewBinding implements Unbinder {
    public DeviceInstalledAppsAdapter.AppViewHolder target;
    public View cvContainerView;
    public View imgLockView;

    public DeviceInstalledAppsAdapter$AppViewHolder_ViewBinding(final DeviceInstalledAppsAdapter.AppViewHolder target, View source) {
        this.target = target;
        // A missing id makes this lookup fail at once; the description text names the field and
        // the handler for that error.
        View view = Utils.findRequiredView(source, R.id.cv_container, "field 'cvContainer' and method 'onClick'");
        target.cvContainer = Utils.castView(view, R.id.cv_container, "field 'cvContainer'", CardView.class);
        // Kept only so unbind can remove the listener; the holder itself keeps the cast CardView.
        this.cvContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.img_lock, "field 'imvLock' and method 'onClick'");
        target.imvLock = Utils.castView(view2, R.id.img_lock, "field 'imvLock'", ImageView.class);
        this.imgLockView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.imvThumbnail = Utils.findRequiredViewAsType(source, R.id.imv_thumbnail, "field 'imvThumbnail'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
        FrameLayout bannerAds = Utils.findRequiredViewAsType(source, R.id.view_banner_ads, "field 'viewBannerAds'", FrameLayout.class);
        target.viewContainerAds = Utils.findRequiredView(source, R.id.container_ads, "field 'viewContainerAds'");
    }

    @Override
    public void unbind() {
        // Nulling target before the fields are cleared is what sends any later call to the
        // exception below.
        DeviceInstalledAppsAdapter.AppViewHolder target = this.target;
        if (target != null) {
            this.target = null;
            target.cvContainer = null;
            target.imvLock = null;
            target.imvThumbnail = null;
            target.tvName = null;
            target.tvNote = null;
            target.viewContainerAds = null;
            this.cvContainerView.setOnClickListener(null);
            this.cvContainerView = null;
            this.imgLockView.setOnClickListener(null);
            this.imgLockView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
