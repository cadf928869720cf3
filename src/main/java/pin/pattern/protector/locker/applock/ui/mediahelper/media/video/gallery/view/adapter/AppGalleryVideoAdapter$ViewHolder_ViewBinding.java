/*
 * Binds one album row's views to its holder. It finds the thumbnail image and the album-name text
 * by id. It sends clicks on the row container through a debouncing listener to the holder's
 * onClick. unbind undoes all of this once, clearing the holder's fields and the container's
 * listener.
 */
package pin.pattern.protector.locker.applock.ui.mediahelper.media.video.gallery.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pinandpattern.protector.locker.applock.R;

public class AppGalleryVideoAdapter$ViewHolder_ViewBinding implements Unbinder {

    public AppGalleryVideoAdapter.ViewHolder target;
    public View viewUseFingerprint;

    public AppGalleryVideoAdapter$ViewHolder_ViewBinding(final AppGalleryVideoAdapter.ViewHolder target, View source) {
        this.target = target;


        target.imgThumb = Utils.findRequiredViewAsType(source, R.id.imv_gallery_left, "field 'imgThumb'", ImageView.class);
        target.tvAlbums = Utils.findRequiredViewAsType(source, R.id.tv_albums_left, "field 'tvAlbums'", TextView.class);
        // The container is kept only to hold the click listener, so unbind can remove it later.
        viewUseFingerprint = Utils.findRequiredView(source, R.id.cv_container, "method 'onClick'");
        viewUseFingerprint.setOnClickListener(new DebouncingOnClickListener() {


            @Override
            public void doClick(View content) {
                target.onClick(content);

            }
        });
    }


    @Override
    public void unbind() {

        AppGalleryVideoAdapter.ViewHolder target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;


        target.imgThumb = null;
        target.tvAlbums = null;


        viewUseFingerprint.setOnClickListener(null);
        viewUseFingerprint = null;

    }
}
