/*
 * Base lock screen that hosts an UnlockAppViewApp and registers itself as that view's listener.
 * The view reports back through the methods this class implements. Success and confirmation store
 * KEY_APP_IS_UNLOCKED and open mainActivity(). A wrong entry toasts, vibrates, shakes the lock
 * icon and asks the view for a selfie. onResume and onPause start and stop fingerprint
 * authentication, and on certain devices onResume shows a button for enabling background restarts.
 * Subclasses change the layout, the view lookup, the destination and the confirmation handling by
 * overriding the hook methods.
 */
package pin.pattern.protector.locker.applock.p007ui.unlock_app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import pin.pattern.lock.themes.MyThemeModules;
import pin.pattern.lock.themes.custom.CheckAuthUnlockListenerApp;
import pin.pattern.lock.themes.custom.UnlockAppViewApp;
import pin.pattern.lock.themes.data.preference.PreferencesThemeHelperLock;
import pin.pattern.lock.themes.utils.AppLockThemeUtils;
import pin.pattern.lock.themes.utils.MyFingerPrintStatus;
import pin.pattern.lock.themes.utils.MyThemeAndroidUtils;
import pin.pattern.protector.locker.applock.data.ApplockDataManager;
import pin.pattern.protector.locker.applock.data.MyApplicationModules;
import pin.pattern.protector.locker.applock.p007ui.forgot_password.AppForgotPassActivity;
import pin.pattern.protector.locker.applock.p007ui.main.AppMainActivity;
import pin.pattern.protector.locker.applock.service.AppCheckServicesLock;
import pin.pattern.protector.locker.applock.service.LockViewService;
import pin.pattern.protector.locker.applock.utils.ChinaDeviceUtilsLock;
import pin.pattern.protector.locker.applock.utils.LockTimeOutUtils;
import pin.pattern.protector.locker.applock.utils.LockToastUtils;
import pin.pattern.protector.locker.applock.utils.MyAnimationUtils;
import pin.pattern.protector.locker.applock.utils.SelfieHelperLock.CaptureRequestHandler;
import pin.utility.DebugLog;

import pinandpattern.protector.locker.applock.R;

