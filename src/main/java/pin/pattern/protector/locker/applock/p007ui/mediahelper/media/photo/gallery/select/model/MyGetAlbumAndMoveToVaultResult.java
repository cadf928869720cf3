/*
 * Callbacks through which AppSelectPhotosHelper hands a loaded album's name, and then the album
 * itself, to its listener.
 */
package pin.pattern.protector.locker.applock.p007ui.mediahelper.media.photo.gallery.select.model;

import pin.pattern.protector.locker.applock.p007ui.media.base.obj.AppMediaAlbum;

public interface MyGetAlbumAndMoveToVaultResult {

    void onSuccess(AppMediaAlbum album);

    void getAlbumNameComplete(String mNameAlbum);

}
