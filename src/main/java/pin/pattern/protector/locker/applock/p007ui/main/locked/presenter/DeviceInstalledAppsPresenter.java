/*
 * Loads the device's installed apps through InstalledAppsHelper, which reports back via
 * onGetInstalledAppsSuccess, and forwards the list to the view. A lock toggle is applied only
 * while usage data access is enabled; otherwise the app is queued and the view is asked to show
 * the access setting, and handleLockQueueAppsIfExist later replays or drops the queue. The
 * presenter registers on EventBus in its constructor and unregisters in detachView, reloading the
 * list whenever APPS_LOCKED_CHANGED is posted.
 */
package pin.pattern.protector.locker.applock.p007ui.main.locked.presenter;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pin.pattern.protector.locker.applock.data.ApplockDataManager;
import pin.pattern.protector.locker.applock.data.MyApplicationModules;
import pin.pattern.protector.locker.applock.data.model.AppEntity;
import pin.pattern.protector.locker.applock.data.model.OnGetInstalledAppResult;
import pin.pattern.protector.locker.applock.p007ui.base.AppBasePresenter;
import pin.pattern.protector.locker.applock.p007ui.main.locked.model.InstalledAppsHelper;
import pin.pattern.protector.locker.applock.p007ui.main.locked.view.DeviceInstalledAppsMvpView;
import pin.pattern.protector.locker.applock.p007ui.media.base.MyFileManager;
import pin.pattern.protector.locker.applock.utils.EventLock;

import timber.log.Timber;

public class DeviceInstalledAppsPresenter extends AppBasePresenter<DeviceInstalledAppsMvpView> implements OnGetInstalledAppResult {
    public Context mContext;
    /**
     * Built in the constructor with this presenter as its result listener, so loads started here
     * come back through onGetInstalledAppsSuccess.
     */
    public InstalledAppsHelper mAppHelper;
    // Apps whose lock state change waits until usage data access is granted
    public List<AppEntity> mQueueLockApps;

    public DeviceInstalledAppsPresenter(Context context) {
        this.mContext = context;
        mAppHelper = new InstalledAppsHelper(context, this);
        EventBus.getDefault().register(this);
    }

    public void resetQueueLockApps() {
        if (mQueueLockApps != null && !mQueueLockApps.isEmpty()) {
            mQueueLockApps.clear();
        }
    }

    /**
     * Replays each queued toggle only if access is now enabled; the queue is cleared either way,
     * so if access is still off the queued requests are dropped, not re-prompted.
     */
    public void handleLockQueueAppsIfExist() {
        if (mQueueLockApps != null && !mQueueLockApps.isEmpty()) {
            boolean enabledAccess = MyApplicationModules.getInstant().checkPermissions.isEnabledUseDataAccess(mContext);
            if (enabledAccess) {
                for (AppEntity mApp : mQueueLockApps) {
                    changeCurStatusLockApp(mApp);
                }
            }
            mQueueLockApps.clear();
        }
    }

    @Subscribe
    public void onEvent(EventLock event) {
        // Any other EventLock value is ignored.
        if (event == EventLock.APPS_LOCKED_CHANGED) {
            if (mAppHelper != null) {
                mAppHelper.getAppsInstalled();
            }
        }
    }

    /**
     * Without access the app is queued once, since contains prevents duplicates, and nothing is
     * toggled. With access, when isNeedLock is false, the icon-hidden pref is true and exactly one
     * app is locked, the view shows a warning instead of toggling.
     */
    public void changeCurStatusLockApp(AppEntity app) {
        boolean enabledAccess = MyApplicationModules.getInstant().checkPermissions.isEnabledUseDataAccess(mContext);
        if (!enabledAccess) {
            if (mQueueLockApps == null)
                mQueueLockApps = new ArrayList<>();
            if (!mQueueLockApps.contains(app))
                mQueueLockApps.add(app);
            getMvpView().showSettingEnableAccess();
            return;
        }
        ApplockDataManager dataManager = MyApplicationModules.getInstant().dataManager;
        if (!app.isNeedLock && dataManager.mPrefs.prefs.getBoolean("KEY_APP_ICON_IS_HIDED", false)
                && dataManager.getAppsLocked().size() == 1)
            getMvpView().showWarningDisableHideMySelf(app);
        else
            changeLockApp(app);
    }

    /**
     * The flag is flipped before the helper and view are called, so both receive the new state.
     */
    public void changeLockApp(AppEntity app) {
        app.isNeedLock = !app.isNeedLock;
        mAppHelper.handleLockApp(app);
        getMvpView().showStatusLockApp(app);
    }

    public void getInstalledApps() {
        if (mAppHelper != null) {
            mAppHelper.getAppsInstalled();
        }
    }

    public void createPrivateVaultFolder() {
        File folderVault;
        // The subfolder passed in depends on whether the vault is empty; the mkdirs result is not
        // checked.
        if (MyFileManager.isVaultEmpty())
            folderVault = new File(MyFileManager.pathPrivateVaultFolder("/ZG9udF9yZW1vdmU=/.vault/"));
        else
            folderVault = new File(MyFileManager.pathPrivateVaultFolder("/dont_remove/.vault/"));
        folderVault.mkdirs();
        // The .nomedia marker goes in the base vault folder, not the subfolder just created, and a
        // failure is only logged.
        File file = new File(MyFileManager.pathPrivateVaultFolder(), ".nomedia");
        try {
            file.createNewFile();
        } catch (Exception e) {
            Timber.d("create .nomedia false: " + e.getMessage());
        }
    }

    /**
     * cancel(true) may interrupt the running task, and clearing the field makes repeated calls do
     * nothing.
     */
    public void cancelGetInstalledTasks() {
        if (mAppHelper != null) {
            AsyncTask getInstalledAppTask = mAppHelper.mGetInstalledAppTask;
            if (getInstalledAppTask != null) {
                getInstalledAppTask.cancel(true);
                mAppHelper.mGetInstalledAppTask = null;
            }
        }
    }

    /**
     * The preference flag is saved after adding the package, so this runs at most once across
     * calls.
     */
    public void checkForAddSettingsAppToLockDefault() {
        if (!mAppHelper.mDataManager.mPrefs.prefs.getBoolean("ALREADY_ADD_SETTING_APP_TO_LOCK_DEFAULT", false)) {
            mAppHelper.mDataManager.addLocked("com.android.settings");
            mAppHelper.mDataManager.mPrefs.saveBoolean("ALREADY_ADD_SETTING_APP_TO_LOCK_DEFAULT", true);
        }
    }

    @Override
    public void detachView() {
        // Clears the view and stops EventBus delivery; the base class detachView is not called.
        mvpView = null;
        EventBus.getDefault().unregister(this);
    }

    /**
     * Logs the size and passes the list and remove flag to the view unchanged.
     */
    @Override
    public void onGetInstalledAppsSuccess(List<AppEntity> allApps, boolean remove) {
        Timber.d("size allApps: " + allApps.size());
        getMvpView().displayAllApps(allApps, remove);
    }
}
