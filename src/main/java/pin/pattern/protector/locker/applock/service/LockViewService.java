/*
 * Shows a full-screen unlock overlay above the app being locked, and removes it when the user
 * passes the password or fingerprint check. onCreate picks portrait or landscape from the display
 * size. initUI takes the view for that orientation from static fields on AppCheckServicesLock,
 * adds it to the window and posts initViews to wire the listeners. onStartCommand moves the
 * service to the foreground on Android O and later, then schedules the fingerprint flow. Every
 * unlock path ends in stopSelf, and onDestroy then detaches the view, resets it and unregisters
 * the listeners.
 */
package pin.pattern.protector.locker.applock.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.linchaolong.android.floatingpermissioncompat.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pin.pattern.lock.themes.MyThemeModules;
import pin.pattern.lock.themes.custom.CheckAuthUnlockListenerApp;
import pin.pattern.lock.themes.custom.UnlockAppViewApp;
import pin.pattern.lock.themes.utils.AppLockThemeUtils;
import pin.pattern.lock.themes.utils.AppModuleEvent;
import pin.pattern.lock.themes.utils.MyFingerPrintStatus;
import pin.pattern.lock.themes.utils.MyThemeAndroidUtils;
import pin.pattern.protector.locker.applock.MyBaseApplication;
import pin.pattern.protector.locker.applock.data.ApplockDataManager;
import pin.pattern.protector.locker.applock.p007ui.custom.AppBackButtonRelativeLayout;
import pin.pattern.protector.locker.applock.p007ui.forgot_password.AppForgotPassActivity;
import pin.pattern.protector.locker.applock.p007ui.unlock_app.AuthFingerPrintActivityApp;
import pin.pattern.protector.locker.applock.p007ui.unlock_app.StartupActivityLock;
import pin.pattern.protector.locker.applock.utils.ChinaDeviceUtilsLock;
import pin.pattern.protector.locker.applock.utils.LockTimeOutUtils;
import pin.pattern.protector.locker.applock.utils.LockToastUtils;
import pin.pattern.protector.locker.applock.utils.MyViewUtilsLock;
import pin.pattern.protector.locker.applock.utils.SelfieHelperLock;
import pin.utility.DebugLog;

import pinandpattern.protector.locker.applock.R;

import timber.log.Timber;

