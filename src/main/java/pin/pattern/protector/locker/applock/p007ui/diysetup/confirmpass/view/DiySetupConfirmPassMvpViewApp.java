/*
 * Screen callbacks for the two-entry passcode check: ask again, report a mismatch, or accept the
 * confirmed passcode.
 */
package pin.pattern.protector.locker.applock.p007ui.diysetup.confirmpass.view;

import pin.pattern.protector.locker.applock.p007ui.base.AppBaseMvpView;

public interface DiySetupConfirmPassMvpViewApp extends AppBaseMvpView {
    void switchToConfirmingState();

    void onPasscodeNotMatched();

    void onPasscodeConfirmed(String password);
}
