/*
 * Adapts the inherited lock overlay to an incoming or ongoing phone call. displayOverdraw adds
 * lockView as a full-screen window that can show over the keyguard. getAppIcon prefers the phone
 * app's icon. initViews wires the unlock view, then hides the open-app button and disables the
 * open and forgot-password actions; onDestroy turns these back on before the parent cleans up.
 */
package pin.pattern.protector.locker.applock.service;

import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.linchaolong.android.floatingpermissioncompat.Utils;

import pin.pattern.lock.themes.custom.UnlockAppViewApp;
import pin.pattern.protector.locker.applock.p007ui.custom.AppBackButtonRelativeLayout;
import pin.pattern.protector.locker.applock.utils.ChinaDeviceUtilsLock;
import pin.pattern.protector.locker.applock.utils.MyViewUtilsLock;
import pin.pattern.protector.locker.applock.utils.SelfieHelperLock;
import pin.utility.DebugLog;

import pinandpattern.protector.locker.applock.R;

import timber.log.Timber;

import unnamed.AlbumDebugLog;

public class LockViewPhoneCallService extends LockViewService {

    /**
     * Set to the class's simple name in the constructor and used as the prefix of the debug log
     * messages in onCreate and onDestroy.
     */
    public String TAG;
    public LockViewPhoneCallService(){
        TAG = LockViewPhoneCallService.class.getSimpleName();
    }

    @Override
    public void displayOverdraw() {
        final WindowManager.LayoutParams params;

        // FLAG_SHOW_WHEN_LOCKED and FLAG_DISMISS_KEYGUARD let the window appear over the lock
        // screen during a call. FLAG_NOT_FOCUSABLE is left out, so the window takes key focus.
        int flag = WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;

        int _type;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // TYPE_SYSTEM_ERROR places the window above most others before Android O. From O on,
            // apps may only use TYPE_APPLICATION_OVERLAY.
            _type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        } else {
            _type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }

        {
            params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                _type,
                flag,
                PixelFormat.TRANSLUCENT);
            // The window is locked to portrait or landscape according to the inherited isPortrait
            // flag, so it does not rotate with the device while shown.
            params.screenOrientation = isPortrait ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;

            params.gravity = Gravity.CENTER;
            params.windowAnimations = android.R.style.Animation_Translucent;
        }
        windowManager.addView(lockView, params);
    }

    @Override
    public Drawable getAppIcon(String packageName) {
        try {
            // Utils.phoneAppEntity is tried first. On any exception, Utils.isPhoneApp decides
            // between Utils.phoneAppEntity and the package manager's icon; null is returned if
            // that fails too.
            return Utils.phoneAppEntity(getPackageManager()).icon;
        }catch (Exception e){
            Timber.d(AlbumDebugLog.withError(e, AlbumDebugLog.newMessage("getIconLauncherOfApp error: ")));
            try {
                Drawable dr = null;
                if (Utils.isPhoneApp(packageName)) {
                    dr = Utils.phoneAppEntity(getPackageManager()).icon;
                    return dr;
                } else {
                    // This branch takes the icon that the package manager holds for packageName.
                    // If that package is not found, the exception leads to the null return below.
                    return getPackageManager().getApplicationIcon(packageName);
                }
            }catch (Exception ex){
                Timber.d(AlbumDebugLog.withError(ex, AlbumDebugLog.newMessage("getIconLauncherOfApp error: ")));
            }
            return null;
        }
    }

    @Override
    public void initViews() {
        // When lockView is null the service is stopped, but execution continues to the try block
        // below. Any exception there is printed and ignored.
        if(lockView == null) {
            stopSelf();
        }else {
            unlockAppView = lockView.findViewById(R.id.uv_popup_unlock_app);
            backButtonViewRoot = lockView.findViewById(R.id.view_root);
            backButtonViewRoot.setBackButtonListener(new AppBackButtonRelativeLayout.BackButtonListener() {
                @Override
                public void onBackButtonPressed() {
                    stopSelf();
                }
            });
            mLayoutAdsContainer = lockView.findViewById(R.id.layout_ads_container_popup_unlock);
            mLayoutAdsContainer.setOnClickListener(this);
            mLayoutAdsContainer.setVisibility(View.GONE);
            FrameLayout layout = lockView.findViewById(R.id.ads_center);
            btnOpenMyAppLock = lockView.findViewById(R.id.btn_open_my_app_lock);

            // The background-service button is shown only when
            // ChinaDeviceUtilsLock.isChinaDevice() is true and isScreenEnableBackgroundOpened() is
            // false. Otherwise the field, which is not looked up in this branch, is passed to
            // MyViewUtilsLock.setVisibility to hide it.
            if(ChinaDeviceUtilsLock.isChinaDevice() && !getDataManager().isScreenEnableBackgroundOpened()){
                btnEnableBackgroundService = lockView.findViewById(R.id.btn_enable_backgroud_service);
                btnEnableBackgroundService.setVisibility(View.VISIBLE);
                btnEnableBackgroundService.setOnClickListener(this);
            }else {
                MyViewUtilsLock.setVisibility(View.GONE, btnEnableBackgroundService);
            }
            btnGuideHideApp = lockView.findViewById(R.id.btn_guide_hide_app);
            // The hide-app guide button is shown only when the "KEY_APP_ICON_IS_HIDED" preference
            // is true, and the preference defaults to false.
            btnGuideHideApp.setVisibility(getDataManager().mPrefs.prefs.getBoolean("KEY_APP_ICON_IS_HIDED", false) ? View.VISIBLE: View.GONE);
            btnGuideHideApp.setOnClickListener(this);

            // The service itself receives the password-check, ads-close, gift-click and
            // ads-inflate callbacks through the listener types it inherits.
            unlockAppView.setOnPasswordCheckListener(this);
            unlockAppView.setTextBtnForgotPass(String.format("%s?", getString(R.string.forgot_password)));
            unlockAppView.setOnAdsCloseListener(this);
            unlockAppView.setOnGiftClickListener(this);
            unlockAppView.setInflaterAdsListener(this);
            unlockAppView.setOnSelfieCaptureRequest(new SelfieHelperLock.CaptureRequestHandler(this));
            // The fingerprint guide is shown or hidden according to isEnableAuthenFingerPrint().
            boolean enableAuthenFingerPrint = isEnableAuthenFingerPrint();
            if (unlockAppView != null) {
                unlockAppView.setFingerGuideVisible(enableAuthenFingerPrint);
            }

            btnOpenMyAppLock.setOnClickListener(this);
            setDrawableIconAppLock();
        }

        // These call-mode changes run after the normal wiring, so they override any visibility set
        // while the views were being set up.
        try {
            // During a phone call the open-app and forgot-password actions are disabled
            btnOpenMyAppLock.setVisibility(View.INVISIBLE);
            unlockAppView.disableActionOpenAndForgotPass(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onCreate() {
        super.onCreate();
        DebugLog.loge(TAG + " - onCreate");
    }

    @Override
    public void onDestroy() {
        DebugLog.loge(TAG + " - onDestroy");

        // Reverses the call-mode changes made in initViews and also makes the promotion ads button
        // visible. This happens before the parent's onDestroy runs.
        if(unlockAppView != null){
            unlockAppView.disableActionOpenAndForgotPass(false);
            unlockAppView.setVisibilityPromotionAdsBtn(View.VISIBLE);
            btnOpenMyAppLock.setVisibility(View.VISIBLE);
        }
        super.onDestroy();
    }
}
