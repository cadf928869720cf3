/*
 * Singleton that wraps Android's device policy API for this app's admin receiver,
 * SampleDeviceAdminReceiverApp. The ComponentName and DevicePolicyManager are created on first use
 * and cached, and every method goes through those two getters. requestDeviceAdmin opens the system
 * screen for adding a device admin and uses request code 100, which MyRequestDeviceAdminActivity
 * checks when the result comes back.
 */
package pin.pattern.protector.locker.applock.p007ui.settings.preventuninstall;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import pin.pattern.protector.locker.applock.service.AppCheckServicesLock;
import pin.utility.DebugLog;

import pinandpattern.protector.locker.applock.R;

public class MyPolicyManager {
    @SuppressLint({"StaticFieldLeak"})
    public static MyPolicyManager instance;
    public ComponentName adminComponent;
    public DevicePolicyManager mDevicePolicyManager;

    public static MyPolicyManager getInstance() {
        if (instance == null) {
            instance = new MyPolicyManager();
        }
        return instance;
    }

    /**
     * Any exception thrown while removing the admin is logged and not rethrown, so callers get no
     * sign of failure.
     */
    public void disableAdmin(Context context) {
        try {
            getDevicePolicyManager(context).removeActiveAdmin(getAdminComponent(context));
        } catch (Exception e) {
            DebugLog.loge(e);
        }
    }

    public final ComponentName getAdminComponent(Context context) {
        if (this.adminComponent == null) {
            this.adminComponent = new ComponentName(context, SampleDeviceAdminReceiverApp.class);
        }
        return this.adminComponent;
    }

    public final DevicePolicyManager getDevicePolicyManager(Context context) {
        if (this.mDevicePolicyManager == null) {
            // The application context is used, so the cached manager does not keep a reference to
            // whichever activity asked first; "device_policy" is the standard device policy
            // service name.
            this.mDevicePolicyManager = (DevicePolicyManager) context.getApplicationContext().getSystemService("device_policy");
        }
        return this.mDevicePolicyManager;
    }

    public boolean isAdminActive(Context context) {
        return getDevicePolicyManager(context).isAdminActive(getAdminComponent(context));
    }

    public void requestDeviceAdmin(Context context) {
        // A null context, or an admin that is already active, makes the call do nothing.
        if (context != null && !getDevicePolicyManager(context).isAdminActive(getAdminComponent(context))) {
            // The lock service is told that the device admin screen is about to show before the
            // intent is launched.
            AppCheckServicesLock.setIsDeviceAdminScreenShowing(context, true);
            Intent intent = new Intent("android.app.action.ADD_DEVICE_ADMIN");
            intent.putExtra("android.app.extra.DEVICE_ADMIN", getAdminComponent(context));
            intent.putExtra("android.app.extra.ADD_EXPLANATION", context.getString(R.string.active_device_admin_explanation));
            // Only an Activity can receive a result, so request code 100 applies there; from any
            // other context no result is delivered.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, 100);
            } else {
                context.startActivity(intent);
            }
        }
    }
}
