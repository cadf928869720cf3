/*
 * Presenter for the settings screen: it forwards password changes to the attached view and saves
 * the app-lock switch through the helper's data manager preferences.
 */
package pin.pattern.protector.locker.applock.p007ui.settings.presenter;

import pin.pattern.protector.locker.applock.p007ui.base.AppBasePresenter;
import pin.pattern.protector.locker.applock.p007ui.settings.model.LockSettingsHelperApp;
import pin.pattern.protector.locker.applock.p007ui.settings.view.AppSettingsMvpView;

public class LockSettingsPresenterApp extends AppBasePresenter<AppSettingsMvpView> {
    public LockSettingsHelperApp mSettingsHelper;

    public void changePassword() {
        getMvpView().changePassword();
    }

    /**
     * Needs setSettingsHelper to have been called first, otherwise mSettingsHelper is null.
     */
    public void setEnableAppLock(boolean enable) {
        this.mSettingsHelper.mDataManager.mPrefs.saveBoolean("ENABLE_APP_LOCK", enable);
    }

    public void setSettingsHelper(LockSettingsHelperApp settingsHelper) {
        this.mSettingsHelper = settingsHelper;
        // Links helper and presenter both ways, so the helper can reach the presenter that owns
        // it.
        this.mSettingsHelper.presenter = this;
    }
}
