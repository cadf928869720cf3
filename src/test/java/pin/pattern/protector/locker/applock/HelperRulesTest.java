package pin.pattern.protector.locker.applock;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Vector;

import pin.pattern.protector.locker.applock.p007ui.media.base.MyFileManager;
import pin.pattern.protector.locker.applock.p007ui.media.base.MyGetPhotoInDeviceTask;
import pin.pattern.protector.locker.applock.p007ui.media.base.obj.AppMediaAlbum;
import pin.pattern.protector.locker.applock.p007ui.media.base.obj.AppMediaObj;
import pin.pattern.protector.locker.applock.p007ui.media.intruder.IntruderAlbumLoader;
import pin.pattern.protector.locker.applock.p007ui.mediahelper.media.photo.gallery.LockGalleryMediaActivity;
import pin.pattern.protector.locker.applock.p007ui.settings.view.AutoLockTimeOutChooserDialogFragmentApp;
import pin.pattern.protector.locker.applock.p007ui.setup.SetupActivityApp;
import pin.pattern.protector.locker.applock.service.AppCheckServicesLock;
import pin.pattern.protector.locker.applock.service.NewAppInstalledReceiver;
import pin.pattern.protector.locker.applock.service.vault.LockMediaService;
import pin.pattern.protector.locker.applock.service.vault.UnlockMediaService;
import pin.pattern.protector.locker.applock.utils.LockUtils;

import pinandpattern.protector.locker.applock.R;

import io.reactivex.Single;

