/*
 * A navigation-drawer view that turns each settings row tap into a stored preference, a permission
 * request, a confirmation dialog or a screen launch, and keeps each row's checked state in step
 * with stored values. initView takes the host AppMainActivity from the view's context. It wires a
 * LockSettingsPresenterApp back to this view as its MVP view, then syncs the rows from the data
 * manager, theme modules and device-admin state; onActivityResume reruns it. onViewClicked
 * dispatches on the clicked view id, and several branches only save after an RxPermissions result
 * or a dialog button. The static context1 holds the most recently constructed instance, which a
 * delayed callback uses to reach the activity.
 */
package pin.pattern.protector.locker.applock.p007ui.custom.navigationdrawer;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;


import com.linchaolong.android.floatingpermissioncompat.Utils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import pin.pattern.lock.themes.data.preference.PreferencesThemeHelperLock;
import pin.pattern.lock.themes.utils.MyFingerPrintStatus;
import pin.pattern.lock.themes.utils.MyThemeAndroidUtils;
import pin.pattern.protector.locker.applock.data.ApplockDataManager;
import pin.pattern.protector.locker.applock.data.MyApplicationModules;
import pin.pattern.protector.locker.applock.hidegallery.PhotoLockDirectory;
import pin.pattern.protector.locker.applock.hidegallery.VideoLockDirectory;
import pin.pattern.protector.locker.applock.p007ui.base.dialog.MyBaseDialogFragment;
import pin.pattern.protector.locker.applock.p007ui.custom.AppChangeSecurityMailDialog;
import pin.pattern.protector.locker.applock.p007ui.custom.BaseCustomViewApp;
import pin.pattern.protector.locker.applock.p007ui.main.AppMainActivity;
import pin.pattern.protector.locker.applock.p007ui.media.intruder.MyIntruderManagerActivity;
import pin.pattern.protector.locker.applock.p007ui.settings.model.LockSettingsHelperApp;
import pin.pattern.protector.locker.applock.p007ui.settings.presenter.LockSettingsPresenterApp;
import pin.pattern.protector.locker.applock.p007ui.settings.preventuninstall.MyPolicyManager;
import pin.pattern.protector.locker.applock.p007ui.settings.view.AppIntruderCountChooserDialogFragment;
import pin.pattern.protector.locker.applock.p007ui.settings.view.AppSettingsMvpView;
import pin.pattern.protector.locker.applock.p007ui.settings.view.AutoLockTimeOutChooserDialogFragmentApp;
import pin.pattern.protector.locker.applock.p007ui.settings.view.HideMySelfGuideDialogFragmentLock;
import pin.pattern.protector.locker.applock.service.AppCheckServicesLock;
import pin.pattern.protector.locker.applock.utils.LockTimeOutUtils;
import pin.pattern.protector.locker.applock.utils.LockToastUtils;
import pin.pattern.protector.locker.applock.utils.LockUtils;
import pin.pattern.protector.locker.applock.utils.MyTextUtilsLock;
import pin.pattern.protector.locker.applock.utils.MyViewUtilsLock;
import pin.utility.DebugLog;

import pinandpattern.protector.locker.applock.R;

import unnamed.AlbumDebugLog;

/**
 * Implements AppSettingsMvpView so the presenter's calls (changePassword, shareApp, moreApp,
 * enableAppLock) come back to this same view.
 */
public class MyNavigationView extends BaseCustomViewApp implements AppSettingsMvpView {


    /**
     * initView disables its vertical scrollbar, so it must be bound before initView runs.
     */
    public ScrollView scrollView;


    /**
     * Created in initView with its mvpView pointing back at this view, so getMvpView() calls in
     * onViewClicked end up in this class's own methods.
     */
    public LockSettingsPresenterApp mSettingPresenter;
    /**
     * Cached once in initView; dataManager() below reads the same module field fresh on each call
     * instead.
     */
    public ApplockDataManager mDataManager;
    public LockSettingsHelperApp mSettingHelper;

