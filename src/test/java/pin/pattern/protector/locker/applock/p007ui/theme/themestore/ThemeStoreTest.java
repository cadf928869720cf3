/*
 * Walks one theme change end to end: the store activity, its confirm dialog, the
 * ChangeLockThemeActivity it starts for a result, and finally the lock view built by
 * SetupPasswordTest.showLockView. Passcode digits are entered with SetupPasswordTest's type
 * helper. The main looper is drained after each step so that posted work has run before the next
 * check.
 */
package pin.pattern.protector.locker.applock.p007ui.theme.themestore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pin.pattern.protector.locker.applock.p007ui.setup.view.fragment.setuppassword.SetupPasswordTest.type;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import pin.pattern.lock.themes.custom.UnlockAppViewApp;
import pin.pattern.lock.themes.custom.passcode.PasscodeViewApp;
import pin.pattern.lock.themes.data.preference.PreferencesThemeHelperLock;
import pin.pattern.protector.locker.applock.data.ApplockDataManager;
import pin.pattern.protector.locker.applock.p007ui.change_theme.ChangeLockThemeActivity;
import pin.pattern.protector.locker.applock.service.LockViewService;
import pin.pattern.protector.locker.applock.p007ui.setup.view.fragment.setuppassword.SetupPasswordTest;
import pinandpattern.protector.locker.applock.R;

/**
 * Themes: a background picked in the theme store is applied through ChangeLockThemeActivity (a new
 * password of its type) and the lock view then shows it and takes that password.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemeStoreTest {

    @Before
    public void forgetPreferencesOfEarlierTests() {
        // Cleared before every test so that preferences held by instances from an earlier test are
        // not reused here.
        PreferencesThemeHelperLock.mInstance = null;
        ApplockDataManager.instance = null;
    }

    @Test
    public void passcodeBackgroundPickedInTheStoreIsStoredAndShownByTheLockView() {
        AppThemeStoreActivity store = Robolectric.buildActivity(AppThemeStoreActivity.class).setup().get();
        idle();
        // Passcode list, seventh tile: bg13.
        ((AppThemeStoreActivity.NewWallPaperListAdapter.ViewHolder) store.laybackgrounds
                .findViewHolderForAdapterPosition(6)).ivWallpaper.performClick();
        // Confirming the dialog is what starts the theme change for a result; idling lets that
        // start be recorded.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        ShadowActivity.IntentForResult request = shadowOf(store).getNextStartedActivityForResult();
        // The test expects the store to use this request code for the theme change.
        assertEquals(9023, request.requestCode);

        ChangeLockThemeActivity change = Robolectric.buildActivity(ChangeLockThemeActivity.class, request.intent).setup().get();
        idle();
        // Four digits, confirm, then the same four again set the new passcode, and the match must
        // finish the activity with RESULT_OK.
        type(change.mSetPasswordFrm.passcodeFrm.passcodeView, 5, 6, 7, 8, PasscodeViewApp.KEY_CONFIRM, 5, 6, 7, 8);
        assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());
        // receiveResult matches the pending request by its intent, so the same intent is passed
        // back; the store must finish on the OK result.
        shadowOf(store).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertTrue(store.isFinishing());

        // The lock view must now show the passcode pad over bg13 and accept 5678, which stops its
        // service.
        LockViewService lock = SetupPasswordTest.showLockView().get();
        UnlockAppViewApp<?> view = lock.unlockAppView;
        assertEquals(View.VISIBLE, view.mPasscodeViewWithIndicator.getVisibility());
        // The drawable's shadow records the resource it was loaded from.
        assertEquals(R.drawable.bg13, shadowOf(view.mImgBackground.getBackground()).getCreatedFromResId());
        type(view.mPasscodeViewWithIndicator.mPasscodeView, 5, 6, 7, 8);
        assertTrue(shadowOf(lock).isStoppedBySelf());
    }

    /**
     * Runs the messages already due on the main looper without moving its clock forward.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

}