/**
 * The rules of the app's own helpers (utils, floatingpermissioncompat.Utils, pin.utility) that jobs
 * rest on, each through the code of the app that calls them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "pin.pattern.protector.locker.applock") // the app's clock reads follow SystemClock
public class HelperRulesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Settings' auto-lock time-out decides when this app asks for its password again. */
    @Test
    public void autoLockTimeOutDecidesWhenTheAppLocksAgain() {
        ActivityController<SetupActivityApp> controller = Robolectric.buildActivity(SetupActivityApp.class).setup();
        SetupActivityApp activity = controller.get();

        leaveAfterChoosing(controller, R.id.rb_2); // 30 s
        assertFalse(activity.isAppLocked());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(29));
        assertFalse(activity.isAppLocked());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        assertTrue(activity.isAppLocked());

        leaveAfterChoosing(controller, R.id.rb_immediate);
        assertTrue(activity.isAppLocked());

        leaveAfterChoosing(controller, R.id.rb_screen_off);
        ShadowSystemClock.advanceBy(Duration.ofHours(1));
        assertFalse(activity.isAppLocked());
        // The screen coming on ends a "until the screen turns off" unlock.
        Robolectric.buildService(AppCheckServicesLock.class).create();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isAppLocked());
    }

    /**
     * Chooses a time-out in the settings dialog, then leaves the app. onStop marks the app locked
     * only once setup is finished (Utils.isSetupFinished()), so the test sets that mark as a finished setup does.
     */
    private static void leaveAfterChoosing(ActivityController<SetupActivityApp> controller, int radioId) {
        controller.resume();
        AutoLockTimeOutChooserDialogFragmentApp chooser = AutoLockTimeOutChooserDialogFragmentApp.getInstance();
        chooser.show(controller.get().getSupportFragmentManager(), "time_out");
        shadowOf(Looper.getMainLooper()).idle();
        chooser.getView().findViewById(radioId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        controller.pause().stop();
        controller.get().isAppLocked = true;
    }

    /**
     * A photo moved into the vault is listed under its gallery folder and restored there with its
     * name and extension; the folder's name (here with "?" and longer than a Base64 line) becomes a
     * vault folder name.
     */
    @Test
    public void photoMovedIntoTheVaultIsListedAndRestoredToItsFolder() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File folder = new File(Environment.getExternalStorageDirectory(), "Pictures/Trip ????? to the seaside, summer of that long year");
        folder.mkdirs();
        File photo = new File(folder, "beach.png");
        byte[] bytes = {1, 2, 3, 4, 5};
        Files.write(photo.toPath(), bytes);

        AppMediaObj media = new AppMediaObj();
        media.setUri(photo.getPath());
        media.setName(photo.getName());
        media.setFileType(".photo");
        media.setOriginalFolderInGalleryPath(folder.getPath());
        media.setAlbumName(media.getAlbumNameFromOrginalFolderInGallery());
        Robolectric.buildService(LockMediaService.class).create().get().lockMediaFiles(listIntent(media));
        assertFalse(photo.exists());

        Vector<AppMediaAlbum> albums = (Vector<AppMediaAlbum>) new MyGetPhotoInDeviceTask("GET_PRIVATE_PHOTO", app).doInBackground();
        assertEquals(1, albums.size());
        assertEquals(folder.getName(), albums.get(0).name);
        AppMediaObj inVault = albums.get(0).getMediaList().get(0);
        assertEquals("beach", inVault.getName());
        assertEquals(folder.getPath(), inVault.getOriginalFolderInGalleryPath());

        Robolectric.buildService(UnlockMediaService.class).create().get().unlockMediaList(listIntent(inVault));
        assertArrayEquals(bytes, Files.readAllBytes(photo.toPath()));
        assertTrue(((Vector<?>) new MyGetPhotoInDeviceTask("GET_PRIVATE_PHOTO", app).doInBackground()).isEmpty());
    }

    /**
     * A photo on the removable card is skipped, with a word about the card's access, until the
     * card's folder tree is granted; then it moves into the vault.
     */
    @Test
    @Config(shadows = HelperRulesTest.ShadowContextWithCard.class)
    public void cardPhotoMovesIntoTheVaultOnceTheCardIsGranted() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File photo = new File(ShadowContextWithCard.card(), "DCIM/Camera/cat.jpg");
        photo.getParentFile().mkdirs();
        Files.write(photo.toPath(), new byte[]{7, 7});
        AppMediaObj media = new AppMediaObj();
        media.setUri(photo.getPath());
        media.setName(photo.getName());
        media.setFileType(".photo");
        media.setOriginalFolderInGalleryPath(photo.getParent());

        Robolectric.buildService(LockMediaService.class).create().get().lockMediaFiles(listIntent(media));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(photo.exists());
        assertTrue(ShadowToast.getTextOfLatestToast().contains(app.getString(R.string.message_need_sdcard_access_permission)));

        Uri tree = Uri.parse("content://com.android.externalstorage.documents/tree/1A2B-3C4D%3A");
        Robolectric.buildActivity(LockGalleryMediaActivity.class, new Intent().putExtra("TYPE", "TYPE_PHOTO")).create().get()
                .onActivityResult(113, Activity.RESULT_OK, new Intent().setData(tree));
        Robolectric.buildService(LockMediaService.class).create().get().lockMediaFiles(listIntent(media));
        assertFalse(photo.exists());
        assertEquals(1, ((Vector<?>) new MyGetPhotoInDeviceTask("GET_PRIVATE_PHOTO", app).doInBackground()).size());
    }

    /** The intruder list shows the selfies of the intruder folder, newest first. */
    @Test
    public void intruderSelfiesAreListedFromTheIntruderFolder() throws Exception {
        File folder = new File(MyFileManager.pathPrivateVaultFolder("/dont_remove/.intruder/"));
        folder.mkdirs();
        File older = new File(folder, "1797000000000.jpg");
        File newer = new File(folder, "1797000060000.jpg");
        Files.write(older.toPath(), new byte[]{1});
        Files.write(newer.toPath(), new byte[]{2});
        older.setLastModified(1797000000000L);
        newer.setLastModified(1797000060000L);

        AppMediaAlbum album = Single.create(IntruderAlbumLoader.INSTANCE).blockingGet();
        assertEquals(2, album.getMediaList().size());
        assertEquals(newer.getPath(), album.getMediaList().get(0).getUri()); // newest first
    }

    /** From the app's start, a package-added broadcast reaches NewAppInstalledReceiver. */
    @Test
    public void newAppInstalledReceiverListensFromStart() {
        // A process starts without the receiver; an earlier test's application may have left one.
        LockUtils.mNewAppInstalledReceiver = null;
        ((MyBaseApplication) app).onCreate();
        boolean found = false;
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (wrapper.getBroadcastReceiver() == LockUtils.mNewAppInstalledReceiver) {
                found = wrapper.getBroadcastReceiver() instanceof NewAppInstalledReceiver
                        && wrapper.getIntentFilter().hasAction(Intent.ACTION_PACKAGE_ADDED)
                        && wrapper.getIntentFilter().hasDataScheme("package");
            }
        }
        assertTrue(found);
    }

    /** A device with a removable card: the card's app folder is the second external files dir. */
    @Implements(className = ShadowContextImpl.CLASS_NAME)
    public static class ShadowContextWithCard extends ShadowContextImpl {
        static File card() {
            return new File(Environment.getExternalStorageDirectory().getParentFile(), "1A2B-3C4D");
        }

        @Implementation
        protected File[] getExternalFilesDirs(String type) {
            return new File[]{Environment.getExternalStorageDirectory(), new File(card(), "Android/data/x/files")};
        }
    }

    private static Intent listIntent(AppMediaObj media) {
        ArrayList<AppMediaObj> list = new ArrayList<>();
        list.add(media);
        return new Intent().putParcelableArrayListExtra("MEDIA_OBJECT_LIST", list);
    }
}