public class LockViewService extends Service
        implements View.OnClickListener, CheckAuthUnlockListenerApp, UnlockAppViewApp.InflaterAdsListener,
        UnlockAppViewApp.OnAdsCloseListener, UnlockAppViewApp.OnGiftClickListener {

    /**
     * Set to the service itself in onCreate; the listeners and the fingerprint receiver use it to
     * reach preferences and broadcasts.
     */
    public Context mContext;

    /**
     * Assigned in initViews, which runs in a posted runnable, so it can still be null when the
     * back handler or onDestroy runs.
     */
    public RelativeLayout mLayoutAdsContainer;
    /**
     * Derived from the display size in onCreate and updated in onConfigurationChanged; it selects
     * both the layout and which cached static view is used.
     */
    public boolean isPortrait;
    /**
     * Points at a view cached in a static field and shared across service instances, so it must be
     * removed from the window before it can be added again.
     */
    public View lockView;
    public WindowManager windowManager;

    public View btnOpenMyAppLock, btnEnableBackgroundService, btnGuideHideApp;
    public UnlockAppViewApp unlockAppView;
    public AppBackButtonRelativeLayout backButtonViewRoot;
    public final String TAG = getClass().getSimpleName();
    /**
     * Holds only the delayed fingerprint/finish task, so that onDestroy can cancel it; the other
     * Handlers are created inline and are not cancelled.
     */
    private final Handler mStartHandler = new Handler();

    /**
     * Returns true only when it actually hid a visible ad panel; the back handler uses this to
     * decide between consuming the press and going to the home screen.
     */
    public final boolean closeAdCenterIfShowing() {
        if (mLayoutAdsContainer != null && mLayoutAdsContainer.getVisibility() == View.VISIBLE) {
            mLayoutAdsContainer.setVisibility(View.INVISIBLE);
            return true;
        }
        return false;
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service only runs through start commands.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        DebugLog.loge("LockViewService - onCreate");
        mContext = this;
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // 1 means portrait and 2 means landscape; the default of 1 keeps portrait if the display
        // query throws. For example, 1080x2340 gives 1, while 2340x1080 or a square 1080x1080
        // gives 2, because only width < height counts as portrait.
        int rotation = 1;
        try {
            Display display = windowManager.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width = size.x;
            int height = size.y;

            if (width < height) {
                rotation = 1;
            } else {
                rotation = 2;
            }
        } catch (Exception e) {
            // fall back to portrait
        }
        isPortrait = rotation == 1;
        initUI();
        EventBus.getDefault().register(this);
    }

    public final void initUI() {
        int layoutId = isPortrait ? R.layout.popup_unlock : R.layout.popup_unlock_lanscape;
        if (isPortrait) {
            // Each orientation has its own static slot, so a later service instance reuses the
            // already inflated view instead of inflating it again.
            if (AppCheckServicesLock.sLockView == null) {
                AppCheckServicesLock.sLockView = LayoutInflater.from(getApplicationContext()).inflate(layoutId, null);
            }
            lockView = AppCheckServicesLock.sLockView;
        } else {
            if (AppCheckServicesLock.sLockViewLandscape == null) {
                AppCheckServicesLock.sLockViewLandscape = LayoutInflater.from(getApplicationContext()).inflate(layoutId, null);
            }
            lockView = AppCheckServicesLock.sLockViewLandscape;
        }
        // If addView throws, for example because the shared view is still attached to a window,
        // the catch stops the service.
        try {
            displayOverdraw();
            lockView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

            // Runs initViews after the view is queued for attachment; any exception there logs the
            // error and stops the service.
            lockView.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        initViews();
                    } catch (Exception e) {
                        DebugLog.loge(e);
                        stopSelf();
                    }
                }
            });


        } catch (Exception e) {
            stopSelf();
        }
    }

    public void displayOverdraw() {
        if (lockView == null) {
            stopSelf();
            return;

        }
        // TYPE_APPLICATION_OVERLAY is the overlay type allowed from O onward; older releases use
        // TYPE_PHONE.
        int flagType = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        // FLAG_NOT_FOCUSABLE is not set, so the window can take focus and receive key events such
        // as back.
        int FLAG = WindowManager.LayoutParams.FLAG_FULLSCREEN;

        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                flagType,
                FLAG,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.CENTER;
        windowManager.addView(lockView, params);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // On O and later the service runs in the foreground with an ongoing notification under id
        // 12 on a low-importance channel, with sound, lights and vibration off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            String CHANNEL_ID = "app_lock_screen_mute";
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID);

            builder.setOngoing(true);
            builder.setContentTitle(getString(R.string.app_name));
            builder.setContentText(getString(R.string.action_lock_screen));
            builder.setSmallIcon(R.drawable.ic_notification);

            builder.setSound(null);
            builder.setCategory(NotificationCompat.CATEGORY_SERVICE);

            String CHANNEL_NAME = "AppLock Screen Service";
            NotificationChannel chan = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_LOW);
            chan.setSound(null, null);
            chan.enableLights(false);
            chan.enableVibration(false);

            builder.setChannelId(CHANNEL_ID);

            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            assert manager != null;
            // Creating the channel on every start is harmless, because creating an existing
            // channel id only updates it.
            manager.createNotificationChannel(chan);
            Notification notification = builder.build();
            startForeground(12, notification);
        }

        boolean isOnPortrait = isPortrait;
        // Computed now and captured as final, so the delayed task acts on the fingerprint state
        // from the time of the start command.
        final boolean enableFinger = isEnableAuthenFingerPrint();
        // After 200 ms it either launches the fingerprint activity or broadcasts "finish_now".
        // Unregistering before registering keeps a single receiver registration across repeated
        // start commands.
        mStartHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (enableFinger) {
                    AuthFingerPrintActivityApp.startMy(MyBaseApplication.mInstance);
                    LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mFingerprintAuthReceiver);
                    LocalBroadcastManager.getInstance(mContext).registerReceiver(mFingerprintAuthReceiver,
                            new IntentFilter("com.tohsoft.result.authen"));
                } else {
                    sendMessageBroadCast("finish_now");
                }
            }
        }, 200);
        if (intent.hasExtra("EXTRA_MUST_HIDE_FINGERPRINT") && intent
                .getBooleanExtra("EXTRA_MUST_HIDE_FINGERPRINT", false)) {
            // Runs 250 ms later, so it normally follows initViews, which sets the finger guide
            // from isEnableAuthenFingerPrint. If unlockAppView is not set yet, the hide is
            // skipped.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (unlockAppView != null) {
                        unlockAppView.setFingerGuideVisible(false);
                    }
                }
            }, 250);
        }
        // The system does not recreate the service after killing it.
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = newConfig.orientation;
        // Orientation 1 is Configuration.ORIENTATION_PORTRAIT; any other value, including
        // undefined, is treated as landscape.
        boolean isPortraitDisplay = (orientation == 1);
        if (isPortraitDisplay != isPortrait) {
            isPortrait = isPortraitDisplay;

            // The current view is detached first because initUI adds the other orientation's view.
            // The exception is ignored when the view was not attached.
            if (lockView != null && windowManager != null) {
                try {
                    windowManager.removeView(lockView);
                } catch (Exception e) {
                }
            }
            // Swaps lockView to the other cached view and runs initViews on it again, so the
            // listeners are wired onto that view.
            initUI();
        }
    }

    @Override
    public void onDestroy() {
        DebugLog.loge("LockViewService - onDestroy");
        EventBus.getDefault().unregister(this);
        // Clears the flag read by checkShowAppInLancherDevice, so a later lock session restores
        // the launcher icon only if the flag is set again.
        getDataManager().mPrefs.saveBoolean("RE_SHOW_APPLOCK_IN_LAUNCHER_DEVICE", false);
        sendMessageBroadCast("finish_now");
        // Cancels the pending 200 ms task, so the fingerprint activity cannot be launched after
        // the overlay is gone.
        mStartHandler.removeCallbacksAndMessages(null);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mFingerprintAuthReceiver);

        // The view is a shared static instance, so its icon and state are reset to keep the next
        // session from showing this app's leftovers.
        if (unlockAppView != null) {
            unlockAppView.setIconAppLocked(null);
            unlockAppView.resetToDefault();
            mLayoutAdsContainer.setVisibility(View.GONE);
        }

        if (lockView != null && windowManager != null) {
            try {
                windowManager.removeView(lockView);
            } catch (Exception e) {
            }
        }
        super.onDestroy();
    }

    /**
     * Only stops the service; the view is removed in onDestroy.
     */
    public void forceUnlockWithAnimation() {
        stopSelf();
    }

    /**
     * Handles the phone app through Utils.phoneAppEntity. For any failure, such as an uninstalled
     * package, it returns null, which is then passed straight to setIconAppLocked.
     */
    public Drawable getAppIcon(String appId) {
        Drawable appIcon;
        try {
            if (Utils.isPhoneApp(appId)) {
                appIcon = Utils.phoneAppEntity(getPackageManager()).icon;
            } else {
                appIcon = getPackageManager().getApplicationIcon(appId);
            }
            return appIcon;
        } catch (Exception e) {
            Timber.d("getIconLauncherOfApp error: " + e);
            return null;
        }

    }

    public void initViews() {
        if (lockView == null) {
            stopSelf();
            return;
        }

        unlockAppView = lockView.findViewById(R.id.uv_popup_unlock_app);
        backButtonViewRoot = lockView.findViewById(R.id.view_root);

        // When the hide-my-app guide flag is set, a back press only clears that flag. Otherwise it
        // first closes a visible ad panel, and only if none was open does it send the user to the
        // home screen. The overlay itself is not removed here.
        backButtonViewRoot.setBackButtonListener(new AppBackButtonRelativeLayout.BackButtonListener() {
            @Override
            public void onBackButtonPressed() {
                if (ApplockDataManager.getInstance(mContext).mPrefs.prefs.getBoolean("IS_UI_HIDE_MY_APP_SHOWING", false)) {
                    getDataManager().setIsUiGuideHideMyAppIsShowing(false);
                } else {
                    if (!closeAdCenterIfShowing()) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_MAIN);
                            intent.addCategory(Intent.CATEGORY_HOME);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } catch (Exception e) {
                            String error = TAG + " KeyEvent.ACTION_UP ERROR: " + e.getMessage();
                        }
                    }
                }
            }
        });

        mLayoutAdsContainer = lockView.findViewById(R.id.layout_ads_container_popup_unlock);
        mLayoutAdsContainer.setOnClickListener(this);
        mLayoutAdsContainer.setVisibility(View.GONE);

        FrameLayout containerAdMob = lockView.findViewById(R.id.ads_center);
        btnOpenMyAppLock = lockView.findViewById(R.id.btn_open_my_app_lock);

        // The button shows only on devices that ChinaDeviceUtilsLock reports, and only until its
        // screen has been opened successfully once; onClick saves that fact.
        if (ChinaDeviceUtilsLock.isChinaDevice() && !getDataManager().isScreenEnableBackgroundOpened()) {
            btnEnableBackgroundService = lockView.findViewById(R.id.btn_enable_backgroud_service);
            btnEnableBackgroundService.setVisibility(View.VISIBLE);
            btnEnableBackgroundService.setOnClickListener(this);
        } else {
            MyViewUtilsLock.setVisibility(View.GONE, btnEnableBackgroundService);
        }

        btnGuideHideApp = lockView.findViewById(R.id.btn_guide_hide_app);
        // Shown only while the launcher icon is marked as hidden.
        btnGuideHideApp.setVisibility(getDataManager().mPrefs.prefs
                .getBoolean("KEY_APP_ICON_IS_HIDED", false) ? View.VISIBLE : View.GONE);
        btnGuideHideApp.setOnClickListener(this);


        unlockAppView.setOnPasswordCheckListener(this);
        unlockAppView.setTextBtnForgotPass(String.format("%s?", getString(R.string.forgot_password)));
        unlockAppView.setOnAdsCloseListener(this);
        unlockAppView.setOnGiftClickListener(this);
        unlockAppView.setInflaterAdsListener(this);
        unlockAppView.setOnSelfieCaptureRequest(new SelfieHelperLock.CaptureRequestHandler(this));

        // The finger guide shows only when fingerprint unlock is usable for the current app.
        boolean enableFinger = isEnableAuthenFingerPrint();
        if (unlockAppView != null) {
            unlockAppView.setFingerGuideVisible(enableFinger);
        }

        btnOpenMyAppLock.setOnClickListener(this);
        setDrawableIconAppLock();
    }

    /**
     * Posted to the view's queue, so the locked package id is read and its icon loaded after the
     * current work on the main thread.
     */
    public void setDrawableIconAppLock() {
        if (unlockAppView != null) {
            unlockAppView.post(new Runnable() {
                @Override
                public void run() {
                    unlockAppView.setIconAppLocked(getAppIcon(getDataManager().getAppIdAppNeedLock()));
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // A rapid second tap is ignored, so the actions below cannot run twice.
        if (MyViewUtilsLock.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_enable_backgroud_service:
                // The button is hidden for this session even on failure, but the flag is saved
                // only on success, so a failed attempt shows it again next time.
                boolean isSuccess = ChinaDeviceUtilsLock.startEnableRestartService(this);
                btnEnableBackgroundService.setVisibility(View.GONE);
                if (isSuccess) {
                    getDataManager().setScreenEnableBackgroundOpen(true);
                    forceUnLockWithDelay();
                }
                break;
            case R.id.btn_open_my_app_lock:
                try {
                    // Opens the app's own startup activity in a fresh task; the overlay is
                    // dismissed after the delay even if the launch failed.
                    Intent intent = new Intent(LockViewService.this, StartupActivityLock.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    mContext.startActivity(intent);
                } catch (Exception e) {
                    LockToastUtils.show(getString(R.string.please_try_again));
                }
                forceUnLockWithDelay();
                break;

            case R.id.btn_guide_hide_app:
                Intent svGuideHideIntent = new Intent(this, GuideHideMySelfServiceApp.class);
                ContextCompat.startForegroundService(this, svGuideHideIntent);
                break;
            case R.id.layout_ads_container_popup_unlock:
                closeAdCenterIfShowing();
                break;
            default:
                break;
        }
    }

    /**
     * After 500 ms it stops the service and clears the stored previousAppLocked value.
     */
    public final void forceUnLockWithDelay() {
        new Handler().postDelayed(() -> {
            stopSelf();
            getDataManager().mPrefs.saveString("previousAppLocked", "");
        }, 500);
    }

    @Override
    public void forgotPassword() {
        Intent resetPassIntent = new Intent(this, AppForgotPassActivity.class);
        resetPassIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        resetPassIntent.putExtra("EXTRA_OPEN_RESET_PASS_FROM_SERVICE", true);
        startActivity(resetPassIntent);
        forceUnLockWithDelay();
    }

    @Override
    public void onPasswordConfirmed(String password) {
        // Compares the entry with the password stored by MyThemeModules; only an exact match leads
        // to the unlock path.
        if (TextUtils.equals(password, MyThemeModules.getInstance().getLockedPassword(mContext))) {
            handleOnPasswordConfirmed();
        } else {
            LockToastUtils.show(R.string.please_try_again);
        }
    }

    //Fingerprint Receiver
    public BroadcastReceiver mFingerprintAuthReceiver = new BroadcastReceiver() {
        // Receives the fingerprint activity's result. An absent errorCode defaults to 0 and falls
        // through to the shake branch.
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            int code = intent.getIntExtra("errorCode", 0);
            String message = intent.getStringExtra("errorMessage");
            DebugLog.loge("mFingerprintAuthReceiver - message: " + message);
            // Code 133 stops the service without recording an unlock. Code 442 with "success"
            // unlocks, but only after initViews has set btnGuideHideApp. Every other result shakes
            // the lock icon.
            if (code == 133) {
                forceUnlockWithAnimation();
            } else if (code == 442 && "success".equals(message)) {
                if (btnGuideHideApp != null) {
                    handleOnPasswordConfirmed();
                }
            } else {
                if (unlockAppView != null) {
                    unlockAppView.shakeIconLock();
                }
            }
        }
    };

    /**
     * Marks the current app as unlocked and saves the unlock time for the locked package through
     * LockTimeOutUtils. It may restore the launcher icon, then hides the guide button and stops
     * the service. An exception is logged, and the service is then not stopped.
     */
    public void handleOnPasswordConfirmed() {
        try {
            getDataManager().saveIsCurrentAppUnlocked(true);
            LockTimeOutUtils.saveLastTimeUnlockedApp(getDataManager().getAppIdAppNeedLock());

            String info = "handleOnPasswordConfirmed mo17958b().getAppIdAppNeedLock() " + getDataManager().getAppIdAppNeedLock();
            checkShowAppInLancherDevice();

            btnGuideHideApp.setVisibility(View.GONE);
            forceUnlockWithAnimation();
        } catch (Exception e) {
            DebugLog.loge(e);
        }
    }

    /**
     * When the re-show flag is set, the icon is marked as no longer hidden and the launcher entry
     * is enabled again.
     */
    public final void checkShowAppInLancherDevice() {
        String info = "checkShowAppInLancherDevice "
                + getDataManager().mPrefs.prefs.getBoolean("RE_SHOW_APPLOCK_IN_LAUNCHER_DEVICE", false);
        // The pref is cleared before Utils.showInLauncher is called.
        boolean needRestoreIcon =
                getDataManager().mPrefs.prefs.getBoolean("RE_SHOW_APPLOCK_IN_LAUNCHER_DEVICE", false);
        if (needRestoreIcon) {
            // Restore the launcher icon
            getDataManager().mPrefs.saveBoolean("KEY_APP_ICON_IS_HIDED", false);
            Utils.showInLauncher(this, true);
        }
    }

    @Override
    public void onPasswordNotCorrect(String msg) {
        // A null or empty message falls back to the generic retry text; the device vibrates for
        // 100 ms and the lock icon shakes.
        LockToastUtils.show(TextUtils.isEmpty(msg) ? getString(R.string.please_try_again) : msg);
        AppLockThemeUtils.vibrate(mContext, 100L);
        unlockAppView.shakeIconLock();
    }

    @Override
    public void onAuthenSuccess() {
        DebugLog.loge(TAG + " - onAuthenSuccess");
    }

    /**
     * When the locked app is com.android.settings and justOpenPackageInstaller is true,
     * fingerprint is disabled. In every other case it needs a sensor that is ready for use and the
     * user's fingerprint setting to be on.
     */
    public final boolean isEnableAuthenFingerPrint() {
        if (getDataManager().getAppIdAppNeedLock().equals("com.android.settings")) {
            if (getDataManager().justOpenPackageInstaller()) {
                return false;
            }
        }
        return MyThemeAndroidUtils.myFingerPrintStatus(mContext) == MyFingerPrintStatus.READY_FOR_USE
                && MyThemeModules.getInstance().isEnableUseFingerPrint(this);
    }

    public ApplockDataManager getDataManager() {
        return ApplockDataManager.getInstance(getApplicationContext());
    }

    /**
     * Registered in onCreate and unregistered in onDestroy; only FINGER_AUTH_SUCCESS is handled,
     * on the thread that posted the event.
     */
    @Subscribe
    public void onReceiveModuleEvent(AppModuleEvent event) {
        if (event == AppModuleEvent.FINGER_AUTH_SUCCESS) {
            handleOnPasswordConfirmed();
        }
    }

    /**
     * The broadcast stays inside the app process, and the message uses the same errorMessage extra
     * key that the fingerprint receiver reads.
     */
    public void sendMessageBroadCast(String message) {
        Intent intent = new Intent("pinandpattern.protector.locker.applock.action");
        intent.putExtra("errorMessage", message);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
