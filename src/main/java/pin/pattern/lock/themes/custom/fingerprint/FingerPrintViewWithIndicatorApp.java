/*
 * Shows a lock-screen view that runs fingerprint authentication through one shared
 * FingerPrintAuthHelper and reports the outcome to statically registered listeners.
 * startAuthFinger claims the single scan slot through the static isScanning and
 * isScanningHashCode, the helper calls back into onAuthSuccess or onAuthFailed, and stopAuthFinger
 * releases the slot, drops the helper and clears the password-check listeners. A failure with code
 * 566 is retried through restartScanRunnable until five retries have run, then the view falls back
 * to another unlock method. The scan state, the helper and both listener lists are static, so
 * every instance shares them; the hash code records which instance owns the active scan.
 */
package pin.pattern.lock.themes.custom.fingerprint;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.linchaolong.android.floatingpermissioncompat.Utils;
import com.multidots.fingerprintauth.FingerPrintAuthCallback;
import com.multidots.fingerprintauth.FingerPrintAuthHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pin.pattern.lock.themes.custom.CheckAuthUnlockListenerApp;
import pin.pattern.lock.themes.utils.AppModuleEvent;
import pin.pattern.protector.locker.applock.utils.LockTimeOutUtils;
import pin.utility.DebugLog;

import pinandpattern.protector.locker.applock.R;

@SuppressLint("LongLogTag")
public class FingerPrintViewWithIndicatorApp extends RelativeLayout implements FingerPrintAuthCallback {

    public ImageView imvFingerPrint, imvAppLocked;
    public TextView tvTitleLocked, tvStatusAuth;
    public View viewContainer;
    public Button btnBack;

    /**
     * Static, so one scan can run across all instances; startAuthFinger returns early while it is
     * set.
     */
    public static volatile boolean isScanning = false;
    /**
     * Hash code of the instance that started the current scan, or -1 when no scan is running.
     */
    public static volatile int isScanningHashCode = -1;
    public Handler mHandler;
    public Runnable restartScanRunnable;
    /**
     * Counts restarts after code-566 failures; stopAuthFinger resets it to 0.
     */
    public static volatile int mTryUnlockByFinger = 0;
    /**
     * Pending task that hides the status text; kept so a newer message can cancel the older timer.
     */
    private Runnable mHideStatusRunnable;


