/*
 * Drives the private video screen, loading through an AppPrivateVideoHelper and receiving the
 * results itself as GetAlbumMediaResultsApp, then forwarding them to the attached view.
 * setPrivateVideoHelper must be called before getPrivateVideos or onCancelTask, because it
 * supplies the helper and makes this presenter the helper's result callback. attachView registers
 * on the default EventBus and detachView unregisters. As a result, media lock and unlock events
 * trigger reloads only while a view is attached.
 */
package pin.pattern.protector.locker.applock.p007ui.mediahelper.media.video.vault.presenter;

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
import pin.pattern.protector.locker.applock.p007ui.media.base.GetVideoInDeviceTaskApp;
import pin.pattern.protector.locker.applock.p007ui.media.base.obj.AppMediaAlbum;
import pin.pattern.protector.locker.applock.p007ui.mediahelper.media.video.vault.model.AppPrivateVideoHelper;
import pin.pattern.protector.locker.applock.p007ui.mediahelper.media.video.vault.model.AppPrivateVideoHelperListener;
import pin.pattern.protector.locker.applock.p007ui.mediahelper.media.video.vault.view.PrivateVideoMvpViewLock;
import pin.pattern.protector.locker.applock.utils.EventLock;
import pin.pattern.protector.locker.applock.utils.LockTimeOutUtils;
import pin.pattern.protector.locker.applock.utils.MessageEventLock;

public class PrivateVideoPresenterLock extends AppBasePresenter<PrivateVideoMvpViewLock> implements GetAlbumMediaResultsApp {
    public Context mContext;
    public AppPrivateVideoHelper mPrivateVideoHelper;

    public PrivateVideoPresenterLock(Context context) {
        this.mContext = context;
    }

    @SuppressLint("CheckResult")
    public void getPrivateVideos() {
        // Cancels and forgets any earlier task before creating a new one, since an AsyncTask
        // instance can be executed only once.
        this.mPrivateVideoHelper.onCancelTask();
        AppPrivateVideoHelper appPrivateVideoHelper = this.mPrivateVideoHelper;
        appPrivateVideoHelper.mGetVideoInDeviceTask = new GetVideoInDeviceTaskApp("GET_PRIVATE_VIDEO", appPrivateVideoHelper.mContext);
        appPrivateVideoHelper.mGetVideoInDeviceTask.setGetVideoInDeviceListener(new AppPrivateVideoHelperListener(appPrivateVideoHelper));
        // THREAD_POOL_EXECUTOR runs this load in parallel with other AsyncTasks instead of queuing
        // it on the default serial executor.
        appPrivateVideoHelper.mGetVideoInDeviceTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    public void attachView(PrivateVideoMvpViewLock privateVideoMvpViewLock) {
        this.mvpView = privateVideoMvpViewLock;
        // Paired with unregister in detachView; EventBus throws if the same subscriber registers
        // twice without unregistering in between.
        EventBus.getDefault().register(this);
    }

    public void checkForLoadBannerAds() {
        // Banner ads load only when isAdsEnabled returns true for the view's context.
        if (LockTimeOutUtils.isAdsEnabled(getMvpView().getContext())) {
            getMvpView().loadBannerAdds();
        }
    }

    @Override
    public void detachView() {
        this.mvpView = null;
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void emptyAlbumMedia() {
        getMvpView().emptyPrivateVideo();
    }

    @Override
    public void getAlbumMediaSuccess(Vector<? extends AppMediaAlbum> vector) {
        // Copies the vector's albums into a new ArrayList before handing them to the view.
        ArrayList<AppMediaAlbum> arrayList = new ArrayList<>();
        arrayList.addAll(vector);
        ((PrivateVideoMvpViewLock) getMvpView()).loadPrivateAlbumVideos(arrayList);
    }

    public void onCancelTask() {
        this.mPrivateVideoHelper.onCancelTask();
    }

    /**
     * MAIN mode delivers the event on the main thread, so getPrivateVideos starts its task from
     * there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEventLock messageEvent) {
        // For example, LOCK_MEDIA_SUCCESS with a null mediaObj reloads the list if isReloadAllowed
        // agrees, while the same event carrying a mediaObj does nothing here.
        if ((messageEvent.event == EventLock.UNLOCK_MEDIA_SUCCESS || messageEvent.event == EventLock.LOCK_MEDIA_SUCCESS) && messageEvent.mediaObj == null && LockTimeOutUtils.isReloadAllowed(this.mContext)) {
            getPrivateVideos();
        }
    }

    public void setPrivateVideoHelper(AppPrivateVideoHelper appPrivateVideoHelper) {
        this.mPrivateVideoHelper = appPrivateVideoHelper;
        // Points the helper's result callback at this presenter, so emptyAlbumMedia and
        // getAlbumMediaSuccess receive the loaded videos.
        this.mPrivateVideoHelper.mGetAlbumMediaResults = this;
    }
}
