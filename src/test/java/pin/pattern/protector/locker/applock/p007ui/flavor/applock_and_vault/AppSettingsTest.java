/*
 * Robolectric tests that reach the settings screen the way a user does. openFromHome builds the
 * home activity, taps its Settings button, and builds AppSettingsActivity from the intent that tap
 * started. The first test walks through the auto-lock chooser dialog and the ask-to-lock switch.
 * It checks the time-out stored in Paper and whether NewAppInstalledReceiver leaves a dialog in
 * its static mDialog. The second test checks the view intent started by the rate row. Every click
 * is followed by idle, because the work a click posts runs only when the main looper is drained.
 */
package pin.pattern.protector.locker.applock.p007ui.flavor.applock_and_vault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pin.pattern.protector.locker.applock.p007ui.setup.view.fragment.setuppassword.SetupPasswordTest.tap;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.RadioButton;

import io.paperdb.Paper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import pin.pattern.lock.themes.data.preference.PreferencesThemeHelperLock;
import pin.pattern.protector.locker.applock.data.ApplockDataManager;
import pin.pattern.protector.locker.applock.p007ui.custom.navigationdrawer.NavigationItemApp;
import pin.pattern.protector.locker.applock.p007ui.settings.view.AutoLockTimeOutChooserDialogFragmentApp;
import pin.pattern.protector.locker.applock.service.NewAppInstalledReceiver;

import pinandpattern.protector.locker.applock.R;

/**
 * Settings chosen on AppSettingsActivity, opened by the home screen's Settings button, are what the code acting on them reads: the time-out row
 * opens the chooser and the option shown as "After 30 seconds" stores the 30000 ms that the relock
 * checks read (their rule: HelperRulesTest), and "ask to lock new apps" decides whether
 * NewAppInstalledReceiver asks to lock a newly installed app; "Rate us" opens this app's store page.
 */
@RunWith(RobolectricTestRunner.class)
public class AppSettingsTest {

    @Test
    public void timeOutRowStoresTheChosenTimeOutAndNewAppSwitchDecidesTheAsking() {
        AppSettingsActivity settings = openFromHome();

        settings.findViewById(R.id.item_auto_lock_time_out).performClick();
        idle();
        // The chooser is found by the fragment tag it was shown under, so the idle above must run
        // first to let its transaction commit.
        AutoLockTimeOutChooserDialogFragmentApp dialog = (AutoLockTimeOutChooserDialogFragmentApp)
                settings.getSupportFragmentManager().findFragmentByTag("AutoLockTimeOutChooserDialogFragment");
        // Options are matched by their shown label rather than their position. If no label
        // matches, nothing is clicked and the read below falls back to 0.
        for (RadioButton option : dialog.radioButtons) {
            if (option.getText().toString().equals("After 30 seconds")) {
                option.performClick();
            }
        }
        idle();
        // The value is read straight from Paper storage with 0 as the fallback, so the assertion
        // fails if the choice was never saved.
        assertEquals(30000, (int) Paper.book().read("KEY_AUTO_LOCK_TIME_OUT ", 0));

        // The receiver the app registers at its start (HelperRulesTest) hears the install.
        ShadowSettings.setCanDrawOverlays(true);
        // The same package-added intent, with a package: data URI, is delivered twice: once with
        // the switch on and once with it off.
        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.newapp"));
        // The switch starts checked, so the first delivery is expected to ask.
        assertTrue(settings.itemAskLockNewApp.isChecked());
        new NewAppInstalledReceiver().onReceive(RuntimeEnvironment.getApplication(), added);
        assertNotNull("asks to lock the new app", NewAppInstalledReceiver.mDialog);
        // Answers the first question before the switch changes, so the second delivery is judged
        // on its own.
        NewAppInstalledReceiver.onDialogButtonClick();
        // Clicking the row flips its switch; the idle lets the posted change reach the view before
        // the check.
        settings.findViewById(R.id.item_ask_locking_new_app).performClick();
        idle();
        assertFalse(settings.itemAskLockNewApp.isChecked());
        new NewAppInstalledReceiver().onReceive(RuntimeEnvironment.getApplication(), added);
        assertNull("switched off: no question", NewAppInstalledReceiver.mDialog);
    }

    @Test
    public void rateRowOpensThisAppsStorePage() {
        AppSettingsActivity settings = openFromHome();
        NavigationItemApp rate = settings.findViewById(R.id.item_rate);
        assertTrue(rate.isShown());
        assertEquals("Rate us", rate.navText1.getText().toString());
        assertTrue(rate.performClick());
        idle(); // lets ButterKnife take taps again
        // getNextStartedActivity returns the oldest started intent not yet taken and removes it
        // from the shadow's queue.
        Intent view = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=pinandpattern.protector.locker.applock",
                view.getDataString());
    }

    private static AppSettingsActivity openFromHome() {
        // Both preference singletons are cleared so values saved by an earlier test are not read
        // through a stale instance.
        PreferencesThemeHelperLock.mInstance = null;
        ApplockDataManager.instance = null;
        MainPageActivity home = Robolectric.buildActivity(MainPageActivity.class).setup().get();
        // tap fails unless a laid-out button with this id and the label "Settings" is on the home
        // screen.
        tap(home.getWindow().getDecorView(), R.id.btn_settings, "Settings");
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(AppSettingsActivity.class.getName(), open.getComponent().getClassName());
        // Building the settings activity from the captured intent hands it whatever the home
        // screen put in that intent.
        return Robolectric.buildActivity(AppSettingsActivity.class, open).setup().get();
    }

    static void idle() {
        // idle runs every task already due on the main looper, without advancing the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
