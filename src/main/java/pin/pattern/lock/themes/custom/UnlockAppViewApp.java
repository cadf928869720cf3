/*
 * Shows the unlock screen for a locked app and checks what the user enters. The stored theme type
 * picks one input view: pattern (0), passcode (1) or DIY photos (2). A fingerprint panel can be
 * shown in place of these when the user preference allows it and the device is ready. Construction
 * runs init, which inflates the layout, looks up the child views, resolves the theme, shows the
 * matching view and background, and registers this object as the password listener of every child
 * it found. Entered passwords are compared with the stored locked password and the result goes to
 * the CheckAuthUnlockListenerApp. Failed password and fingerprint attempts both count toward an
 * optional selfie capture. The fingerprint listeners are held statically by
 * FingerPrintViewWithIndicatorApp, so they are registered when authentication starts and removed
 * on detach.
 */
package pin.pattern.lock.themes.custom;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdSize;
import com.linchaolong.android.floatingpermissioncompat.Utils;

import java.util.ArrayList;

import pin.pattern.lock.themes.MyResourceThemeHelper;
import pin.pattern.lock.themes.MyThemeModules;
import pin.pattern.lock.themes.custom.diy.MyDiyViewWithIndicator;
import pin.pattern.lock.themes.custom.fingerprint.FingerPrintViewWithIndicatorApp;
import pin.pattern.lock.themes.custom.passcode.AppPasscodeViewWithIndicator;
import pin.pattern.lock.themes.custom.pattern.PatternViewWithIndicatorApp;
import pin.pattern.lock.themes.data.entity.AppBaseTheme;
import pin.pattern.lock.themes.data.entity.AppDiyTheme;
import pin.pattern.lock.themes.data.entity.AppPasscodeTheme;
import pin.pattern.lock.themes.data.entity.AppPatternTheme;
import pin.pattern.lock.themes.data.preference.PreferencesThemeHelperLock;
import pin.pattern.lock.themes.data.theme.AppThemeHelper;
import pin.pattern.lock.themes.utils.AppLockThemeUtils;
import pin.pattern.lock.themes.utils.MyFingerPrintStatus;
import pin.pattern.lock.themes.utils.MyThemeAndroidUtils;
import pin.pattern.protector.locker.applock.utils.LockTimeOutUtils;
import pin.pattern.protector.locker.applock.utils.SelfieHelperLock.CaptureRequestHandler;
import pin.pattern.protector.locker.applock.utils.SelfieHelperLock.TakeCaptureTask;
import pin.utility.DebugLog;

import pinandpattern.protector.locker.applock.R;

import unnamed.AlbumDebugLog;

/**
 * T is the theme entity type; getCurrentTheme casts to it unchecked, and each show method then
 * casts theme to the concrete subtype its view needs.
 */
public class UnlockAppViewApp<T extends AppBaseTheme> extends RelativeLayout implements OnPasswordListenerApp, FingerPrintViewWithIndicatorApp.ItfFingerPrintListener {

    public PatternViewWithIndicatorApp mPatternViewWithIndicator;
    public AppPasscodeViewWithIndicator mPasscodeViewWithIndicator;
    public MyDiyViewWithIndicator mDiyViewWithIndicator;
    public View mViewContainerRoot;
    /**
     * Read from theme modules in checkAppThemeMaybeApplyInFuture and initData;
     * showUnLockViewMatchStyleTheme treats 2 as DIY, 1 as passcode and anything else as pattern.
     */
    public int mThemStyle;
    public View mImgBackground;
    /**
     * Only blocks requests to show the forgot-password button; hiding it is still allowed.
     */
    public boolean isDisableActionOpenAndForgotPass;
    public CheckAuthUnlockListenerApp mOnCheckAuthenUnlockListener;
    /**
     * Incremented on each failed password or fingerprint attempt and cleared on a confirmed
     * password or resetToDefault; compared against the selfie threshold.
     */
    public int incorrectPasswordInputCount = 0;
    public OnSelfieCaptureRequest mOnSelfieCaptureRequest;
    public SurfaceView mSurrfaceView;
    /**
     * Handed to TakeCaptureTask and released on detach when non-null.
     */
    public Camera mCamera;
    public FingerPrintViewWithIndicatorApp mFingerPrintWithIndicator = null;
    /**
     * Counts fingerprint mismatches against MyThemeAndroidUtils.MAX_RETRY_AUTH_FINGER; set back to
     * 0 on fallback, success, start or stop of authentication, and confirmed password.
     */
    public int mMaxTimeTryAuthFingerPrint = 0;
    /**
     * Loaded lazily by getAnimShake so the animation resource is read at most once per view.
     */
    public Animation animShake;

