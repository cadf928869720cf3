/*
 * Lazily created, process-wide holder for the data manager and the permission checker, filled by
 * MyBaseApplication.initModules. getInstant creates the instance on the first call and returns
 * that same one afterwards.
 */
package pin.pattern.protector.locker.applock.data;

import pin.pattern.protector.locker.applock.data.prefs.PreferencesHelperApplock;
import pin.pattern.protector.locker.applock.utils.CheckPermissionsLock;

public class MyApplicationModules {

    public static MyApplicationModules applicationModules;

    /**
     * Null until setDataManager runs, so reads before initModules see null.
     */
    public ApplockDataManager dataManager;

    public CheckPermissionsLock checkPermissions;

    public static MyApplicationModules getInstant() {
        if (applicationModules == null) {
            applicationModules = new MyApplicationModules();
        }
        return applicationModules;
    }

    public void setCheckPermissions(CheckPermissionsLock checkPermissions) {
        this.checkPermissions = checkPermissions;
    }

    public void setDataManager(ApplockDataManager dataManager) {
        this.dataManager = dataManager;
    }

    public void setPreferencesHelper(PreferencesHelperApplock prefHelper) {

    }
}
