/*
 * Concrete BaseActivityApp with no added behaviour; onCreate only runs the base setup.
 */
package pin.pattern.protector.locker.applock.p007ui.base;

import android.os.Bundle;

public class AppBaseMediaActivity extends BaseActivityApp {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
