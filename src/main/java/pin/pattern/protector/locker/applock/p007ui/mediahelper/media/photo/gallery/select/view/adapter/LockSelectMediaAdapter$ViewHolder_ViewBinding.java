/*
 * Connects a LockSelectMediaAdapter.ViewHolder to its item layout in the Butter Knife style. The
 * constructor looks up the cover, photo, video-icon and name views by id, stores them on the
 * holder, and routes clicks on the card container to the holder's onClick. unbind reverses all of
 * this and may run only once.
 */
package pin.pattern.protector.locker.applock.p007ui.mediahelper.media.photo.gallery.select.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pinandpattern.protector.locker.applock.R;

public class LockSelectMediaAdapter$ViewHolder_ViewBinding implements Unbinder {
    public LockSelectMediaAdapter.ViewHolder target;

    public View containerView;

    public LockSelectMediaAdapter$ViewHolder_ViewBinding(final LockSelectMediaAdapter.ViewHolder target,
            View source) {
        this.target = target;

        View view;
        // Each lookup throws if its id is missing from the layout or the view has another type, so
        // the layout must keep all five ids.
        target.imgCover = Utils.findRequiredViewAsType(source, R.id.imv_cover, "field 'imgCover'", ImageView.class);
        target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.imv_photo, "field 'imgPhoto'", ImageView.class);
        target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_is_video, "field 'ivVideo'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cv_container, "method 'onClick'");
        containerView = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap does not toggle the
        // selection twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        LockSelectMediaAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgCover = null;
        target.imgPhoto = null;
        target.ivVideo = null;
        target.tvName = null;

        containerView.setOnClickListener(null);
        containerView = null;
    }
}
