/*
 * Runs fingerprint authentication in its own activity and reports each outcome as a local
 * broadcast carrying errorCode and errorMessage extras. startAuth registers a receiver and starts
 * the helper only when fingerprint use is ready and enabled. stopAuth undoes both steps, and
 * onDestroy calls it so that neither outlives the activity. onResume closes the screen when app
 * lock is off or fingerprint is no longer usable, and a tap on the root view also closes it.
 */
package pin.pattern.protector.locker.applock.p007ui.unlock_app;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.multidots.fingerprintauth.FingerPrintAuthCallback;
import com.multidots.fingerprintauth.FingerPrintAuthHelper;

import pin.pattern.lock.themes.MyThemeModules;
import pin.pattern.lock.themes.utils.MyFingerPrintStatus;
import pin.pattern.lock.themes.utils.MyThemeAndroidUtils;
import pin.pattern.protector.locker.applock.MyBaseApplication;
import pin.pattern.protector.locker.applock.data.MyApplicationModules;

import pinandpattern.protector.locker.applock.R;

import timber.log.Timber;

public class AuthFingerPrintActivityApp extends Activity implements FingerPrintAuthCallback {
    public final String TAG = AuthFingerPrintActivityApp.class.getSimpleName();
    public FingerPrintAuthHelper mFingerPrintAuthHelper;

    /**
     * Started from the application object rather than from an activity, which is why
     * FLAG_ACTIVITY_NEW_TASK is needed.
     */
    public static void startMy(MyBaseApplication app) {
        app.startActivity(new Intent(app, AuthFingerPrintActivityApp.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }


    public final boolean isEnableAuthenFingerPrint() {
        return MyThemeAndroidUtils.myFingerPrintStatus(this) == MyFingerPrintStatus.READY_FOR_USE &&
                MyThemeModules.getInstance().isEnableUseFingerPrint(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_finger_print);

        findViewById(R.id.view_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Authentication starts once per creation. onResume only decides whether to close the
        // screen; it does not restart authentication.
        startAuth();
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d(TAG + " JDOEonREUSME");
        if (!MyApplicationModules.getInstant().dataManager.isAppLockEnabled()) {
            finish();
        } else {
            if (!isEnableAuthenFingerPrint()) {
                finish();
            }
        }
    }

    @Override
    public void onDestroy() {
        Timber.d(TAG + " JDOEonDestroy");
        stopAuth();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * These status callbacks are left empty; startAuth runs the helper only after the
     * ready-for-use check has passed.
     */
    @Override
    public void onNoFingerPrintHardwareFound() {

    }
    @Override
    public void onNoFingerPrintRegistered() {

    }

    @Override
    public void onBelowMarshmallow() {

    }

    @Override
    public void onAuthSuccess(FingerprintManager.CryptoObject cryptoObject) {
        // Success is reported with code 442 and message "success", then the screen closes.
        // Failures leave it open and forward the helper's own code and message.
        sendMessageStatusAuthen(442, "success");
        finish();
    }

    @Override
    public void onAuthFailed(int errorCode, String errorMessage) {
        sendMessageStatusAuthen(errorCode, errorMessage);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Registered only while the helper is active: startAuth adds it and stopAuth removes it.
     * Because onDestroy calls stopAuth, the receiver does not outlive the activity.
     */
    public BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if ("finish_now" == intent.getStringExtra("errorMessage")) {
                    stopAuth();
                    finish();
                }
            }
        }
    };

    /**
     * Each call sends one broadcast on the result action, which any local receiver in the app can
     * pick up.
     */
    public void sendMessageStatusAuthen(int errorCode, String errorMessage) {
        Intent intent = new Intent("com.tohsoft.result.authen");
        intent.putExtra("errorCode", errorCode);
        intent.putExtra("errorMessage", errorMessage);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    public void startAuth() {
        if (isEnableAuthenFingerPrint()) {
            Timber.d(TAG + " startAuth");
            LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                    new IntentFilter("pinandpattern.protector.locker.applock.action"));
            mFingerPrintAuthHelper = FingerPrintAuthHelper.getHelper(this, this);
            mFingerPrintAuthHelper.startAuth();
        }
    }

    public void stopAuth() {
        // The helper field doubles as the registration marker: it is non-null exactly when the
        // receiver is registered, so a second call to stopAuth does nothing.
        if (mFingerPrintAuthHelper != null) {
            Timber.d(TAG + " stopAuth");
            mFingerPrintAuthHelper.stopAuth();
            mFingerPrintAuthHelper = null;
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        }
    }
}
