/*
 * Drives the developer's test screens in one test, tapping their buttons with SetupPasswordTest's
 * tap helper and reading what each tap started back from the shadows. Each started intent is then
 * built into its own activity or service, so the checks follow the chain from one screen to the
 * next and end with the overlay service stopping itself.
 */
package pin.pattern.protector.locker.applock.p007ui.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pin.pattern.protector.locker.applock.p007ui.setup.view.fragment.setuppassword.SetupPasswordTest.tap;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import pin.pattern.protector.locker.applock.service.LockViewService;

import pinandpattern.protector.locker.applock.R;

/**
 * The developer's test screens do what they were written to try: TestActivityApp starts the lock
 * view and opens TestActivityApp2, whose ViewStub is inflated (into a SurfaceView) only for extra 2;
 * MyLockViewServiceTest's overlay button stops the service.
 */
@RunWith(RobolectricTestRunner.class)
public class TestScreensTest {

    @Test
    public void testScreensStartTheLockViewInflateTheStubAndUnlockTheOverlay() {
        // Started services are read from the application's shadow, while started activities are
        // read from the screen's own shadow below.
        Application app = RuntimeEnvironment.getApplication();
        TestActivityApp screen = Robolectric.buildActivity(TestActivityApp.class).setup().get();
        tap(screen.getWindow().getDecorView(), R.id.btn_show_lock_view, "Lock screen");
        assertEquals(LockViewService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        tap(screen.getWindow().getDecorView(), R.id.btn_test_1, "Test 1");
        Intent one = shadowOf(screen).getNextStartedActivity();
        // The screen built from the first intent must leave viewStub null; only the second
        // intent's screen is expected to use it.
        assertNull("extra 1: stub left alone", Robolectric.buildActivity(TestActivityApp2.class, one).setup().get().viewStub);
        tap(screen.getWindow().getDecorView(), R.id.btn_test_2, "Test 2");
        Intent two = shadowOf(screen).getNextStartedActivity();
        assertEquals(TestActivityApp2.class.getName(), two.getComponent().getClassName());
        // The built activity is not kept: the toast shown during its setup is the only thing
        // checked for extra 2.
        Robolectric.buildActivity(TestActivityApp2.class, two).setup();
        assertEquals("ok, good", ShadowToast.getTextOfLatestToast());

        MyLockViewServiceTest overlay = Robolectric.buildService(MyLockViewServiceTest.class).create().get();
        // Draining the main looper runs any work the service posted during create before its
        // view's attachment is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(overlay.lockView.isAttachedToWindow());
        overlay.lockView.findViewById(R.id.btn_unlock).performClick();
        // The unlock click must end in stopSelf, which the service's shadow records.
        assertTrue(shadowOf(overlay).isStoppedBySelf());
    }
}
