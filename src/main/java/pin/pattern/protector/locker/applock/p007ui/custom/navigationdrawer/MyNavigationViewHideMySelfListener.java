package pin.pattern.protector.locker.applock.p007ui.custom.navigationdrawer;

import pin.pattern.protector.locker.applock.p007ui.base.dialog.MyBaseDialogFragment;

/**
 * Handed to the hide-myself guide, which hides the app icon through this drawer when it ends.
 */
public class MyNavigationViewHideMySelfListener implements MyBaseDialogFragment.DialogListener {
    public final MyNavigationView navigationView;

    public MyNavigationViewHideMySelfListener(MyNavigationView navigationView) {
        this.navigationView = navigationView;
    }
}
