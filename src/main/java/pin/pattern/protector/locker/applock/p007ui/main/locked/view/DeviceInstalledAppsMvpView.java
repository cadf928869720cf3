/*
 * Screen callbacks used by the presenter: showing loaded apps, reflecting one app's new lock
 * state, warning before a toggle while the icon is hidden, and prompting for usage access.
 */
package pin.pattern.protector.locker.applock.p007ui.main.locked.view;

import java.util.List;

import pin.pattern.protector.locker.applock.data.model.AppEntity;
import pin.pattern.protector.locker.applock.p007ui.base.AppBaseMvpView;
import pin.pattern.protector.locker.applock.p007ui.base.MvpViewApp;

public interface DeviceInstalledAppsMvpView extends AppBaseMvpView, MvpViewApp {

    void displayAllApps(List<AppEntity> allApps, boolean remove);

    void showStatusLockApp(AppEntity app);

    void showWarningDisableHideMySelf(AppEntity app);

    void showSettingEnableAccess();

}
