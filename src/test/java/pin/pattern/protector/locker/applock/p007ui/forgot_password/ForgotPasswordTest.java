package pin.pattern.protector.locker.applock.p007ui.forgot_password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;

import com.linchaolong.android.floatingpermissioncompat.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import pin.pattern.lock.themes.MyThemeModules;
import pin.pattern.lock.themes.data.preference.PreferencesThemeHelperLock;
import pin.pattern.protector.locker.applock.data.ApplockDataManager;
import pin.pattern.protector.locker.applock.data.network.ThemeApiHelper;
import pin.stubserver.LocalApiServer;
import retrofit2.Retrofit;
import pinandpattern.protector.locker.applock.R;

/**
 * Forgot password: the code goes out through the e-mail API (the local server records the mail),
 * that code opens the reset screen, a wrong one is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {

    @Before
    public void startServer() throws Exception {
        PreferencesThemeHelperLock.mInstance = null;
        ApplockDataManager.instance = null;
        LocalApiServer.getMails().clear();
        LocalApiServer.start(0);
        // The app keeps its Retrofit clients for the process: let it build them for this port.
        Utils.mailRetrofit = null;
        Utils.linkRetrofit = null;
        ThemeApiHelper.mApiHelper = null;
        // Retrofit posts its callbacks to the main thread only on Android's VM: it looks for
        // java.vm.name "Dalvik" once, when it first picks its platform (kept for the sandbox's later
        // tests). Robolectric runs on the JVM.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        new Retrofit.Builder();
        System.setProperty("java.vm.name", vm);
    }

    @After
    public void stopServer() {
        LocalApiServer.stop();
    }

    @Test
    public void codeMailedToTheSecurityMailOpensTheResetScreenAndAWrongCodeIsRefused() throws Exception {
        AppForgotPassActivity activity = Robolectric.buildActivity(AppForgotPassActivity.class).setup().get();
        MyThemeModules.getInstance().saveRestoreEmail(activity, "owner@example.com");
        // The lock theme in use (pattern bg9) must outlive the reset.
        MyThemeModules.getInstance().setCurrentThemeIndex(activity, 8);

        activity.findViewById(R.id.btn_send_code).performClick();
        for (int i = 0; i < 500 && !ShadowToast.showedToast("A reset code was sent to your e-mail"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(ShadowToast.showedToast("A reset code was sent to your e-mail"));
        assertEquals(1, LocalApiServer.getMails().size());
        Map<String, String> mail = LocalApiServer.getMails().get(0);
        assertEquals("owner@example.com", mail.get("reset_mail"));

        activity.mEdtCodeToResetPass.setText("000000".equals(mail.get("reset_code")) ? "000001" : "000000");
        activity.mEdtCodeToResetPass.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("Reset code not correct", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.mEdtCodeToResetPass.setText(mail.get("reset_code"));
        activity.findViewById(R.id.btn_reset_password).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppResetPassActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(AppResetPassActivity.class, next).setup();
        assertEquals(8, MyThemeModules.getInstance().getCurrentThemeIndex(activity));
    }
}
