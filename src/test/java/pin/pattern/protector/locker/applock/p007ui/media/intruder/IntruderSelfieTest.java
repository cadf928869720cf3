/*
 * Robolectric test of the intruder-selfie path from start to finish. It stores passcode 1,2,3,4 as
 * the passcode lock type, turns on capture after 2 wrong entries, and gives the shadow camera a
 * front-facing camera at id 0. LockViewService then shows the lock view, and two wrong codes leave
 * one file in the private intruder folder. MyIntruderManagerActivity lists that file, opens it,
 * saves it to Pictures and deletes it. The @Before hook makes AsyncTask and Rx io work run inline,
 * and the @After hook resets RxJavaPlugins so the trampoline scheduler does not carry into other
 * tests.
 */
package pin.pattern.protector.locker.applock.p007ui.media.intruder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pin.pattern.protector.locker.applock.p007ui.setup.view.fragment.setuppassword.SetupPasswordTest.type;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import pin.pattern.lock.themes.MyThemeModules;
import pin.pattern.lock.themes.custom.passcode.PasscodeViewApp;
import pin.pattern.lock.themes.data.preference.PreferencesThemeHelperLock;
import pin.pattern.protector.locker.applock.data.ApplockDataManager;
import pin.pattern.protector.locker.applock.p007ui.media.base.MyFileManager;
import pin.pattern.protector.locker.applock.p007ui.media.intruder.detail.AppViewIntruderImageActivity;
import pin.pattern.protector.locker.applock.service.AppCheckServicesLock;
import pin.pattern.protector.locker.applock.service.LockViewService;
import pin.pattern.protector.locker.applock.utils.LockTimeOutUtils;

import pinandpattern.protector.locker.applock.R;

/**
 * Intruder selfie: wrong passcodes on the lock view reach the set count, SelfieHelperLock takes a
 * front-camera picture into the intruder folder, the intruder list shows it, and deleting it from
 * the list removes the file.
 */
@RunWith(RobolectricTestRunner.class)
public class IntruderSelfieTest {

    @Test
    public void wrongEntriesTakeASelfieThatTheListShowsAndDeletes() {
        Application app = RuntimeEnvironment.getApplication();
        PreferencesThemeHelperLock.mInstance = null;
        ApplockDataManager.instance = null;
        // Storage and camera permissions are granted on the shadow application before any screen
        // checks them.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Camera id 0 is registered as front-facing in ShadowCamera.
        ShadowCamera.addCameraInfo(0, front);
        MyThemeModules.getInstance().setLockedPassword(app, "1,2,3,4");
        // Type 1 is the passcode keypad; SetupPasswordTest checks the same value after a passcode
        // setup.
        MyThemeModules.getInstance().setCurrentTypeTheme(app, 1);
        PreferencesThemeHelperLock.getInstance(app).saveBoolean("ENABLE_CAPTURE_SELFIE_ON_INCORRECT_PASSWORD", true);
        // The count is written as an int directly through the editor and applied before the lock
        // view reads it.
        PreferencesThemeHelperLock.getInstance(app).editor.putInt("KEY_COUNT_TO_CAPTURE_SELFIE_ON_INCORRECT_PASSWORD", 2).apply();

        // The package the lock view is shown for, set as SetupPasswordTest.showLockView does.
        ApplockDataManager.getInstance(app).mPrefs.saveString("APP_ID_NEED_LOCK", "com.android.settings");
        AppCheckServicesLock.resetLockView();
        // startCommand(0, 1) passes flags 0 and start id 1 to the service.
        ServiceController<LockViewService> lock = Robolectric.buildService(LockViewService.class).create().startCommand(0, 1);
        idle();
        PasscodeViewApp keypad = lock.get().unlockAppView.mPasscodeViewWithIndicator.mPasscodeView;
        File dir = new File(MyFileManager.pathPrivateVaultFolder("/dont_remove/.intruder/"));
        type(keypad, 1, 1, 1, 1);
        idle();
        // After one wrong entry the count is 1, below 2, so the folder is either absent or empty.
        // The exists check keeps list() from being called on a missing folder.
        assertFalse("one wrong entry is below the count", dir.exists() && dir.list().length > 0);
        type(keypad, 2, 2, 2, 2);
        idle();
        // The second wrong entry brings the count to 2. listFiles returns null if the folder was
        // never made, so the next line would fail with a NullPointerException.
        File[] photos = dir.listFiles();
        assertEquals(1, photos.length);

        MyIntruderManagerActivity list = Robolectric.buildActivity(MyIntruderManagerActivity.class).setup().get();
        idle();
        assertEquals(1, list.mAdapter.getItemCount());
        // The listed photo's uri is the file's plain path.
        assertEquals(photos[0].getPath(), list.mAdapter.mListPhotos.get(0).getUri());

        View row = list.recyclerView.getChildAt(0);
        // A row with zero height or hidden from view would make the click below mean nothing, so
        // layout is checked first.
        assertTrue("the row is shown as the screen lays it out", row.isShown() && row.getHeight() > 0);
        row.performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(AppViewIntruderImageActivity.class.getName(), open.getComponent().getClassName());
        AppViewIntruderImageActivity viewer = Robolectric.buildActivity(AppViewIntruderImageActivity.class, open).setup().get();
        idle();
        viewer.tvSaveToGallery.performClick();
        // The save asks for confirmation; confirm presses its positive button.
        confirm();
        // The copy goes to the public Pictures folder under "Intruder selfie" and keeps the
        // captured file's name.
        File saved = new File(Environment.getExternalStoragePublicDirectory("Pictures"), "Intruder selfie/" + photos[0].getName());
        assertTrue("saved to the gallery", saved.exists());

        // A long click enters selection mode, which shows the bottom bar holding the delete
        // action.
        assertTrue(list.recyclerView.getChildAt(0).performLongClick());
        assertEquals(View.VISIBLE, list.llBottomNavContainer.getVisibility());
        list.findViewById(R.id.tv_delete).performClick();
        confirm();
        // Deleting removes the file on disk and the row from the adapter.
        assertFalse(photos[0].exists());
        assertEquals(0, list.mAdapter.getItemCount());
    }

    /** AsyncTasks and Rx io work run at once on the calling thread; their results wait on the main looper. */
    @Before
    public void runBackgroundWorkInPlace() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // The static capture time is cleared so every run starts with no earlier capture recorded.
        LockTimeOutUtils.lastCaptureTimeMillis = 0;
    }

    @After
    public void restoreSchedulers() {
        // reset restores RxJava's default scheduler handlers.
        RxJavaPlugins.reset();
    }

    /**
     * Presses the positive button of the most recent dialog and then drains the main looper so its
     * result is applied.
     */
    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

}
