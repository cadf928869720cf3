/*
 * Settings screen for the lock, where each row toggles a preference held by the data manager or
 * the theme module and mirrors it in a NavigationItemApp switch. onResume reloads the switches
 * from storage and hides rows that do not apply, such as the fingerprint row on devices without
 * support. Toggles that need confirmation, a permission or a system screen are finished by dialog
 * or RxPermissions callbacks. Results from the theme store and the device-admin request come back
 * through onActivityResult.
 */
package pin.pattern.protector.locker.applock.p007ui.flavor.applock_and_vault;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.linchaolong.android.floatingpermissioncompat.Utils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import pin.pattern.lock.themes.data.preference.PreferencesThemeHelperLock;
import pin.pattern.lock.themes.utils.MyFingerPrintStatus;
import pin.pattern.lock.themes.utils.MyThemeAndroidUtils;
import pin.pattern.protector.locker.applock.MyBaseApplication;
import pin.pattern.protector.locker.applock.data.MyApplicationModules;
import pin.pattern.protector.locker.applock.p007ui.base.BaseActivityApp;
import pin.pattern.protector.locker.applock.p007ui.custom.navigationdrawer.NavigationItemApp;
import pin.pattern.protector.locker.applock.p007ui.settings.preventuninstall.MyPolicyManager;
import pin.pattern.protector.locker.applock.p007ui.settings.view.AutoLockTimeOutChooserDialogFragmentApp;
import pin.pattern.protector.locker.applock.p007ui.theme.themestore.AppThemeStoreActivity;
import pin.pattern.protector.locker.applock.service.AppCheckServicesLock;
import pin.pattern.protector.locker.applock.utils.LockTimeOutUtils;
import pin.pattern.protector.locker.applock.utils.LockToastUtils;
import pin.pattern.protector.locker.applock.utils.LockUtils;
import pin.pattern.protector.locker.applock.utils.MyTextUtilsLock;
import pin.pattern.protector.locker.applock.utils.MyViewUtilsLock;
import pin.utility.DebugLog;

import pinandpattern.protector.locker.applock.R;

public class AppSettingsActivity extends BaseActivityApp {

    public NavigationItemApp itemAskLockNewApp;
    public NavigationItemApp itemEnableApplock;
    public NavigationItemApp itemHideMyself;
    public NavigationItemApp itemIntruderManager;
    public NavigationItemApp itemLockIncomingCall;
    public NavigationItemApp itemPreventUninstall;
    public NavigationItemApp itemRate;
    public NavigationItemApp itemShowSystemApps;
    public NavigationItemApp itemUseFingerPrint;
    public NavigationItemApp itemVisiblePattern;
    public Toolbar mToolbar;
    public TextView tvVersion;
    /**
     * Holds the last confirmation dialog from the fingerprint or app-lock flow; enableAppLock
     * dismisses it before acting.
     */
    public AlertDialog pendingDialog;

    /**
     * Opens the theme store with request code 173. Whatever it returns, onActivityResult then
     * resets the lock view and restarts the checking service.
     */
    public void changePassword() {
        startActivityForResult(new Intent(this, AppThemeStoreActivity.class), 173);
    }

    /**
     * Shown when the user turns fingerprint on while the device is not ready for it. The dialog
     * cannot be cancelled, so one of its buttons settles the setting: OK saves it on and opens
     * security settings, while Cancel saves it off and unchecks the row.
     */
    public void confirmOpenFingerPrintDialog() {
        dismissOtherAppKilledDialog();
        this.pendingDialog = new AlertDialog.Builder(this).setTitle(getString(R.string.action_use_finger_print)).setMessage(getString(R.string.msg_at_least_one_fingerprint)).setPositiveButton(getString(R.string.action_ok), new DialogInterface.OnClickListener() {
            public final void onClick(DialogInterface dialogInterface, int which) {
                enableFingerPrintOnConfirm(AppSettingsActivity.this, dialogInterface);
            }
        }).setNegativeButton(getString(R.string.action_cancel), new DialogInterface.OnClickListener() {
            public final void onClick(DialogInterface dialogInterface, int which) {
                disableFingerPrintOnCancel(AppSettingsActivity.this, dialogInterface);
            }
        }).setCancelable(false).show();
    }

