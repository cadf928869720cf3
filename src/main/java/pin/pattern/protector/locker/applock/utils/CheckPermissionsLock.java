package pin.pattern.protector.locker.applock.utils;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

/**
 * Permission checks, one shared instance held by MyApplicationModules.
 */
public class CheckPermissionsLock {
    public static CheckPermissionsLock mInstance;

    public static CheckPermissionsLock getInstant() {
        if (mInstance == null) {
            mInstance = new CheckPermissionsLock();
        }
        return mInstance;
    }

    /**
     * True when usage access (needed to see the app in front) is granted to this app.
     */
    public boolean isEnabledUseDataAccess(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName());
        if (mode == AppOpsManager.MODE_DEFAULT) {
            return context.checkCallingOrSelfPermission(Manifest.permission.PACKAGE_USAGE_STATS) == PackageManager.PERMISSION_GRANTED;
        }
        return mode == AppOpsManager.MODE_ALLOWED;
    }
}