@SuppressLint("Registered")
public class AppUnlockAppOnResume2Activity extends AppCompatActivity
        implements CheckAuthUnlockListenerApp, UnlockAppViewApp.InflaterAdsListener, UnlockAppViewApp.OnGiftClickListener {
    public final String TAG = getClass().getSimpleName();

    public UnlockAppViewApp mUnlockAppView;
    public Animation animShake;
    /**
     * True from onResume until onPause. onAuthenSuccess only opens the main screen while this flag
     * holds.
     */
    public boolean mIsInforeGround;
    public ApplockDataManager mDataManager;
    /**
     * Cancelled and cleared in onDestroy if set.
     */
    public CountDownTimer mCountdownTimer;

    public ImageButton btnBackgroundService;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugLog.loge(TAG);

        // onCreate calls the overridable getLayoutResourcesId and getUnlockAppView in this order.
        // Any layout a subclass returns must therefore contain a view with id view_unlock_app,
        // which setIconAppLocked is then called on.
        setContentView(getLayoutResourcesId());

        mDataManager = MyApplicationModules.getInstant().dataManager;

        mUnlockAppView = getUnlockAppView();
        mUnlockAppView.setIconAppLocked(ContextCompat.getDrawable(this, R.drawable.ic_lock_default_large));
        mUnlockAppView.setOnPasswordCheckListener(this);
        mUnlockAppView.setInflaterAdsListener(this);
        mUnlockAppView.setOnGiftClickListener(this);
        // The selfie handler is tied to this activity; onPasswordNotCorrect later triggers it
        // through captureSelfie.
        mUnlockAppView.setOnSelfieCaptureRequest(new CaptureRequestHandler(this));
        mUnlockAppView.setVisibilityPromotionAdsBtn(View.INVISIBLE);

        LockTimeOutUtils.showFloatingPermissionDialog(this);

        btnBackgroundService = findViewById(R.id.btn_enable_backgroud_service);

        // The button starts hidden. onResume shows it only on devices matched by
        // ChinaDeviceUtilsLock, and only when the lock service is not running or the
        // background-open screen has not been visited.
        btnBackgroundService.setVisibility(View.GONE);
        btnBackgroundService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChinaDeviceUtilsLock.startEnableRestartService(AppUnlockAppOnResume2Activity.this);
                btnBackgroundService.setVisibility(View.GONE);
                // Recording the visit keeps onResume from showing the button again while the lock
                // service is running.
                getDataManager().setScreenEnableBackgroundOpen(true);
            }
        });
    }

    public int getLayoutResourcesId() {
        return R.layout.activity_unlock_app_on_resume2;
    }

    /**
     * Fetches the data manager again through the application context, unlike mDataManager, which
     * comes from the application modules in onCreate.
     */
    public ApplockDataManager getDataManager() {
        return ApplockDataManager.getInstance(getApplicationContext());
    }

    public UnlockAppViewApp getUnlockAppView() {
        return findViewById(R.id.view_unlock_app);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCountdownTimer != null) {
            mCountdownTimer.cancel();
            mCountdownTimer = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Back sends the whole task to the background instead of finishing, so this screen cannot
        // be closed with the back key; Confirm2ndPassActivityLock overrides this.
        moveTaskToBack(true);
    }

    /**
     * Destination opened after a successful unlock or confirmation; subclasses can override it to
     * go elsewhere.
     */
    public Class<? extends Activity> mainActivity() {
        return AppMainActivity.class;
    }

    @Override
    public void onPause() {
        super.onPause();

        mIsInforeGround = false;

        if (mUnlockAppView != null) {
            mUnlockAppView.stopAuthIfEnableFinger();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Any running LockViewService is stopped each time this screen comes to the foreground.
        if (LockTimeOutUtils.isServiceRunning(this, LockViewService.class)) {
            Intent stopService = new Intent(this, LockViewService.class);
            stopService(stopService);
        }
        mIsInforeGround = true;

        // Fingerprint authentication starts only when the sensor status is READY_FOR_USE and the
        // user has enabled fingerprint use; onPause stops it again.
        boolean startAuth = MyThemeAndroidUtils.myFingerPrintStatus(this) == MyFingerPrintStatus.READY_FOR_USE &&
                MyThemeModules.getInstance().isEnableUseFingerPrint(this);

        if (startAuth) {
            mUnlockAppView.startAuthIfEnableFinger();
        }

        // The check below applies only to devices that ChinaDeviceUtilsLock recognises.
        if (!ChinaDeviceUtilsLock.isChinaDevice()) {
            return;
        }

        if (!AppCheckServicesLock.isAmRunning(this) || !getDataManager().isScreenEnableBackgroundOpened()) {
            btnBackgroundService.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loaded once on first use and then reused for every wrong-password shake.
     */
    public Animation getAnimShake() {
        if (animShake == null) {
            animShake = AnimationUtils.loadAnimation(this, R.anim.shake);
        }
        return animShake;
    }

    @Override
    public void onAuthenSuccess() {
        DebugLog.loge(TAG);
        // The unlock flag is saved even when the screen is in the background, but the main screen
        // is opened only while it is in the foreground.
        if (mIsInforeGround) {
            startActivityClearTask(mainActivity());
        }
        PreferencesThemeHelperLock.getInstance(this).saveBoolean("KEY_APP_IS_UNLOCKED", true);
    }

    @Override
    public void onPasswordNotCorrect(final String pass) {
        // An empty or null message falls back to the generic try-again text; otherwise the passed
        // text itself is shown.
        LockToastUtils.show(TextUtils.isEmpty(pass) ? getString(R.string.please_try_again)
                                         : pass);
        AppLockThemeUtils.vibrate(this, 100L);                        // vibrate if password not correct

        // Any failure while starting the shake is swallowed, so the selfie capture below still
        // runs.
        try {
            mUnlockAppView.getIconAppLocked().startAnimation(getAnimShake());
        } catch (Exception e) {
        }

        // neu pass sai, chup hinh nguoi dung (pro feature)
        mUnlockAppView.captureSelfie();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Plays the shared click animation on the tapped view, then opens the forgot-password screen;
     * Confirm2ndPassActivityLock overrides this to route through forgotPassword.
     */
    public void OnClickForgotPassword(View view) {

        view.startAnimation(MyAnimationUtils.ANIM_BTN_CLICKED);

        startActivityNow(AppForgotPassActivity.class);
    }

    @Override
    public void onPasswordConfirmed(String pass) {
        String str = "password confirm" + pass;
        // Stores the same KEY_APP_IS_UNLOCKED flag that onAuthenSuccess sets before the main
        // screen is opened.
        PreferencesThemeHelperLock.getInstance(this).saveBoolean("KEY_APP_IS_UNLOCKED", true);
        str = "password confirm" + PreferencesThemeHelperLock.getInstance(this).prefsTheme.getBoolean("KEY_APP_IS_UNLOCKED", false);

        startActivityClearTask(mainActivity());
    }

    /**
     * Final, so subclasses share one route to the main screen; Confirm2ndPassActivityLock calls it
     * after confirmation.
     */
    public final void startMainScreen() {
        startActivityClearTask(mainActivity());
    }

    public void startActivityNow(Class<? extends Activity> activity) {
        startActivity(new Intent(this, activity));
    }

    public void startActivityClearTask(Class<? extends Activity> activity) {
        startActivity(new Intent(this, activity));
    }

    @Override
    public void forgotPassword() {
        startActivityNow(AppForgotPassActivity.class);
    }
}
