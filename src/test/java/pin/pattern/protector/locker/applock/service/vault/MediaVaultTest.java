/*
 * Writes small files into DCIM/Camera, then walks the vault screens by tapping views, building
 * each started activity from the intent its parent recorded and draining the main looper after
 * every step. MediaRows answers the media store's queries straight from that folder, so a file
 * moved away also loses its row. The work LockMediaService and UnlockMediaService would get from
 * their job queue is passed to onHandleWork directly by run. Checks on the folder's contents then
 * confirm each move. setUpGallery and camera are public and static, so other test classes can
 * reuse the same gallery.
 */
package pin.pattern.protector.locker.applock.service.vault;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.os.Looper;

import androidx.core.app.JobIntentService;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import pin.pattern.protector.locker.applock.p007ui.media.base.obj.AppMediaObj;
import pin.pattern.protector.locker.applock.p007ui.mediahelper.media.photo.gallery.LockGalleryMediaActivity;
import pin.pattern.protector.locker.applock.p007ui.mediahelper.media.photo.gallery.select.LockSelectMediaActivity;
import pin.pattern.protector.locker.applock.p007ui.mediahelper.media.video.gallery.GalleryVideoActivityApp;
import pin.pattern.protector.locker.applock.p007ui.mediahelper.media.video.gallery.select.SelectVideosActivityApp;
import pin.pattern.protector.locker.applock.ui.mediahelper.media.photo.vault.MyPrivatePhotoActivity;
import pin.pattern.protector.locker.applock.ui.mediahelper.media.photo.vault.detail.LockDetailAlbumMediaInVaultActivity;
import pin.pattern.protector.locker.applock.ui.mediahelper.media.photo.vault.detail.photo.MyDetailPhotoActivity;
import pin.pattern.protector.locker.applock.ui.mediahelper.media.video.vault.PrivateVideoActivityLock;
import pin.pattern.protector.locker.applock.ui.mediahelper.media.video.vault.detail.MyDetailAlbumVideoInVaultActivity;
import pin.pattern.protector.locker.applock.ui.mediahelper.media.video.vault.detail.video.MyDetailVideoActivity;
import pinandpattern.protector.locker.applock.R;

