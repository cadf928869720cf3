/*
 * Runs the app-lock settings screen, binding its switches and rows with ButterKnife and keeping
 * each switch in step with stored preferences. onCreate sets up a LockSettingsPresenterApp and a
 * LockSettingsHelperApp with this activity as their view, reads the current values into the
 * switches, and then attaches listeners that write changes back. onResume reads the same values
 * again, so changes made on other screens show up here. Row taps go through onClick, which either
 * flips a switch and lets its listener save the value, or opens a dialog or another activity.
 * Hiding the launcher icon takes two steps that finish in onActivityResult, and onDestroy releases
 * the dialog, the timer and the references to this activity.
 */
package pin.pattern.protector.locker.applock.p007ui.settings;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.linchaolong.android.floatingpermissioncompat.Utils;

import pin.pattern.lock.themes.utils.MyFingerPrintStatus;
import pin.pattern.lock.themes.utils.MyThemeAndroidUtils;
import pin.pattern.protector.locker.applock.data.ApplockDataManager;
import pin.pattern.protector.locker.applock.data.MyApplicationModules;
import pin.pattern.protector.locker.applock.p007ui.base.BaseActivityApp;
import pin.pattern.protector.locker.applock.p007ui.custom.AppChangeSecurityMailDialog;
import pin.pattern.protector.locker.applock.p007ui.custom.AppViewToolBar;
import pin.pattern.protector.locker.applock.p007ui.settings.model.LockSettingsHelperApp;
import pin.pattern.protector.locker.applock.p007ui.settings.presenter.LockSettingsPresenterApp;
import pin.pattern.protector.locker.applock.p007ui.settings.view.AppSettingsMvpView;
import pin.pattern.protector.locker.applock.p007ui.theme.themestore.AppThemeStoreActivity;
import pin.pattern.protector.locker.applock.p007ui.unlock_app.Confirm2ndPassActivityLock;
import pin.pattern.protector.locker.applock.utils.LockTimeOutUtils;
import pin.pattern.protector.locker.applock.utils.LockToastUtils;
import pin.pattern.protector.locker.applock.utils.LockUtils;
import pin.pattern.protector.locker.applock.utils.MyTextUtilsLock;
import pin.pattern.protector.locker.applock.utils.MyViewUtilsLock;

import pinandpattern.protector.locker.applock.R;

/**
 * Serves both as the toolbar's click listener and as the view of the settings presenter.
 */
public class ApplockSettingsActivity extends BaseActivityApp implements AppViewToolBar.ItfToolbarClickListener, AppSettingsMvpView {
    /**
     * Holds the confirmation dialog last shown by enableAppLock or confirmOpenFingerPrintDialog,
     * so onDestroy can dismiss it.
     */
    public AlertDialog mAlertDialog;

    @BindView(R.id.switch_hide_from_settings)
    public SwitchCompat switchHideAppLocked;
    @BindView(R.id.btn_gift)
    public Button btnGift;
    @BindView(R.id.img_gift)
    public ImageView imgGift;
    @BindView(R.id.div_gift)
    public View divGift;
    @BindView(R.id.rlt_gift_action)
    public View rltGiftAction;
    @BindView(R.id.rlt_use_fingerprint)
    public RelativeLayout rltFingerprint;
    @BindView(R.id.switch_use_fingerprint)
    public SwitchCompat switchFingerPrint;
    @BindView(R.id.switch_enable_app_lock)
    public SwitchCompat switchEnableAppLocked;
    @BindView(R.id.switch_visible_pattern)
    public SwitchCompat switchVisiblePattern;
    /**
     * Not bound by ButterKnife; onCreate builds it around viewRoot, so it stays null until then.
     */
    public AppViewToolBar mToolbar;
    @BindView(R.id.view_root)
    public View viewRoot;
    @BindView(R.id.tv_cur_security_mails)
    public TextView tvCurSecuMails;
    @BindView(R.id.tv_cur_version)
    public TextView tvCurrVersion;

