/*
 * Serves as the lock screen shown when the app starts. onCreate prepares the database, records
 * whether a saved state bundle was passed, and loads cached apps. It then either sends the user to
 * setup or builds the unlock view and starts the checking service once overlay permission allows.
 * A correct password, or a fingerprint success event from EventBus, stores KEY_APP_IS_UNLOCKED and
 * opens the main activity. mIsNeedCheckOverlayPermissonFlag lets onResume retry the permission
 * step, and mIsInforeGround limits navigation to the time between onResume and onStop.
 */
package pin.pattern.protector.locker.applock.p007ui.unlock_app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;

import androidx.core.content.ContextCompat;

import com.linchaolong.android.floatingpermissioncompat.FloatingPermissionCompat;
import com.linchaolong.android.floatingpermissioncompat.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pin.pattern.lock.themes.custom.CheckAuthUnlockListenerApp;
import pin.pattern.lock.themes.custom.UnlockAppViewApp;
import pin.pattern.lock.themes.data.preference.PreferencesThemeHelperLock;
import pin.pattern.lock.themes.utils.AppLockThemeUtils;
import pin.pattern.lock.themes.utils.AppModuleEvent;
import pin.pattern.protector.locker.applock.data.db.sqlite.MyAppDbHelper;
import pin.pattern.protector.locker.applock.data.db.sqlite.MySqliteDataController;
import pin.pattern.protector.locker.applock.p007ui.base.BaseActivityApp;
import pin.pattern.protector.locker.applock.p007ui.forgot_password.AppForgotPassActivity;
import pin.pattern.protector.locker.applock.p007ui.setup.SetupActivityApp;
import pin.pattern.protector.locker.applock.service.AppCheckServicesLock;
import pin.pattern.protector.locker.applock.utils.ChinaDeviceUtilsLock;
import pin.pattern.protector.locker.applock.utils.LockTimeOutUtils;
import pin.pattern.protector.locker.applock.utils.LockToastUtils;
import pin.pattern.protector.locker.applock.utils.MyAnimationUtils;
import pin.pattern.protector.locker.applock.utils.SelfieHelperLock.CaptureRequestHandler;
import pin.utility.DebugLog;

import pinandpattern.protector.locker.applock.R;

import timber.log.Timber;

public class StartupActivityLock extends BaseActivityApp implements CheckAuthUnlockListenerApp, UnlockAppViewApp.InflaterAdsListener, UnlockAppViewApp.OnGiftClickListener {
    public ImageButton enableBackgroundButton;
    public CountDownTimer mCountdownTimer;
    public boolean mIsInforeGround;
    public boolean mIsNeedCheckOverlayPermissonFlag;
    public UnlockAppViewApp mUnlockAppView;
    public View splashView;
    public Animation shakeAnim;
    private Runnable splashRunnable;

    /**
     * Services start only when overlay permission is held or FloatingPermissionCompat reports the
     * device unsupported. Example: on a supported device with no permission, the flag becomes
     * true, the dialog opens and no service starts until onResume calls this again.
     */
    public final void checkPermissonAndStartServiceAlarmReceiver() {
        if (!LockTimeOutUtils.hasFloatingPermission(this) && FloatingPermissionCompat.get().isSupported()) {
            this.mIsNeedCheckOverlayPermissonFlag = true;
            LockTimeOutUtils.showFloatingPermissionDialog(this);
            return;
        }
        periodicCheckRunServiceLockApp();
        startMyAppCheckService();
        this.mIsNeedCheckOverlayPermissonFlag = false;
    }

    /**
     * Builds the shared controller lazily from the application context rather than the activity.
     * Any exception is logged and swallowed, so onCreate goes on even when the database check
     * fails.
     */
    public void createDbIfNotExist() {
        try {
            if (MySqliteDataController.instance == null) {
                MySqliteDataController.instance = new MySqliteDataController(getApplicationContext());
            }
            MySqliteDataController.instance.isCreatedDatabase();
        } catch (Exception e) {
            Timber.d("createDbIfNotExist ecetion", new Object[0]);
        }
    }

