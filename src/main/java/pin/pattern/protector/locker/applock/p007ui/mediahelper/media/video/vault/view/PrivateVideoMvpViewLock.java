/*
 * Declares the callbacks a private-video vault screen implements: receiving the list of albums,
 * showing an empty state, and loading banner ads.
 */
package pin.pattern.protector.locker.applock.p007ui.mediahelper.media.video.vault.view;

import java.util.ArrayList;

import pin.pattern.protector.locker.applock.p007ui.base.AppBaseMvpView;
import pin.pattern.protector.locker.applock.p007ui.media.base.obj.AppMediaAlbum;

public interface PrivateVideoMvpViewLock extends AppBaseMvpView {
    void loadPrivateAlbumVideos(ArrayList<AppMediaAlbum> arrayList);

    void emptyPrivateVideo();
    void loadBannerAdds();
}
