/*
 * A minimal RecyclerView view holder that only wraps the given item view, with no fields of its
 * own.
 */
package pin.pattern.protector.locker.applock.p007ui.mediahelper.media;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class LockGalleryMediaAdapter$ViewHolder extends RecyclerView.ViewHolder {
    protected LockGalleryMediaAdapter$ViewHolder(View itemView) {
        super(itemView);
    }
}
