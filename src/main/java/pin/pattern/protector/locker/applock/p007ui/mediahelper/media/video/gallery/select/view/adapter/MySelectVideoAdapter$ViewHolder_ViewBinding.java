/*
 * Wires a video grid ViewHolder to its layout in the ButterKnife style. The constructor looks up
 * the cover, thumbnail and name views by id and stores them in the holder's fields, then routes
 * taps on the card container to the holder's onClick. unbind reverses this exactly once; a second
 * call throws, because target has already been cleared.
 */
package pin.pattern.protector.locker.applock.p007ui.mediahelper.media.video.gallery.select.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pinandpattern.protector.locker.applock.R;

public class MySelectVideoAdapter$ViewHolder_ViewBinding implements Unbinder {
    public MySelectVideoAdapter.ViewHolder target;

    /**
     * Kept so that unbind can remove the click listener set on it.
     */
    public View clickView;

    public MySelectVideoAdapter$ViewHolder_ViewBinding(final MySelectVideoAdapter.ViewHolder target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with a message naming the field if the id is missing from
        // the layout or has another view type.
        target.imgCoverLeft = Utils.findRequiredViewAsType(source, R.id.imv_cover_left, "field 'imgCoverLeft'", ImageView.class);
        target.imgVideoLeft = Utils.findRequiredViewAsType(source, R.id.imv_video_left, "field 'imgVideoLeft'", ImageView.class);
        target.tvNameVideoLeft = Utils.findRequiredViewAsType(source, R.id.tv_name_video_left, "field 'tvNameVideoLeft'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cv_container, "method 'onClick'");
        clickView = view;
        // DebouncingOnClickListener drops a tap that arrives before the previous one has been
        // handled, so a double tap does not toggle the selection twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MySelectVideoAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgCoverLeft = null;
        target.imgVideoLeft = null;
        target.tvNameVideoLeft = null;

        // Removing the listener drops the anonymous listener's reference to the holder.
        clickView.setOnClickListener(null);
        clickView = null;
    }
}
