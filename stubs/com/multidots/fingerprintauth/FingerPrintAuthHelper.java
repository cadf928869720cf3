// Stand-in for the multidots fingerprint library (not to be had here): scans through Android's FingerprintManager.
package com.multidots.fingerprintauth;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

public final class FingerPrintAuthHelper {
    /** The codes the callers act on: not recognised, scan ended (to be restarted), try again. */
    public static final int CANNOT_RECOGNIZE_ERROR = 456;
    public static final int NON_RECOVERABLE_ERROR = 566;
    public static final int RECOVERABLE_ERROR = 843;

    private final Context mContext;
    private final FingerPrintAuthCallback mCallback;
    private CancellationSignal mCancellationSignal;

    private FingerPrintAuthHelper(Context context, FingerPrintAuthCallback callback) {
        mContext = context;
        mCallback = callback;
    }

    public static FingerPrintAuthHelper getHelper(Context context, FingerPrintAuthCallback callback) {
        return new FingerPrintAuthHelper(context, callback);
    }

    public void startAuth() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mCallback.onBelowMarshmallow();
            return;
        }
        FingerprintManager manager = (FingerprintManager) mContext.getSystemService(Context.FINGERPRINT_SERVICE);
        if (manager == null || !manager.isHardwareDetected()) {
            mCallback.onNoFingerPrintHardwareFound();
            return;
        }
        if (!manager.hasEnrolledFingerprints()) {
            mCallback.onNoFingerPrintRegistered();
            return;
        }
        final CancellationSignal signal = new CancellationSignal();
        mCancellationSignal = signal;
        // The scan gets no CryptoObject here, so onAuthSuccess receives null, where the library
        // passes one built from its own keystore key.
        manager.authenticate(null, signal, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                mCallback.onAuthSuccess(result.getCryptoObject());
            }

            @Override
            public void onAuthenticationFailed() {
                mCallback.onAuthFailed(CANNOT_RECOGNIZE_ERROR, "Fingerprint not recognised.");
            }

            @Override
            public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                mCallback.onAuthFailed(RECOVERABLE_ERROR, String.valueOf(helpString));
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                // A scan stopped by stopAuth reports nothing more.
                if (signal.isCanceled()) {
                    return;
                }
                mCallback.onAuthFailed(NON_RECOVERABLE_ERROR, String.valueOf(errString));
            }
        }, null);
    }

    public void stopAuth() {
        if (mCancellationSignal != null) {
            mCancellationSignal.cancel();
            mCancellationSignal = null;
        }
    }
}
