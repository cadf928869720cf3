/*
 * Declares the callbacks a forgot-password screen must implement, on top of the shared base view
 * contract.
 */
package pin.pattern.protector.locker.applock.p007ui.forgot_password.view;

import pin.pattern.protector.locker.applock.p007ui.base.AppBaseMvpView;

public interface ForgotPassMvpViewApp extends AppBaseMvpView {

  void processToReset2ndPassword();
  
  void processToResetPass();

  void gotoDiySetupActivity();

  void inputYourMail();
}
