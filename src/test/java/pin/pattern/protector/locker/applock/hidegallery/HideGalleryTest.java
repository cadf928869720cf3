/*
 * Exercises the hide-gallery screens end to end on the fake gallery from MediaVaultTest. Hiding
 * moves a file out of MediaVaultTest.camera into a static hidden folder and records its original
 * path in MediaDB. Unhiding moves it back and clears the record. Each test clicks real views and
 * hands activity results in by hand. It calls idle() after each step, so posted work finishes
 * before the assertions. file() writes 64 zero bytes into the camera folder, since only the file's
 * presence and name matter.
 */
package pin.pattern.protector.locker.applock.hidegallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import pin.pattern.protector.locker.applock.service.vault.MediaVaultTest;
import pinandpattern.protector.locker.applock.R;

/**
 * The hide-gallery screens: a photo picked from the gallery into PhotoLockDirectory and unhidden in
 * FullScreenImage; a video chosen in SelectVideos into VideoLockDirectory and unlocked there.
 */
@RunWith(RobolectricTestRunner.class)
public class HideGalleryTest {
    @Before
    public void setUp() {
        // The gallery is set up before the hidden folders are emptied, so each test starts with
        // fresh camera files and no hidden ones.
        MediaVaultTest.setUpGallery();
        // The hidden folders are fixed when their classes load, so files hidden by an earlier test
        // are still there.
        for (String dir : new String[]{PhotoLockDirectory.hideImage, SelectVideos.hideVideo}) {
            File[] left = new File(dir).listFiles();
            // listFiles returns null when the folder does not exist yet, as on the first test; the
            // null check covers that case.
            for (int i = 0; left != null && i < left.length; i++) {
                left[i].delete();
            }
        }
    }

    @Test
    public void photoPickedIsHiddenListedAndUnhiddenBackToItsFolder() throws Exception {
        File photo = file("IMG_1.jpg");
        ActivityController<PhotoLockDirectory> controller = Robolectric.buildActivity(PhotoLockDirectory.class).setup();
        PhotoLockDirectory vault = controller.get();
        vault.findViewById(R.id.addImageButton).performClick();
        // The pick is captured as a started-for-result intent, and receiveResult hands the reply
        // to onActivityResult with the same request code.
        Intent pick = shadowOf(vault).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(vault).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        idle();

        File hidden = new File(PhotoLockDirectory.hideImage, "IMG_1.jpg");
        assertFalse(photo.exists());
        assertTrue(hidden.exists());
        MediaDB db = new MediaDB(vault);
        db.open();
        // MediaDB is keyed by the hidden file's name, so the lookup uses the bare name, not the
        // hidden path.
        assertEquals(photo.getPath(), db.originalPath("IMG_1.jpg"));
        assertEquals(1, vault.gridView.getAdapter().getCount());
        assertEquals(View.GONE, vault.lay_nodata.getVisibility());

        // Passing a null convertView makes the adapter build a fresh row. Its click is recorded as
        // the intent that opens the viewer.
        vault.gridView.getAdapter().getView(0, null, vault.gridView).performClick();
        FullScreenImage viewer = Robolectric.buildActivity(FullScreenImage.class, shadowOf(vault).getNextStartedActivity()).setup().get();
        idle();
        ViewPager pager = viewer.findViewById(R.id.pager);
        pager.getChildAt(0).findViewById(R.id.unlockImagebutton).performClick();
        idle();
        assertTrue(photo.exists());
        assertFalse(hidden.exists());
        // originalPath returns an empty string for a name with no row, so "" shows the record was
        // deleted.
        assertEquals("", db.originalPath("IMG_1.jpg"));
        assertTrue(viewer.isFinishing());
        // Restarting and resuming reloads the list, and with nothing hidden the empty-state layout
        // shows again.
        controller.pause().stop().restart().resume();
        assertEquals(View.VISIBLE, vault.lay_nodata.getVisibility());
    }

