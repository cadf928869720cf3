package pin.pattern.protector.locker.applock.p007ui.custom;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;

import pin.pattern.lock.themes.MyThemeModules;

import pinandpattern.protector.locker.applock.R;

/**
 * Asks for the security mail when none is set and saves it as the restore mail.
 */
public class InputYouSecurityMailDialog extends MyBaseDialog implements MyBaseDialog.MrDialogListener {
    // Hides MyBaseDialog.mListener, which this dialog sets to itself.
    public ItfYourSecurityMailListener mListener;

    public interface ItfYourSecurityMailListener {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle(getString(R.string.hint_input_your_mail));
        setInputTypeEdtContent(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        setTextButtonLeft(getString(R.string.action_cancel));
        setTextButtonRight(getString(R.string.action_ok));
        setMrDialogListener(this);
    }

    @Override
    public void onCLickBtnRight(String email) {
        MyThemeModules.getInstance().saveRestoreEmail(getContext(), email);
        dismiss();
    }

    @Override
    public void onClickBtnLeft() {
        dismiss();
    }
}
