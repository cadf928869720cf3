/*
 * Connects MainPageActivity to its layout. It stores the background-service button and the
 * progress bar in the activity's fields. Taps on three buttons are forwarded to allApps, settings
 * and enableBackgroundService through debouncing listeners. unbind clears these fields and
 * listeners once and throws on a second call.
 */
package pin.pattern.protector.locker.applock.p007ui.flavor.applock_and_vault;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pinandpattern.protector.locker.applock.R;

public class MainPageActivity_ViewBinding implements Unbinder {
    public MainPageActivity target;
    /**
     * These raw views are kept so unbind can remove their listeners. The applications and settings
     * buttons have no field in the activity.
     */
    public View viewBtnEnableBkgService;
    public View viewBtnApplications;
    public View viewBtnSettings;

    public MainPageActivity_ViewBinding(final MainPageActivity target, View source) {
        this.target = target;
        // The banner container must exist but is not kept in a field.
        Utils.findRequiredViewAsType(source, R.id.view_banner_ads_bottom, "field 'adsBottom'", FrameLayout.class);
        // The description names both the field and the method, because this one view backs both
        // bindings.
        View view = Utils.findRequiredView(source, R.id.btn_enable_backgroud_service, "field 'btnEnableBkgService' and method 'enableBackgroundService'");
        target.btnEnableBkgService = Utils.castView(view, R.id.btn_enable_backgroud_service, "field 'btnEnableBkgService'", ImageButton.class);
        this.viewBtnEnableBkgService = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.enableBackgroundService();
            }
        });
        // The progress bar is bound as a plain View with no type cast, matching the View-typed
        // field.
        target.mProgressBar = Utils.findRequiredView(source, R.id.progressbar, "field 'mProgressBar'");
        View view2 = Utils.findRequiredView(source, R.id.btn_applications, "method 'allApps'");
        this.viewBtnApplications = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.allApps();
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.btn_settings, "method 'settings'");
        this.viewBtnSettings = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.settings();
            }
        });
    }

    @Override
    public void unbind() {
        MainPageActivity target = this.target;
        if (target != null) {
            // Clearing target first makes a repeated unbind call fall through to the exception.
            this.target = null;
            target.btnEnableBkgService = null;
            target.mProgressBar = null;
            this.viewBtnEnableBkgService.setOnClickListener(null);
            this.viewBtnEnableBkgService = null;
            this.viewBtnApplications.setOnClickListener(null);
            this.viewBtnApplications = null;
            this.viewBtnSettings.setOnClickListener(null);
            this.viewBtnSettings = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
