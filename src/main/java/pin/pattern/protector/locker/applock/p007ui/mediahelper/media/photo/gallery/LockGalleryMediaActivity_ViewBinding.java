/*
 * Binds views in the gallery activity's layout to the activity's fields and sends clicks on the
 * done button, through a debouncing listener, to onSelectDone. The constructor looks up each
 * required view by id and casts it to the field's type where one is needed. It keeps the done
 * button view so that unbind can later remove the click listener. unbind clears the target's
 * fields and that listener, and a second call throws because the target is already null.
 */
package pin.pattern.protector.locker.applock.p007ui.mediahelper.media.photo.gallery;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pin.pattern.protector.locker.applock.p007ui.custom.AppEmptyRecyclerView;
import pin.pattern.protector.locker.applock.p007ui.custom.AppEmptyView;

import pinandpattern.protector.locker.applock.R;

public class LockGalleryMediaActivity_ViewBinding implements Unbinder {

    public LockGalleryMediaActivity target;

    public LockGalleryMediaActivity_ViewBinding(LockGalleryMediaActivity target, View source) {
        this.target = target;
        View view = Utils.findRequiredView(source, R.id.btn_select_done, "field 'btnSelectDone' and method 'onSelectDone'");
        target.btnSelectDone = (ImageView) Utils.castView(view, R.id.btn_select_done, "field 'btnSelectDone'", ImageView.class);
        // Kept on this object because unbind needs it to detach the click listener after the
        // target's fields have been cleared.
        this.viewBtnSelectDone = view;
        // The debouncing listener drops rapid repeat taps, so one burst of taps calls onSelectDone
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectDone();
            }
        });
        target.emptyView = (AppEmptyView) Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", AppEmptyView.class);
        target.rvGallery = (AppEmptyRecyclerView) Utils.findRequiredViewAsType(source, R.id.rv_gallery, "field 'rvGallery'", AppEmptyRecyclerView.class);
        Utils.findRequiredViewAsType(source, R.id.view_banner_ads_bottom, "field 'viewBannerAdsBottom'", FrameLayout.class);
        target.viewRoot = Utils.findRequiredView(source, R.id.view_root, "field 'viewRoot'");
    }

    public View viewBtnSelectDone;

    @Override
    public void unbind() {
        LockGalleryMediaActivity target = this.target;
        // A null target means unbind already ran once, so that call falls through to the exception
        // below.
        if (target != null) {
            this.target = null;
            target.btnSelectDone = null;
            target.emptyView = null;
            target.rvGallery = null;
            target.viewRoot = null;
            this.viewBtnSelectDone.setOnClickListener(null);
            this.viewBtnSelectDone = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
