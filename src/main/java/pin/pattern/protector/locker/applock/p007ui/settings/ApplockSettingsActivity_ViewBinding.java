/*
 * Connects ApplockSettingsActivity's fields and click handling to the views in its settings
 * layout, in the way the ButterKnife library does. The constructor looks up each required view in
 * the source view and casts it where a type is given, then stores it on the activity. Every
 * clickable view gets a debouncing listener that forwards to the activity's single onClick. This
 * object keeps the clickable views so that unbind can later detach their listeners and clear the
 * activity's fields. unbind works once per instance, and a second call throws.
 */
package pin.pattern.protector.locker.applock.p007ui.settings;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pinandpattern.protector.locker.applock.R;

public class ApplockSettingsActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value is how unbind detects that the
     * bindings were already cleared.
     */
    public ApplockSettingsActivity target;
    /**
     * Each of these fields holds a view that received a click listener, so unbind can remove that
     * listener; btnGiftView is the same object stored in target.btnGift.
     */
    public View btnChangePasswordView;
    public View btnChangeSecurityMailView;
    public View btnEnableAppLockView;
    public View btnGiftView;
    public View btnHideAppLockView;
    public View btnMoreAppsView;
    public View btnRateAppView;
    public View btnShareAppView;
    public View btnUseFingerprintView;
    public View btnVisiblePatternView;

    public ApplockSettingsActivity_ViewBinding(final ApplockSettingsActivity target, View source) {
        this.target = target;
        // btn_gift is both a field and a click target, so one lookup serves both; the description
        // string is used in the error raised when the layout lacks the id.
        View view = Utils.findRequiredView(source, R.id.btn_gift, "field 'btnGift' and method 'onClick'");
        target.btnGift = Utils.castView(view, R.id.btn_gift, "field 'btnGift'", Button.class);
        this.btnGiftView = view;
        // All ten listeners call the same target.onClick, so the activity has to tell buttons
        // apart by the clicked view's id; debouncing filters rapid repeat taps before they reach
        // it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // divGift and rltGiftAction are stored as plain View because no cast type is requested.
        target.divGift = Utils.findRequiredView(source, R.id.divider_7, "field 'divGift'");
        target.imgGift = Utils.findRequiredViewAsType(source, R.id.img_gift, "field 'imgGift'", ImageView.class);
        target.rltFingerprint = Utils.findRequiredViewAsType(source, R.id.rlt_fingerprint, "field 'rltFingerprint'", RelativeLayout.class);
        target.rltGiftAction = Utils.findRequiredView(source, R.id.rlt_gift, "field 'rltGiftAction'");
        target.switchEnableAppLocked = Utils.findRequiredViewAsType(source, R.id.switch_enable, "field 'switchEnableAppLocked'", SwitchCompat.class);
        target.switchFingerPrint = Utils.findRequiredViewAsType(source, R.id.switch_use_finger_print, "field 'switchFingerPrint'", SwitchCompat.class);
        target.switchHideAppLocked = Utils.findRequiredViewAsType(source, R.id.switch_hide_applock, "field 'switchHideAppLocked'", SwitchCompat.class);
        target.switchVisiblePattern = Utils.findRequiredViewAsType(source, R.id.switch_visible_pattern, "field 'switchVisiblePattern'", SwitchCompat.class);
        target.tvCurSecuMails = Utils.findRequiredViewAsType(source, R.id.tv_current_secu_mail, "field 'tvCurSecuMails'", TextView.class);
        target.tvCurrVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvCurrVersion'", TextView.class);
        // The result is not stored; the call only makes binding fail if the layout has no
        // view_banner_ads, and unbind has nothing to clear for it.
        Utils.findRequiredViewAsType(source, R.id.view_banner_ads, "field 'viewBannerAds'", FrameLayout.class);
        target.viewRoot = Utils.findRequiredView(source, R.id.activity_settings, "field 'viewRoot'");
        // From here on, each view is bound only for clicks and is not stored on the activity, so
        // this binding holds the only reference needed to detach its listener.
        View view2 = Utils.findRequiredView(source, R.id.btn_enable_app_lock, "method 'onClick'");
        this.btnEnableAppLockView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.btn_change_password, "method 'onClick'");
        this.btnChangePasswordView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.btn_visible_pattern, "method 'onClick'");
        this.btnVisiblePatternView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.btn_change_security_mail, "method 'onClick'");
        this.btnChangeSecurityMailView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.btn_rate_app, "method 'onClick'");
        this.btnRateAppView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        View view7 = Utils.findRequiredView(source, R.id.btn_hide_applock, "method 'onClick'");
        this.btnHideAppLockView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        View view8 = Utils.findRequiredView(source, R.id.btn_share_app, "method 'onClick'");
        this.btnShareAppView = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        View view9 = Utils.findRequiredView(source, R.id.btn_more_apps, "method 'onClick'");
        this.btnMoreAppsView = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        View view10 = Utils.findRequiredView(source, R.id.btn_use_fingerprint, "method 'onClick'");
        this.btnUseFingerprintView = view10;
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local so the field can be nulled before the activity's fields
        // are cleared through the copy.
        ApplockSettingsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Nulling the activity's fields drops its references to views from this layout.
        target.btnGift = null;
        target.divGift = null;
        target.imgGift = null;
        target.rltFingerprint = null;
        target.rltGiftAction = null;
        target.switchEnableAppLocked = null;
        target.switchFingerPrint = null;
        target.switchHideAppLocked = null;
        target.switchVisiblePattern = null;
        target.tvCurSecuMails = null;
        target.tvCurrVersion = null;
        target.viewRoot = null;
        // Listeners are removed before the references are dropped, because each anonymous listener
        // captures target and would otherwise keep the activity reachable from the views.
        this.btnGiftView.setOnClickListener(null);
        this.btnGiftView = null;
        this.btnEnableAppLockView.setOnClickListener(null);
        this.btnEnableAppLockView = null;
        this.btnChangePasswordView.setOnClickListener(null);
        this.btnChangePasswordView = null;
        this.btnVisiblePatternView.setOnClickListener(null);
        this.btnVisiblePatternView = null;
        this.btnChangeSecurityMailView.setOnClickListener(null);
        this.btnChangeSecurityMailView = null;
        this.btnRateAppView.setOnClickListener(null);
        this.btnRateAppView = null;
        this.btnHideAppLockView.setOnClickListener(null);
        this.btnHideAppLockView = null;
        this.btnShareAppView.setOnClickListener(null);
        this.btnShareAppView = null;
        this.btnMoreAppsView.setOnClickListener(null);
        this.btnMoreAppsView = null;
        this.btnUseFingerprintView.setOnClickListener(null);
        this.btnUseFingerprintView = null;
    }
}