/**
 * The photo and video vaults from their vault screens: add from the gallery (MediaStore rows for the
 * files in DCIM/Camera), move in with LockMediaService, open the vault album and the item, and for
 * photos rotate, restore with UnlockMediaService and delete; for videos play and pause.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MediaVaultTest {

    /**
     * Set by setUpGallery and read by MediaRows, which a content provider instance has no other
     * way to reach.
     */
    public static File camera;

    @Before
    public void setUp() {
        setUpGallery();
    }

    /** Storage granted, AsyncTasks run in place, and a media store listing the files of DCIM/Camera. */
    public static void setUpGallery() {
        // AsyncTasks run on the calling thread, so their results are in place as soon as the
        // looper is idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Storage permission is granted up front so the screens can read and write the files.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        camera.mkdirs();
        // Registers MediaRows under the authority media, which MediaStore's content URIs use.
        Robolectric.setupContentProvider(MediaRows.class, "media");
    }

    @Test
    public void photoMovedIntoTheVaultRotatesAndIsRestoredToItsFolderOrDeleted() throws Exception {
        // Two small JPEGs in one folder, which the vault must group into a single album named
        // after that folder.
        for (String name : new String[]{"IMG_1.jpg", "IMG_2.jpg"}) {
            try (FileOutputStream out = new FileOutputStream(new File(camera, name))) {
                Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        MyPrivatePhotoActivity vault = Robolectric.buildActivity(MyPrivatePhotoActivity.class).setup().get();
        moveIntoTheVault(vault, 2);
        assertEquals(1, vault.mPairAlbums.size());
        assertEquals("Camera", vault.mPairAlbums.get(0).name);
        assertEquals(2, vault.mPairAlbums.get(0).getMediaList().size());

        tapItem(vault.rvPhotoVault);
        LockDetailAlbumMediaInVaultActivity album = next(vault, LockDetailAlbumMediaInVaultActivity.class);
        tapItem(album.rvPhotos);
        // Peeked, not taken, so next can still consume it; it is kept to hand the detail's result
        // back to the album later.
        Intent detailIntent = shadowOf(album).peekNextStartedActivity();
        MyDetailPhotoActivity detail = next(album, MyDetailPhotoActivity.class);
        // The photo shown first; it is rotated and then restored.
        AppMediaObj restored = detail.currentPhoto;
        tap(detail, R.id.img_more);
        tap(detail, R.id.btn_rotate_right);
        // Rotating right must write an EXIF orientation of 90 degrees into the vault file.
        assertEquals(ExifInterface.ORIENTATION_ROTATE_90,
                new ExifInterface(restored.getUri()).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0));

        tap(detail, R.id.img_unlock);
        detail.mConfirmActionDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Restoring must put the file back in Camera under its stored name plus .jpg, and the
        // detail then moves on to another photo.
        run(UnlockMediaService.class, restored);
        assertArrayEquals(new String[]{restored.getName() + ".jpg"}, camera.list());
        AppMediaObj deleted = detail.currentPhoto;
        // The detail now shows a different photo, which is the one deleted next.
        assertFalse(restored.getUri().equals(deleted.getUri()));

        tap(detail, R.id.img_trash);
        detail.mConfirmActionDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Deleting the last photo removes its vault file and finishes the detail, whose result
        // must also close the album.
        assertFalse(new File(deleted.getUri()).exists());
        assertTrue(detail.isFinishing());
        shadowOf(album).receiveResult(detailIntent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        assertTrue(album.isFinishing());
        // Reloading the vault must find no album left.
        vault.getPrivatePhotos();
        idle();
        assertTrue(vault.mPairAlbums.isEmpty());
    }

    @Test
    public void deletingTheLastOfThreeVaultPhotosShowsThePhotoBeforeIt() throws Exception {
        for (String name : new String[]{"IMG_1.jpg", "IMG_2.jpg", "IMG_3.jpg"}) {
            try (FileOutputStream out = new FileOutputStream(new File(camera, name))) {
                Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        MyPrivatePhotoActivity vault = Robolectric.buildActivity(MyPrivatePhotoActivity.class).setup().get();
        moveIntoTheVault(vault, 3);
        tapItem(vault.rvPhotoVault);
        LockDetailAlbumMediaInVaultActivity album = next(vault, LockDetailAlbumMediaInVaultActivity.class);
        // The third item is tapped directly, so the detail opens on the last photo.
        album.rvPhotos.getChildAt(2).findViewById(R.id.cv_container).performClick();
        MyDetailPhotoActivity detail = next(album, MyDetailPhotoActivity.class);
        // Copied before the delete, which changes the detail's own list.
        ArrayList<AppMediaObj> photos = new ArrayList<>(detail.mPhotos);
        assertEquals(photos.get(2).getUri(), detail.currentPhoto.getUri());

        tap(detail, R.id.img_trash);
        detail.mConfirmActionDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(new File(photos.get(2).getUri()).exists());
        // Deleting the last of three must fall back to the photo at index 1, not to index 0 or
        // past the end.
        assertEquals(photos.get(1).getUri(), detail.currentPhoto.getUri());
    }

    @Test
    public void videoMovedIntoTheVaultPlaysInTheDetailScreen() throws Exception {
        try (FileOutputStream out = new FileOutputStream(new File(camera, "VID_1.mp4"))) {
            // 64 zero bytes under an .mp4 name are enough for MediaRows to list it; only the path
            // and play state are checked.
            out.write(new byte[64]);
        }
        PrivateVideoActivityLock vault = Robolectric.buildActivity(PrivateVideoActivityLock.class).setup().get();
        moveIntoTheVault(vault, 1);
        assertEquals(1, vault.mPairAlbums.size());

        tapItem(vault.rvPhotoVault);
        MyDetailAlbumVideoInVaultActivity album = next(vault, MyDetailAlbumVideoInVaultActivity.class);
        tapItem(album.rvVideos);
        MyDetailVideoActivity detail = next(album, MyDetailVideoActivity.class);
        // The video view must play the vault copy, whose file exists on disk.
        assertEquals(album.videoList.get(0).getUri(), shadowOf(detail.videoView).getVideoPath());
        assertTrue(new File(shadowOf(detail.videoView).getVideoPath()).exists());
        // Playback has started without any tap, and the pause button must stop it.
        assertTrue(detail.videoView.isPlaying());
        tap(detail, R.id.btn_pause);
        assertFalse(detail.videoView.isPlaying());
    }

    @Test
    public void videoAlbumOpensItsVideosAndTwoTappedMoveIntoTheVault() throws Exception {
        for (String name : new String[]{"VID_1.mp4", "VID_2.mp4"}) {
            try (FileOutputStream out = new FileOutputStream(new File(camera, name))) {
                out.write(new byte[64]);
            }
        }
        GalleryVideoActivityApp gallery = Robolectric.buildActivity(GalleryVideoActivityApp.class).setup().get();
        // The gallery's only album is opened; its select screen lists both videos.
        tapItem(gallery.rvGallery);
        SelectVideosActivityApp select = next(gallery, SelectVideosActivityApp.class);
        for (int i = 0; i < 2; i++) {
            // Video rows are clicked themselves, not through a cv_container child as in the photo
            // list.
            select.rvVideos.getChildAt(i).performClick();
            idle();
        }
        ArrayList<AppMediaObj> chosen = new ArrayList<>(select.mSelectVideoPresenter.mListNeedPrivate);
        assertEquals(2, chosen.size());
        tap(select, R.id.btn_ok);
        select.mConfirmActionDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Both videos are moved, leaving the Camera folder empty.
        run(LockMediaService.class, chosen.toArray(new AppMediaObj[0]));
        assertArrayEquals(new String[0], camera.list());
        // Moved videos leave the selection, so the emptied album closes without asking.
        assertTrue(select.mSelectVideoPresenter.mListNeedPrivate.isEmpty());
        assertTrue(select.isFinishing());
    }

    /** Vault "+" -> gallery -> the one album -> select the first items -> move; the service runs them. */
    static void moveIntoTheVault(Activity vault, int items) {
        // Idle first so the vault's own loading has finished before its add button is tapped.
        idle();
        tap(vault, R.id.btn_add);
        LockGalleryMediaActivity gallery = next(vault, LockGalleryMediaActivity.class);
        // Camera is the only folder with media, so the gallery must show exactly one album.
        assertEquals(1, gallery.mPairAlbums.size());
        tapItem(gallery.rvGallery);
        LockSelectMediaActivity select = next(gallery, LockSelectMediaActivity.class);
        for (int i = 0; i < items; i++) {
            // Selects the first items rows, one at a time, each followed by an idle.
            select.rvPhotos.getChildAt(i).findViewById(R.id.cv_container).performClick();
            idle();
        }
        // Copied before confirming, so the list handed to the service is exactly what was
        // selected.
        ArrayList<AppMediaObj> chosen = new ArrayList<>(select.mPresenter.mListPhotoNeedPrivate);
        tap(select, R.id.btn_ok);
        select.mConfirmActionDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run(LockMediaService.class, chosen.toArray(new AppMediaObj[0]));
        assertArrayEquals(new String[0], camera.list());
        // With the files gone, the gallery's album list must be empty.
        assertTrue(gallery.mPairAlbums.isEmpty());
    }

    /** JobScheduler under Robolectric keeps no work items, so the queued work is handed over here. */
    static void run(Class<? extends JobIntentService> type, AppMediaObj... items) {
        // Only create runs; the work is passed straight to onHandleWork with the items under
        // MEDIA_OBJECT_LIST.
        JobIntentService created = Robolectric.buildService(type).create().get();
        Intent work = new Intent().putParcelableArrayListExtra("MEDIA_OBJECT_LIST", new ArrayList<>(Arrays.asList(items)));
        // Any type other than LockMediaService is cast to UnlockMediaService.
        if (created instanceof LockMediaService) {
            ((LockMediaService) created).onHandleWork(work);
        } else {
            ((UnlockMediaService) created).onHandleWork(work);
        }
        idle();
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes, and so removes, the next activity started by from, then runs the new one through
        // setup to resume.
        T activity = Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
        idle();
        return activity;
    }

    static void tapItem(RecyclerView list) {
        idle();
        // Items are clicked through their cv_container child; child 0 is the first item the list
        // has laid out.
        list.getChildAt(0).findViewById(R.id.cv_container).performClick();
        idle();
    }

    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The media store as the scanner leaves it: one row for each photo or video now in DCIM/Camera. */
    public static class MediaRows extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // With no projection only the DATA column, the file path, is returned.
            String[] columns = projection != null ? projection : new String[]{MediaStore.MediaColumns.DATA};
            MatrixCursor rows = new MatrixCursor(columns);
            // Queries whose URI path contains /video/ get the .mp4 files; all others get the .jpg
            // files. Selection, arguments and sort order are ignored.
            String extension = uri.getPath().contains("/video/") ? ".mp4" : ".jpg";
            File[] files = camera.listFiles();
            // listFiles returns null for a missing folder, and then no rows are added. Ids are the
            // file's index in the listing plus 1, so files of the other kind leave gaps: if
            // IMG_1.jpg is listed at index 0 and VID_1.mp4 at index 1, the video's row gets id 2.
            for (int i = 0; files != null && i < files.length; i++) {
                if (files[i].getName().endsWith(extension)) {
                    Object[] row = new Object[columns.length];
                    for (int c = 0; c < columns.length; c++) {
                        row[c] = column(columns[c], i + 1, files[i]);
                    }
                    rows.addRow(row);
                }
            }
            return rows;
        }

        /** A row's value of a MediaStore column, by its name. */
        static Object column(String name, int id, File file) {
            switch (name) {
                case MediaStore.MediaColumns._ID: return id;
                case MediaStore.MediaColumns.SIZE: return file.length();
                // Milliseconds are turned into seconds by integer division: a lastModified of
                // 12345 gives 12.
                case MediaStore.MediaColumns.DATE_MODIFIED: return file.lastModified() / 1000;
                // Every other column, DATA included, gets the file's path.
                default: return file.getPath();
            }
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        /**
         * insert echoes the URI and delete reports one row, but neither changes anything, since
         * rows come only from the files in the folder.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return uri; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 1; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
