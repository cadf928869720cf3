/*
 * Shows a centered dialog with a title, a text field and left and right buttons, no wider than a
 * dimension resource or the screen. onCreateView inflates the layout and ButterKnife fills the
 * view fields, so setTitle, setTextButtonLeft, setTextButtonRight and setInputTypeEdtContent work
 * only once the view exists. Button clicks reach onClick, which forwards them to the
 * MrDialogListener; the right button first requires text that MyTextUtilsLock.isEmpty does not
 * reject. The context saved in onAttach is used in onDismiss to hide the keyboard, and onDetach
 * drops the listener.
 */
package pin.pattern.protector.locker.applock.p007ui.custom;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

import pin.pattern.protector.locker.applock.utils.MyTextUtilsLock;

import pinandpattern.protector.locker.applock.R;

import timber.log.Timber;

public class MyBaseDialog extends DialogFragment {
    public Button btnLeft;
    public Button btnRight;
    /**
     * Set in onAttach; onDismiss needs it to reach the input method service.
     */
    public Context context;
    public EditText edtContent;
    /**
     * Null until setMrDialogListener is called and again after onDetach; onClick checks it before
     * each call.
     */
    public MrDialogListener mListener;
    public TextView tvTile;

    /**
     * onCLickBtnRight receives the text typed into edtContent at the time of the click.
     */
    public interface MrDialogListener {
        void onCLickBtnRight(String reason);

        void onClickBtnLeft();
    }

    // Places the cursor after the last character of the content field.
    public static void moveCursorToEnd(MyBaseDialog dialog) {
        // edtContent must already be bound; the static form lets MyBaseDialogCursorTask run the
        // move from a Runnable.
        EditText edtContent = dialog.edtContent;
        edtContent.setSelection(edtContent.length());
    }

    @Override // androidx.fragment.app.DialogFragment, androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override // androidx.fragment.app.DialogFragment, android.content.DialogInterface.OnDismissListener
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Any failure while hiding the keyboard is swallowed so that dismissal itself still
        // completes.
        try {
            // Either field can be null if the dialog is dismissed before its view is bound or
            // after it was detached.
            if (this.edtContent != null && this.context != null) {
                // "input_method" is the value of Context.INPUT_METHOD_SERVICE.
                InputMethodManager imn = (InputMethodManager) this.context.getSystemService("input_method");
                imn.hideSoftInputFromWindow(this.edtContent.getWindowToken(), 0);
            }
        } catch (Exception e) {
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Width is the smaller of the resource limit and the screen width: with a limit of 400 px,
        // a 1080 px screen gives 400 and a 360 px screen gives 360.
        int maxDialogWidth = getResources().getDimensionPixelSize(R.dimen.with_max_dialog);
        int screenWidth = metrics.widthPixels;
        Window window = getDialog().getWindow();
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the height follows the content.
        window.setLayout(Math.min(maxDialogWidth, screenWidth), -2);
        // 17 is Gravity.CENTER.
        window.setGravity(17);
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 1 is Window.FEATURE_NO_TITLE; window features must be requested before content is added,
        // which is why this runs before inflating.
        getDialog().getWindow().requestFeature(1);
        // Touches outside the dialog do not close it, so only the buttons act on it.
        getDialog().setCanceledOnTouchOutside(false);
        View v = inflater.inflate(R.layout.dialog_base, container, false);
        timber.log.Timber.d("bindview", new Object[0]);
        ButterKnife.bind(this, v);
        return v;
    }

    public void setInputTypeEdtContent(int inputType) {
        try {
            // The try turns a call made before edtContent is bound into a no-op instead of a
            // crash.
            this.edtContent.setInputType(inputType);
        } catch (Exception e) {
        }
    }

    public void setTextButtonLeft(String text) {
        // The button is made visible whenever its text is set, so a button that never gets text
        // keeps the visibility the layout gives it.
        this.btnLeft.setVisibility(View.VISIBLE);
        this.btnLeft.setText(text);
    }

    public void setTextButtonRight(String text) {
        this.btnRight.setVisibility(View.VISIBLE);
        this.btnRight.setText(text);
    }

    public void setMrDialogListener(MrDialogListener listener) {
        this.mListener = listener;
    }

    public void setTitle(String title) {
        this.tvTile.setText(title);
    }

    /**
     * Left button: notifies the listener with no checks. Right button: shows an error when the
     * text is empty, otherwise passes the text to the listener. Any other id does nothing.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id != R.id.btn_left) {
            if (id == R.id.btn_right) {
                if (MyTextUtilsLock.isEmpty(this.edtContent.getText().toString())) {
                    // The error uses the mail-input hint string, and the listener is not called.
                    this.edtContent.setError(getString(R.string.hint_input_your_mail));
                    return;
                }
                MrDialogListener mrDialogListener = this.mListener;
                if (mrDialogListener != null) {
                    mrDialogListener.onCLickBtnRight(this.edtContent.getText().toString());
                    return;
                }
                return;
            }
            return;
        }
        MrDialogListener mrDialogListener2 = this.mListener;
        if (mrDialogListener2 != null) {
            mrDialogListener2.onClickBtnLeft();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onDetach() {
        super.onDetach();
        // Clearing the listener here means a detached dialog no longer holds a reference to it.
        this.mListener = null;
    }
}
