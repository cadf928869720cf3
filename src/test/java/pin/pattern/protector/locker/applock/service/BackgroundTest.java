/*
 * Exercises the app's background components the way the system reaches them: a boot broadcast, the
 * polling lock check, the package-added receiver, phone-state broadcasts, the lock-list data
 * manager and the Firebase messaging service. Broadcasts are sent through the application and
 * delivered by draining the main looper. Services are built by Robolectric from the intents read
 * back from the application's shadow. setUp clears static state so that one test does not see
 * another's locked apps or lock view.
 */
package pin.pattern.protector.locker.applock.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.time.Duration;
import java.util.List;

import pin.fcm.FirebaseMessagingServiceClass;
import pin.pattern.protector.locker.applock.data.ApplockDataManager;
import pin.pattern.protector.locker.applock.p007ui.unlock_app.StartupActivityLock;

/** The background parts as Android drives them: boot, the lock check, calls, push messages. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {
    /**
     * The current test's application, which Robolectric creates anew for each test.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Statics that outlive a test's application.
        ApplockDataManager.instance = null;
        AppCheckServicesLock.resetLockView();
    }

    @Test
    public void bootStartsTheLockCheckInTheForeground() {
        // The boot receiver only runs once the looper is drained on the next line.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(AppCheckServicesLock.class.getName(), started.getComponent().getClassName());

        // The service is built from the very intent the receiver sent, so onStartCommand sees its
        // action and extras.
        AppCheckServicesLock service = Robolectric.buildService(AppCheckServicesLock.class, started)
                .create().startCommand(0, 1).get();
        // The repeating timer is cancelled so its thread does not keep polling after the test.
        service.timer.cancel();
        // A foreground notification shows that startForeground was reached.
        assertNotNull(shadowOf(service).getLastForegroundNotification());
    }

    @Test
    public void lockedAppInFrontGetsTheUnlockView() {
        // A locked app plus a MOVE_TO_FOREGROUND usage event from one second ago make
        // com.example.chat the app in front.
        ApplockDataManager.getInstance(app).addLocked("com.example.chat");
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE)).addEvent(
                ShadowUsageStatsManager.EventBuilder.buildEvent().setPackage("com.example.chat")
                        .setClass("com.example.chat.MainActivity").setTimeStamp(System.currentTimeMillis() - 1000)
                        .setEventType(UsageEvents.Event.MOVE_TO_FOREGROUND).build());

        AppCheckServicesLock check = Robolectric.buildService(AppCheckServicesLock.class,
                new Intent(app, AppCheckServicesLock.class).setAction("ACTION_START_FOREGROUND_SERVICE"))
                .create().startCommand(0, 1).get();
        // One tick of the poll, run here rather than on the timer's thread.
        check.timer.cancel();
        // Running the task on the test thread performs one check synchronously, so the service
        // start it makes is already recorded below.
        check.updateTask.run();

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(LockViewService.class.getName(), started.getComponent().getClassName());
        // Before the lock view starts, the check must have stored the id of the app the view
        // guards.
        assertEquals("com.example.chat", ApplockDataManager.getInstance(app).getAppIdAppNeedLock());
        LockViewService lock = Robolectric.buildService(LockViewService.class, started).create().startCommand(0, 1).get();
        shadowOf(Looper.getMainLooper()).idle();
        // Once posted work has run, the lock window must be attached and its unlock view shown.
        assertTrue(lock.lockView.isAttachedToWindow());
        assertNotNull(lock.unlockAppView);
        assertTrue(lock.unlockAppView.isShown());
    }

    @Test
    public void newAppInstalledAsksToLockItAndLockSavesIt() {
        ApplockDataManager data = ApplockDataManager.getInstance(app);
        ShadowSettings.setCanDrawOverlays(true);
        // The package: URI carries the new app's id, as in the system's broadcast.
        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.chat"));
        data.setIsAskLockingNewApp(false);
        new NewAppInstalledReceiver().onReceive(app, added);
        // With asking turned off, the static mDialog stays null, so no dialog was shown.
        assertNull(NewAppInstalledReceiver.mDialog);

        data.setIsAskLockingNewApp(true);
        new NewAppInstalledReceiver().onReceive(app, added);
        AlertDialog ask = NewAppInstalledReceiver.mDialog;
        assertTrue(ask.isShowing());
        // The positive button must lock the new app and dismiss the dialog.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ask.isShowing());
        assertTrue(data.getAppsLocked().contains("com.example.chat"));
    }

    /** With calls locked, a ringing call gets the call lock half a second on, unless it ended first. */
    @Test
    public void ringingCallGetsTheCallLockUnlessItEndedFirst() {
        ApplockDataManager.getInstance(app).saveIsLockIncommingCall(true);
        phoneState(TelephonyManager.EXTRA_STATE_RINGING);
        // Ringing and then idle before the half second passes: the pending call lock must be
        // dropped, so no service is started.
        phoneState(TelephonyManager.EXTRA_STATE_IDLE);
        // 600 ms is past the half-second delay, so any call lock still pending would have been
        // started by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertNull(shadowOf(app).getNextStartedService());

        phoneState(TelephonyManager.EXTRA_STATE_RINGING);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(LockViewPhoneCallService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // Ends the call after the check so the phone is left idle.
        phoneState(TelephonyManager.EXTRA_STATE_IDLE);
    }

    private void phoneState(String state) {
        // Only EXTRA_STATE is set; the broadcast carries no phone number.
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** With app lock switched off, locking one more app keeps the apps locked before. */
    @Test
    public void lockingAnAppWhileAppLockIsOffKeepsTheAppsLockedBefore() {
        ApplockDataManager data = ApplockDataManager.getInstance(app);
        // Locks chat, switches app lock off, locks mail, then switches it back on; List.of
        // compares in order, so both must be there with chat first.
        data.addLocked("com.example.chat");
        data.setAppLockEnable(false);
        data.addLocked("com.example.mail");
        data.setAppLockEnable(true);
        assertEquals(List.of("com.example.chat", "com.example.mail"), data.getAppsLocked());
    }

    @Test
    public void pushDataMessageNotifiesAndNewTokenSubscribesToAll() {
        FirebaseMessagingServiceClass fcm = Robolectric.buildService(FirebaseMessagingServiceClass.class).create().get();
        Bundle data = new Bundle();
        data.putString("title", "New themes");
        data.putString("msg", "Try them now");
        // A data-only message with title and msg keys, the shape Firebase hands to
        // onMessageReceived.
        fcm.onMessageReceived(new RemoteMessage(data));

        // The push notification is expected under id 1.
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(1);
        assertEquals("New themes", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Try them now", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The notification's tap intent must open StartupActivityLock.
        assertEquals(StartupActivityLock.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());

        // Android creates the manifest's FirebaseInitProvider at process start; Robolectric 4.18.1
        // does so when its authority is first asked for. FirebaseApp then starts from res/values/firebase.xml.
        app.getContentResolver().acquireContentProviderClient(app.getPackageName() + ".firebaseinitprovider");
        // The topic subscription the new token triggers is checked in the queue Firebase keeps in
        // its appid preferences.
        fcm.onNewToken("token");
        assertTrue(app.getSharedPreferences("com.google.android.gms.appid", 0)
                .getString("topic_operation_queue", "").contains("S!all"));
    }
}