    /**
     * The row takes the requested state at once. Turning on is saved straight away, but turning
     * off only happens if the user picks Disable in the warning, and Keep it restores the check.
     * For example, tapping a checked row passes false, unchecks the row and shows the warning
     * while storage still says enabled.
     */
    public void enableAppLock(boolean isShow) {
        if (pendingDialog != null && pendingDialog.isShowing()) {
            pendingDialog.dismiss();
            pendingDialog = null;
        }
        String msg = getString(R.string.msg_disable_app_lock_2);
        itemEnableApplock.setChecked(isShow);
        if (isShow) {
            getDataManager().mPrefs.saveBoolean("ENABLE_APP_LOCK", isShow);
            return;
        }
        this.pendingDialog = new AlertDialog.Builder(this).setTitle(getString(R.string.title_warning)).setMessage(msg).setNegativeButton(getString(R.string.action_disable), new DialogInterface.OnClickListener() {

            public final void onClick(DialogInterface dialogInterface, int which) {
                disableAppLockFromDialog(AppSettingsActivity.this, dialogInterface);
            }
        }).setPositiveButton(getString(R.string.action_keep_it), new DialogInterface.OnClickListener() {

            public final void onClick(DialogInterface dialogInterface, int which) {
                keepAppLockEnabled(AppSettingsActivity.this, dialogInterface);
            }
        }).setCancelable(false).show();
    }

    public void handleClickFinger() {
        // The new state is the opposite of what the row shows now.
        boolean isUseFinger = !this.itemUseFingerPrint.isChecked();
        // Turning off, or turning on with fingerprint ready, is saved right away. Otherwise the
        // row is checked but the stored value is left to the confirmation dialog.
        if (!isUseFinger || MyFingerPrintStatus.READY_FOR_USE == MyThemeAndroidUtils.myFingerPrintStatus(this)) {
            getThemeModules().saveIsUseFingerPrint(this, isUseFinger);
            this.itemUseFingerPrint.setChecked(isUseFinger);
            return;
        }
        confirmOpenFingerPrintDialog();
        this.itemUseFingerPrint.setChecked(isUseFinger);
    }

    /**
     * Conditions are checked in order. With the settings app already locked, the admin state is
     * toggled directly. Otherwise app lock must be enabled and usage access granted before the
     * user is asked to lock the settings app, which then toggles the admin state as well.
     */
    public void handleClickPreventUninstall() {
        if (LockUtils.isSettingsAppLocked()) {
            handleSettingDeviceAdmin();
        } else if (!getDataManager().isAppLockEnabled()) {
            LockToastUtils.show(R.string.please_enable_applock_for_use_this_func);
        } else if (!MyApplicationModules.getInstant().checkPermissions.isEnabledUseDataAccess(MyBaseApplication.mInstance)) {
            Utils.dialogBuilder(getContext()).setTitle(getContext().getString(R.string.title_notice)).setMessage(getContext().getString(R.string.msg_confirm_enable_use_access_data)).setPositiveButton(R.string.action_allow, new DialogInterface.OnClickListener() {
                public final void onClick(DialogInterface dialogInterface, int which) {
                    cancelAndOpenUsageAccess(AppSettingsActivity.this, dialogInterface);
                }
            }).setNegativeButton(R.string.action_cancel, new DialogInterface.OnClickListener() {

                public final void onClick(DialogInterface dialogInterface, int which) {
                    dialogInterface.cancel();
                }
            }).setCancelable(false).show();
        } else {
            Utils.showConfirmDialog(this, R.string.prevent_uninstall_request_lock_settings, new DialogInterface.OnClickListener() {
                public final void onClick(DialogInterface dialogInterface, int which) {
                    lockSettingsAndHandleAdmin(AppSettingsActivity.this);
                }
            });
        }
    }

    public void handleSetAutoLockTimeOut() {
        new AutoLockTimeOutChooserDialogFragmentApp().show(getSupportFragmentManager(), "AutoLockTimeOutChooserDialogFragment");
    }

    /**
     * Acts as a toggle: an active admin is removed and the prevent-uninstall flag and row are
     * cleared, while an inactive one is requested through LockrequestDeviceAdmin.
     */
    public final void handleSettingDeviceAdmin() {
        if (MyPolicyManager.getInstance().isAdminActive(getContext())) {
            MyPolicyManager.getInstance().disableAdmin(getContext());
            LockUtils.setPreventUninstallApp(false);
            updatePreventUnInstallUi(false);
            return;
        }
        LockrequestDeviceAdmin();
    }