    /**
     * Target of the splash click listener, so clicks on the overlay are consumed without effect.
     */
    public static void doNothing() {
    }

    @Override
    public void forgotPassword() {
        startActivityNowMy(AppForgotPassActivity.class);
    }

    /**
     * Loads the shake animation once and reuses it for every wrong entry.
     */
    public Animation getAnimShake() {
        if (this.shakeAnim == null) {
            this.shakeAnim = AnimationUtils.loadAnimation(this, R.anim.shake);
        }
        return this.shakeAnim;
    }

    public void init() {
        // When Utils.isSetupFinished() is false, the user goes to setup with no transition. initView and the
        // service start never run on this path.
        if (!Utils.isSetupFinished()) {
            overridePendingTransition(0, 0);
            startActivityNowMy(getSetupActivityClass());
            finish();
            return;
        }
        initView();
        // Reached only when setup has finished.
        checkPermissonAndStartServiceAlarmReceiver();
    }

    public void initView() {
        getDataManager().mPrefs.saveString("KEY_LINK_TO_MORE_APPS", "");
        this.mUnlockAppView = findViewById(R.id.view_unlock_app);
        this.splashView = findViewById(R.id.splash_view);
        // hasPendingFlag is true when onCreate received a saved state bundle, so a recreated
        // activity skips the splash.
        if (!hasPendingFlag) {
            // Swallow clicks while the splash overlay is shown
            this.splashView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    StartupActivityLock.doNothing();
                }
            });
            this.splashView.setVisibility(View.VISIBLE);
            // After the delay, a lock that was just unlocked skips straight to the main activity.
            // Otherwise the splash is hidden to reveal the unlock view.
            this.splashRunnable = new Runnable() {
                @Override
                public void run() {
                    DebugLog.loge("showSplashView - postDelayed");
                    if (LockTimeOutUtils.isAppLockHasJustBeenUnlocked()) {
                        Timber.d("isAppHasJustBeenUnlocked", new Object[0]);
                        AppstartActivityAndFinish(StartupActivityLock.this.mainActivity());
                        return;
                    }
                    StartupActivityLock.this.splashView.setVisibility(View.GONE);
                }
            };
            // The runnable is kept in a field so onDestroy can remove it if the activity dies
            // within the 2000 ms.
            this.splashView.postDelayed(this.splashRunnable, 2000L);
        }
        getBaseApplication().getCacheApps();
        this.mUnlockAppView.setIconAppLocked(ContextCompat.getDrawable(this, R.drawable.ic_lock_default_large));
        // This activity takes the password, ads and gift callbacks. Fingerprint results reach it
        // either through this listener or through the EventBus handler.
        this.mUnlockAppView.setOnPasswordCheckListener(this);
        this.mUnlockAppView.setInflaterAdsListener(this);
        this.mUnlockAppView.setOnGiftClickListener(this);
        this.mUnlockAppView.setOnSelfieCaptureRequest(new CaptureRequestHandler(this));
        // 4 is View.INVISIBLE, so the promotion button stays hidden but keeps its layout space.
        this.mUnlockAppView.setVisibilityPromotionAdsBtn(4);
        // Cleared here, then set again by checkPermissonAndStartServiceAlarmReceiver if permission
        // is still needed.
        this.mIsNeedCheckOverlayPermissonFlag = false;
        this.enableBackgroundButton = findViewById(R.id.btn_enable_backgroud_service);
        this.enableBackgroundButton.setVisibility(View.GONE);
        // The button is made visible only in onResume. A click opens the restart settings, hides
        // the button and records that the screen was opened, so onResume shows it again only if
        // the service is not running.
        this.enableBackgroundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChinaDeviceUtilsLock.startEnableRestartService(StartupActivityLock.this);
                StartupActivityLock.this.enableBackgroundButton.setVisibility(View.GONE);
                StartupActivityLock.this.getDataManager().setScreenEnableBackgroundOpen(true);
            }
        });
    }

    public void OnClickForgotPassword(View view) {
        view.startAnimation(MyAnimationUtils.ANIM_BTN_CLICKED);
        startActivityNowMy(AppForgotPassActivity.class);
    }

    public Class<? extends Activity> getSetupActivityClass() {
        return SetupActivityApp.class;
    }

    @Override
    public void onAuthenSuccess() {
        DebugLog.loge("onAuthenSuccess");
        // The unlocked flag is saved even when the activity is in the background. Only the
        // navigation waits for the foreground.
        PreferencesThemeHelperLock.getInstance(this).saveBoolean("KEY_APP_IS_UNLOCKED", true);
        // Stops a fingerprint success that arrives after onStop from launching the main activity.
        if (this.mIsInforeGround) {
            AppstartActivityClearTask(mainActivity());
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_startup);
        createDbIfNotExist();
        // Must be set before init, because initView reads it to decide on the splash.
        this.hasPendingFlag = bundle != null;
        MyAppDbHelper.getInstance(this).runGetCacheAppsTask();
        init();
        // Registered last and unregistered in onDestroy, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Removes the pending splash runnable so it cannot run on a destroyed activity.
        if (this.splashView != null && this.splashRunnable != null) {
            this.splashView.removeCallbacks(this.splashRunnable);
            this.splashRunnable = null;
        }
        if (this.mCountdownTimer != null) {
            this.mCountdownTimer.cancel();
            this.mCountdownTimer = null;
        }
    }

    @Subscribe
    public void onModuleEvent(AppModuleEvent appModuleEvent) {
        // Only FINGER_AUTH_SUCCESS is handled. Any other event is ignored.
        if (appModuleEvent == AppModuleEvent.FINGER_AUTH_SUCCESS) {
            onAuthenSuccess();
        }
    }

    @Override
    public void onPasswordConfirmed(String password) {
        DebugLog.loge("");
        PreferencesThemeHelperLock.getInstance(this).saveBoolean("KEY_APP_IS_UNLOCKED", true);
        String stringExtra = getIntent().getStringExtra("action");
        // The navigation action is passed on to the main activity, and this activity is then
        // finished. Any other action, or none, goes through AppstartActivityClearTask instead.
        if ("OPEN_NAVIGATION_SCREEN".equals(stringExtra)) {
            Intent intent = new Intent(this, mainActivity());
            intent.putExtra("action", stringExtra);
            startActivity(intent);
            finish();
            return;
        }
        AppstartActivityClearTask(mainActivity());
    }

    @Override
    public void onPasswordNotCorrect(String password) {
        // The passed text is shown as the toast. An empty or null value falls back to the generic
        // retry message.
        LockToastUtils.show(TextUtils.isEmpty(password) ? getString(R.string.please_try_again) : password);
        AppLockThemeUtils.vibrate(this, 100L);
        try {
            // The exception is swallowed, so a missing icon view only skips the shake after the
            // toast and the 100 ms vibration.
            this.mUnlockAppView.getIconAppLocked().startAnimation(getAnimShake());
        } catch (Exception unused) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs again after the user returns from the overlay permission dialog.
        if (this.mIsNeedCheckOverlayPermissonFlag) {
            checkPermissonAndStartServiceAlarmReceiver();
        }
        this.mIsInforeGround = true;
        if (isFingerPrintUsable()) {
            DebugLog.loge("startAuthIfEnableFinger");
            // The listener is registered again before fingerprint auth starts on each resume.
            this.mUnlockAppView.setOnPasswordCheckListener(this);
            this.mUnlockAppView.startAuthIfEnableFinger();
        }
        if (!ChinaDeviceUtilsLock.isChinaDevice()) {
            return;
        }
        // On devices flagged by ChinaDeviceUtilsLock, the button appears when the check service is
        // not running or the background screen has not yet been opened.
        if (!AppCheckServicesLock.isAmRunning(this) || !getDataManager().isScreenEnableBackgroundOpened()) {
            this.enableBackgroundButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clearing this flag makes onAuthenSuccess skip navigation, and fingerprint listening
        // stops while the screen is hidden.
        this.mIsInforeGround = false;
        if (isFingerPrintUsable()) {
            DebugLog.loge("stopAuthIfEnableFinger");
            this.mUnlockAppView.stopAuthIfEnableFinger();
        }
    }
}
