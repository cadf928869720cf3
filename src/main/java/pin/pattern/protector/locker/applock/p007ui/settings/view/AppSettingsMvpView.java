/*
 * The actions a settings screen must offer beyond the base MVP view: password, security mail, app
 * lock, banner ads, more apps and sharing.
 */
package pin.pattern.protector.locker.applock.p007ui.settings.view;

import pin.pattern.protector.locker.applock.p007ui.base.AppBaseMvpView;

public interface AppSettingsMvpView extends AppBaseMvpView {
    void changePassword();

    void changeSecurityMail();

    void enableAppLock(boolean enable);

    void loadBannerAdds();

    void moreApp();

    void shareApp();
}
