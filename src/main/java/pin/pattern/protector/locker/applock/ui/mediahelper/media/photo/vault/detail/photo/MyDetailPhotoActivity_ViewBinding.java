/*
 * Binds the layout of MyDetailPhotoActivity for ButterKnife. The constructor looks up four
 * required views into the activity's fields and gives each of seven buttons a debouncing listener
 * that forwards to target.onClick. It keeps each button in its own field so unbind can detach the
 * listeners later. unbind clears those fields and listeners, and a second call throws
 * IllegalStateException.
 */
package pin.pattern.protector.locker.applock.ui.mediahelper.media.photo.vault.detail.photo;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pinandpattern.protector.locker.applock.R;

public class MyDetailPhotoActivity_ViewBinding implements Unbinder {
    /**
     * findRequiredView throws when an id is missing, so the layout must contain all eleven ids
     * looked up here.
     */
    public MyDetailPhotoActivity_ViewBinding(MyDetailPhotoActivity target, View source) {
        // target is stored first; unbind relies on it being non-null to tell a live binding from a
        // cleared one.
        this.target = target;
        target.bottomTabs = Utils.findRequiredView(source, R.id.bottom_tabs, "field 'bottomTabs'");
        target.pagerPhotos = Utils.findRequiredViewAsType(source, R.id.pager_photos, "field 'pagerPhotos'", ViewPager.class);
        target.viewMoreActions = Utils.findRequiredView(source, R.id.lnl_more_actions, "field 'viewMoreActions'");
        target.viewRoot = Utils.findRequiredView(source, R.id.view_root, "field 'viewRoot'");
        View view = Utils.findRequiredView(source, R.id.btn_detail, "method 'onClick'");
        this.imgAppDownload = view;
        // The debouncing listener ignores a click that follows another one too closely, so one tap
        // cannot run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_rotate_left, "method 'onClick'");
        this.imgAppIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_rotate_right, "method 'onClick'");
        this.imageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_more, "method 'onClick'");
        this.ghostView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_share, "method 'onClick'");
        this.adPrice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_unlock, "method 'onClick'");
        this.btnAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_trash, "method 'onClick'");
        this.btnApplications = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A null target means unbind has already run.
        MyDetailPhotoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.bottomTabs = null;
        target.pagerPhotos = null;
        target.viewMoreActions = null;
        target.viewRoot = null;
        // The listener is removed before the reference is dropped, so the button stops calling
        // back into the activity.
        this.imgAppDownload.setOnClickListener(null);
        this.imgAppDownload = null;
        this.imgAppIcon.setOnClickListener(null);
        this.imgAppIcon = null;
        this.imageView.setOnClickListener(null);
        this.imageView = null;
        this.ghostView.setOnClickListener(null);
        this.ghostView = null;
        this.adPrice.setOnClickListener(null);
        this.adPrice = null;
        this.btnAdd.setOnClickListener(null);
        this.btnAdd = null;
        this.btnApplications.setOnClickListener(null);
        this.btnApplications = null;
    }

    /**
     * Set to null by unbind, which is how a second unbind is detected and refused.
     */
    public MyDetailPhotoActivity target;

    /**
     * This and the six fields below exist only so that unbind can reach the same buttons again.
     */
    public View imgAppDownload;

    public View imgAppIcon;

    public View imageView;

    public View ghostView;

    public View adPrice;

    public View btnAdd;

    public View btnApplications;
}
