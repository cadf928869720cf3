/*
 * Looks up a gallery row's image, video marker, album name and count views with ButterKnife
 * helpers. It attaches a debounced click listener to the container and keeps the container in
 * viewContainer. unbind always throws IllegalStateException.
 */
package pin.pattern.protector.locker.applock.p007ui.mediahelper.media;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pinandpattern.protector.locker.applock.R;

public class LockGalleryMediaAdapter$ViewHolder_ViewBinding implements Unbinder {
    public View viewContainer;

    public LockGalleryMediaAdapter$ViewHolder_ViewBinding(final LockGalleryMediaAdapter$ViewHolder target, View source) {
        // Each findRequired lookup throws if the id is missing from source or has another type, so
        // the row layout must contain all five views.
        ImageView img = Utils.findRequiredViewAsType(source, R.id.imv_gallery, "field 'img'", ImageView.class);
        ImageView ivHasVideo = Utils.findRequiredViewAsType(source, R.id.iv_has_video, "field 'ivHasVideo'", ImageView.class);
        TextView tvAlbum = Utils.findRequiredViewAsType(source, R.id.tv_albums, "field 'tvAlbum'", TextView.class);
        TextView tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.cv_container, "method 'onClick'");
        this.viewContainer = view;
        // DebouncingOnClickListener drops a click that comes too soon after the previous one
        // before it calls doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                throw null;
            }
        });
    }

    @Override
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