    public void handleShowHideSystemApp() {
        boolean isChecked = !itemShowSystemApps.isChecked();
        itemShowSystemApps.setChecked(isChecked);
        // Saved here, but onResume writes false to the same key and hides this row on every
        // resume.
        getDataManager().mPrefs.saveBoolean("KEY_SHOW_SYSTEM_APP", isChecked);
    }

    public void handleSwitchAskingLockNewApp() {
        // The row is set from the stored value read back, so it shows what was actually kept.
        getDataManager().setIsAskLockingNewApp(!itemAskLockNewApp.isChecked());
        itemAskLockNewApp.setChecked(getDataManager().isAskLockingNewApp());
    }

    public void handleSwitchEnableApplock() {
        enableAppLock(!itemEnableApplock.isChecked());
    }

    @SuppressLint("CheckResult")
    public void lockInCommingCall() {
        // Only enabling needs READ_PHONE_STATE, so only that path asks for it; disabling is saved
        // at once.
        final boolean isLockIncommingCall1 = getDataManager().isLockIncommingCall();
        if (!isLockIncommingCall1) {
            new RxPermissions((Activity) getContext()).request("android.permission.READ_PHONE_STATE").subscribe(new Consumer() {

                public final void accept(Object granted) {
                    Boolean aBoolean = (Boolean) granted;
                    // The setting turns on only if the permission was granted. A refusal shows a
                    // toast and leaves the row as it was.
                    if (aBoolean.booleanValue()) {
                        getDataManager().saveIsLockIncommingCall(!isLockIncommingCall1);

                        itemLockIncomingCall.setChecked(getDataManager().isLockIncommingCall());
                        return;
                    }
                    LockTimeOutUtils.showToastFromResource(getContext(), R.string.msg_alert_not_grant_permissions);
                }
            }, new Consumer() {

                // Errors from the permission request are only logged.
                public final void accept(Object throwable) {
                    DebugLog.loge(((Throwable) throwable).getMessage());
                }
            });
            return;
        }
        getDataManager().saveIsLockIncommingCall(!isLockIncommingCall1);
        itemLockIncomingCall.setChecked(getDataManager().isLockIncommingCall());
    }

