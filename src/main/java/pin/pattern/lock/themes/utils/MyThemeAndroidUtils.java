/*
 * Classifies fingerprint availability. Below Android M, or with no manager or no sensor, it
 * reports no support; with a sensor but no enrolled fingers it reports not ready; otherwise it
 * reports ready. Also holds a retry limit of 5.
 */
package pin.pattern.lock.themes.utils;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;

public class MyThemeAndroidUtils {

    public static int MAX_RETRY_AUTH_FINGER = 5;

    public static MyFingerPrintStatus myFingerPrintStatus(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return MyFingerPrintStatus.NOT_SUPPORT;
        FingerprintManager fingerprintManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        if (fingerprintManager == null || !fingerprintManager.isHardwareDetected())
            return MyFingerPrintStatus.NOT_SUPPORT;
        else return !fingerprintManager.hasEnrolledFingerprints() ? MyFingerPrintStatus.NOT_YET_READY : MyFingerPrintStatus.READY_FOR_USE;
    }
}
