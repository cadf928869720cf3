package pin.pattern.protector.locker.applock.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Arrays;
import java.util.Locale;

import pin.pattern.protector.locker.applock.data.ApplockDataManager;
import pin.pattern.protector.locker.applock.data.MyApplicationModules;

/**
 * Some makers stop background services unless the app is allowed to auto-start. Their auto-start
 * screens are opened from here so the checking service can restart.
 */
public class ChinaDeviceUtilsLock {
    public static final String[] MANUFACTURERS = {"xiaomi", "huawei", "honor", "oppo", "vivo", "letv"};
    // package and activity of each maker's auto-start screen
    public static final String[][] AUTO_START_SCREENS = {
            {"com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"},
            {"com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity"},
            {"com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"},
            {"com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"},
            {"com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"},
            {"com.oppo.safe", "com.oppo.safe.permission.startup.StartupAppListActivity"},
            {"com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity"},
            {"com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"}};

    public static boolean isChinaDevice() {
        return Arrays.asList(MANUFACTURERS).contains(String.valueOf(Build.MANUFACTURER).toLowerCase(Locale.US));
    }

    /**
     * Opens the first auto-start screen the device has. False when there is none.
     */
    public static boolean startEnableRestartService(Context context) {
        for (String[] screen : AUTO_START_SCREENS) {
            Intent intent = new Intent().setComponent(new ComponentName(screen[0], screen[1]))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                try {
                    context.startActivity(intent);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * On those devices the auto-start screen is opened once; once opened it is not offered again.
     */
    public static void checkEnableRestartService(Context context) {
        ApplockDataManager dataManager = MyApplicationModules.getInstant().dataManager;
        if (isChinaDevice() && !dataManager.isScreenEnableBackgroundOpened() && startEnableRestartService(context)) {
            dataManager.setScreenEnableBackgroundOpen(true);
        }
    }
}
