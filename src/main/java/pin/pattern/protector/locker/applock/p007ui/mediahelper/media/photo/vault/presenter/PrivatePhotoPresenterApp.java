/*
 * Presenter for the private photo vault that loads albums through AppPrivatePhotoHelper and passes
 * the results to MyPrivatePhotoMvpView. setPhotoHelper must run before getPrivatePhotos, because
 * getPrivatePhotos reads the helper without a null check and setPhotoHelper makes this presenter
 * the helper's result receiver. The helper's task then reports back through emptyAlbumMedia or
 * getAlbumMediaSuccess, which forward to the view. Between attachView and detachView the presenter
 * is registered on the default EventBus, so lock and unlock success events can start a reload.
 */
package pin.pattern.protector.locker.applock.p007ui.mediahelper.media.photo.vault.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Vector;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pin.pattern.protector.locker.applock.p007ui.base.AppBasePresenter;
import pin.pattern.protector.locker.applock.p007ui.media.base.GetAlbumMediaResultsApp;
import pin.pattern.protector.locker.applock.p007ui.media.base.MyGetPhotoInDeviceTask;
import pin.pattern.protector.locker.applock.p007ui.media.base.obj.AppMediaAlbum;
import pin.pattern.protector.locker.applock.ui.mediahelper.media.photo.vault.model.AppPrivatePhotoHelper;
import pin.pattern.protector.locker.applock.ui.mediahelper.media.photo.vault.model.AppPrivatePhotoHelper$1;
import pin.pattern.protector.locker.applock.p007ui.mediahelper.media.photo.vault.view.MyPrivatePhotoMvpView;
import pin.pattern.protector.locker.applock.utils.EventLock;
import pin.pattern.protector.locker.applock.utils.LockTimeOutUtils;
import pin.pattern.protector.locker.applock.utils.MessageEventLock;

import unnamed.AlbumDebugLog;

public class PrivatePhotoPresenterApp extends AppBasePresenter<MyPrivatePhotoMvpView> implements GetAlbumMediaResultsApp {
    public AppPrivatePhotoHelper mPhotoHelper;
    public Context mContext;

    public PrivatePhotoPresenterApp(Context context) {
        this.mContext = context;
    }

    public void attachView(MyPrivatePhotoMvpView mvpView) {
        this.mvpView = mvpView;
        // This registration pairs with the unregister in detachView, and onEvent receives events
        // only while it is in place.
        EventBus.getDefault().register(this);
    }

    public void setPhotoHelper(AppPrivatePhotoHelper appPrivatePhotoHelper) {
        this.mPhotoHelper = appPrivatePhotoHelper;
        // Points the helper's result callback at this presenter, so the GetAlbumMediaResultsApp
        // methods below receive its output.
        this.mPhotoHelper.mGetPrivatePhotoResults = this;
    }

    public void checkForLoadBannerAds() {
        if (LockTimeOutUtils.isAdsEnabled(getMvpView().getContext())) {
            getMvpView().loadBannerAdds();
        }
    }

    @Override
    public void detachView() {
        this.mvpView = null;
        EventBus.getDefault().unregister(this);
    }

    @SuppressLint("CheckResult")
    public void getPrivatePhotos() {
        AppPrivatePhotoHelper photoHelper = this.mPhotoHelper;
        // Cancels the helper's current task before a new one replaces it in mGetPhotoInDeviceTask.
        photoHelper.onCancelTask();
        photoHelper.mGetPhotoInDeviceTask = new MyGetPhotoInDeviceTask("GET_PRIVATE_PHOTO", photoHelper.mContext);
        photoHelper.mGetPhotoInDeviceTask.mListener = new AppPrivatePhotoHelper$1(photoHelper);
        // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of waiting in
        // the default serial queue.
        photoHelper.mGetPhotoInDeviceTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEventLock event) {
        // Reloads only on a lock or unlock success that carries no mediaObj, and only when
        // isReloadAllowed agrees. MAIN thread mode delivers this on the UI thread.
        if ((event.event == EventLock.UNLOCK_MEDIA_SUCCESS || event.event == EventLock.LOCK_MEDIA_SUCCESS) && event.mediaObj == null && LockTimeOutUtils.isReloadAllowed(this.mContext)) {
            getPrivatePhotos();
        }
    }

    public void onCancelTask() {
        // The null check lets this run safely before setPhotoHelper has been called.
        if (this.mPhotoHelper != null) {
            this.mPhotoHelper.onCancelTask();
        }
    }

    @Override
    public void emptyAlbumMedia() {
        getMvpView().emptyPrivatePhotos();
    }

    @Override
    public void getAlbumMediaSuccess(Vector<? extends AppMediaAlbum> vector) {
        AlbumDebugLog.newMessage("get Private Photoes vector ").append(vector.size()).toString();
        // The vector is copied into an ArrayList because the view method takes ArrayList.
        ArrayList<AppMediaAlbum> arrayList = new ArrayList<>();
        arrayList.addAll(vector);
        getMvpView().loadPrivateAlbumPhotos(arrayList);
    }
}
