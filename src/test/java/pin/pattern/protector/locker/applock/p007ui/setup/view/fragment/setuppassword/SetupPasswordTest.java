/*
 * Robolectric tests of the password step of SetupActivityApp and of the lock view that
 * LockViewService shows. A pattern or passcode entered twice during setup is stored. showLockView
 * then starts the service for a locked package, and the same input unlocks it while a different
 * one is counted and refused. The static helpers tap, draw and type turn clicks and finger strokes
 * into real view events and drain the main looper after each; other test classes import them. The
 * @Before hook clears the preference singletons so each test starts with no stored password.
 */
package pin.pattern.protector.locker.applock.p007ui.setup.view.fragment.setuppassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import pin.andrognito.patternlockview.PatternLockView;
import pin.pattern.lock.themes.MyThemeModules;
import pin.pattern.lock.themes.custom.UnlockAppViewApp;
import pin.pattern.lock.themes.custom.passcode.PasscodeViewApp;
import pin.pattern.lock.themes.data.preference.PreferencesThemeHelperLock;
import pin.pattern.protector.locker.applock.data.ApplockDataManager;
import pin.pattern.protector.locker.applock.p007ui.main.AppMainActivity;
import pin.pattern.protector.locker.applock.p007ui.setup.SetupActivityApp;
import pin.pattern.protector.locker.applock.service.AppCheckServicesLock;
import pin.pattern.protector.locker.applock.service.LockViewService;

import pinandpattern.protector.locker.applock.R;

/**
 * Password setup on the first-setup screen (pattern or passcode, drawn/typed twice) and the check
 * of the stored password by the lock view that LockViewService shows over a locked app.
 */
@RunWith(RobolectricTestRunner.class)
public class SetupPasswordTest {

    /**
     * Dots are numbered row * 3 + column on the 3x3 grid. L_SHAPE goes 0, 3, 6 down the left
     * column and then 7 one step right on the bottom row. OTHER_SHAPE crosses the top row 0, 1, 2
     * and ends at 4 in the centre.
     */
    public static final int[] L_SHAPE = {0, 3, 6, 7}, OTHER_SHAPE = {0, 1, 2, 4};

    @Test
    public void patternSetOnSetupUnlocksTheLockViewAndAnotherPatternIsRefused() {
        SetupActivityApp activity = openSetup();
        PatternLockView setupView = activity.setPasswordFrm.patternFrm.mPatternView;
        // The first stroke sets the pattern and the second, identical stroke confirms it.
        draw(setupView, L_SHAPE);
        draw(setupView, L_SHAPE);
        // Type 0 marks the pattern lock; the passcode test expects 1.
        assertEquals(0, MyThemeModules.getInstance().getCurrentTypeTheme(activity));
        // A confirmed password moves the pager on to page 1.
        assertEquals(1, activity.mViewPager.getCurrentItem());

        ServiceController<LockViewService> lock = showLockView();
        PatternLockView unlockView = lock.get().unlockAppView.mPatternViewWithIndicator.patternLockView;
        draw(unlockView, OTHER_SHAPE);
        // The wrong stroke raises the count to 1, shows the retry toast, and leaves the service
        // running.
        assertRefused(lock, 1);
        draw(unlockView, L_SHAPE);
        // The right stroke sets the unlocked flag and the service stops itself.
        assertUnlocked(lock);
    }

    @Test
    public void passcodeSetOnSetupUnlocksTheLockViewAndAnotherPasscodeIsRefused() {
        SetupActivityApp activity = openSetup();
        // Clicking this layout switches setup from pattern to the passcode keypad.
        activity.setPasswordFrm.mLayoutChangePassType.performClick();
        PasscodeViewApp setupKeypad = activity.setPasswordFrm.passcodeFrm.passcodeView;
        // The first entry is submitted with the confirm key; the repeat of the four digits is
        // checked without one.
        type(setupKeypad, 1, 2, 3, 4, PasscodeViewApp.KEY_CONFIRM);
        type(setupKeypad, 1, 2, 3, 4);
        // The passcode is stored as its digits joined by commas.
        assertEquals("1,2,3,4", MyThemeModules.getInstance().getLockedPassword(activity));
        assertEquals(1, MyThemeModules.getInstance().getCurrentTypeTheme(activity));

        ServiceController<LockViewService> lock = showLockView();
        PasscodeViewApp unlockKeypad = lock.get().unlockAppView.mPasscodeViewWithIndicator.mPasscodeView;
        // Only the last digit differs from the stored code.
        type(unlockKeypad, 1, 2, 3, 5);
        assertRefused(lock, 1);
        type(unlockKeypad, 1, 2, 3, 4);
        assertUnlocked(lock);
    }

    @Test
    public void confirmThatDiffersIsRefusedWithTheScreensMessageAndNothingIsSaved() {
        SetupActivityApp activity = openSetup();
        AppSetupPasswordFragment setup = activity.setPasswordFrm;
        draw(setup.patternFrm.mPatternView, L_SHAPE);
        draw(setup.patternFrm.mPatternView, OTHER_SHAPE);
        assertEquals("Pattern does not match", setup.patternFrm.mTvState.getText().toString());

        setup.mLayoutChangePassType.performClick();
        type(setup.passcodeFrm.passcodeView, 1, 2, 3, 4, PasscodeViewApp.KEY_CONFIRM);
        type(setup.passcodeFrm.passcodeView, 4, 3, 2, 1);
        assertEquals("Passcode does not match", setup.passcodeFrm.statusView.getText().toString());

        // An empty stored password and the pager still on page 0 show that neither mismatch was
        // saved.
        assertEquals("", MyThemeModules.getInstance().getLockedPassword(activity));
        assertEquals(0, activity.mViewPager.getCurrentItem());
    }

