/*
 * Connects AppGrandAccessFragment's fields to its layout. Clicks on the turn-on button and the
 * submit area go to the fragment's onClick, which tells them apart by view id. unbind nulls the
 * four fields, detaches both listeners, and throws if called again.
 */
package pin.pattern.protector.locker.applock.p007ui.setup.view.fragment.grandaccess;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pinandpattern.protector.locker.applock.R;

public class AppGrandAccessFragment_ViewBinding implements Unbinder {
    public AppGrandAccessFragment target;

    public View viewBtnTurnOnUseAccess;

    public View viewLayoutSubmit;

    public AppGrandAccessFragment_ViewBinding(final AppGrandAccessFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_turn_on_use_access, "field 'btnTurnOnUseAccess' and method 'onClick'");
        // castView fails if the view with this id is not a LinearLayout.
        target.btnTurnOnUseAccess = Utils.castView(view, R.id.btn_turn_on_use_access, "field 'btnTurnOnUseAccess'", LinearLayout.class);
        viewBtnTurnOnUseAccess = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.btnturnontext = Utils.findRequiredViewAsType(source, R.id.btnturnontext, "field 'btnturnontext'", TextView.class);
        // The logo is looked up as required, so the layout must contain it, but it is not stored
        // on the fragment.
        ImageView imvLogoUseAccess = Utils.findRequiredViewAsType(source, R.id.img_logo_use_access, "field 'imvLogoUseAccess'", ImageView.class);
        // Looked up without a cast because the field is a plain View.
        target.layoutGrandAccessContainer = Utils.findRequiredView(source, R.id.layout_enable_access_container, "field 'layoutGrandAccessContainer'");
        target.tvTitleEnableAccess = Utils.findRequiredViewAsType(source, R.id.tv_title_enable_access, "field 'tvTitleEnableAccess'", TextView.class);
        // The submit area gets only a click handler, with no field.
        view = Utils.findRequiredView(source, R.id.layout_submit, "method 'onClick'");
        viewLayoutSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        AppGrandAccessFragment target = this.target;
        // A null target means the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnTurnOnUseAccess = null;
        target.btnturnontext = null;
        target.layoutGrandAccessContainer = null;
        target.tvTitleEnableAccess = null;

        // Detaching the listeners drops the handlers' references to the fragment.
        viewBtnTurnOnUseAccess.setOnClickListener(null);
        viewBtnTurnOnUseAccess = null;
        viewLayoutSubmit.setOnClickListener(null);
        viewLayoutSubmit = null;
    }
}
