/*
 * View contract that the splash presenter calls when the splash delay ends.
 */
package pin.pattern.protector.locker.applock.p007ui.setup.splash.view;

import pin.pattern.protector.locker.applock.p007ui.base.MvpViewApp;

public interface MySplashMvpView extends MvpViewApp {
    void processToSetupPasswordApp();
}
