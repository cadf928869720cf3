/*
 * Drives DIY theme setup from the theme store, through the gallery and photo selection, to the
 * password screen. It then opens the lock view through SetupPasswordTest.showLockView and checks
 * that view against the chosen photos and code. next() builds each screen from the last intent its
 * predecessor started. tap() clicks DIY image views by index. setUp resets both static singletons
 * and writes ten small JPEGs into the fake camera folder, the number the selection picks.
 */
package pin.pattern.protector.locker.applock.p007ui.diysetup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import pin.pattern.lock.themes.custom.UnlockAppViewApp;
import pin.pattern.lock.themes.custom.diy.MyDiyView;
import pin.pattern.lock.themes.data.preference.PreferencesThemeHelperLock;
import pin.pattern.protector.locker.applock.data.ApplockDataManager;
import pin.pattern.protector.locker.applock.p007ui.diysetup.confirmpass.MyDiySetupConfirmPassActivity;
import pin.pattern.protector.locker.applock.p007ui.diysetup.selectphotos.AppGalleryPhotoDiyActivity;
import pin.pattern.protector.locker.applock.p007ui.diysetup.selectphotos.select.MyDiySelectPhotosActivity;
import pin.pattern.protector.locker.applock.p007ui.media.base.obj.AppMediaObj;
import pin.pattern.protector.locker.applock.p007ui.theme.themestore.AppThemeStoreActivity;
import pin.pattern.protector.locker.applock.service.LockViewService;
import pin.pattern.protector.locker.applock.service.vault.MediaVaultTest;
import pin.pattern.protector.locker.applock.p007ui.setup.view.fragment.setuppassword.SetupPasswordTest;
import pinandpattern.protector.locker.applock.R;

/**
 * DIY theme: the store opens MyDiySetupActivity, ten photos are picked from the gallery, the DIY
 * password is entered twice and confirmed, and the lock view then shows the DIY view with those
 * photos and takes that password.
 */
@RunWith(RobolectricTestRunner.class)
public class DiySetupTest {

    @Before
    public void setUp() throws Exception {
        PreferencesThemeHelperLock.mInstance = null;
        ApplockDataManager.instance = null;
        MediaVaultTest.setUpGallery();
        for (int i = 0; i < 10; i++) {
            try (FileOutputStream out = new FileOutputStream(new File(MediaVaultTest.camera, "IMG_" + i + ".jpg"))) {
                // Real encoded JPEGs, so the lock view can decode them; the drawable check on the
                // tenth image view depends on that.
                Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
    }

    @Test
    public void photosAndPasswordConfirmedInTheDiySetupAreShownAndTakenByTheLockView() {
        AppThemeStoreActivity store = Robolectric.buildActivity(AppThemeStoreActivity.class).setup().get();
        store.startDiySetup(2);
        MyDiySetupActivity setup = next(store, MyDiySetupActivity.class);
        assertEquals(1, setup.mDiyViewWithIndicator.mDiyView.getChildCount());
        setup.mToolbar.imgRight.performClick();
        AppGalleryPhotoDiyActivity gallery = next(setup, AppGalleryPhotoDiyActivity.class);
        gallery.rvGallery.getChildAt(0).findViewById(R.id.cv_container).performClick();
        MyDiySelectPhotosActivity select = next(gallery, MyDiySelectPhotosActivity.class);
        for (int i = 0; i < 10; i++) {
            // findViewHolderForAdapterPosition returns null for rows not laid out, so each row is
            // scrolled to and bound first.
            select.rvPhotos.scrollToPosition(i);
            idle();
            select.rvPhotos.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.cv_container).performClick();
        }
        ArrayList<String> chosen = new ArrayList<>();
        // Recorded in selection order, so the comparisons below also check that the order of the
        // photos is kept.
        for (AppMediaObj photo : select.mListGallerySelectedPhotos) {
            chosen.add(photo.getUri());
        }
        select.btnConfirm.performClick();
        MyDiySetupConfirmPassActivity confirm = next(select, MyDiySetupConfirmPassActivity.class);
        assertEquals(chosen, confirm.mDiyViewWithIndicator.mDiyView.mListPathPhotos);
        tap(confirm.mDiyViewWithIndicator.mDiyView, 3, 1, 4, 1);
        // A repeat that differs from the first code leaves confirm disabled.
        tap(confirm.mDiyViewWithIndicator.mDiyView, 3, 1, 4, 2);
        assertFalse(confirm.mBtnConfirm.isEnabled());
        // Entering the first code again enables confirm, and 3,1,4,1 becomes the DIY password.
        tap(confirm.mDiyViewWithIndicator.mDiyView, 3, 1, 4, 1);
        confirm.mBtnConfirm.performClick();
        idle();
        assertTrue(confirm.isFinishing());
        // Setup finishes with RESULT_OK once the password is confirmed, and closes along with the
        // confirm screen.
        assertEquals(Activity.RESULT_OK, shadowOf(setup).getResultCode());
        assertTrue(setup.isFinishing());

        LockViewService lock = SetupPasswordTest.showLockView().get();
        UnlockAppViewApp<?> view = lock.unlockAppView;
        assertEquals(View.VISIBLE, view.mDiyViewWithIndicator.getVisibility());
        MyDiyView diy = view.mDiyViewWithIndicator.mDiyView;
        assertEquals(R.layout.layout_diy_3, diy.mTheme.layoutId);
        assertEquals(chosen, diy.mListPathPhotos);
        // The last of the ten image views has a drawable, so every chosen photo reached the lock
        // view.
        assertNotNull(diy.imageViews[9].getDrawable());
        tap(diy, 3, 1, 4, 2);
        // A wrong code keeps the lock service running; only the confirmed code makes it stop
        // itself.
        assertFalse(shadowOf(lock).isStoppedBySelf());
        tap(diy, 3, 1, 4, 1);
        assertTrue(shadowOf(lock).isStoppedBySelf());
    }

    static void tap(MyDiyView diy, int... digits) {
        for (int digit : digits) {
            // Each digit is used as an index into imageViews, so digit 3 clicks imageViews[3].
            diy.imageViews[digit].performClick();
        }
        idle();
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Runs posted work first, so a startActivity posted by the last click is recorded before
        // the intent is read.
        idle();
        T activity = Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
