/*
 * An empty fragment class that extends AppBaseFragment and declares the installed-app result,
 * search view listener and select-apps adapter listener interfaces, with no members of its own.
 */
package pin.pattern.protector.locker.applock.p007ui.setup.view.fragment.selectapptolockApp;

import pin.pattern.protector.locker.applock.data.model.OnGetInstalledAppResult;
import pin.pattern.protector.locker.applock.p007ui.base.AppBaseFragment;
import pin.pattern.protector.locker.applock.p007ui.custom.MySearchView;
import pin.pattern.protector.locker.applock.p007ui.setup.view.fragment.selectapptolockApp.adapter.MySelectAppsLockAdapter$ItfSelectsAppsAdapterListener;

public class SelectAppToLockFragmentApp extends AppBaseFragment implements OnGetInstalledAppResult, MySearchView.ItfSearchViewListener, MySelectAppsLockAdapter$ItfSelectsAppsAdapterListener {
}
