/*
 * Pins resource ids that app code writes as literal numbers. If resource generation renumbers
 * them, this test fails instead of the lookups failing at runtime.
 */
package pin.pattern.protector.locker.applock;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import pinandpattern.protector.locker.applock.R;

public class ResourcesTest {
    @Test
    public void idsThatTheCodeWritesAsNumbersKeepTheirValues() {
        // LockAndGalleryVaultActivity finds its pages by the tag "android:switcher:2131296926:N".
        assertEquals(2131296926, R.id.viewpager);
        assertEquals(0x7f090091, R.id.checkbox);
        assertEquals(0x7f0900c2, R.id.imageView);
    }
}
