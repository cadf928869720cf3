/*
 * Common type for the setup-password fragments. Callers can read the current entry step, toggle
 * the default icon and register the listener that receives a confirmed password.
 */
package pin.pattern.protector.locker.applock.p007ui.setup.view.fragment.setuppassword.view.fragment;

import pin.pattern.lock.themes.custom.CheckAuthUnlockListenerApp;
import pin.pattern.protector.locker.applock.p007ui.base.AppBaseFragment;

public abstract class BaseSetupPasswordFragmentApp extends AppBaseFragment {

    /**
     * In the passcode subclass this is presenter.mState: 1 while the first entry is expected, 2
     * while the confirmation is expected.
     */
    public abstract int getCurrentState();

    public abstract void setDefaultIconVisibility(boolean isShowing);

    public abstract void setPasswordCheckListener(CheckAuthUnlockListenerApp checkAuthUnlockListenerApp);
}
