package pin.pattern.protector.locker.applock.p007ui.settings.preventuninstall;

import android.app.admin.DeviceAdminReceiver;

/**
 * The device admin component of prevent uninstall (MyPolicyManager): while it is active the app
 * can't be uninstalled. It asks for no policies (res/xml/device_admin_policies.xml).
 */
public class SampleDeviceAdminReceiverApp extends DeviceAdminReceiver {
}
