/*
 * Drives the app from its launcher intent under Robolectric and checks which screen ends up
 * showing. start() resolves each started intent to an activity class and builds it. It follows up
 * to five hand-offs, then prints the final screen's texts and saves it as a PNG. The second test
 * completes setup by drawing the pattern twice, then relaunches the app. On the unlock view it
 * checks a wrong pattern, the forgot-password link and the right pattern, then the re-lock rules
 * of the main screen. Both tests use the shape constants and the draw/tap helpers from
 * SetupPasswordTest.
 */
package pin.pattern.protector.locker.applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static pin.pattern.protector.locker.applock.p007ui.setup.view.fragment.setuppassword.SetupPasswordTest.L_SHAPE;
import static pin.pattern.protector.locker.applock.p007ui.setup.view.fragment.setuppassword.SetupPasswordTest.OTHER_SHAPE;
import static pin.pattern.protector.locker.applock.p007ui.setup.view.fragment.setuppassword.SetupPasswordTest.draw;
import static pin.pattern.protector.locker.applock.p007ui.setup.view.fragment.setuppassword.SetupPasswordTest.tap;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import pin.andrognito.patternlockview.PatternLockView;
import pin.pattern.lock.themes.data.preference.PreferencesThemeHelperLock;
import pin.pattern.protector.locker.applock.data.ApplockDataManager;
import pin.pattern.protector.locker.applock.hidegallery.PhotoLockDirectory;
import pin.pattern.protector.locker.applock.p007ui.forgot_password.AppForgotPassActivity;
import pin.pattern.protector.locker.applock.p007ui.main.AppMainActivity;
import pin.pattern.protector.locker.applock.p007ui.setup.SetupActivityApp;
import pin.pattern.protector.locker.applock.p007ui.unlock_app.AppUnlockAppOnResume2Activity;
import pin.pattern.protector.locker.applock.p007ui.unlock_app.StartupActivityLock;

import pinandpattern.protector.locker.applock.R;

/**
 * The app's start, as README's start command runs it: Robolectric creates the application from the
 * manifest, the launcher activity of the MAIN/LAUNCHER intent opens and hands on to the screen it
 * starts; the screen showing and its texts are printed and drawn to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    /** The app's preference singletons outlive Robolectric's per-test application. */
    @Before
    public void forgetPreferencesOfEarlierTests() {
        // Nulled so that an instance cached with an earlier test's setup is not reused here.
        // Without this, a pattern saved by the second test could turn the fresh-install case into
        // a set-up one.
        PreferencesThemeHelperLock.mInstance = null;
        ApplockDataManager.instance = null;
    }

    @Test
    public void freshInstallStartsOnTheSetupScreen() throws Exception {
        // start() follows the launcher's hand-offs, so the class checked here is the final screen,
        // not the launcher activity.
        Activity shown = start();
        assertEquals(SetupActivityApp.class, shown.getClass());
    }

    @Test
    public void afterSetupTheLauncherOpensTheUnlockViewWhosePatternOpensTheMainScreen() throws Exception {
        // Granted before any activity is built, so every screen in this test sees the overlay
        // permission as already given.
        ShadowSettings.setCanDrawOverlays(true);
        // Setup on its screens: the pattern drawn twice, then the access page's "Next".
        SetupActivityApp setup = (SetupActivityApp) start();
        draw(setup.setPasswordFrm.patternFrm.mPatternView, L_SHAPE);
        draw(setup.setPasswordFrm.patternFrm.mPatternView, L_SHAPE);
        tap(setup.grandAccessFrm.getView(), R.id.layout_submit, "Next");
        // Robolectric only records started intents, so the end of setup is checked by the
        // component it asked for.
        assertEquals(AppMainActivity.class.getName(), shadowOf(setup).getNextStartedActivity().getComponent().getClassName());

        // With setup saved, the same launcher path now ends on StartupActivityLock; the cast fails
        // if setup did not persist.
        StartupActivityLock startup = (StartupActivityLock) start();
        // The main looper is paused, so idle() alone runs only tasks already due. Moving the clock
        // two seconds lets delayed work, such as hiding the splash, run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, startup.splashView.getVisibility());
        PatternLockView unlock = startup.mUnlockAppView.mPatternViewWithIndicator.patternLockView;
        draw(unlock, OTHER_SHAPE);
        assertTrue(ShadowToast.showedToast("Please try again"));
        // A wrong shape shows the toast and starts nothing, so the started-intent queue is still
        // empty.
        assertNull(shadowOf(startup).getNextStartedActivity());
        tap(startup.getWindow().getDecorView(), R.id.btn_forgot_password, "Forgot password?");
        assertEquals(AppForgotPassActivity.class.getName(), shadowOf(startup).getNextStartedActivity().getComponent().getClassName());
        // The forgot-password intent was already taken off the queue by the getNextStartedActivity
        // call above. So the next call returns only what the correct pattern started.
        draw(unlock, L_SHAPE);
        Intent main = shadowOf(startup).getNextStartedActivity();
        assertEquals(AppMainActivity.class.getName(), main.getComponent().getClassName());

        // A screen of the app opened and closed again asks for nothing; leaving the app and coming
        // back asks for the password again.
        ActivityController<AppMainActivity> controller = Robolectric.buildActivity(AppMainActivity.class, main).setup();
        controller.get().btnphoto.performClick();
        // The photo screen is started after a delay, so the clock is advanced before its intent is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(PhotoLockDirectory.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        // This is the first leave-and-return right after opening another screen of the app, and
        // nothing is started.
        controller.pause().stop().restart().start().resume();
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        // The same leave-and-return a second time is a real leave of the app, and now the unlock
        // screen is asked for.
        controller.pause().stop().restart().start().resume();
        Intent ask = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(AppUnlockAppOnResume2Activity.class.getName(), ask.getComponent().getClassName());
        // Built from the asked-for intent, so the unlock screen gets whatever extras the main
        // screen put into it.
        AppUnlockAppOnResume2Activity again = Robolectric.buildActivity(AppUnlockAppOnResume2Activity.class, ask).setup().get();
        draw(again.mUnlockAppView.mPatternViewWithIndicator.patternLockView, L_SHAPE);
        assertEquals(AppMainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    /** Opens the launcher and follows the activities it starts; returns the one showing. */
    static Activity start() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = null;
        // The bound caps the chain at five activities. The loop also ends as soon as an activity
        // starts nothing. For example, launcher then setup then null is two rounds.
        for (int i = 0; intent != null && i < 5; i++) {
            android.content.pm.ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                    .resolveActivity(intent, 0).activityInfo;
            // For an activity-alias the resolved name is the alias, which is not a class, so
            // Class.forName needs the target activity.
            String name = info.targetActivity != null ? info.targetActivity : info.name;
            activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
            // Runs the tasks posted by the new activity, so a startActivity posted from onCreate
            // or onResume is recorded before the queue is read.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            intent = shadowOf(activity).getNextStartedActivity();
        }
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("Showing: " + activity.getClass().getName());
        System.out.println("Texts on screen:" + texts);
        // createBitmap rejects a zero width or height, which a decor view that was never laid out
        // would give; the size is clamped to at least 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the target folder must already exist
        // or FileOutputStream throws.
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + png.getAbsolutePath());
        return activity;
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // A GONE or INVISIBLE view returns before its children are visited, so no text from a
        // hidden subtree is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons are TextViews too, so their labels are collected; empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