    @Test
    public void withASensorAndNoFingerTheFingerprintPageEndsSetupOnNotNowAndItsBackTurnsBack() {
        ShadowFingerprintManager fingerprints = Shadow.extract(
                RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        // Only the sensor is reported as present; no fingerprint is added to the shadow.
        fingerprints.setIsHardwareDetected(true);
        SetupActivityApp activity = openSetup();
        draw(activity.setPasswordFrm.patternFrm.mPatternView, L_SHAPE);
        draw(activity.setPasswordFrm.patternFrm.mPatternView, L_SHAPE);
        // After the pattern is confirmed, page 1 is the access page, and its Next button leads to
        // the fingerprint page at index 2.
        tap(activity.grandAccessFrm.getView(), R.id.layout_submit, "Next");
        assertEquals(2, activity.mViewPager.getCurrentItem());
        tap(activity.fingerPrintFrm.getView(), R.id.btn_back, "Back");
        assertEquals(1, activity.mViewPager.getCurrentItem());
        // Returning to page 2 directly, then idling, lays its buttons out again before the next
        // tap.
        activity.mViewPager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();

        tap(activity.fingerPrintFrm.getView(), R.id.btn_not_now, "Not now");
        // Not now finishes setup in three ways checked here: the activity finishes, the main
        // screen is started, and IS_APP_SETUP_FINISHED is stored as true.
        assertTrue(activity.isFinishing());
        assertEquals(AppMainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ApplockDataManager.getInstance(activity).mPrefs.prefs.getBoolean("IS_APP_SETUP_FINISHED", false));
    }

    /** Clicks the control with that id and word, as laid out on the screen showing. */
    public static void tap(View page, int id, String word) {
        // Draining first lets pending layout and posted work settle before the button is checked.
        shadowOf(Looper.getMainLooper()).idle();
        Button button = page.findViewById(id);
        // The button must be shown and have a nonzero size, so a hidden or not yet laid-out button
        // fails with its label in the message.
        assertTrue(word + " not shown", button.isShown() && button.getWidth() > 0 && button.getHeight() > 0);
        assertEquals(word, button.getText().toString());
        // performClick returns true only when a click listener handled the click.
        assertTrue(button.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app's preference singletons outlive Robolectric's per-test application: start each test afresh. */
    @Before
    public void forgetPreferencesOfEarlierTests() {
        PreferencesThemeHelperLock.mInstance = null;
        ApplockDataManager.instance = null;
    }

    static SetupActivityApp openSetup() {
        SetupActivityApp activity = Robolectric.buildActivity(SetupActivityApp.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Starts the overlay lock as AppCheckServicesLock.showLockView does for a locked app in front. */
    public static ServiceController<LockViewService> showLockView() {
        Context context = RuntimeEnvironment.getApplication();
        // Clearing the unlocked flag means a true flag seen later in assertUnlocked comes from
        // this lock view.
        ApplockDataManager.getInstance(context).saveIsCurrentAppUnlocked(false);
        ApplockDataManager.getInstance(context).mPrefs.saveString("APP_ID_NEED_LOCK", "com.android.settings");
        // resetLockView is called before the service starts, in the same order as
        // AppCheckServicesLock.showLockView.
        AppCheckServicesLock.resetLockView();
        ServiceController<LockViewService> lock = Robolectric.buildService(LockViewService.class).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        return lock;
    }

    static void assertRefused(ServiceController<LockViewService> lock, int wrongCount) {
        // The lock view's own counter must equal the number of wrong entries made so far.
        assertEquals(wrongCount, lock.get().unlockAppView.incorrectPasswordInputCount);
        assertTrue(ShadowToast.showedToast("Please try again"));
        // A refused entry leaves the service running, so the lock stays in front.
        assertFalse(shadowOf(lock.get()).isStoppedBySelf());
    }

    static void assertUnlocked(ServiceController<LockViewService> lock) {
        // The flag is read from the raw SharedPreferences with false as the default, so a missing
        // key counts as still locked.
        assertTrue(ApplockDataManager.getInstance(lock.get()).mPrefs.prefs.getBoolean("isCurrentAppUnlocked", false));
        assertTrue(shadowOf(lock.get()).isStoppedBySelf());
    }

    /** One finger stroke through the given dots (row * 3 + column), as touch events on the view. */
    public static void draw(PatternLockView view, int... dots) {
        // getCenterX and getCenterY give usable points only once the view has a size.
        assertTrue("pattern view not laid out", view.getWidth() > 0);
        long down = SystemClock.uptimeMillis();
        // The loop runs one step past the last dot. For L_SHAPE, it sends DOWN at 0, MOVE at 3, 6
        // and 7, and then UP at 7 again, because Math.min keeps the index on the last dot.
        for (int i = 0; i <= dots.length; i++) {
            int dot = dots[Math.min(i, dots.length - 1)];
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == dots.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // All events share one down time and are 20 ms apart. dot % 3 picks the column and dot
            // / 3 the row, so dot 7 is column 1, row 2.
            MotionEvent event = MotionEvent.obtain(down, down + 20 * i, action,
                    view.getCenterX(dot % 3), view.getCenterY(dot / 3), 0);
            view.dispatchTouchEvent(event);
            // recycle returns the event to MotionEvent's pool once the view has handled it.
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the keypad keys whose tags are the given digits (or KEY_ values). */
    public static void type(PasscodeViewApp keypad, int... keys) {
        for (int key : keys) {
            for (View keyView : keypad.mKeys) {
                // Key tags are compared with equals against the boxed int. Every key view with a
                // matching tag is clicked.
                if (keyView.getTag().equals(key)) {
                    assertTrue(keyView.performClick());
                }
            }
        }
        // One idle after all keys lets the keypad's posted checks run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