    /**
     * The single tracked warning or fingerprint dialog; enableAppLock and
     * dismissConfirmActionDialog dismiss it and null it before a new one is built, so at most one
     * is tracked.
     */
    public AlertDialog mConfirmActionDialog;
    /**
     * Drawer rows; initView dereferences all of these without null checks, so they must be bound
     * before it runs.
     */
    public NavigationItemApp itemAutoLockTimeOut;
    public NavigationItemApp itemLockIncomingCall;



    public NavigationItemApp itemAskLockNewApp;

    public NavigationItemApp itemEnableApplock;

    public NavigationItemApp itemVisiblePattern;

    public NavigationItemApp itemUseFingerPrint;

    public NavigationItemApp itemPreventUninstall;
    public NavigationItemApp itemIntruderManager;
    public NavigationItemApp itemIntruderSelfie;



    public NavigationItemApp itemShowSystemApps;
    public NavigationItemApp itemHideMyself;

    public NavigationItemApp itemRate;


    /**
     * Filled in initView with the formatted version string.
     */
    public TextView tvVersion;


    /**
     * Cast from getContext() in initView, so the view must sit in an AppMainActivity or that cast
     * throws ClassCastException.
     */
    public AppMainActivity mainActivity;

    /**
     * Records this instance in the static context1; a later instance replaces it.
     */
    public MyNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        context1 = this;
    }



    /**
     * Each case reacts to one row id, and ids not listed do nothing since there is no default.
     * Toggle rows derive the new state by inverting either the row's checked state or the stored
     * value, then write it back to both.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        boolean isCheck;
        switch (id) {
            case R.id.item_change_pass:
                mSettingPresenter.changePassword();
                break;
            case R.id.item_enable_applock:

                // Passes the inverted state; enabling takes effect at once, while disabling only
                // opens a confirmation dialog.
                enableAppLock(!itemEnableApplock.isChecked());

                break;
            case R.id.item_auto_lock_time_out:

                // Only opens the chooser; the chosen timeout is handled by that dialog, not here.
                AutoLockTimeOutChooserDialogFragmentApp.getInstance().show(mainActivity.getSupportFragmentManager(),
                        "AutoLockTimeOutChooserDialogFragment");
                break;
            case R.id.item_private_photo:
                this.mainActivity.toActivityNow(PhotoLockDirectory.class);
                break;
            case R.id.item_lock_incomming_call: {

                // b is the stored value, not the checkbox, so the toggle follows preferences.
                // Turning the feature on needs READ_PHONE_STATE first; turning it off needs no
                // permission.
                boolean b = dataManager().isLockIncommingCall();

                if (!b) {
                    // RxPermissions is given the context cast to Activity, so this branch relies
                    // on the view being hosted in an Activity.
                    RxPermissions rxPermissions = new RxPermissions((Activity) getContext());
                    rxPermissions.request(Manifest.permission.READ_PHONE_STATE)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean granted) {
                                    // On grant the inverted value is saved and the row is re-read
                                    // from storage so it shows what was persisted; on denial both
                                    // stay unchanged and a toast appears.
                                    if (granted) {
                                        dataManager().saveIsLockIncommingCall(!b);
                                        itemLockIncomingCall.setChecked(dataManager().isLockIncommingCall());
                                    } else {
                                        LockTimeOutUtils.showToastFromResource(getContext(), R.string.msg_alert_not_grant_permissions);
                                    }
                                }
                            }, Throwable::printStackTrace);
                } else {

                    dataManager().saveIsLockIncommingCall(!b);
                    itemLockIncomingCall.setChecked(dataManager().isLockIncommingCall());
                }

                break;
            }
            case R.id.item_private_video:
                this.mainActivity.toActivityNow(VideoLockDirectory.class);
                break;

            case R.id.item_hide_myself:
                // Unhiding clears the flag and unchecks this item.
                if (mainActivity.getDataManager().mPrefs.prefs.getBoolean("KEY_APP_ICON_IS_HIDED", false)) {

                    refreshUiItemHideMySelf(false);
                    mainActivity.getDataManager().mPrefs.saveBoolean("KEY_APP_ICON_IS_HIDED", false);
                    LockToastUtils.show(R.string.app_icon_will_be_shown);

                    Utils.showInLauncher(mainActivity,true);
                } else {
                    // Hiding needs at least one locked app; with 0 locked apps only a toast is
                    // shown and no dialog opens.
                    if (mainActivity.getDataManager().getAppsLocked().size() == 0) {
                        LockToastUtils.show(R.string.lock_at_least_1_app_to_enable_hide_my_self);
                    } else {
                        HideMySelfGuideDialogFragmentLock dialog =
                                new HideMySelfGuideDialogFragmentLock();
                        // The listener is given this view so the guide dialog's outcome can update
                        // this row and the stored flag.
                        dialog.dialogListener = new MyNavigationViewHideMySelfListener(this);
                        dialog.show(mainActivity.getSupportFragmentManager(), "");
                    }
                }

                break;

            case R.id.item_prevent_uninstall:
                // When Settings is not yet locked, three gates apply in order: app lock must be
                // on, usage access must be granted, and the user must confirm locking Settings.
                // When Settings is already locked, the tap goes straight to toggling device admin.
                if (!LockUtils.isSettingsAppLocked()) {
                    if (!dataManager().isAppLockEnabled()) {
                        LockToastUtils.show(R.string.please_enable_applock_for_use_this_func);
                    } else if (!LockUtils.isEnableUseDataAccess()) {
                        Utils
                                .dialogBuilder(getContext())
                                .setTitle(getContext().getString(R.string.title_notice))
                                .setMessage(getContext().getString(R.string.msg_confirm_enable_use_access_data))
                                .setPositiveButton(R.string.action_allow, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                        // Only opens usage-access settings; the row is not
                                        // changed, so the user taps again after granting.
                                        MyViewUtilsLock.startUsageAccessSettings(mainActivity);
                                    }
                                }).setNegativeButton(R.string.action_cancel, (dialogInterface, which) -> dialogInterface.cancel()).setCancelable(false).show();
                    } else {
                        Utils.showConfirmDialog(
                                mainActivity,
                                R.string.prevent_uninstall_request_lock_settings,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick( DialogInterface dialogInterface, int which) {
                                        // Settings is locked first, then handleSettingDeviceAdmin
                                        // toggles admin, which here normally means requesting it.
                                        LockUtils.lockSettingsApp();
                                        handleSettingDeviceAdmin();
                                    }
                                });
                    }
                } else {
                    handleSettingDeviceAdmin();
                }
                break;
            case R.id.item_ask_locking_new_app:

                // Saves the inverse of the row, re-reads the stored value into the row, then lets
                // LockUtils check and register the new-app-install receiver for the updated
                // setting.
                dataManager().setIsAskLockingNewApp(!itemAskLockNewApp.isChecked());

                itemAskLockNewApp
                        .setChecked(dataManager().isAskLockingNewApp());
                LockUtils.checkAndRegisterReceiverNewAppInstalled(getContext());
                break;
            case R.id.item_share:

               // The presenter's view is this instance, so this ends in shareApp below.
               mSettingPresenter.getMvpView().shareApp();
                break;
            case R.id.item_use_finger_print:


                 // isCheck is the requested new state. Turning off saves false at once; turning on
                 // saves true only when the fingerprint status is READY_FOR_USE.
                 isCheck = !itemUseFingerPrint.isChecked();

                if (!isCheck) {
                    mainActivity.getThemeModules().saveIsUseFingerPrint(mainActivity, false);
                } else {
                    if (MyThemeAndroidUtils.myFingerPrintStatus(mainActivity) ==
                            MyFingerPrintStatus.READY_FOR_USE) {
                        mainActivity.getThemeModules().saveIsUseFingerPrint(mainActivity, true);
                    } else {
                        // Not ready: the row is checked while the dialog is open; its cancel
                        // button unchecks it again and its OK button saves true.
                        confirmOpenFingerPrintDialog();
                        itemUseFingerPrint.setChecked(isCheck);
                        break;
                    }
                }
                itemUseFingerPrint.setChecked(isCheck);
                break;

            case R.id.item_visible_pattern:
                // The row is flipped first and its new state is then persisted, so the stored
                // value always equals the row after the tap.
                itemVisiblePattern.setChecked(!itemVisiblePattern.isChecked());
                setVisiblePatternDrawing(itemVisiblePattern.isChecked());
                break;
            case R.id.item_getpro:
                // Opens a store listing with ACTION_VIEW from this view's context.
                Intent intent4 = new Intent(Intent.ACTION_VIEW);
                intent4.setData(Uri
                        .parse("https://play.google.com/store/apps/details?id=pinandpattern.protector.locker.applock.pro"));
                getContext().startActivity(intent4);
                break;

            case R.id.item_more_app:

                mSettingPresenter.getMvpView().moreApp();
                break;
            case R.id.item_show_system_apps:
                 // Here isCheck is the current state; the inverse is saved and the app list
                 // reloaded so it includes or drops system apps.
                 isCheck = this.itemShowSystemApps.isChecked();

                this.itemShowSystemApps.setChecked(!isCheck);
                mainActivity.getDataManager().mPrefs.saveBoolean("KEY_SHOW_SYSTEM_APP", !isCheck);
                mainActivity.reloadListApps();
                break;



            case R.id.item_intruder_manager:
                mainActivity.startActivityNowMy( MyIntruderManagerActivity.class);
                break;
            case R.id.item_intruder_selfie: {

                // isEnable is the requested state. Enabling needs storage and camera permissions,
                // and RxPermissions emits one combined result for both.
                final boolean isEnable = !itemIntruderSelfie.isChecked();

                if (isEnable) {

                    RxPermissions rxPermissions = new RxPermissions((Activity) getContext());
                    rxPermissions
                            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean granted) {
                                    if (granted) {
                                        PreferencesThemeHelperLock.getInstance(getContext()).saveBoolean(
                                                "ENABLE_CAPTURE_SELFIE_ON_INCORRECT_PASSWORD", isEnable);
                                        itemIntruderSelfie.setChecked(isEnable);
                                        // Showing or hiding the intruder-manager row follows the
                                        // flag just saved.
                                        updateIntruderManagerStatus();

                                        // After 250 ms the intruder count chooser is shown through
                                        // context1's activity; any exception from showing it is
                                        // caught and printed, so the flag stays saved either way.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    AppIntruderCountChooserDialogFragment dialog =
                                                            new AppIntruderCountChooserDialogFragment();
                                                    dialog.show(context1.mainActivity.getSupportFragmentManager(), "");
                                                } catch ( Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }, 250);
                                    } else {
                                        LockTimeOutUtils.showToastFromResource(getContext(),
                                                R.string.msg_alert_not_grant_permissions);
                                    }
                                }
                            }, Throwable::printStackTrace);

                } else {

                    // Disabling needs no permission: false is saved, the row unchecked and the
                    // manager row hidden.
                    PreferencesThemeHelperLock.getInstance(getContext()).saveBoolean(
                            "ENABLE_CAPTURE_SELFIE_ON_INCORRECT_PASSWORD", isEnable);

                    itemIntruderSelfie.setChecked(isEnable);
                    updateIntruderManagerStatus();
                }
                break;
            }

            case R.id.item_rate:
                Intent intent7 = new Intent(Intent.ACTION_VIEW);
                // The store URL is built from the running package name rather than a fixed id.
                intent7.setData(Uri.parse(AlbumDebugLog.newBuilder("https://play.google.com/store/apps/details?id=").append(getContext().getPackageName()).toString()));
                getContext().startActivity(intent7);
                break;
        }
    }

    /**
     * The manager row is visible only while the selfie-capture flag is true; when the key is unset
     * it defaults to false and the row is hidden.
     */
    public final void updateIntruderManagerStatus() {
        boolean isEnable = PreferencesThemeHelperLock.getInstance(getContext()).prefsTheme
                .getBoolean("ENABLE_CAPTURE_SELFIE_ON_INCORRECT_PASSWORD",
                        false);
        DebugLog.loge("isEnable: " + isEnable);
        if (isEnable) itemIntruderManager.setVisibility(VISIBLE);
        else itemIntruderManager.setVisibility(GONE);
    }

    @Override
    public void initView() {
        this.mainActivity = (AppMainActivity) getContext();
        this.scrollView.setVerticalScrollBarEnabled(false);
        this.mSettingPresenter = new LockSettingsPresenterApp();
        this.mSettingPresenter.mvpView = this;
        this.mSettingHelper = new LockSettingsHelperApp(this.mainActivity);

        this.mSettingPresenter.setSettingsHelper(this.mSettingHelper);
        this.mSettingPresenter.setSettingsHelper(this.mSettingHelper);
        this.mDataManager = MyApplicationModules.getInstant().dataManager;

        this.itemEnableApplock.setChecked(this.mDataManager.isAppLockEnabled());


        // Forces these four rows visible on every run, whatever state they were left in.
        MyViewUtilsLock.setVisibility(VISIBLE, itemAskLockNewApp, itemLockIncomingCall, itemEnableApplock, itemAutoLockTimeOut);


        itemAskLockNewApp.setChecked(mDataManager.isAskLockingNewApp());

        itemUseFingerPrint.setChecked(mainActivity.getThemeModules().isEnableUseFingerPrint(mainActivity));
        this.itemLockIncomingCall.setChecked(mDataManager.isLockIncommingCall());
        // The row's checked state is synced from storage, yet the row itself stays hidden.
        itemLockIncomingCall.setVisibility(GONE);

        // The hide-myself item is checked while the icon is hidden.
        refreshUiItemHideMySelf(mainActivity.getDataManager().mPrefs.prefs.getBoolean(
                "KEY_APP_ICON_IS_HIDED", false));


        // Each run resets show-system-apps to false in storage and hides its row, so that setting
        // does not survive a resume through this view.
        dataManager().mPrefs.saveBoolean("KEY_SHOW_SYSTEM_APP", false);
        itemShowSystemApps.setVisibility(GONE);

        itemPreventUninstall.setVisibility(GONE);

        itemPreventUninstall.setVisibility(VISIBLE);
        // Admin state is read from the policy manager and pushed into both LockUtils and the row
        // so they match the real device-admin status.
        boolean isActive = MyPolicyManager.getInstance().isAdminActive(getContext());
        LockUtils.setPreventUninstallApp(isActive);
        updatePreventUnInstallUi(isActive);



        updateIntruderManagerStatus();

        getContext();


        itemRate.setVisibility(VISIBLE);

        // If fingerprint use is stored as on but the status is not READY_FOR_USE, the stored flag
        // is reset to false, so a setting saved from the dialog's OK button is undone here on
        // resume until the device is ready.
        if (MyThemeAndroidUtils.myFingerPrintStatus(mainActivity) != MyFingerPrintStatus.READY_FOR_USE
                && mainActivity.getThemeModules().isEnableUseFingerPrint(mainActivity)) {
            itemUseFingerPrint.setChecked(false);
            mainActivity.getThemeModules().saveIsUseFingerPrint(mainActivity, false);
        }

        // The row is hidden only for NOT_SUPPORT; any other status shows it with the stored value.
        if (MyThemeAndroidUtils.myFingerPrintStatus(mainActivity) == MyFingerPrintStatus.NOT_SUPPORT) {
            itemUseFingerPrint.setVisibility(GONE);
        } else {
            itemUseFingerPrint.setVisibility(VISIBLE);
            itemUseFingerPrint.setChecked(mainActivity.getThemeModules().isEnableUseFingerPrint(mainActivity));
        }

        // The visible-pattern row is shown only when getCurrentTypeTheme returns 0, but its
        // checked state is synced either way.
        this.itemVisiblePattern.setVisibility(mainActivity.getThemeModules().getCurrentTypeTheme(mainActivity) == 0 ? VISIBLE : GONE);
        this.itemVisiblePattern.setChecked(mainActivity.getThemeModules().isPatternVisibleOnDrawing(mainActivity));

        // The version text is inserted into the mgs_version_app format string.
        this.tvVersion.setText(MyTextUtilsLock.format(this.mainActivity.getString(R.string.mgs_version_app), "2.1"));

    }

    /**
     * Sets the checkbox.
     */
    public void refreshUiItemHideMySelf(boolean isHide) {
        // Touches only the checkbox; callers write KEY_APP_ICON_IS_HIDED themselves.
        itemHideMyself.setChecked(isHide);
    }


    @Override
    public void loadBannerAdds() {

    }
    /**
     * Syncs the selfie row from the stored flag without changing the manager row's visibility.
     */
    public void setTruefals(){

        boolean isEnable = PreferencesThemeHelperLock.getInstance(getContext()).prefsTheme
                .getBoolean("ENABLE_CAPTURE_SELFIE_ON_INCORRECT_PASSWORD", false);
        itemIntruderSelfie.setChecked(isEnable);
    }


    @Override
    public void changePassword() {
        // Delegates to the activity, which starts the flow for changing the lock type.
        mainActivity.startChangeTypeLock();
    }

    @Override
    public void changeSecurityMail() {
        // The current restore email is handed to the dialog under CUR_EMAILS.
        String curMail = mainActivity.getThemeModules().getRestoreEmail(mainActivity);

        AppChangeSecurityMailDialog dialog = new AppChangeSecurityMailDialog();
        Bundle bundle = new Bundle();
        bundle.putString("CUR_EMAILS", curMail);
        dialog.setArguments(bundle);
        MyViewUtilsLock.showDialogFragment(mainActivity, dialog, "ChangeSecurityMailDialog");
    }

    /**
     * Saves through the presenter's helper with the presenter view's context, which is this view,
     * so initView must have run first.
     */
    public void changeMailSuccess(String successMail) {
        mSettingPresenter.mSettingsHelper.saveSecurityEmail(mSettingPresenter.mvpView.getContext(), successMail);
        LockUtils.showToast(mainActivity, mainActivity.getString(R.string.msg_success));
    }

    @Override
    public void shareApp() {
        Utils.shareApp(mainActivity);
    }

    @Override
    public void moreApp() {
        String url = "https://play.google.com/store/apps/developer?id=Sample+Developer";
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        mainActivity.startActivity(i);
    }

    @Override
    public void enableAppLock(boolean isEnable) {
        // Closes any earlier tracked dialog so only one confirmation is ever showing.
        if (mConfirmActionDialog != null && mConfirmActionDialog.isShowing()) {
            mConfirmActionDialog.dismiss();
            mConfirmActionDialog = null;
        }
        // The row shows the requested state at once; on disable it reads unchecked while the
        // warning is open, and "keep it" sets it back to true.
        itemEnableApplock.setChecked(isEnable);
        String msg = mainActivity.getString(R.string.msg_disable_app_lock_2);
        if (isEnable) {
            // Enabling saves the flag, starts the checking service and reloads the activity's data
            // after 200 ms.
            mDataManager.mPrefs.saveBoolean("ENABLE_APP_LOCK", isEnable);
            AppCheckServicesLock.startMy(mainActivity);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mainActivity.reloadData();
                }
            }, 200);
        } else {
            boolean isAppHide = mainActivity.getDataManager().mPrefs.prefs.getBoolean("KEY_APP_ICON_IS_HIDED", false);
            if (isAppHide) {
                // When the icon is hidden the warning gains a second line, because disabling also
                // unhides the icon.
                msg = new StringBuilder().append(msg).append("\n").append(mainActivity.getString(R.string.confirm_disable_applock_hide_myself)).toString();
            }

            this.mConfirmActionDialog = new AlertDialog.Builder(this.mainActivity).setTitle(this.mainActivity.getString(R.string.title_warning)).setMessage(msg).
                    setNegativeButton(this.mainActivity.getString(R.string.action_disable),
                            new DialogInterface.OnClickListener() {
                                public void onClick( DialogInterface dialog, int which) {
                                    dialog.cancel();

                                    // Disabling turns lock off through the presenter, removes
                                    // device admin, unhides the icon if it was hidden, then
                                    // reloads the activity's data.
                                    mSettingPresenter.setEnableAppLock(false);
                                    itemEnableApplock.setChecked(false);

                                    disableDeviceAdmin();

                                    boolean isAppHide = mainActivity.getDataManager().mPrefs.prefs.getBoolean("KEY_APP_ICON_IS_HIDED", false);
                                    if (isAppHide) {
                                        refreshUiItemHideMySelf(false);
                                        mainActivity.getDataManager().mPrefs.saveBoolean("KEY_APP_ICON_IS_HIDED", false);
                                        LockToastUtils.show(R.string.app_icon_will_be_shown);

                                        Utils.showInLauncher(mainActivity,true);
                                    }

                                    mainActivity.reloadData();
                                }
                            }).setPositiveButton(this.mainActivity.getString(R.string.action_keep_it), new DialogInterface.OnClickListener() {
                public void onClick( DialogInterface dialog, int which) {
                    dialog.cancel();
                    itemEnableApplock.setChecked(true);
                }
            }).setCancelable(false).show();
        }
    }






    public final void handleSettingDeviceAdmin() {
        // Toggles: an active admin is removed, otherwise the activity requests admin rights.
        if (MyPolicyManager.getInstance().isAdminActive(getContext())) {
            disableDeviceAdmin();
        } else {
            mainActivity.LockrequestDeviceAdmin();
        }
    }

    /**
     * Removes admin and keeps LockUtils and the row in step with that removal.
     */
    public void disableDeviceAdmin() {
        MyPolicyManager.getInstance().disableAdmin(getContext());
        LockUtils.setPreventUninstallApp(false);
        updatePreventUnInstallUi(false);
    }

    private void setVisiblePatternDrawing(boolean visible) {
        mainActivity.getThemeModules().setIsPatternVisibleOnDrawing(mainActivity, visible);
    }

    /**
     * OK saves fingerprint use as true and opens security settings; if no fingerprint is ready on
     * return, initView resets it to false. Cancel unchecks the row and saves false.
     */
    public void confirmOpenFingerPrintDialog() {
        dismissConfirmActionDialog();
        mConfirmActionDialog = new AlertDialog.Builder(mainActivity).setTitle(mainActivity.getString(R.string.action_use_finger_print)).
                setMessage(mainActivity.getString(R.string.msg_at_least_one_fingerprint)).
                setPositiveButton(mainActivity.getString(R.string.action_ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        mainActivity.getThemeModules().saveIsUseFingerPrint(mainActivity, true);

                        Utils.openSecuritySettings(mainActivity);
                    }
                }).setNegativeButton(mainActivity.getString(R.string.action_cancel), new DialogInterface.OnClickListener() {
            public void onClick( DialogInterface dialog, int which) {
                dialog.cancel();
                itemUseFingerPrint.setChecked(false);
                mainActivity.getThemeModules().saveIsUseFingerPrint(mainActivity, false);
            }
        }).setCancelable(false).show();
    }

    /**
     * Dismisses and drops the tracked dialog if it is showing; otherwise nothing happens.
     */
    public void dismissConfirmActionDialog() {
        if (mConfirmActionDialog != null && mConfirmActionDialog.isShowing()) {
            mConfirmActionDialog.dismiss();
            mConfirmActionDialog = null;
        }
    }

    /**
     * Only the checkbox; the admin state itself is handled by the callers.
     */
    public void updatePreventUnInstallUi(boolean isEnablePreventUnInstall) {
        itemPreventUninstall.setChecked(isEnablePreventUnInstall);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.layout_navigation_view;
    }

    /**
     * Reruns the full sync so changes made elsewhere, such as security settings or device admin,
     * show up when the activity resumes.
     */
    public void onActivityResume() {
        initView();
    }

    /**
     * If Settings is no longer locked while admin is active, admin is removed, which keeps
     * prevent-uninstall tied to the Settings lock.
     */
    public void refreshPreventUnInstallApps() {
        if (!LockUtils.isSettingsAppLocked()
                && MyPolicyManager.getInstance().isAdminActive(getContext())) {
            disableDeviceAdmin();
        }
    }

    /**
     * Reads the module's data manager on every call instead of using the cached mDataManager
     * field.
     */
    public final ApplockDataManager dataManager() {
        return MyApplicationModules.getInstant().dataManager;
    }


    /**
     * Last constructed instance, used by the delayed intruder dialog to reach mainActivity.
     */
    public static MyNavigationView context1 ;
    /**
     * Like the two-argument constructor, registers itself in context1.
     */
    public MyNavigationView(Context context){

        super(context);
        context1=this;
    }

}
