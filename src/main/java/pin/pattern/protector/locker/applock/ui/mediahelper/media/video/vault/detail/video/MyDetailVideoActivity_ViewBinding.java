/*
 * Connects MyDetailVideoActivity to its layout. The constructor looks up required views by id,
 * stores four of them in the activity's fields, and gives five clickable views a
 * DebouncingOnClickListener that forwards to the activity's onClick. This binding keeps those five
 * views in its own fields so unbind can detach their listeners. unbind clears the activity fields
 * and listeners, and it can succeed only once.
 */
package pin.pattern.protector.locker.applock.ui.mediahelper.media.video.vault.detail.video;

import android.view.View;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pinandpattern.protector.locker.applock.R;

public class MyDetailVideoActivity_ViewBinding implements Unbinder {
    public MyDetailVideoActivity target;
    /**
     * Hold, in order, the container_video_view, img_detail, img_share, img_trash and img_unlock
     * views.
     */
    public View imgAppDownloadView, imgAppIconView, imageView, diyView, btnRateView;

    public MyDetailVideoActivity_ViewBinding(MyDetailVideoActivity target, View source) {
        this.target = target;

        // findRequiredView throws an IllegalStateException naming the field when the id is missing
        // from the layout.
        target.mediaControllerLayout = Utils.findRequiredView(source, R.id.media_controller, "field 'mediaControllerLayout'");
        target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoView.class);
        target.viewBottomTabs = Utils.findRequiredView(source, R.id.bottom_tabs, "field 'viewBottomTabs'");
        target.viewRoot = Utils.findRequiredView(source, R.id.view_root, "field 'viewRoot'");
        View iconCore;
        imgAppDownloadView = iconCore = Utils.findRequiredView(source, R.id.container_video_view, "method 'onClick'");
        // DebouncingOnClickListener drops a click that comes too soon after another, so each press
        // reaches onClick once.
        iconCore.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        imgAppIconView = iconCore = Utils.findRequiredView(source, R.id.img_detail, "method 'onClick'");
        iconCore.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        imageView = iconCore = Utils.findRequiredView(source, R.id.img_share, "method 'onClick'");
        iconCore.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        diyView = iconCore = Utils.findRequiredView(source, R.id.img_trash, "method 'onClick'");
        iconCore.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        btnRateView = iconCore = Utils.findRequiredView(source, R.id.img_unlock, "method 'onClick'");
        iconCore.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

    }

    public void unbind() {
        MyDetailVideoActivity target = MyDetailVideoActivity_ViewBinding.this.target;
        if (target == null) {
            // A second unbind fails because target is already null.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            // The activity's view fields and every click listener are cleared so the views no
            // longer reach the activity through this binding.
            target.mediaControllerLayout = null;
            target.videoView = null;
            target.viewBottomTabs = null;
            target.viewRoot = null;
            this.imgAppDownloadView.setOnClickListener(null);
            this.imgAppDownloadView = null;
            this.imgAppIconView.setOnClickListener(null);
            this.imgAppIconView = null;
            this.imageView.setOnClickListener(null);
            this.imageView = null;
            this.diyView.setOnClickListener(null);
            this.diyView = null;
            this.btnRateView.setOnClickListener(null);
            this.btnRateView = null;
        }
    }
}
