/*
 * Checks MediaDB's map from hidden name to original path on a plain Application, so none of the
 * app's start-up code runs. An inserted name reads back its path, and an unknown or deleted name
 * reads as an empty string.
 */
package pin.pattern.protector.locker.applock.hidegallery;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MediaDBTest {
    @Test
    public void hiddenImageKeepsItsOriginalPathUntilDeleted() {
        MediaDB db = new MediaDB(RuntimeEnvironment.getApplication());
        db.open();
        db.insertImage("IMG_1.jpg", "/sdcard/DCIM/IMG_1.jpg");
        assertEquals("/sdcard/DCIM/IMG_1.jpg", db.originalPath("IMG_1.jpg"));
        assertEquals("", db.originalPath("IMG_2.jpg"));
        db.deletePath("IMG_1.jpg");
        assertEquals("", db.originalPath("IMG_1.jpg"));
        db.close();
    }
}
