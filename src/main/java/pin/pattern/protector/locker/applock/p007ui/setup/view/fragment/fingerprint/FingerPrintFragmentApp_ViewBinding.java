/*
 * Connects FingerPrintFragmentApp's fields to its layout views and wires three click handlers,
 * each through DebouncingOnClickListener. unbind clears the fragment's fields and every listener,
 * and may be called only once.
 */
package pin.pattern.protector.locker.applock.p007ui.setup.view.fragment.fingerprint;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pin.pattern.protector.locker.applock.p007ui.setup.SetupActivityApp;

import pinandpattern.protector.locker.applock.R;

public class FingerPrintFragmentApp_ViewBinding implements Unbinder {
    public FingerPrintFragmentApp target;

    public View viewBtnNotNow;

    public View viewBtnEnable;

    public View viewBtnBack;

    public FingerPrintFragmentApp_ViewBinding(final FingerPrintFragmentApp target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks this id, so the layout must contain all
        // three buttons and the note.
        view = Utils.findRequiredView(source, R.id.btn_enable, "field 'btnEnable' and method 'useFingerPrint'");
        target.btnEnable = Utils.castView(view, R.id.btn_enable, "field 'btnEnable'", Button.class);
        viewBtnEnable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Opens the device security settings. When the user comes back, the fragment's
                // onResume ends setup if fingerprint is then ready.
                com.linchaolong.android.floatingpermissioncompat.Utils.openSecuritySettings(target.getActivity());
            }
        });
        target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_not_now, "field 'btnNotNow' and method 'notUseFingerPrintNow'");
        target.btnNotNow = Utils.castView(view, R.id.btn_not_now, "field 'btnNotNow'", Button.class);
        viewBtnNotNow = view;
        // "Not now" skips fingerprint and finishes setup. The host must be SetupActivityApp.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                ((SetupActivityApp) target.getActivity()).establishedAndGoToMain();
            }
        });
        // The back button gets only a listener, with no fragment field.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClickBack'");
        viewBtnBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                ((SetupActivityApp) target.getContext()).onBackPressed();
            }
        });
    }

    @Override
    public void unbind() {
        FingerPrintFragmentApp target = this.target;
        // A null target means the bindings were already cleared, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnEnable = null;
        target.btnNotNow = null;
        target.tvNote = null;

        // Removing the listeners drops their references to the fragment, which the anonymous
        // handlers capture.
        viewBtnEnable.setOnClickListener(null);
        viewBtnEnable = null;
        viewBtnNotNow.setOnClickListener(null);
        viewBtnNotNow = null;
        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
    }
}
