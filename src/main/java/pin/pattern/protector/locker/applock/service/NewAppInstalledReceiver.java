/*
 * Handles package-added broadcasts. onReceive filters them, and showDialogToAskForNewAppInstalled
 * builds an overlay dialog for the new package. The Lock button, the Cancel button and the back
 * key all end in onDialogButtonClick, which dismisses and clears the single static mDialog. Only
 * one question is shown at a time, because each new one first dismisses the last.
 */
package pin.pattern.protector.locker.applock.service;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.KeyEvent;
import android.view.WindowManager;

import pin.pattern.protector.locker.applock.data.ApplockDataManager;
import pin.pattern.protector.locker.applock.utils.LockTimeOutUtils;
import pin.utility.DebugLog;

/**
 * On a newly installed package (not an update), asks over other apps whether to lock it, when the
 * user keeps "ask locking new app" on and the overlay permission is granted.
 */
public class NewAppInstalledReceiver extends BroadcastReceiver {
    /**
     * The open question, or null when none is showing. It is static so the static helpers and
     * later broadcasts can reach it.
     */
    public static AlertDialog mDialog;

    @Override
    public void onReceive(Context context, Intent intent) {
        // EXTRA_REPLACING is true for an update of an installed package, and those broadcasts are
        // skipped.
        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction()) && intent.getData() != null
                && !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)
                && ApplockDataManager.getInstance(context).isAskLockingNewApp()
                && LockTimeOutUtils.hasFloatingPermission(context)) {
            // For the package uri, the scheme-specific part is the package name. The application
            // context is passed because the dialog outlives this onReceive call.
            showDialogToAskForNewAppInstalled(context.getApplicationContext(), intent.getData().getSchemeSpecificPart());
        }
    }

    public static void showDialogToAskForNewAppInstalled(final Context context, final String packageName) {
        // Dismisses any question still open before it is replaced.
        onDialogButtonClick();
        CharSequence appName = packageName;
        try {
            PackageManager pm = context.getPackageManager();
            // If the package can't be found, the message falls back to showing the package name.
            appName = pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0));
        } catch (PackageManager.NameNotFoundException e) {
            DebugLog.loge(e);
        }
        mDialog = new AlertDialog.Builder(context, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert)
                .setMessage("Lock " + appName + "?")
                .setPositiveButton("Lock", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Lock stores the package as locked and then closes the dialog the same
                        // way Cancel does.
                        ApplockDataManager.getInstance(context).addLocked(packageName);
                        onDialogButtonClick();
                    }
                })
                .setNegativeButton("Cancel", NewAppInstalledDialogCancelListener.INSTANCE)
                .setOnKeyListener(NewAppInstalledDialogKeyListener.INSTANCE)
                .create();
        // A dialog shown from a non-activity context needs an overlay window type. Apps must use
        // TYPE_APPLICATION_OVERLAY from API 26, and TYPE_PHONE is used before that.
        mDialog.getWindow().setType(Build.VERSION.SDK_INT >= 26
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE);
        mDialog.show();
    }

    /**
     * Back closes the question like Cancel.
     */
    public static void onDialogKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Every other key changes nothing here, although the key listener still consumes it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onDialogButtonClick();
        }
    }

    public static void onDialogButtonClick() {
        if (mDialog != null) {
            mDialog.dismiss();
            // Clearing the field lets a later call skip the dismiss.
            mDialog = null;
        }
    }
}