    /** A photo named like one already hidden is hidden beside it, not over it. */
    @Test
    public void aSecondPhotoOfTheSameNameIsHiddenBesideTheFirst() throws Exception {
        PhotoLockDirectory vault = Robolectric.buildActivity(PhotoLockDirectory.class).setup().get();
        File photo = null;
        // The same name is written and picked twice. The second hide finds IMG_1.jpg already taken
        // and stores the file as 1_IMG_1.jpg.
        for (int i = 0; i < 2; i++) {
            photo = file("IMG_1.jpg");
            pickFirstPhoto(vault);
        }
        assertTrue(new File(PhotoLockDirectory.hideImage, "IMG_1.jpg").exists());
        assertTrue(new File(PhotoLockDirectory.hideImage, "1_IMG_1.jpg").exists());
        MediaDB db = new MediaDB(vault);
        db.open();
        // Both rounds used the same camera path, so the renamed copy records the same original
        // path.
        assertEquals(photo.getPath(), db.originalPath("1_IMG_1.jpg"));
        assertEquals(2, vault.gridView.getAdapter().getCount());
    }

    /** When neither a move nor a copy can put the photo back, it stays hidden and recorded. */
    @Test
    public void aPhotoThatCanNotBeUnhiddenStaysHidden() throws Exception {
        File photo = file("IMG_1.jpg");
        PhotoLockDirectory vault = Robolectric.buildActivity(PhotoLockDirectory.class).setup().get();
        pickFirstPhoto(vault);
        // A plain file where its folder was, so the photo can go back neither way.
        assertTrue(MediaVaultTest.camera.delete());
        assertTrue(MediaVaultTest.camera.createNewFile());

        vault.gridView.getAdapter().getView(0, null, vault.gridView).performClick();
        FullScreenImage viewer = Robolectric.buildActivity(FullScreenImage.class, shadowOf(vault).getNextStartedActivity()).setup().get();
        idle();
        ((ViewPager) viewer.findViewById(R.id.pager)).getChildAt(0).findViewById(R.id.unlockImagebutton).performClick();
        idle();
        assertTrue(new File(PhotoLockDirectory.hideImage, "IMG_1.jpg").exists());
        MediaDB db = new MediaDB(vault);
        db.open();
        assertEquals(photo.getPath(), db.originalPath("IMG_1.jpg"));
        // Unlike the successful unhide, a failed one leaves the viewer open.
        assertFalse(viewer.isFinishing());
    }

    @Test
    public void videoChosenInSelectVideosIsHiddenAndUnlockedBackToItsFolder() throws Exception {
        File video = file("VID_1.mp4");
        VideoLockDirectory vault = Robolectric.buildActivity(VideoLockDirectory.class).setup().get();
        vault.findViewById(R.id.addImageButton).performClick();
        // SelectVideos is built from the intent that VideoLockDirectory started for result, so it
        // gets the same extras.
        SelectVideos select = Robolectric.buildActivity(SelectVideos.class, shadowOf(vault).getNextStartedActivityForResult().intent).setup().get();
        assertEquals(1, select.imageAdapter.getCount());
        // Grid children exist only because setup() laid the screen out; position 0 is the one
        // video in the camera folder.
        select.gridView.getChildAt(0).performClick();
        select.lockImagebutton.performClick();
        Dialog notice = ShadowDialog.getLatestDialog();
        notice.findViewById(R.id.tvOK).performClick();
        idle();

        File hidden = new File(SelectVideos.hideVideo, "VID_1.mp4");
        assertFalse(video.exists());
        assertTrue(hidden.exists());
        // Rebuilt from the intent SelectVideos started after hiding, to get the vault with its
        // reloaded list.
        vault = Robolectric.buildActivity(VideoLockDirectory.class, shadowOf(select).getNextStartedActivity()).setup().get();
        idle();
        assertEquals(1, vault.imageAdapter.getCount());
        // A new file now sits at the original path, with its time set to 1000. Unlocking must
        // therefore leave it alone and put the hidden video beside it.
        File newer = file("VID_1.mp4");
        newer.setLastModified(1000);
        vault.gridView.getChildAt(0).performLongClick();
        vault.unlockImagebutton.performClick();
        idle();
        // video and newer are the same path; a time still at 1000 shows the unlock did not
        // overwrite it.
        assertEquals(1000, video.lastModified());
        assertTrue(new File(MediaVaultTest.camera, "1_VID_1.mp4").exists());
        assertFalse(hidden.exists());
        assertEquals(View.VISIBLE, vault.lay_nodata.getVisibility());
    }

    /** The vault's "+" answered by the gallery with its first photo. */
    static void pickFirstPhoto(PhotoLockDirectory vault) {
        vault.findViewById(R.id.addImageButton).performClick();
        shadowOf(vault).receiveResult(shadowOf(vault).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        idle();
    }

    static File file(String name) throws Exception {
        File file = new File(MediaVaultTest.camera, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[64]);
        }
        return file;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
