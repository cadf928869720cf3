/*
 * Dialog button handler that cancels its dialog, dismisses and clears the shared
 * LockTimeOutUtils.popupPermissionDialog, then asks FloatingPermissionCompat to apply its
 * permission request to the activity, but only on devices the library reports as supported.
 */
package pin.pattern.protector.locker.applock.utils;

import android.app.Activity;
import android.content.DialogInterface;

import com.linchaolong.android.floatingpermissioncompat.FloatingPermissionCompat;

public final class PermissionDialogClickListener implements DialogInterface.OnClickListener {
    private final Activity activity;

    public PermissionDialogClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
        if (LockTimeOutUtils.popupPermissionDialog != null) {
            LockTimeOutUtils.popupPermissionDialog.dismiss();
            // Set to null so a later click finds no dialog to dismiss again.
            LockTimeOutUtils.popupPermissionDialog = null;
        }
        FloatingPermissionCompat compat = FloatingPermissionCompat.get();
        if (compat.isSupported()) {
            compat.apply(this.activity);
        }
    }
}
