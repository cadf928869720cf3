/*
 * Transparent activity that toggles this app's device admin status. If the admin is already
 * active, it is removed, the prevent-uninstall setting is cleared and the activity closes.
 * Otherwise the system add-admin screen is opened, and the setting is turned on only if that
 * screen returns OK for request code 100. The activity finishes once a result arrives, whether or
 * not the user accepted.
 */
package pin.pattern.protector.locker.applock.p007ui.settings.preventuninstall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import pin.pattern.lock.themes.utils.AppDebugLog;
import pin.pattern.protector.locker.applock.utils.LockUtils;

import pinandpattern.protector.locker.applock.R;

public class MyRequestDeviceAdminActivity extends Activity {
    public MyPolicyManager policyManager;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        AppDebugLog.logD("RequestDeviceAdminActivity onActivityResult", requestCode, resultCode);
        // -1 is Activity.RESULT_OK and 100 is the request code used by requestDeviceAdmin, so a
        // cancelled or unrelated result leaves the setting unchanged.
        if (resultCode == -1 && requestCode == 100) {
            LockUtils.setPreventUninstallApp(true);
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The full-screen transparent layout keeps this activity from showing any visible screen
        // of its own.
        setContentView(R.layout.layout_full_transparent);
        this.policyManager = MyPolicyManager.getInstance();
        AppDebugLog.logD("RequestDeviceAdminActivity onCreate");
        MyPolicyManager myPolicyManager = this.policyManager;
        // Toggle: an already active admin is removed, otherwise activation is requested
        if (myPolicyManager.getDevicePolicyManager(this).isAdminActive(myPolicyManager.getAdminComponent(this))) {
            this.policyManager.disableAdmin(this);
            LockUtils.setPreventUninstallApp(false);
            finish();
            return;
        }
        MyPolicyManager.getInstance().requestDeviceAdmin(this);
    }
}
