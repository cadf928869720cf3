/*
 * The passcode setup screen's view type; it adds no methods to the base view.
 */
package pin.pattern.protector.locker.applock.p007ui.setup.view.fragment.setuppassword.view.fragment.passcode;

import pin.pattern.protector.locker.applock.p007ui.base.AppBaseMvpView;

public interface MySetupPasscodeMvpView extends AppBaseMvpView {
}
