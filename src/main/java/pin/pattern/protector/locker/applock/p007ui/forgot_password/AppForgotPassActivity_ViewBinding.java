/*
 * Fills the activity's two @BindView fields from the layout and clears them again. The constructor
 * fails through findRequiredView if either id is missing from the source view.
 */
package pin.pattern.protector.locker.applock.p007ui.forgot_password;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pinandpattern.protector.locker.applock.R;

public class AppForgotPassActivity_ViewBinding implements Unbinder {
    public AppForgotPassActivity target;

    public AppForgotPassActivity_ViewBinding(AppForgotPassActivity target, View source) {
        this.target = target;
        target.mEdtCodeToResetPass = Utils.findRequiredViewAsType(source, R.id.edt_code_to_reset_pass, "field 'mEdtCodeToResetPass'", EditText.class);
        target.viewRoot = Utils.findRequiredView(source, R.id.activity_forgot_pass, "field 'viewRoot'");
    }

    @Override
    public void unbind() {
        AppForgotPassActivity target = this.target;
        // A second unbind finds the target already cleared and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target reference is dropped first, so any later unbind call throws.
        this.target = null;
        target.mEdtCodeToResetPass = null;
        target.viewRoot = null;
    }
}
