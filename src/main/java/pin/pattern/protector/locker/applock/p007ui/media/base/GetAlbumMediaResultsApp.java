/*
 * Callbacks for album loading: one receives the loaded albums, the other reports that there are
 * none.
 */
package pin.pattern.protector.locker.applock.p007ui.media.base;

import java.util.Vector;

import pin.pattern.protector.locker.applock.p007ui.media.base.obj.AppMediaAlbum;

public interface GetAlbumMediaResultsApp {

    void getAlbumMediaSuccess(Vector<? extends AppMediaAlbum> lstAlbumMediaModels);
    void emptyAlbumMedia();
}
