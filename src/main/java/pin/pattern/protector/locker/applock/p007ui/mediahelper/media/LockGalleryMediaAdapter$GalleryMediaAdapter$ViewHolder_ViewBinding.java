/*
 * A ButterKnife Unbinder that holds no bindings; calling unbind always throws
 * IllegalStateException.
 */
package pin.pattern.protector.locker.applock.p007ui.mediahelper.media;

import butterknife.Unbinder;

public class LockGalleryMediaAdapter$GalleryMediaAdapter$ViewHolder_ViewBinding implements Unbinder {
    @Override
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
