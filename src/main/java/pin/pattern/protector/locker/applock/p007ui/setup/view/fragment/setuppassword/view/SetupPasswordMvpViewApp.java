/*
 * Calls the setup presenter makes on its screen: close the activity, switch between pattern and
 * passcode entry, and set the first-setup icons.
 */
package pin.pattern.protector.locker.applock.p007ui.setup.view.fragment.setuppassword.view;

import pin.pattern.protector.locker.applock.p007ui.base.AppBaseMvpView;

public interface SetupPasswordMvpViewApp extends AppBaseMvpView {

    void finishActivity();

    int getPasswordType();

    void goToNextStep();

    void hideFirstSetupIcons(boolean hide);

    void showPasscodeUnlock();

    void showPatternUnlock();
}
