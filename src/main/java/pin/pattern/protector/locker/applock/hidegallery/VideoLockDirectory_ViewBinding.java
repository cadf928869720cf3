/*
 * Binds views from the screen's layout onto a VideoLockDirectory for ButterKnife's bind. The
 * constructor looks up each required view by id, and Utils throws if one is missing. It stores
 * some of them on target fields, and unbind later clears those same fields.
 */
package pin.pattern.protector.locker.applock.hidegallery;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import pinandpattern.protector.locker.applock.R;

public class VideoLockDirectory_ViewBinding implements Unbinder {
    public VideoLockDirectory target;

    public VideoLockDirectory_ViewBinding(VideoLockDirectory target, View source) {
        this.target = target;
        // Views that are found but not stored are still required, so binding fails on a layout
        // that lacks any of them.
        Utils.findRequiredView(source, R.id.vvv, "field 'vvv'");
        target.tvnodata = Utils.findRequiredViewAsType(source, R.id.tvnodata, "field 'tvnodata'", TextView.class);
        target.tvnodata1 = Utils.findRequiredViewAsType(source, R.id.tvnodata1, "field 'tvnodata1'", TextView.class);
        Utils.findRequiredViewAsType(source, R.id.lay_nodata, "field 'layNodata'", RelativeLayout.class);
        Utils.findRequiredViewAsType(source, R.id.nativeframe, "field 'nativeframe'", FrameLayout.class);
        Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
        Utils.findRequiredViewAsType(source, R.id.addImageButton, "field 'addImageButton'", ImageView.class);
        Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
        target.unlockImagebutton = Utils.findRequiredViewAsType(source, R.id.unlockImagebutton, "field 'unlockImagebutton'", TextView.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
        Utils.findRequiredViewAsType(source, R.id.id_toolbar_container, "field 'idToolbarContainer'", AppBarLayout.class);
        target.adsVideo = Utils.findRequiredViewAsType(source, R.id.ads_video, "field 'adsVideo'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        VideoLockDirectory target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvnodata = null;
        target.tvnodata1 = null;
        target.unlockImagebutton = null;
        target.toolBar = null;
        target.adsVideo = null;
    }
}