    /**
     * onDestroy cancels and clears this timer whenever it is set.
     */
    public CountDownTimer mCountdownTimer;
    public ApplockDataManager mDataManager;

    public LockSettingsPresenterApp mSettingPresenter;
    public LockSettingsHelperApp mSettingHelper;

    /**
     * The right toolbar icon is made invisible in onCreate, so taps on it need no action.
     */
    @Override
    public void onClickImgRight() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // The presenter gets this activity as its view before the helper is attached, because the
        // listeners below reach the view through the presenter.
        mSettingPresenter = new LockSettingsPresenterApp();
        mSettingPresenter.mvpView = this;
        mSettingHelper = new LockSettingsHelperApp(this);
        mSettingPresenter.setSettingsHelper(mSettingHelper);
        mSettingPresenter.setSettingsHelper(mSettingHelper);
        // Binding must come after setContentView so the @BindView fields resolve against the
        // inflated layout; every later line depends on them.
        ButterKnife.bind((Activity) this);
        this.mDataManager = MyApplicationModules.getInstant().dataManager;
        // The toolbar is built over viewRoot, which is only non-null after the bind above.
        this.mToolbar = new AppViewToolBar((Activity) this, this.viewRoot);
        this.mToolbar.mListener = this;
        this.mToolbar.showTextTitle(getString(R.string.title_settings));
        this.mToolbar.imgRight.setVisibility(View.INVISIBLE);
        TextView textView = this.tvCurrVersion;
        // Fills the placeholder in the version string resource with the fixed text passed here.
        textView.setText(MyTextUtilsLock.format(getString(R.string.mgs_version_app), "2.1"));
        // The gift action row stays hidden, even though the gift button, divider and image are
        // made visible further down.
        this.rltGiftAction.setVisibility(View.GONE);
        // The checked state is set before the listener is attached, so setting up the screen does
        // not call enableAppLock.
        this.switchEnableAppLocked.setChecked(this.mDataManager.isAppLockEnabled());
        this.switchEnableAppLocked.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // The presenter's view is this activity, so unchecking the switch opens the
                // confirmation dialog in enableAppLock.
                ApplockSettingsActivity.this.mSettingPresenter.getMvpView().enableAppLock(isChecked);
            }
        });
        this.switchVisiblePattern.setChecked(getThemeModules().isPatternVisibleOnDrawing(this));
        this.switchVisiblePattern.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                ApplockSettingsActivity.this.getThemeModules().setIsPatternVisibleOnDrawing(ApplockSettingsActivity.this, isChecked);
            }
        });
        // Without fingerprint support the whole row is hidden and no listener is attached to
        // switchFingerPrint.
        if (MyThemeAndroidUtils.myFingerPrintStatus(this) == MyFingerPrintStatus.NOT_SUPPORT) {
            this.rltFingerprint.setVisibility(View.GONE);
        } else {
            this.rltFingerprint.setVisibility(View.VISIBLE);
            this.switchFingerPrint.setChecked(getThemeModules().isEnableUseFingerPrint(this));
            this.switchFingerPrint.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // Turning the switch off always saves false. Turning it on saves true only
                    // when the sensor reports READY_FOR_USE; in any other state the user is asked
                    // to enrol a fingerprint first.
                    if (!isChecked) {
                        ApplockSettingsActivity.this.getThemeModules().saveIsUseFingerPrint(ApplockSettingsActivity.this, false);
                    } else if (MyThemeAndroidUtils.myFingerPrintStatus(ApplockSettingsActivity.this) != MyFingerPrintStatus.READY_FOR_USE) {
                        ApplockSettingsActivity.this.confirmOpenFingerPrintDialog();
                    } else {
                        ApplockSettingsActivity.this.getThemeModules().saveIsUseFingerPrint(ApplockSettingsActivity.this, true);
                    }
                }
            });
        }
        // The initial state comes from the icon-hidden flag that onActivityResult writes.
        this.switchHideAppLocked.setChecked(getDataManager().mPrefs.prefs.getBoolean("KEY_APP_ICON_IS_HIDED", false));
        this.switchHideAppLocked.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                ApplockSettingsActivity.this.getDataManager().mPrefs.saveBoolean("HIDE_APP_ALREADY_LOCKED", isChecked);
            }
        });
        // Shows the gift button, its divider and its image together.
        MyViewUtilsLock.setVisibility(View.VISIBLE, this.btnGift, this.divGift, this.imgGift);
        LockSettingsHelperApp mSettingsHelper = this.mSettingPresenter.mSettingsHelper;
        // Banner ads are requested only when the helper has a presenter and a network is
        // available. The call ends up in loadBannerAdds below, which does nothing.
        if (mSettingsHelper.presenter != null && LockTimeOutUtils.isNetworkAvailable(mSettingsHelper.mConext)) {
            ((AppSettingsMvpView) mSettingsHelper.presenter.getMvpView()).loadBannerAdds();
        }
    }

    @Override
    public void loadBannerAdds(){

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the toolbar's and the presenter's references to this activity once it is
        // destroyed.
        this.mToolbar.mListener = null;
        if (this.mCountdownTimer != null) {
            this.mCountdownTimer.cancel();
            this.mCountdownTimer = null;
        }
        if (this.mAlertDialog != null) {
            // Dismissing an open dialog here keeps its window from outliving the activity.
            this.mAlertDialog.dismiss();
            this.mAlertDialog = null;
        }
        this.mSettingPresenter.mvpView = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on every resume because the mail can change in the dialog or elsewhere. An
        // empty address hides the label.
        String restoreEmail = getThemeModules().getRestoreEmail(this);
        this.tvCurSecuMails.setVisibility(MyTextUtilsLock.isEmpty(restoreEmail)? View.GONE : View.VISIBLE);
        this.tvCurSecuMails.setText(restoreEmail);
        // If fingerprint use is saved as on but the sensor is not READY_FOR_USE, both the switch
        // and the stored flag are reset. This also covers returning from security settings after
        // confirmOpenFingerPrintDialog saved true without a fingerprint being enrolled.
        if (MyThemeAndroidUtils.myFingerPrintStatus(this) != MyFingerPrintStatus.READY_FOR_USE && getThemeModules().isEnableUseFingerPrint(this)) {
            this.switchFingerPrint.setChecked(false);
            getThemeModules().saveIsUseFingerPrint(this, false);
        }
        // CompoundButton fires its listener only when the checked state actually changes. If the
        // lock was disabled elsewhere, this line therefore calls enableAppLock(false) and shows
        // its dialog.
        this.switchEnableAppLocked.setChecked(this.mDataManager.isAppLockEnabled());
        this.switchVisiblePattern.setChecked(getThemeModules().isPatternVisibleOnDrawing(this));
        this.switchHideAppLocked.setChecked(getDataManager().mPrefs.prefs.getBoolean("KEY_APP_ICON_IS_HIDED", false));
    }

    @Override
    public void onClickImgLeft() {
        onBackPressed();
    }

    /**
     * Taps on the lock, fingerprint and visible-pattern rows just flip the matching switch; that
     * switch's listener then saves the value or shows its dialog.
     */
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.btn_visible_pattern :
            this.switchVisiblePattern.setChecked(!this.switchVisiblePattern.isChecked());
                getThemeModules().setIsPatternVisibleOnDrawing(this, this.switchVisiblePattern.isChecked());
                return;
            case R.id.btn_enable_app_lock :
            this.switchEnableAppLocked.setChecked(!this.switchEnableAppLocked.isChecked());
                return;
            case R.id.btn_use_fingerprint :
            this.switchFingerPrint.setChecked(!this.switchFingerPrint.isChecked());
                return;
            case R.id.btn_hide_applock:
                // When the icon is already hidden, showing it again first requires confirming the
                // secondary password, under request 14122.
                if (this.getDataManager().mPrefs.prefs.getBoolean("KEY_APP_ICON_IS_HIDED", false)) {
                    this.startActivityForResult(new Intent(this, Confirm2ndPassActivityLock.class), 14122);
                    break;
                }
                // Hiding is refused while the list of locked apps is empty.
                if (this.getDataManager().getAppsLocked().size() == 0) {
                    LockToastUtils.show(R.string.lock_at_least_1_app_to_enable_hide_my_self);
                    break;
                }
                // Otherwise, once the user confirms, the theme store screen opens in
                // secondary-password setup mode. Its OK result, under request 14121, hides the
                // icon.
                Utils.showConfirmDialog(this, R.string.plz_setup_secondary_password, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialogInterface, final int n) {
                        final Intent intent = new Intent(ApplockSettingsActivity.this, AppThemeStoreActivity.class);
                        intent.putExtra("EXTRA_SETUP_SECONDARY_PASSWORD", true);
                        ApplockSettingsActivity.this.startActivityForResult(intent, 14121);
                    }
                });
                break;
            case R.id.btn_more_apps:
                moreApp();
                break;
            case R.id.btn_share_app:
                shareApp();
                break;
            // Taps on the gift button do nothing.
            case R.id.btn_gift:
                break;
            case R.id.btn_change_password:
                mSettingPresenter.changePassword();
                break;
            case R.id.btn_change_security_mail:
                // mvpView is this activity, so this calls changeSecurityMail below.
                mSettingPresenter.mvpView.changeSecurityMail();
                break;
            case R.id.btn_rate_app:
                Intent intent = new Intent("android.intent.action.VIEW");
                // Opens the store listing for this app's package in whatever app handles the https
                // link.
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getContext().getPackageName()));
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only RESULT_OK (-1) is acted on; a cancelled confirmation or setup leaves the switch and
        // the flag unchanged.
        if (resultCode == -1) {
            // 14122: icon hiding turned off after confirmation; 14121: secondary password set, icon gets hidden
            switch (requestCode) {
                case 14122:
                    this.switchHideAppLocked.setChecked(false);
                    // Saving the flag keeps the switch correct when onCreate and onResume read it
                    // later.
                    getDataManager().mPrefs.saveBoolean("KEY_APP_ICON_IS_HIDED", false);
                    LockToastUtils.show(R.string.app_icon_will_be_shown);
                    Utils.showInLauncher(this, true);
                    return;
                case 14121 :
                    this.switchHideAppLocked.setChecked(true);
                    getDataManager().mPrefs.saveBoolean("KEY_APP_ICON_IS_HIDED", true);
                    LockToastUtils.show(R.string.app_icon_will_be_hide_in_a_few_seconds);
                    Utils.showInLauncher(this, false);
                    return;
                default :
                    return;
            }
        }
    }

    
    @Override
    public void shareApp() {
        // A tap that follows another too quickly is ignored, and any exception from starting the
        // chooser is swallowed.
        if (!MyViewUtilsLock.isFastDoubleClick()) {
            try {
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.SUBJECT", getString(R.string.app_name));
                intent.putExtra("android.intent.extra.TEXT", "\n" + getString(R.string.msg_share_app) + "\n\n" + "https://play.google.com/store/apps/details?id=" + getPackageName() + "\n" + "\n");
                startActivity(Intent.createChooser(intent, getString(R.string.title_choose_one)));
            } catch (Exception e) {
            }
        }
    }

    
    @Override
    public void moreApp() {
        try {
            // Tries the market: scheme first and falls back to the web page when no app handles
            // it; the fallback call is not wrapped in a try.
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://developer?id=Example+Apps+Studio")));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/developer?id=Example+Apps+Studio")));
        }
    }

    
    @Override
    public void enableAppLock(final boolean b) {
        dismissOtherAppKilledDialog();
        // Enabling takes effect at once; disabling must be confirmed first.
        if (b) {
            mSettingPresenter.setEnableAppLock(true);
            return;
        }
        final String string = this.getString(R.string.title_warning);
        final String string2 = this.getString(R.string.msg_disable_app_lock_2);
        final String string3 = this.getString(R.string.action_disable);
        final String string4 = this.getString(R.string.action_keep_it);
        // The dialog cannot be dismissed without choosing. Disable applies the change. Keep it
        // re-checks the switch, and the switch listener then calls this method again with true.
        this.mAlertDialog = new AlertDialog.Builder(this).setTitle(string).setMessage(string2).setNegativeButton(string3, new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialogInterface, final int n) {
                dialogInterface.cancel();
                ApplockSettingsActivity.this.mSettingPresenter.setEnableAppLock(false);
            }
        }).setPositiveButton(string4, new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialogInterface, final int n) {
                dialogInterface.cancel();
                ApplockSettingsActivity.this.switchEnableAppLocked.setChecked(true);
            }
        }).setCancelable(false).show();
    }

    
    @Override
    public void changeSecurityMail() {
        String restoreEmail = getThemeModules().getRestoreEmail(this);
        // The current address is passed under CUR_EMAILS. The listener saves the new address
        // through the presenter's helper, shows a success toast and updates the label straight
        // away, without waiting for onResume.
        AppChangeSecurityMailDialog dialog = new AppChangeSecurityMailDialog();
        Bundle bundle = new Bundle();
        bundle.putString("CUR_EMAILS", restoreEmail);
        dialog.setArguments(bundle);
        dialog.mListener = new AppChangeSecurityMailDialog.ChangeSecurityMailListener() {
            public void changeMail(String email) {
                LockSettingsPresenterApp mSettingPresenter = ApplockSettingsActivity.this.mSettingPresenter;
                mSettingPresenter.mSettingsHelper.saveSecurityEmail(mSettingPresenter.mvpView.getContext(), email);
                LockUtils.showToast(ApplockSettingsActivity.this, ApplockSettingsActivity.this.getString(R.string.msg_success));
                ApplockSettingsActivity.this.tvCurSecuMails.setText(email);
            }
        };
        MyViewUtilsLock.showDialogFragment(this, dialog, "ChangeSecurityMailDialog");
    }

    
    @Override
    public void changePassword() {
        // Password changes reuse the theme store screen, started without the secondary-password
        // extra.
        startActivityNowMy(AppThemeStoreActivity.class);
    }

    public void confirmOpenFingerPrintDialog() {
        dismissOtherAppKilledDialog();
        final String string = getString(R.string.action_use_finger_print);
        final String string2 = getString(R.string.msg_at_least_one_fingerprint);
        final String string3 = getString(R.string.action_ok);
        final String string4 = getString(R.string.action_cancel);
        // OK saves fingerprint use as on and then opens security settings so a fingerprint can be
        // enrolled there; onResume turns it back off if the sensor is still not ready. Cancel
        // unchecks the switch and saves it as off.
        this.mAlertDialog = new AlertDialog.Builder(this).setTitle(string).setMessage(string2).setPositiveButton(string3, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.cancel();
                ApplockSettingsActivity.this.getThemeModules().saveIsUseFingerPrint(ApplockSettingsActivity.this, true);
                Utils.openSecuritySettings(ApplockSettingsActivity.this);
            }
        }).setNegativeButton(string4, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.cancel();
                ApplockSettingsActivity.this.switchFingerPrint.setChecked(false);
                ApplockSettingsActivity.this.getThemeModules().saveIsUseFingerPrint(ApplockSettingsActivity.this, false);
            }
        }).setCancelable(false).show();
    }
}
