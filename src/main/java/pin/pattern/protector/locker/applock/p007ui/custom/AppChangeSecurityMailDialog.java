/*
 * Reuses MyBaseDialog's title, text field and two buttons as a mail editor. The text field is
 * filled from the arguments, and the right button's text goes to the listener. Either button
 * closes the dialog.
 */
package pin.pattern.protector.locker.applock.p007ui.custom;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;

import pinandpattern.protector.locker.applock.R;

/**
 * Edits the security mail, shown from the "CUR_EMAILS" argument; OK hands the new mail to
 * mListener, or to the host activity when that is a ChangeSecurityMailListener.
 */
public class AppChangeSecurityMailDialog extends MyBaseDialog implements MyBaseDialog.MrDialogListener {
    // Hides MyBaseDialog.mListener, which this dialog sets to itself.
    public ChangeSecurityMailListener mListener;

    public interface ChangeSecurityMailListener {
        void changeMail(String email);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A listener set before attach wins. The host activity is used only when none was set.
        if (mListener == null && context instanceof ChangeSecurityMailListener) {
            mListener = (ChangeSecurityMailListener) context;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle(getString(R.string.hint_input_your_mail));
        setInputTypeEdtContent(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        // Without the argument the field keeps its default text.
        if (getArguments() != null && getArguments().getString("CUR_EMAILS") != null) {
            edtContent.setText(getArguments().getString("CUR_EMAILS"));
            // Puts the cursor after the prefilled mail for editing.
            moveCursorToEnd(this);
        }
        setTextButtonLeft(getString(R.string.action_cancel));
        setTextButtonRight(getString(R.string.action_ok));
        // Routes the base dialog's button clicks to the two handlers below.
        setMrDialogListener(this);
    }

    @Override
    public void onCLickBtnRight(String email) {
        // With no listener the typed mail is dropped and the dialog simply closes.
        if (mListener != null) {
            mListener.changeMail(email);
        }
        dismiss();
    }

    @Override
    public void onClickBtnLeft() {
        dismiss();
    }
}
