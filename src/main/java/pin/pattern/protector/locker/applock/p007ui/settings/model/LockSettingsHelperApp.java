/*
 * Holds the settings screen's context, the application data manager and a back-reference to its
 * presenter, which the presenter sets. Saving a security email is passed to the theme module
 * singleton.
 */
package pin.pattern.protector.locker.applock.p007ui.settings.model;

import android.content.Context;

import pin.pattern.lock.themes.MyThemeModules;
import pin.pattern.protector.locker.applock.data.ApplockDataManager;
import pin.pattern.protector.locker.applock.data.MyApplicationModules;
import pin.pattern.protector.locker.applock.p007ui.settings.presenter.LockSettingsPresenterApp;

public class LockSettingsHelperApp {
    public Context mConext;
    /**
     * Read when the helper is constructed, so MyApplicationModules must already hold its
     * dataManager by then.
     */
    public ApplockDataManager mDataManager = MyApplicationModules.getInstant().dataManager;
    public LockSettingsPresenterApp presenter;

    public LockSettingsHelperApp(Context context) {
        this.mConext = context;
    }

    /**
     * Uses the context argument, not the stored mConext.
     */
    public void saveSecurityEmail(Context context, String email) {
        MyThemeModules.getInstance().saveRestoreEmail(context, email);
    }
}
