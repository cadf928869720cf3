/*
 * Sets up a fingerprint-capable device through Robolectric's shadows, a locked app id and the
 * preference the lock check would have left, then starts LockViewService directly. The fingerprint
 * screen it opens is only created, and scan results are pushed through ShadowFingerprintManager, a
 * failure first and then a success. After each one the service's stop state is checked, and after
 * the success also the unlocked flag.
 */
package pin.pattern.protector.locker.applock.p007ui.unlock_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowSettings;

import pin.pattern.lock.themes.MyThemeModules;
import pin.pattern.lock.themes.data.preference.PreferencesThemeHelperLock;
import pin.pattern.protector.locker.applock.data.ApplockDataManager;
import pin.pattern.protector.locker.applock.service.AppCheckServicesLock;
import pin.pattern.protector.locker.applock.service.LockViewService;

/**
 * The fingerprint unlock of a locked app: with fingerprint on,
 * the lock view over a locked app opens AuthFingerPrintActivityApp, whose scan result closes the
 * lock on the enrolled finger and leaves it up on another.
 */
@RunWith(RobolectricTestRunner.class)
public class FingerprintUnlockTest {

    @Test
    public void lockViewOpensFingerprintScreenWhoseScanUnlocksOnlyOnAMatch() {
        Application app = RuntimeEnvironment.getApplication();
        // The app's singletons outlive Robolectric's per-test application.
        PreferencesThemeHelperLock.mInstance = null;
        ApplockDataManager.instance = null;
        // Static lock-view state from other tests is reset too.
        AppCheckServicesLock.resetLockView();
        // Grants the overlay permission that the lock view's window needs.
        ShadowSettings.setCanDrawOverlays(true);
        ShadowFingerprintManager fingerprints = Shadow.extract(app.getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        // Hardware present, one enrolled finger and the saved setting below together make
        // fingerprint unlock available.
        fingerprints.setDefaultFingerprints(1);
        MyThemeModules.getInstance().saveIsUseFingerPrint(app, true);
        ApplockDataManager data = ApplockDataManager.getInstance(app);
        data.addLocked("com.example.chat");
        // What AppCheckServicesLock.showLockView stores before it starts the lock view.
        data.mPrefs.saveString("APP_ID_NEED_LOCK", "com.example.chat");

        // startCommand(0, 1) passes no flags and start id 1. The clock is then moved 250 ms so
        // that any delayed opening of the fingerprint screen has run.
        LockViewService lock = Robolectric.buildService(LockViewService.class).create().startCommand(0, 1).get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(AuthFingerPrintActivityApp.class.getName(), opened.getComponent().getClassName());
        // Only onCreate runs, and that is enough for the scan results below to reach the screen.
        AuthFingerPrintActivityApp auth = Robolectric.buildActivity(AuthFingerPrintActivityApp.class, opened).create().get();

        // Reports a non-matching finger to the pending authentication callback.
        fingerprints.authenticationFails();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("another finger: the lock stays", shadowOf(lock).isStoppedBySelf());
        assertFalse("and so does the scan", auth.isFinishing());

        fingerprints.authenticationSucceeds();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the enrolled finger closes the lock", shadowOf(lock).isStoppedBySelf());
        // The unlock is also recorded in the data manager's preferences.
        assertTrue(data.mPrefs.prefs.getBoolean("isCurrentAppUnlocked", false));
    }
}
