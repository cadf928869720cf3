/*
 * Generated ButterKnife binding for the album activity: the constructor looks up each required
 * view in the source layout, stores it on the activity, and attaches debouncing click listeners
 * that forward to the activity's onClick. A missing view, or one of the wrong type, makes Utils
 * throw with the quoted field or method description. unbind reverses this once by clearing the
 * activity's view fields and the button listeners; a second call throws because target is already
 * null.
 */
package pin.pattern.protector.locker.applock.ui.mediahelper.media.video.vault.detail;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pinandpattern.protector.locker.applock.R;

public class MyDetailAlbumVideoInVaultActivity_ViewBinding implements Unbinder {
    public MyDetailAlbumVideoInVaultActivity target;
    /**
     * Button references kept only so unbind can remove their click listeners.
     */
    public View view7f090137;
    public View view7f090131;
    public View view7f090138;

    public MyDetailAlbumVideoInVaultActivity_ViewBinding(MyDetailAlbumVideoInVaultActivity target, View source) {
        this.target = target;
        // Lookups run in this order, and the first missing id stops construction with an exception
        // naming that field.
        target.bottomTabs = Utils.findRequiredView(source, R.id.bottom_tabs, "field 'bottomTabs'");
        target.contanerBannerAds = Utils.findRequiredView(source, R.id.contaner_banner_ads, "field 'contanerBannerAds'");
        target.rvVideos = Utils.findRequiredViewAsType(source, R.id.rv_videos, "field 'rvVideos'", RecyclerView.class);
        // Looked up only to require its presence in the layout; the activity keeps no reference to it.
        FrameLayout bannerAdsLayout = Utils.findRequiredViewAsType(source, R.id.view_banner_ads, "field 'viewBannerAds'", FrameLayout.class);
        target.viewRoot = Utils.findRequiredView(source, R.id.view_root, "field 'viewRoot'");
        // The same local is reused for all three buttons; each is stored in its field before the
        // next lookup overwrites it.
        View view = Utils.findRequiredView(source, R.id.img_select_all, "method 'onClick'");
        this.view7f090137 = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap on a button
        // reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_trash, "method 'onClick'");
        this.view7f090131 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_unlock, "method 'onClick'");
        this.view7f090138 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        MyDetailAlbumVideoInVaultActivity target = this.target;
        if (target != null) {
            // Target is cleared first, so the null check above makes a second unbind throw instead
            // of running twice.
            this.target = null;
            target.bottomTabs = null;
            target.contanerBannerAds = null;
            target.rvVideos = null;
            target.viewRoot = null;
            this.view7f090137.setOnClickListener(null);
            this.view7f090137 = null;
            this.view7f090131.setOnClickListener(null);
            this.view7f090131 = null;
            this.view7f090138.setOnClickListener(null);
            this.view7f090138 = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