    public void moreApp() {
        Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
        startActivity(browserIntent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This branch runs whatever the resultCode, so backing out of the theme store also resets
        // the lock view and restarts the service.
        if (requestCode == 173) {
            AppCheckServicesLock.resetLockView();
            ContextCompat.startForegroundService(getContext(), new Intent(getContext(), AppCheckServicesLock.class));
        } else if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            LockUtils.setPreventUninstallApp(true);
            itemPreventUninstall.setChecked(true);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_settings);
        ButterKnife.bind(this);
        this.mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                onBackPressed();
            }
        });
        this.itemRate.setText2(getString(R.string.dialog_rate_title3));

    }

    @Override
    public void onResume() {
        super.onResume();
        getThemeModules().getRestoreEmail(this);

        // Showing system apps is reset to off on every resume, and its row is hidden.
        getDataManager().mPrefs.saveBoolean("KEY_SHOW_SYSTEM_APP", false);
        this.itemShowSystemApps.setVisibility(View.GONE);
        this.itemEnableApplock.setChecked(getDataManager().isAppLockEnabled());
        this.itemAskLockNewApp.setChecked(getDataManager().isAskLockingNewApp());
        this.itemUseFingerPrint.setChecked(getThemeModules().isEnableUseFingerPrint(this));
        this.itemLockIncomingCall.setChecked(getDataManager().isLockIncommingCall());
        this.itemHideMyself.setVisibility(View.GONE);
        this.itemPreventUninstall.setVisibility(View.GONE);
        this.itemLockIncomingCall.setVisibility(View.GONE);
        // The intruder row shows only when capturing a selfie on a wrong password is enabled in
        // the theme preferences, which defaults to off.
        boolean isEnable = PreferencesThemeHelperLock.getInstance(getContext()).prefsTheme.getBoolean("ENABLE_CAPTURE_SELFIE_ON_INCORRECT_PASSWORD", false);
        DebugLog.loge("isEnable: " + isEnable);
        if (isEnable) {
            this.itemIntruderManager.setVisibility(View.VISIBLE);
        } else {
            this.itemIntruderManager.setVisibility(View.GONE);
        }
        this.itemPreventUninstall.setVisibility(View.GONE);
        // Prevent-uninstall is synced from whether device admin is actually active, so the flag
        // follows the system state even if it changed while the screen was away.
        boolean isInstall = MyPolicyManager.getInstance().isAdminActive(getContext());
        LockUtils.setPreventUninstallApp(isInstall);
        updatePreventUnInstallUi(isInstall);
        // If fingerprint was enabled but the device is no longer ready, the stored choice is
        // switched off to match.
        if (MyFingerPrintStatus.READY_FOR_USE != MyThemeAndroidUtils.myFingerPrintStatus(this) && getThemeModules().isEnableUseFingerPrint(this)) {
            this.itemUseFingerPrint.setChecked(false);
            getThemeModules().saveIsUseFingerPrint(this, false);
        }
        // Unsupported devices hide the row. Others show it with the stored value, which the
        // previous step may have just cleared.
        if (MyFingerPrintStatus.NOT_SUPPORT == MyThemeAndroidUtils.myFingerPrintStatus(this)) {
            this.itemUseFingerPrint.setVisibility(View.GONE);
        } else {
            this.itemUseFingerPrint.setVisibility(View.VISIBLE);
            this.itemUseFingerPrint.setChecked(getThemeModules().isEnableUseFingerPrint(this));
        }
        // The visible-pattern row is shown only when the current theme type is 0.
        this.itemVisiblePattern.setVisibility(getThemeModules().getCurrentTypeTheme(this) == 0 ? View.VISIBLE : View.GONE);
        this.itemVisiblePattern.setChecked(getThemeModules().isPatternVisibleOnDrawing(this));
        this.tvVersion.setText(MyTextUtilsLock.format(getString(R.string.mgs_version_app), "1.8"));

        loadBannerAds();
    }

    public void shareApp() {
        Utils.shareApp(this);
    }

    public void updatePreventUnInstallUi(boolean isInstall) {
        this.itemPreventUninstall.setChecked(isInstall);
    }

    public void visiblePattern() {
        // The row is flipped first, and its new state is what gets stored.
        itemVisiblePattern.setChecked(!itemVisiblePattern.isChecked());
        boolean isVisiblePattern = itemVisiblePattern.isChecked();
        getThemeModules().setIsPatternVisibleOnDrawing(this, isVisiblePattern);
    }

    /**
     * The static helpers from here on are dialog button callbacks, and each one closes its dialog
     * before acting.
     */
    public static void cancelAndOpenUsageAccess(AppSettingsActivity activity, DialogInterface dialogInterface) {
        dialogInterface.cancel();
        MyViewUtilsLock.startUsageAccessSettings(activity);
    }

    /**
     * Besides switching app lock off, this removes device admin and clears prevent-uninstall,
     * since handleClickPreventUninstall refuses that feature while app lock is disabled.
     */
    public static void disableAppLockFromDialog(AppSettingsActivity activity, DialogInterface dialogInterface) {
        dialogInterface.cancel();
        activity.getDataManager().setAppLockEnable(false);
        activity.itemEnableApplock.setChecked(false);
        MyPolicyManager.getInstance().disableAdmin(activity.getContext());
        LockUtils.setPreventUninstallApp(false);
        activity.updatePreventUnInstallUi(false);
    }

    public static void disableFingerPrintOnCancel(AppSettingsActivity activity, DialogInterface dialogInterface) {
        dialogInterface.cancel();
        activity.itemUseFingerPrint.setChecked(false);
        activity.getThemeModules().saveIsUseFingerPrint(activity, false);
    }

    /**
     * Saves fingerprint on even though the device is not ready yet, then opens security settings
     * so a fingerprint can be added. onResume switches it off again if the device is still not
     * ready on return.
     */
    public static void enableFingerPrintOnConfirm(AppSettingsActivity activity, DialogInterface dialogInterface) {
        dialogInterface.cancel();
        activity.getThemeModules().saveIsUseFingerPrint(activity, true);
        Utils.openSecuritySettings(activity);
    }

    public static void keepAppLockEnabled(AppSettingsActivity activity, DialogInterface dialogInterface) {
        dialogInterface.cancel();
        activity.itemEnableApplock.setChecked(true);
    }

    /**
     * Locks the settings app before toggling admin, so later taps on prevent-uninstall take the
     * direct branch in handleClickPreventUninstall.
     */
    public static void lockSettingsAndHandleAdmin(AppSettingsActivity activity) {
        LockUtils.lockSettingsApp();
        activity.handleSettingDeviceAdmin();
    }

    public void loadBannerAds() {
    }

    /**
     * Opens the store listing built from this app's own package name.
     */
    public void rateApp() {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getContext().getPackageName()));
        startActivity(intent);
    }
}
