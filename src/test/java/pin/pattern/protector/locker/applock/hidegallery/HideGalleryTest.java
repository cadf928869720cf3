package pin.pattern.protector.locker.applock.hidegallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;

import pinandpattern.protector.locker.applock.R;

/**
 * The hide-gallery screens: a photo picked from the gallery into PhotoLockDirectory and unhidden in
 * FullScreenImage; a video chosen in SelectVideos into VideoLockDirectory and unlocked there.
 */
@RunWith(RobolectricTestRunner.class)
public class HideGalleryTest {
    static File camera;

    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        camera.mkdirs();
        Robolectric.setupContentProvider(Gallery.class, "media");
    }

    @Test
    public void photoPickedIsHiddenListedAndUnhiddenBackToItsFolder() throws Exception {
        File photo = file("IMG_1.jpg");
        ActivityController<PhotoLockDirectory> controller = Robolectric.buildActivity(PhotoLockDirectory.class).setup();
        PhotoLockDirectory vault = controller.get();
        vault.findViewById(R.id.addImageButton).performClick();
        Intent pick = shadowOf(vault).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(vault).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        idle();

        File hidden = new File(PhotoLockDirectory.hideImage, "IMG_1.jpg");
        assertFalse(photo.exists());
        assertTrue(hidden.exists());
        MediaDB db = new MediaDB(vault);
        db.open();
        assertEquals(photo.getPath(), db.originalPath("IMG_1.jpg"));
        assertEquals(1, vault.gridView.getAdapter().getCount());
        assertEquals(View.GONE, vault.lay_nodata.getVisibility());

        vault.gridView.getAdapter().getView(0, null, vault.gridView).performClick();
        FullScreenImage viewer = Robolectric.buildActivity(FullScreenImage.class, shadowOf(vault).getNextStartedActivity()).setup().get();
        idle();
        ViewPager pager = viewer.findViewById(R.id.pager);
        pager.getChildAt(0).findViewById(R.id.unlockImagebutton).performClick();
        idle();
        assertTrue(photo.exists());
        assertFalse(hidden.exists());
        assertEquals("", db.originalPath("IMG_1.jpg"));
        assertTrue(viewer.isFinishing());
        controller.pause().stop().restart().resume();
        assertEquals(View.VISIBLE, vault.lay_nodata.getVisibility());
    }

    @Test
    public void videoChosenInSelectVideosIsHiddenAndUnlockedBackToItsFolder() throws Exception {
        File video = file("VID_1.mp4");
        VideoLockDirectory vault = Robolectric.buildActivity(VideoLockDirectory.class).setup().get();
        vault.findViewById(R.id.addImageButton).performClick();
        SelectVideos select = Robolectric.buildActivity(SelectVideos.class, shadowOf(vault).getNextStartedActivityForResult().intent).setup().get();
        assertEquals(1, select.imageAdapter.getCount());
        select.gridView.getChildAt(0).performClick();
        select.lockImagebutton.performClick();
        Dialog notice = ShadowDialog.getLatestDialog();
        notice.findViewById(R.id.tvOK).performClick();
        idle();

        File hidden = new File(SelectVideos.hideVideo, "VID_1.mp4");
        assertFalse(video.exists());
        assertTrue(hidden.exists());
        vault = Robolectric.buildActivity(VideoLockDirectory.class, shadowOf(select).getNextStartedActivity()).setup().get();
        idle();
        assertEquals(1, vault.imageAdapter.getCount());
        vault.gridView.getChildAt(0).performLongClick();
        vault.unlockImagebutton.performClick();
        idle();
        assertTrue(video.exists());
        assertFalse(hidden.exists());
        assertEquals(View.VISIBLE, vault.lay_nodata.getVisibility());
    }

    static File file(String name) throws Exception {
        File file = new File(camera, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[64]);
        }
        return file;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The media store: one row (id 1) for each photo or video now in DCIM/Camera; deletes are taken. */
    public static class Gallery extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor rows = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            String extension = uri.getPath().contains("/video/") ? ".mp4" : ".jpg";
            for (File file : camera.listFiles()) {
                if (file.getName().endsWith(extension)) {
                    rows.addRow(new Object[]{file.getPath()});
                }
            }
            return rows;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return uri; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 1; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
