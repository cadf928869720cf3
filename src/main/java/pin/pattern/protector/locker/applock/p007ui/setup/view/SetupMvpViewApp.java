package pin.pattern.protector.locker.applock.p007ui.setup.view;

import pin.pattern.protector.locker.applock.p007ui.base.AppBaseMvpView;

/**
 * MySetupPresenter calls both methods only when Utils.isSetupFinished() returns true.
 */
public interface SetupMvpViewApp extends AppBaseMvpView {
    void hideFirstSetupIcons();

    void setBackgroundImage(int imgBgId);
}
