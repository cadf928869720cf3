/*
 * Binds MyBaseDialog's layout. It looks up the left and right buttons, the content field and the
 * title view by id, stores them in the dialog's fields, and sends both button clicks to the
 * dialog's onClick, which tells the buttons apart by id. unbind reverses this once, clearing the
 * dialog's fields and the buttons' listeners; a second call throws.
 */
package pin.pattern.protector.locker.applock.p007ui.custom;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pinandpattern.protector.locker.applock.R;

public class MyBaseDialog_ViewBinding implements Unbinder {
    public MyBaseDialog target;
    public View btnLeftView;
    public View btnRightView;

    public MyBaseDialog_ViewBinding(final MyBaseDialog target, View source) {
        // The target is kept only so unbind can clear its fields later.
        this.target = target;
        View view = Utils.findRequiredView(source, R.id.btn_left, "field 'btnLeft', method 'onClick', and method 'onClickLeft'");
        // castView throws if the view with this id is not a Button.
        target.btnLeft = Utils.castView(view, R.id.btn_left, "field 'btnLeft'", Button.class);
        this.btnLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                // onClick tells the listener of the left button.
                target.onClick(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'onClick'");
        target.btnRight = Utils.castView(view2, R.id.btn_right, "field 'btnRight'", Button.class);
        this.btnRightView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Both lookups throw if the id is missing or the view has a different type.
        target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
        target.tvTile = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTile'", TextView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        MyBaseDialog target = this.target;
        // A null target means unbind already ran.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.btnLeft = null;
        target.btnRight = null;
        target.edtContent = null;
        target.tvTile = null;
        // Removing the listeners stops the buttons from keeping the dialog reachable through their
        // anonymous listeners.
        this.btnLeftView.setOnClickListener(null);
        this.btnLeftView = null;
        this.btnRightView.setOnClickListener(null);
        this.btnRightView = null;
    }
}
