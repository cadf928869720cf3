/*
 * Connects SetupActivityApp's fields to its layout: the constructor looks up each required view by
 * id, assigns it to the activity, and attaches a debounced click listener that calls
 * enableBackgroundService. unbind clears those fields and the listener.
 */
package pin.pattern.protector.locker.applock.p007ui.setup;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pinandpattern.protector.locker.applock.R;

public class SetupActivityApp_ViewBinding implements Unbinder {
    public SetupActivityApp target;

    public View btnEnableBackgroundServiceView;

    public SetupActivityApp_ViewBinding(SetupActivityApp target, View source) {
        this.target = target;

        // The result is discarded; the call only makes the layout fail fast when this id is
        // missing.
        Utils.findRequiredViewAsType(source, R.id.fr_bottom_banner, "field 'adsBottom'", ViewGroup.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_enable_backgroud_service,
                "field 'btnEnableBackgroundService' and method 'enableBackgroundService'");
        target.btnEnableBackgroundService = Utils.castView(view, R.id.btn_enable_backgroud_service, "field 'btnEnableBackgroundService'",ImageButton.class);
        btnEnableBackgroundServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() { @Override public void doClick(View view) { target.enableBackgroundService(); } });
        target.frSplash = Utils.findRequiredView(source, R.id.fr_splash, "field 'frSplash'");
        target.mProgressBar =Utils.findRequiredView(source, R.id.fr_fake_progress, "field 'mProgressBar'");
        target.nextButton = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'nextButton'", Button.class);
    }

    @Override
    public void unbind() {
        SetupActivityApp target = this.target;
        // A second unbind throws because target was already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.btnEnableBackgroundService = null;
        target.frSplash = null;
        target.mProgressBar= null;
        // The listener is removed before the view reference is dropped, so the view no longer
        // calls the activity.
        btnEnableBackgroundServiceView.setOnClickListener(null);
        btnEnableBackgroundServiceView = null;
    }
}
