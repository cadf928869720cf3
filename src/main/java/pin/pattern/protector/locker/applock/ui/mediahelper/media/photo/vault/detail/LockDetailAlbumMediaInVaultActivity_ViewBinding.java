/*
 * Connects LockDetailAlbumMediaInVaultActivity's fields and bottom-tab buttons to views inside the
 * given source view, and later undoes that. The constructor looks up each required view and stores
 * four of them on the activity. It also routes the trash, select-all and unlock buttons to the
 * activity's onClick through debouncing listeners. unbind clears those fields and listeners and
 * may succeed only once per binding.
 */
package pin.pattern.protector.locker.applock.ui.mediahelper.media.photo.vault.detail;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pinandpattern.protector.locker.applock.R;

public class LockDetailAlbumMediaInVaultActivity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can clear the activity's fields, and set to null once unbind has run.
     */
    public LockDetailAlbumMediaInVaultActivity target;
    /**
     * The three button views are kept so unbind can detach their click listeners.
     */
    public View imgTrashView;
    public View imgSelectAllView;
    public View imgUnlockView;

    /**
     * Utils.findRequiredView throws when an id is missing from source, so a layout lacking any of
     * these views fails here rather than at first use.
     */
    public LockDetailAlbumMediaInVaultActivity_ViewBinding(final LockDetailAlbumMediaInVaultActivity target, View source) {
        this.target = target;
        target.bottomTabs = Utils.findRequiredView(source, R.id.bottom_tabs, "field 'bottomTabs'");
        target.contanerBannerAds = Utils.findRequiredView(source, R.id.contaner_banner_ads, "field 'contanerBannerAds'");
        target.rvPhotos = Utils.findRequiredViewAsType(source, R.id.rv_photos, "field 'rvPhotos'", RecyclerView.class);
        Utils.findRequiredViewAsType(source, R.id.view_banner_ads, "field 'viewBannerAds'", FrameLayout.class);
        target.viewRoot = Utils.findRequiredView(source, R.id.view_root, "field 'viewRoot'");
        View view = Utils.findRequiredView(source, R.id.img_trash, "method 'onClick'");
        this.imgTrashView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches
        // onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.img_select_all, "method 'onClick'");
        this.imgSelectAllView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.img_unlock, "method 'onClick'");
        this.imgUnlockView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second call finds target null and throws, because the first call clears target.
        LockDetailAlbumMediaInVaultActivity target = this.target;
        if (target != null) {
            this.target = null;
            target.bottomTabs = null;
            target.contanerBannerAds = null;
            target.rvPhotos = null;
            target.viewRoot = null;
            // Removing the listeners stops the button views from keeping the activity reachable
            // after unbinding.
            this.imgTrashView.setOnClickListener(null);
            this.imgTrashView = null;
            this.imgSelectAllView.setOnClickListener(null);
            this.imgSelectAllView = null;
            this.imgUnlockView.setOnClickListener(null);
            this.imgUnlockView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