    public FingerPrintViewWithIndicatorApp(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs 500 ms after a code-566 failure. The count starts at 0 and goes up by one per run:
        // runs one to four restart the scan, and the fifth run reaches 5, falls back to another
        // unlock method and stops.
        restartScanRunnable = new Runnable() {
            @SuppressLint("LongLogTag")
            @Override
            public void run() {
                // If stopAuthFinger ran during the delay, isScanning is false and nothing
                // restarts.
                if (isScanning) {
                    if (sFingerPrintAuthHelper != null) {
                        // Stopping and nulling the helper makes startAuthFinger build a fresh one.
                        sFingerPrintAuthHelper.stopAuth();
                        sFingerPrintAuthHelper = null;
                    }
                    mTryUnlockByFinger++;
                    if (mTryUnlockByFinger >= 5) {
                        backToOtherAuthenUnlock();
                        stopAuthFinger();

                    } else {
                        DebugLog.loge("Restart auth finger after auth failed: " + mTryUnlockByFinger);
                        // Cleared first, because startAuthFinger returns early while isScanning is
                        // set.
                        isScanning = false;
                        startAuthFinger();
                    }
                }
            }
        };
        mHandler = new Handler();
        // Called from the constructor, so a subclass override chooses the layout; that layout must
        // contain every id looked up below.
        inflateLayout();
        viewContainer = findViewById(R.id.view_container);
        imvAppLocked = findViewById(R.id.imv_app_locked);
        tvTitleLocked = findViewById(R.id.tv_title_locked);
        tvStatusAuth = findViewById(R.id.tv_status_authen);
        tvStatusAuth.setVisibility(VISIBLE);

        imvFingerPrint = findViewById(R.id.imv_fingerprint);
        // Shows the fingerprint icon 50 ms after construction, then fades and scales it in over
        // 250 ms.
        imvFingerPrint.postDelayed(new Runnable() {
            @Override
            public void run() {
                imvFingerPrint.setVisibility(VISIBLE);
                scaleAlphaAnimation(imvFingerPrint, true, 250L);
            }
        }, 50L);
        btnBack = findViewById(R.id.btn_back);
        btnBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                backToOtherAuthenUnlock();
            }
        });

    }


    /**
     * Inflates into this view as its parent, so the layout's views become children of this
     * RelativeLayout.
     */
    public View inflateLayout() {
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_fingerprint_lock, this);
    }


    /**
     * Shared by all instances; startAuthFinger creates it lazily and stopAuthFinger sets it back
     * to null.
     */
    @SuppressLint("StaticFieldLeak")
    public static FingerPrintAuthHelper sFingerPrintAuthHelper = null;

    public static List<CheckAuthUnlockListenerApp> sCheckAuthUnlockListenerList = new ArrayList<>();

    public static List<ItfFingerPrintListener> sItfFingerPrintListenerList = new ArrayList<>();

    /**
     * Removal and registration ignore null, and registration skips listeners already in the list.
     */
    public static void removeFingerPrintListener(ItfFingerPrintListener itfFingerPrintListener) {
        if (itfFingerPrintListener != null) {
            sItfFingerPrintListenerList.remove(itfFingerPrintListener);
        }
    }

    public static void removePasswordCheckListener(CheckAuthUnlockListenerApp passwordCheckListener) {
        if (passwordCheckListener != null) {
            sCheckAuthUnlockListenerList.remove(passwordCheckListener);
        }
    }

    public static void setItfFingerPrintListener(ItfFingerPrintListener itfFingerPrintListener) {
        if (itfFingerPrintListener != null && !sItfFingerPrintListenerList.contains(itfFingerPrintListener)) {
            sItfFingerPrintListenerList.add(itfFingerPrintListener);
        }
    }

    public static void setOnPasswordCheckListener(CheckAuthUnlockListenerApp passwordCheckListener) {
        if (passwordCheckListener != null && !sCheckAuthUnlockListenerList.contains(passwordCheckListener)) {
            sCheckAuthUnlockListenerList.add(passwordCheckListener);
        }
    }

    /**
     * When the device is not fingerprint-ready, the helper stays null.
     */
    public void initFingerPrintAuthHelper() {
        if (Utils.isFingerprintReady(getContext())) {
            sFingerPrintAuthHelper = FingerPrintAuthHelper.getHelper(getContext(), this);
        }
    }

    /**
     * Called when Finger Print hardware not found.
     */
    @Override
    public void onNoFingerPrintHardwareFound() {
    }

    /**
     * Called when Device is below Android Marshmallow
     */
    @Override
    public void onBelowMarshmallow() {
    }

    @Override
    public void onNoFingerPrintRegistered() {


    }

    @SuppressLint("LongLogTag")
    @Override
    public void onAuthSuccess(FingerprintManager.CryptoObject cryptoObject) {

        DebugLog.loge("onAuthSuccess");

        // Fingerprint listeners are notified first, then password-check listeners.
        if (!LockTimeOutUtils.isListEmpty(sItfFingerPrintListenerList)) {
            for (ItfFingerPrintListener itfFingerPrintListener : sItfFingerPrintListenerList) {
                if (itfFingerPrintListener != null) {
                    itfFingerPrintListener.onAuthFingerPrintSuccess();
                }
            }
        }

        if (!LockTimeOutUtils.isListEmpty(sCheckAuthUnlockListenerList)) {
            for (CheckAuthUnlockListenerApp passwordCheckListener : sCheckAuthUnlockListenerList) {
                if (passwordCheckListener != null) {
                    passwordCheckListener.onAuthenSuccess();
                }
            }
        }

        // Runs only after both loops, because it clears the password-check list.
        stopAuthFinger();
        EventBus.getDefault().post(AppModuleEvent.FINGER_AUTH_SUCCESS);
    }

    /**
     * Called when authentication fails
     *
     * @param errorCode    the error code reported by the fingerprint helper
     * @param errorMessage the message which you can display if you want to do something on error
     */
    @SuppressLint({"NewApi", "LongLogTag"})
    @Override
    public void onAuthFailed(int errorCode, final String errorMessage) {
        DebugLog.loge("onAuthFailed - errorCode: " + errorCode);
        // error code 566: retry the scan after a short delay
        if (errorCode == 566) {
            // Cancels any pending restart, so repeated failures leave only one restart queued.
            mHandler.removeCallbacks(restartScanRunnable);
            mHandler.postDelayed(restartScanRunnable, 500);
        } else {
            // With fingerprint listeners present, they handle the error and the scan is not
            // stopped here.
            if (!LockTimeOutUtils.isListEmpty(sItfFingerPrintListenerList)) {
                for (ItfFingerPrintListener itfFingerPrintListener : sItfFingerPrintListenerList) {
                    if (itfFingerPrintListener != null) {
                        itfFingerPrintListener.onAuthFingerPrintFailed(errorCode, errorMessage);
                    }
                }
            } else {
                stopAuthFinger();
                backToOtherAuthenUnlock();
            }
        }

    }

    /**
     * Only fingerprint listeners are told to switch unlock methods; password-check listeners are
     * not called.
     */
    public void backToOtherAuthenUnlock() {

        if (!LockTimeOutUtils.isListEmpty(sItfFingerPrintListenerList)) {
            for (ItfFingerPrintListener itfFingerPrintListener : sItfFingerPrintListenerList) {
                if (itfFingerPrintListener != null) {
                    itfFingerPrintListener.onBackToOtherUnLock();
                }
            }
        }
    }

    public interface ItfFingerPrintListener {
        void onAuthFingerPrintSuccess();

        void onAuthFingerPrintFailed(int errorCode, String errorMessage);

        void onBackToOtherUnLock();
    }

    public View getIconAppLocked() {
        return imvAppLocked;
    }

    public void setTextBtnBack(String backUnlockText) {
        btnBack.setText(backUnlockText);
    }

    public void setStatusAuthenText(String text) {
        setStatusAuthenText(text, 2000L);
    }

    /**
     * Shows the text together with the error icon, then after timeInvisibleTextStatusAuth
     * milliseconds clears the text and restores the default icon (2000 ms through the one-argument
     * overload).
     */
    public void setStatusAuthenText(String text, long timeInvisibleTextStatusAuth) {
        tvStatusAuth.setText(text);
        // Animates in only when the text is hidden, so showing a second message while one is
        // visible replaces it without replaying the animation.
        if (tvStatusAuth.getVisibility() != VISIBLE) {
            scaleAlphaAnimation(tvStatusAuth, true);
        }
        tvStatusAuth.setVisibility(VISIBLE);
        imvFingerPrint.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.finger_default_error_small));
        // Cancels the earlier hide task, so the newest message gets its full display time.
        if (mHideStatusRunnable != null) {
            tvStatusAuth.removeCallbacks(mHideStatusRunnable);
        }
        mHideStatusRunnable = new Runnable() {
            @Override
            public void run() {
                tvStatusAuth.setText("");
                tvStatusAuth.setVisibility(INVISIBLE);
                imvFingerPrint.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.fingerprint_default_small));
            }
        };
        tvStatusAuth.postDelayed(mHideStatusRunnable, timeInvisibleTextStatusAuth);
    }

    /**
     * Any exception, including the one thrown when the helper is still null because the device is
     * not ready, lands in the catch, which clears both scan flags so a later call can try again.
     */
    public void startAuthFinger() {
        try {
            if (isScanning) {
                DebugLog.loge("RETURN when scanning..." + hashCode());
                return;
            }
            isScanning = true;
            isScanningHashCode = hashCode();
            tvTitleLocked.setVisibility(INVISIBLE);
            tvStatusAuth.setVisibility(INVISIBLE);
            imvFingerPrint.setVisibility(VISIBLE);
            btnBack.setVisibility(VISIBLE);

            if (sFingerPrintAuthHelper == null) {
                initFingerPrintAuthHelper();
            }
            DebugLog.loge("startAuthFinger - hashCode: " + hashCode() + "");
            sFingerPrintAuthHelper.startAuth();

        } catch (Exception e) {
            DebugLog.loge(e);
            isScanningHashCode = -1;
            isScanning = false;
        }
    }


    /**
     * Stops only when this instance owns the scan, so detaching another instance does not cancel
     * it.
     */
    public void checkAndStopAuthWhenDetachedFromWindow() {
        DebugLog.loge("\nisScanningHashCode: " + isScanningHashCode + "\nhashCode: " + hashCode() + "");
        if (isScanningHashCode == hashCode()) {
            stopAuthFinger();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @SuppressLint("LongLogTag")
    public void stopAuthFinger() {
        DebugLog.loge("stopAuthFinger");
        // The helper is stopped and dropped only while a scan is running; otherwise the existing
        // reference is kept.
        if (sFingerPrintAuthHelper != null && isScanning) {
            sFingerPrintAuthHelper.stopAuth();
            sFingerPrintAuthHelper = null;
        }

        // Password-check listeners must be registered again before the next scan; fingerprint
        // listeners stay registered.
        if (!LockTimeOutUtils.isListEmpty(sCheckAuthUnlockListenerList)) {
            sCheckAuthUnlockListenerList.clear();
        }
        mTryUnlockByFinger = 0;
        isScanningHashCode = -1;
        isScanning = false;
    }

    public void setIconLocked(Drawable icon) {
        imvAppLocked.setImageDrawable(icon);
    }

    /**
     * viewContainer is null until the constructor has looked it up, so earlier calls set the
     * background on this view itself.
     */
    @Override
    public void setBackground(Drawable drawable) {
        int currentApiVersion = Build.VERSION.SDK_INT;
        if (viewContainer == null) {
            super.setBackground(drawable);
            return;
        }
        viewContainer.setBackground(drawable);
    }

    /**
     * Only a true argument changes anything; false leaves the icon and title as they are.
     */
    public void setAlwaysHideIconAndBtnForgotPass(boolean alwaysHideIconAndBtnForgotPass) {
        if (alwaysHideIconAndBtnForgotPass) {
            if (imvAppLocked != null) {
                imvAppLocked.setVisibility(INVISIBLE);
            }
            if (tvTitleLocked != null) {
                tvTitleLocked.setVisibility(INVISIBLE);
            }
        }
    }

    /**
     * Up fades from transparent and grows from 80% to full size; down fades out and shrinks to
     * zero. The four-argument ScaleAnimation pivots at the view's top-left corner, and the
     * duration is fixed at 200 ms.
     */
    public void scaleAlphaAnimation(View toVisibleView, boolean animationUp) {
        AnimationSet animTextSet = new AnimationSet(true);
        if (animationUp) {
            animTextSet.addAnimation(new AlphaAnimation(0.0f, 1.0f));
            animTextSet.addAnimation(new ScaleAnimation(0.8f, 1f, 0.8f, 1f));
        } else {
            animTextSet.addAnimation(new AlphaAnimation(1.0f, 0.0f));
            animTextSet.addAnimation(new ScaleAnimation(1f, 0f, 1f, 0f));
        }
        animTextSet.setDuration(200);
        toVisibleView.startAnimation(animTextSet);
    }

    /**
     * Same as the two-argument overload, with a caller-given duration in milliseconds.
     */
    public void scaleAlphaAnimation(View toVisibleView, boolean animationUp, long duration) {
        AnimationSet animTextSet = new AnimationSet(true);
        if (animationUp) {
            animTextSet.addAnimation(new AlphaAnimation(0.0f, 1.0f));
            animTextSet.addAnimation(new ScaleAnimation(0.8f, 1f, 0.8f, 1f));
        } else {
            animTextSet.addAnimation(new AlphaAnimation(1.0f, 0.0f));
            animTextSet.addAnimation(new ScaleAnimation(1f, 0f, 1f, 0f));
        }
        animTextSet.setDuration(duration);
        toVisibleView.startAnimation(animTextSet);
    }
}