    /**
     * init runs inside the constructor, so the view is fully inflated and themed as soon as it is
     * built.
     */
    public UnlockAppViewApp(Context context) {
        super(context);
        init();
    }

    public UnlockAppViewApp(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        int[] xmlResource = new int[]{R.attr.giftMarginTop};
        TypedArray typedArray = getContext().obtainStyledAttributes(
                attributeSet, xmlResource, 0, 0);
        typedArray.getDimension(0, 0f);
        // The TypedArray must be recycled and must not be read after this call.
        typedArray.recycle();
        init();
    }

    /**
     * Banner width in dp is the pixel width divided by density, truncated; for example 1080 px at
     * density 3.0 gives 360.
     */
    private AdSize getAdSize() {
        Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getContext(), adWidth);
    }

    public void captureSelfie() {
    }

    /**
     * Applies a pending theme package only when its type equals the current type, the type is
     * pattern or passcode, and the package is installed; for example current type 1, pending type
     * 1 and installed saves the package and index, while a pending type 0 is dropped.
     */
    public void checkAppThemeMaybeApplyInFuture() {
        mThemStyle = getCurrentTypeTheme();
        String apkThemeMaybeSelectInFuture = getThemeModules().getApkThemeMaybeSelectInFuture(getContext());
        if (!apkThemeMaybeSelectInFuture.isEmpty()) {
            int themeIndex = getThemeModules().getThemeIndexMaybeSelectInFuture(getContext());
            int themeType = getThemeModules().getThemeTypeMaybeSelectInFuture(getContext());
            if (themeType == mThemStyle &&
                    (themeType == 0 || themeType == 1) &&
                    AppLockThemeUtils.isAppInstalled(getContext(), apkThemeMaybeSelectInFuture)) {
                getThemeModules().setUseThemeDefaults(getContext(), false);
                getThemeModules().saveApkThemeSelected(getContext(), apkThemeMaybeSelectInFuture);
                getThemeModules().saveThemeIndexSelected(getContext(), themeIndex);
                getThemeModules().setCurrentTypeTheme(getContext(), themeType);
            }
            // Cleared whether or not it was applied, so a pending choice is considered only once.
            getThemeModules().saveApkThemeMaybeSelectInFuture(getContext(), "");
        }
    }

    /**
     * Plain string equality against the stored password; enteredPassword must not be null because
     * equals is called on it.
     */
    public void checkPassword(String enteredPassword) {
        String savedPassword = getSavedPassword();


        if (enteredPassword.equals(savedPassword)) {
            onPasswordConfirmed(enteredPassword);
            showBtnForgotPass(false);
            // Clearing the input after success leaves the view ready if the screen is shown again.
            reset();
        } else {
            onPasswordNotCorrect();
        }
    }

    public void disableActionOpenAndForgotPass(boolean disable) {
        isDisableActionOpenAndForgotPass = disable;
    }

    public Animation getAnimShake() {
        if (animShake == null) {
            animShake = AnimationUtils.loadAnimation(getContext(), R.anim.shake);
        }
        return animShake;
    }

    /**
     * Style 1 takes the background from the selected passcode package; every other style uses the
     * selected pattern package.
     */
    public Drawable getBkgApkThemeApplied() {
        if (mThemStyle == 1) {
            AppBaseTheme passcodeTheme = getThemeModules().getPasscodeThemeApkSelected(getContext());
            return getThemeModules().getDrawableFromApkTheme(getContext(), passcodeTheme.appThemeId, passcodeTheme.imgBgId);
        } else {
            AppBaseTheme patternTheme = getThemeModules().getPatternThemeApkSelected(getContext());
            return getThemeModules().getDrawableFromApkTheme(getContext(), patternTheme.appThemeId, patternTheme.imgBgId);
        }
    }

    public T getCurrentTheme() {
        return (T) AppThemeHelper.getInstance(getContext()).getCurrentTheme(getContext());
    }

    public int getCurrentTypeTheme() {
        return getThemeModules().getCurrentTypeTheme(getContext());
    }

    /**
     * Checks visible views in the order pattern, passcode, fingerprint; the DIY view is never
     * asked, and the final fallback needs a non-null pattern view.
     */
    public View getIconAppLocked() {
        if (mPatternViewWithIndicator != null && mPatternViewWithIndicator.getVisibility() == VISIBLE) {
            return mPatternViewWithIndicator.getIconAppLocked();
        }
        if (mPasscodeViewWithIndicator != null && mPasscodeViewWithIndicator.getVisibility() == VISIBLE) {
            return mPasscodeViewWithIndicator.getIconAppLocked();
        }
        if (mFingerPrintWithIndicator != null && mFingerPrintWithIndicator.getVisibility() == VISIBLE) {
            return mFingerPrintWithIndicator.getIconAppLocked();
        }
        return mPatternViewWithIndicator.getIconAppLocked();
    }

    public ArrayList<String> getListPhotosDiy() {
        return AppThemeHelper.getInstance(getContext()).getDiyPathPhotos(getContext());
    }

    public String getSavedPassword() {
        String passwordSaved = MyThemeModules.getInstance().getLockedPassword(getContext());
        AlbumDebugLog.concat("getSavedPassword: ", passwordSaved);
        return passwordSaved;
    }

    private MyResourceThemeHelper getResourceThemeHelper() {
        return MyResourceThemeHelper.getInstance();
    }

    public MyThemeModules getThemeModules() {
        return MyThemeModules.getInstance();
    }

    /**
     * The counter rises on every call, even when capture is off. With the default threshold of 3,
     * the third failure captures, and a fourth failure within 2000 ms of it is skipped.
     */
    public void handleCaptureSelfieOnPasswordNotCorrect() {
        incorrectPasswordInputCount++;
        if (isNeedToCaptureSelfie(getContext(), incorrectPasswordInputCount) && mOnSelfieCaptureRequest != null) {
            if (mSurrfaceView == null) {
                // A ViewStub can be inflated only once, so the inflated surface is kept in the
                // field and reused.
                mSurrfaceView = (SurfaceView) ((ViewStub) findViewById(R.id.view_stub_surface)).inflate();
            }
            // The registered request object must be a CaptureRequestHandler, otherwise this cast
            // throws.
            Context handlerContext = ((CaptureRequestHandler) mOnSelfieCaptureRequest).mContext;
            long currentTimeMillis = System.currentTimeMillis();
            // at most one capture every two seconds
            if (currentTimeMillis - LockTimeOutUtils.lastCaptureTimeMillis > 2000) {
                // The timestamp is static, so the two-second spacing is shared by every unlock
                // view in the process.
                LockTimeOutUtils.lastCaptureTimeMillis = currentTimeMillis;
                if (mSurrfaceView != null) {
                    mSurrfaceView.setVisibility(VISIBLE);
                }
                new TakeCaptureTask(handlerContext, mCamera, mSurrfaceView).execute(new Void[0]);
            }
        }
    }

    /**
     * Shows the fingerprint panel and starts authentication when the preference (default true) and
     * isEnableUseFingerPrint both allow it; otherwise hides the panel and stops authentication.
     */
    public final void handleForShowFingerView() {
        AlbumDebugLog.newBuilder("FINGER ")
                .append(PreferencesThemeHelperLock.getInstance(getContext()).prefsTheme
                        .getBoolean("SHOW_FINGER_PRINT_VIEW_ON_UNLOCK_SCREEN", true)).toString();
        String fingerMessage = "FINGER " + isEnableUseFingerPrint();
        //nhu cau nguoi dung
        if (PreferencesThemeHelperLock.getInstance(getContext()).prefsTheme
                .getBoolean("SHOW_FINGER_PRINT_VIEW_ON_UNLOCK_SCREEN", true) && isEnableUseFingerPrint()) {
            if (mFingerPrintWithIndicator == null) {
                // Looked up here as well because init only finds this view when fingerprint was
                // already enabled at construction.
                mFingerPrintWithIndicator = mViewContainerRoot.findViewById(R.id.finger_print_view);
            }

            if (mFingerPrintWithIndicator != null) {
                mFingerPrintWithIndicator.setVisibility(VISIBLE);
            }

            startAuthIfEnableFinger();

            // The other input views are hidden so the fingerprint panel is the only unlock view on
            // screen.
            AppLockThemeUtils.setVisibility(GONE, mPasscodeViewWithIndicator, mPatternViewWithIndicator, mDiyViewWithIndicator);
        } else {
            if (mFingerPrintWithIndicator != null) {
                mFingerPrintWithIndicator.setVisibility(GONE);
                mFingerPrintWithIndicator.stopAuthFinger();
            }
        }
    }


    /**
     * The pending theme is resolved before the type is read again, and a selected package that is
     * no longer installed reverts the pattern or passcode style to default themes.
     */
    public void initData() {
        checkAppThemeMaybeApplyInFuture();
        mThemStyle = getCurrentTypeTheme();
        if (mThemStyle == 0 || mThemStyle == 1) {
            if (!isUseThemeDefaults() && !AppLockThemeUtils.isAppInstalled(getContext(), getThemeModules().getApkThemeSelected(getContext()))) {
                resetToThemeDefault();
            }
        }
        // A theme whose type does not match the style makes a show method's cast throw; the catch
        // resets to defaults and retries once, and a second failure propagates.
        try {
            theme = getCurrentTheme();
            showUnLockViewMatchStyleTheme();
            setTextAndColorForBtnForgotPass();
        } catch (Exception e) {
            resetToThemeDefault();
            theme = getCurrentTheme();
            showUnLockViewMatchStyleTheme();
            setTextAndColorForBtnForgotPass();
        }
    }

    /**
     * Needs both the hardware status READY_FOR_USE and the user's fingerprint setting; either one
     * alone returns false.
     */
    public boolean isEnableUseFingerPrint() {
        boolean isReadyForUseFinger = MyThemeAndroidUtils.myFingerPrintStatus(getContext()) == MyFingerPrintStatus.READY_FOR_USE;
        if (isReadyForUseFinger) {
            return MyThemeModules.getInstance().isEnableUseFingerPrint(getContext());
        }
        return false;
    }

    /**
     * Off unless the capture preference is set (default false); the threshold defaults to 3, and
     * because the test is >=, counts 3, 4 and above all qualify.
     */
    public boolean isNeedToCaptureSelfie(Context context, int countInputWrongPass) {
        SharedPreferences prefsTheme = PreferencesThemeHelperLock.getInstance(context).prefsTheme;
        if (!prefsTheme.getBoolean("ENABLE_CAPTURE_SELFIE_ON_INCORRECT_PASSWORD", false)) {
            return false;
        }
        return countInputWrongPass >= PreferencesThemeHelperLock.getInstance(context).prefsTheme
                .getInt("KEY_COUNT_TO_CAPTURE_SELFIE_ON_INCORRECT_PASSWORD", 3);
    }

    public boolean isUseThemeDefaults() {
        return getThemeModules().isUseThemeDefaults(getContext());
    }

    /**
     * Ignored when no fingerprint view exists. If the counter is already at the limit, control
     * falls back to the other unlock view at once. Error 456 shows a mismatch toast and increments
     * the counter; when that increment reaches the limit, the same call falls back and resets it.
     * Error 843 passes a retry message to the listener.
     */
    @Override
    public void onAuthFingerPrintFailed(int err, String des) {
        if (mFingerPrintWithIndicator != null) {
            if (mMaxTimeTryAuthFingerPrint >= MyThemeAndroidUtils.MAX_RETRY_AUTH_FINGER) {
                mFingerPrintWithIndicator.backToOtherAuthenUnlock();
                mFingerPrintWithIndicator.stopAuthFinger();
                mMaxTimeTryAuthFingerPrint = 0;
                Toast.makeText(getContext(), R.string.exccess_tim_try_finger, Toast.LENGTH_LONG).show();
            } else {
                if (err == 456) {
                    LockTimeOutUtils.showToastFromResource(getContext(), R.string.finger_not_match);
                    mMaxTimeTryAuthFingerPrint++;
                    DebugLog.loge("mMaxTimeTryAuthFingerPrint: " + mMaxTimeTryAuthFingerPrint);
                    if (mMaxTimeTryAuthFingerPrint >= MyThemeAndroidUtils.MAX_RETRY_AUTH_FINGER) {
                        mFingerPrintWithIndicator.backToOtherAuthenUnlock();
                        mFingerPrintWithIndicator.stopAuthFinger();
                        mMaxTimeTryAuthFingerPrint = 0;
                        Context context = getContext();
                        if (context != null) {
                            try {
                                Toast toast = Toast.makeText(context, R.string.exccess_tim_try_finger, Toast.LENGTH_LONG);
                                toast.setGravity(Gravity.CENTER, 0, 230);
                                toast.show();
                            } catch (Exception e) {
                                DebugLog.loge(e);
                            }
                        }
                    }
                } else if (err == 566) {

                } else if (err == 843) {
                    if (mOnCheckAuthenUnlockListener != null) {
                        mOnCheckAuthenUnlockListener.onPasswordNotCorrect(getContext().getString(R.string.please_try_again));
                    }
                }

                // Every failure that is not already at the limit, including codes with no branch,
                // also counts toward the selfie threshold.
                handleCaptureSelfieOnPasswordNotCorrect();
            }
        }
    }

    @Override
    public void onAuthFingerPrintSuccess() {
        // Authentication is stopped before the listener runs, so no further fingerprint callbacks
        // arrive once the unlock succeeds.
        stopAuthIfEnableFinger();
        if (mOnCheckAuthenUnlockListener != null) {
            mOnCheckAuthenUnlockListener.onAuthenSuccess();
        }
        mMaxTimeTryAuthFingerPrint = 0;
    }

    @Override
    public void onBackToOtherUnLock() {
        showUnLockViewMatchStyleTheme();
        if (mFingerPrintWithIndicator != null) {
            mFingerPrintWithIndicator.setStatusAuthenText(mThemStyle == 2 ? getContext().getString(R.string.please_use_diy_to_unlock) : mThemStyle == 1 ? getContext().getString(R.string.please_use_passcode_to_unlock) : getContext().getString(R.string.please_use_pattern_to_unlock));
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        //quan trong phai remove ngay boi vi static
        DebugLog.logd("UnlockAppView - onDetachedFromWindow");
        // Removing both static registrations keeps the static holder from calling into or
        // retaining this detached view.
        FingerPrintViewWithIndicatorApp.removeFingerPrintListener(this);
        FingerPrintViewWithIndicatorApp.removePasswordCheckListener(mOnCheckAuthenUnlockListener);
        if (mFingerPrintWithIndicator != null) {
            mFingerPrintWithIndicator.checkAndStopAuthWhenDetachedFromWindow();
        }
        if (mCamera != null) {
            // Release errors are only printed so the detach teardown still completes.
            try {
                mCamera.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Both failure counters are cleared so a later session starts fresh.
     */
    public void onPasswordConfirmed(String password) {
        if (mOnCheckAuthenUnlockListener != null) {
            mOnCheckAuthenUnlockListener.onPasswordConfirmed(password);
        }
        mMaxTimeTryAuthFingerPrint = 0;
        incorrectPasswordInputCount = 0;
    }

    @Override
    public void onPasswordDetected(String descriptionPassword) {
        checkPassword(descriptionPassword);
    }

    @Override
    public void onPasswordInput(int passwordLength) {
    }

    @Override
    public void onPasswordStart() {
    }

    /**
     * The listener receives an empty message here, unlike the retry text used for fingerprint
     * error 843. The input is cleared before the failure counts toward a selfie.
     */
    public void onPasswordNotCorrect() {
        if (mOnCheckAuthenUnlockListener != null) {
            mOnCheckAuthenUnlockListener.onPasswordNotCorrect("");
        }
        showBtnForgotPass(true);
        reset();
        handleCaptureSelfieOnPasswordNotCorrect();
    }

    /**
     * Style 0 resets the pattern, 1 the passcode, and any other value the DIY view; the chosen
     * view must already exist.
     */
    public final void reset() {
        if (mThemStyle == 0) {
            mPatternViewWithIndicator.reset();
        } else if (mThemStyle == 1) {
            mPasscodeViewWithIndicator.resetToDefault();
        } else {
            mDiyViewWithIndicator.resetToDefault();
        }
    }

    /**
     * The fingerprint check runs before the counters are zeroed; it may restart authentication,
     * which also zeroes the fingerprint counter.
     */
    public void resetToDefault() {
        showBtnForgotPass(false);
        handleForShowFingerView();
        reset();
        mMaxTimeTryAuthFingerPrint = 0;
        incorrectPasswordInputCount = 0;
    }

    /**
     * Only the package selection and default index change; the stored theme type stays as it was.
     */
    public final void resetToThemeDefault() {
        getThemeModules().setUseThemeDefaults(getContext(), true);
        getThemeModules().setIndexUseThemeDefaults(getContext(), 0);
        getThemeModules().saveApkThemeSelected(getContext(), "");
    }

    public void setAlwaysHideIconAndBtnForgotPass(boolean enable) {
        if (mPatternViewWithIndicator != null) {
            mPatternViewWithIndicator.setAlwaysHideIconAndBtnForgotPass(enable);
        }
        if (mPasscodeViewWithIndicator != null) {
            mPasscodeViewWithIndicator.setAlwaysHideIconAndBtnForgotPass(enable);
        }
        if (mDiyViewWithIndicator != null) {
            mDiyViewWithIndicator.setAlwaysHideIconAndBtnForgotPass(enable);
        }
        if (mFingerPrintWithIndicator != null) {
            mFingerPrintWithIndicator.setAlwaysHideIconAndBtnForgotPass(enable);
        }
    }

    /**
     * Shows the view for the current style before toggling its guide. When visible is true, the
     * fingerprint check that follows may hide that view again in favor of the fingerprint panel.
     */
    public void setFingerGuideVisible(boolean visible) {
        DebugLog.loge("setFingerGuideVisible: " + visible);
        if (mThemStyle == 0) {
            showPatternView();
            mPatternViewWithIndicator.setFingerGuideVisible(visible);
        } else if (mThemStyle == 1) {
            showPasscodeView();
            mPasscodeViewWithIndicator.setFingerGuideVisible(visible);
        } else {
            showDiyView();
            mDiyViewWithIndicator.setFingerGuideVisible(visible);
        }
        if (visible) {
            handleForShowFingerView();
        }
    }

    /**
     * The DIY view does not receive the icon.
     */
    public void setIconAppLocked(Drawable iconDrawable) {
        if (mPatternViewWithIndicator != null) {
            mPatternViewWithIndicator.setIconAppLocked(iconDrawable);
        }
        if (mPasscodeViewWithIndicator != null) {
            mPasscodeViewWithIndicator.setIconAppLocked(iconDrawable);
        }
        if (mFingerPrintWithIndicator != null) {
            mFingerPrintWithIndicator.setIconLocked(iconDrawable);
        }
    }

    public void setInflaterAdsListener(InflaterAdsListener inflaterAdsListener) {
    }

    public void setOnAdsCloseListener(OnAdsCloseListener onAdsCloseListener) {
    }

    public void setOnGiftClickListener(OnGiftClickListener onGiftClickListener) {
    }

    /**
     * The listener is also stored statically for the fingerprint view. It is forwarded to one
     * input view chosen by style; when that view is missing, the pattern view receives it, so the
     * pattern view must then exist.
     */
    public void setOnPasswordCheckListener(CheckAuthUnlockListenerApp onCheckAuthenUnlockListener) {
        mOnCheckAuthenUnlockListener = onCheckAuthenUnlockListener;
        FingerPrintViewWithIndicatorApp.setOnPasswordCheckListener(mOnCheckAuthenUnlockListener);
        if (mDiyViewWithIndicator != null && mThemStyle == 2) {
            mDiyViewWithIndicator.setOnPasswordCheckListener(mOnCheckAuthenUnlockListener);
        } else if (mPasscodeViewWithIndicator != null && mThemStyle == 1) {
            mPasscodeViewWithIndicator.setOnPasswordCheckListener(mOnCheckAuthenUnlockListener);
        } else {
            mPatternViewWithIndicator.setOnPasswordCheckListener(mOnCheckAuthenUnlockListener);
        }
    }

    public void setOnSelfieCaptureRequest(OnSelfieCaptureRequest onSelfieCaptureRequest) {
        this.mOnSelfieCaptureRequest = onSelfieCaptureRequest;
    }

    public void setTextAndColorForBtnForgotPass() {
        int color = ContextCompat.getColor(getContext(), theme.textColor);
        if (mThemStyle == 2 || mThemStyle == 1) {
        } else {
        }
    }

    /**
     * Sets the fingerprint panel's back-button text only when the panel exists.
     */
    public void setTextBtnBackFingerPrintIfExist(String content) {
        if (mFingerPrintWithIndicator != null) {
            mFingerPrintWithIndicator.setTextBtnBack(content);
        }
    }

    public void setTextBtnForgotPass(String content) {
        if (mThemStyle == 2) {
            mDiyViewWithIndicator.setTextBtnForgotPass(content);
        } else if (mThemStyle == 1) {
        } else {
            if (mPasscodeViewWithIndicator != null) {
            }
            if (mDiyViewWithIndicator != null) {
                mDiyViewWithIndicator.setTextBtnForgotPass(content);
            }
        }
    }

    public void setVisibilityPromotionAdsBtn(int visibility) {
    }

    /**
     * The icon is looked up again inside the posted task, so the view that shakes is whichever one
     * is visible when the task runs; any exception is swallowed.
     */
    public void shakeIconLock() {
        try {
            getIconAppLocked().post(new Runnable() {
                @Override
                public void run() {
                    getIconAppLocked().startAnimation(getAnimShake());
                }
            });
        } catch (Exception e) {
        }
    }

    public void showBtnForgotPass(boolean enableShow) {
        if (enableShow && isDisableActionOpenAndForgotPass) {
            return;
        }
        if (mThemStyle == 2 || mThemStyle == 1) {
        } else {
        }
    }

    /**
     * The first call inflates the stub and later calls only make the view visible again. The
     * fingerprint guide is turned on when the floating-permission Utils reports fingerprint ready.
     * The other three views are hidden afterwards.
     */
    public final void showDiyView() {
        if (mDiyViewWithIndicator == null) {
            mDiyViewWithIndicator = (MyDiyViewWithIndicator) ((ViewStub) mViewContainerRoot.findViewById(R.id.view_stub_diy)).inflate();
        } else {
            mDiyViewWithIndicator.setVisibility(VISIBLE);
        }
        mDiyViewWithIndicator.setTheme((AppDiyTheme) theme);
        if (Utils.isFingerprintReady(getContext())) {
            mDiyViewWithIndicator.setFingerGuideVisible(true);
        }
        mDiyViewWithIndicator.show(getListPhotosDiy());
        AppLockThemeUtils.setVisibility(GONE, mPasscodeViewWithIndicator, mPatternViewWithIndicator, mFingerPrintWithIndicator);
    }

    public void showPasscodeView() {
        if (mPasscodeViewWithIndicator == null) {
            mPasscodeViewWithIndicator = (AppPasscodeViewWithIndicator) ((ViewStub) mViewContainerRoot.findViewById(R.id.view_stub_passcode)).inflate();
        } else {
            mPasscodeViewWithIndicator.setVisibility(VISIBLE);
        }
        // The passcode length is the number of comma-separated parts of the stored password, so
        // "1,2,3,4" gives a length of 4.
        String saverPassword = getSavedPassword();
        String[] splitSavePass = saverPassword.split(",");
        mPasscodeViewWithIndicator.setPasswordLength(splitSavePass.length);
        mPasscodeViewWithIndicator.setTheme((AppPasscodeTheme) theme);
        AppLockThemeUtils.setVisibility(GONE, mPatternViewWithIndicator, mDiyViewWithIndicator, mFingerPrintWithIndicator);
    }

    /**
     * Like the other show methods, it inflates the stub on first use, applies the pattern theme
     * and hides the other views.
     */
    public void showPatternView() {
        if (mPatternViewWithIndicator == null) {
            mPatternViewWithIndicator = (PatternViewWithIndicatorApp) ((ViewStub) mViewContainerRoot.findViewById(R.id.view_stub_pattern)).inflate();
        } else {
            mPatternViewWithIndicator.setVisibility(VISIBLE);
        }
        mPatternViewWithIndicator.setTheme((AppPatternTheme) theme);
        AppLockThemeUtils.setVisibility(GONE, mPasscodeViewWithIndicator, mDiyViewWithIndicator, mFingerPrintWithIndicator);
    }

    /**
     * The DIY style always uses the bundled background of the theme. Pattern and passcode styles
     * use the bundled background when default themes are in use, otherwise the background from the
     * selected theme package.
     */
    public final void showUnLockViewMatchStyleTheme() {
        AlbumDebugLog.newBuilder("showUnLockViewMatchStyleTheme themstyle: ").append(mThemStyle).toString();
        if (mThemStyle == 2) {
            showDiyView();
            AppLockThemeUtils.setBackground(mImgBackground, ContextCompat.getDrawable(getContext(), theme.imgBgId));
            setTextBtnBackFingerPrintIfExist(getContext().getString(R.string.action_back_use_diy));
        } else if (mThemStyle == 1) {
            showPasscodeView();
            setTextBtnBackFingerPrintIfExist(getContext().getString(R.string.action_back_use_passcode));
        } else {
            showPatternView();
            setTextBtnBackFingerPrintIfExist(getContext().getString(R.string.action_back_use_pattern));
        }
        if (mThemStyle == 0 || mThemStyle == 1) {
            if (isUseThemeDefaults()) {
                AppLockThemeUtils.setBackground(mImgBackground, ContextCompat.getDrawable(getContext(), theme.imgBgId));
            } else {
                AppLockThemeUtils.setBackground(mImgBackground, getBkgApkThemeApplied());
            }
        }
    }

    /**
     * The static listeners are registered even without a fingerprint view, and the retry counter
     * is zeroed before each new authentication.
     */
    public void startAuthIfEnableFinger() {
        FingerPrintViewWithIndicatorApp.setItfFingerPrintListener(this);
        FingerPrintViewWithIndicatorApp.setOnPasswordCheckListener(mOnCheckAuthenUnlockListener);
        if (mFingerPrintWithIndicator != null) {
            mMaxTimeTryAuthFingerPrint = 0;
            mFingerPrintWithIndicator.startAuthFinger();
        }
    }

    /**
     * Zeroes the retry counter even when there is no fingerprint view to stop.
     */
    public void stopAuthIfEnableFinger() {
        if (mFingerPrintWithIndicator != null) {
            mFingerPrintWithIndicator.stopAuthFinger();
        }
        mMaxTimeTryAuthFingerPrint = 0;
    }

    public interface OnAdsCloseListener {
    }

    public interface OnGiftClickListener {
    }

    /**
     * Declares no methods; handleCaptureSelfieOnPasswordNotCorrect casts the registered object to
     * CaptureRequestHandler to reach its context.
     */
    public interface OnSelfieCaptureRequest {
    }

    public interface InflaterAdsListener {
    }

    /**
     * With attachToRoot set to true, inflate returns this view rather than the layout's own root,
     * so mViewContainerRoot is this view.
     */
    public View inflateRootView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_view_unlock_app_2_old, this, true);
    }

    /**
     * initData needs the root and background views found first. This object is registered as
     * password listener only after initData, so views inflated from stubs there are included; the
     * fingerprint check runs last.
     */
    public final void init() {
        mViewContainerRoot = inflateRootView();
        mImgBackground = mViewContainerRoot.findViewById(R.id.img_background);
        mPatternViewWithIndicator = mViewContainerRoot.findViewById(R.id.pv_pattern_view_full);
        mPasscodeViewWithIndicator = mViewContainerRoot.findViewById(R.id.pv_passcode_view);
        mDiyViewWithIndicator = mViewContainerRoot.findViewById(R.id.pv_diy_view);
        if (isEnableUseFingerPrint()) {
            if (mFingerPrintWithIndicator == null) {
                mFingerPrintWithIndicator = mViewContainerRoot.findViewById(R.id.finger_print_view);
            }
        }
        FrameLayout adsContainer = mViewContainerRoot.findViewById(R.id.layout_ads_container);

        initData();

        if (mPatternViewWithIndicator != null) {
            mPatternViewWithIndicator.setOnPasswordListener(this);
        }
        if (mPasscodeViewWithIndicator != null) {
            mPasscodeViewWithIndicator.setOnPasswordListener(this);
        }
        if (mDiyViewWithIndicator != null) {
            mDiyViewWithIndicator.setOnPasswordListener(this);
        }
        if (mFingerPrintWithIndicator != null) {
            FingerPrintViewWithIndicatorApp.setItfFingerPrintListener(this);
        }
        handleForShowFingerView();
    }

    /**
     * Assigned in initData and read by the show methods and setTextAndColorForBtnForgotPass, so it
     * must be set before any of them run.
     */
    public T theme;
}
