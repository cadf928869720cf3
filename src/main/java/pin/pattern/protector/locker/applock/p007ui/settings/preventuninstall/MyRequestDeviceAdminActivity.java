package pin.pattern.protector.locker.applock.p007ui.settings.preventuninstall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import pin.pattern.lock.themes.utils.AppDebugLog;
import pin.pattern.protector.locker.applock.utils.LockUtils;

import pinandpattern.protector.locker.applock.R;

/**
 * A transparent activity that toggles device admin. It removes an active admin, or else requests
 * activation and waits for the result.
 */
public class MyRequestDeviceAdminActivity extends Activity {
    public MyPolicyManager policyManager;

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        AppDebugLog.logD("RequestDeviceAdminActivity onActivityResult", i, i2);
        // -1 is Activity.RESULT_OK. Only an accepted request 100 turns prevent-uninstall on; a
        // cancel leaves the setting unchanged.
        if (i2 == -1 && i == 100) {
            LockUtils.setPreventUninstallApp(true);
        } else {
            super.onActivityResult(i, i2, intent);
        }
        // Finishes after any result, accepted or not.
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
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
        // The activity stays open here so the admin screen's result returns to onActivityResult.
        MyPolicyManager.getInstance().requestDeviceAdmin(this);
    }
}
