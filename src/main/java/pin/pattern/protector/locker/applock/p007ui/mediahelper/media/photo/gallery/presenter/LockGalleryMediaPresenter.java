/*
 * Presenter for the gallery screen: it loads device albums for a requested media type, passes them
 * to the attached view, and moves the media of chosen albums into the vault through
 * AppSelectPhotosHelper. setGalleryHelper must run before getGalleryAlbums or moveMediaToVault,
 * because it installs this presenter as the helper's result callback and creates mHelper.
 * getGalleryAlbums reports back through that callback, so its results return to
 * getAlbumMediaSuccess or emptyAlbumMedia on this same object. attachView registers with EventBus
 * and detachView unregisters. While it is registered, lock or unlock success events reload the
 * albums using the last requested type.
 */
package pin.pattern.protector.locker.applock.p007ui.mediahelper.media.photo.gallery.presenter;

import android.content.Context;

import com.linchaolong.android.floatingpermissioncompat.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pin.pattern.protector.locker.applock.p007ui.base.AppBasePresenter;
import pin.pattern.protector.locker.applock.p007ui.media.base.GetAlbumMediaResultsApp;
import pin.pattern.protector.locker.applock.p007ui.media.base.obj.AppMediaAlbum;
import pin.pattern.protector.locker.applock.p007ui.media.base.obj.AppMediaObj;
import pin.pattern.protector.locker.applock.p007ui.mediahelper.media.photo.gallery.model.LockGalleryMediaHelper;
import pin.pattern.protector.locker.applock.p007ui.mediahelper.media.photo.gallery.select.model.AppSelectPhotosHelper;
import pin.pattern.protector.locker.applock.p007ui.mediahelper.media.photo.gallery.select.model.MyGetAlbumAndMoveToVaultResult;
import pin.pattern.protector.locker.applock.ui.mediahelper.media.photo.gallery.view.LockGalleryMediaMvpView;
import pin.pattern.protector.locker.applock.utils.EventLock;
import pin.pattern.protector.locker.applock.utils.LockTimeOutUtils;
import pin.pattern.protector.locker.applock.utils.MessageEventLock;

import unnamed.AlbumDebugLog;

public class LockGalleryMediaPresenter extends AppBasePresenter<LockGalleryMediaMvpView> implements GetAlbumMediaResultsApp, MyGetAlbumAndMoveToVaultResult {

    /**
     * Holds the last requested album type, which onMessageEvent reuses when it reloads.
     */
    public String mType = "GET_GALLERY_PHOTO_AND_VIDEO";

    public AppSelectPhotosHelper mHelper;

    public LockGalleryMediaHelper mGalleryHelper;

    public Context mContext;


    public LockGalleryMediaPresenter(Context context) {
        this.mContext = context;
    }

    public void attachView(LockGalleryMediaMvpView mvpView) {
        this.mvpView = mvpView;
        EventBus.getDefault().register(this);
    }

    public void checkForLoadBannerAds() {
        if (LockTimeOutUtils.isNetworkAvailable(getMvpView().getContext())) {
            getMvpView().loadBannerAds();
        }
    }

    @Override
    public void detachView() {
        this.mvpView = null;
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void emptyAlbumMedia() {
        getMvpView().emptyGallery();
    }

    @Override
    public void getAlbumMediaSuccess(Vector<? extends AppMediaAlbum> albumsList) {
        // Copies the vector into a plain list before checking the view, because the view method
        // takes an ArrayList.
        ArrayList<AppMediaAlbum> temp = new ArrayList<>(albumsList);
        if (isViewAttached()) {
            ((LockGalleryMediaMvpView) getMvpView()).loadGalleryAlbums(temp);
        }
    }

    @Override
    public void getAlbumNameComplete(String albumName) {
    }

    public void getGalleryAlbums(String getAlbumFrom) {
        // Stored before loading so that a later lock or unlock event repeats the same query.
        this.mType = getAlbumFrom;
        LockGalleryMediaHelper galleryHelper = this.mGalleryHelper;
        Context context = galleryHelper.mContext;
        GetAlbumMediaResultsApp getPhotoResult = galleryHelper.mGetPhotoResult;
        // Albums are loaded according to the requested media type
        Vector<AppMediaAlbum> albums;
        // Each type string picks its album source; any other string leaves albums null, which is
        // reported as empty.
        if ("GET_GALLERY_PHOTO".equals(getAlbumFrom)) {
            albums = Utils.galleryPhotoAlbums(context);
        } else if ("GET_GALLERY_VIDEO".equals(getAlbumFrom)) {
            albums = Utils.galleryVideoAlbums(context);
        } else if ("GET_GALLERY_PHOTO_AND_VIDEO".equals(getAlbumFrom)) {
            // Loads photo albums first, then adds videos into that result, so one list holds both
            // kinds.
            albums = Utils.addGalleryVideos(context, Utils.galleryPhotoAlbums(context));
        } else {
            albums = null;
        }
        AlbumDebugLog.log("getMediaAlbumsInDevice v", albums);
        // Null and empty results both go to emptyAlbumMedia, so the view sees one "nothing found"
        // path.
        if (albums != null && !albums.isEmpty()) {
            // getPhotoResult is this presenter, set in setGalleryHelper, so this call returns to
            // getAlbumMediaSuccess above.
            getPhotoResult.getAlbumMediaSuccess(albums);
        } else {
            getPhotoResult.emptyAlbumMedia();
        }
    }

    public void moveMediaToVault(List<AppMediaAlbum> list) {
        // Flattens all the albums into one list in album order; for example, albums with 3 and 2
        // items give 5 objects.
        ArrayList<AppMediaObj> photoListNeedMove = new ArrayList<>();
        for (AppMediaAlbum album : list) {
            photoListNeedMove.addAll(album.getMediaList());
        }
        this.mHelper.movePhotosToPrivateVault(photoListNeedMove);
    }

    /**
     * Delivered on the main thread, so the reload and its view updates run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEventLock event) {
        // Reloads only for success events that carry no single media object; events about one item
        // are ignored here.
        if ((event.event == EventLock.LOCK_MEDIA_SUCCESS || event.event == EventLock.UNLOCK_MEDIA_SUCCESS) && event.mediaObj == null) {
            getGalleryAlbums(this.mType);
        }
    }

    @Override 
    public void onSuccess(AppMediaAlbum album) {
    }

    public void setGalleryHelper(LockGalleryMediaHelper galleryHelper) {
        this.mGalleryHelper = galleryHelper;
        // Makes this presenter the receiver of the helper's album results.
        this.mGalleryHelper.mGetPhotoResult = this;
        // Each call creates a new move helper that reports back to this presenter.
        this.mHelper = new AppSelectPhotosHelper(this.mContext);
        this.mHelper.mGetAlbumAndMoveToVaultResult = this;
    }
}
