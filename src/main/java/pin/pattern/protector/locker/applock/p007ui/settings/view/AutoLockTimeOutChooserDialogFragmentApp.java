/*
 * A dialog for choosing the auto-lock time-out from seven preset values, persisted with Paper. The
 * constructor fills parallel arrays of values and radio ids. onCreateView reads the stored value,
 * defaulting to 0, checks the matching button, and routes each button click to onTimeOutSelected.
 * That method writes the value, resets the stored unlock state and dismisses the dialog. onStart
 * and onResume both size the window; in the Android lifecycle onResume runs after onStart, so its
 * width is the one that stays.
 */
package pin.pattern.protector.locker.applock.p007ui.settings.view;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import io.paperdb.Paper;

import pin.pattern.lock.themes.data.preference.PreferencesThemeHelperLock;
import pin.pattern.protector.locker.applock.p007ui.base.dialog.MyBaseDialogFragment;

import pinandpattern.protector.locker.applock.R;

public class AutoLockTimeOutChooserDialogFragmentApp extends MyBaseDialogFragment {
    public RadioButton[] radioButtons;
    public int[] radioIds;
    public RadioGroup radioGroup;
    public int[] timeOutValues;

    public AutoLockTimeOutChooserDialogFragmentApp() {
        // Time-outs in milliseconds; -1 keeps apps unlocked until the screen turns off
        int[] timeOuts = {0, 5000, 30000, 60000, 900000, 1800000, -1};
        this.timeOutValues = timeOuts;
        // Sized from timeOuts so that each time-out value has one button slot at the same index.
        this.radioButtons = new RadioButton[timeOuts.length];
        this.radioIds = new int[]{R.id.rb_immediate, R.id.rb_1, R.id.rb_2, R.id.rb_3, R.id.rb_4, R.id.rb_5, R.id.rb_screen_off};
    }

    public static AutoLockTimeOutChooserDialogFragmentApp getInstance() {
        return new AutoLockTimeOutChooserDialogFragmentApp();
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog onCreateDialog = super.onCreateDialog(bundle);
        onCreateDialog.setTitle(getString(R.string.set_auto_lock_time_out));
        return onCreateDialog;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_auto_lock_time_out_chooser, viewGroup, false);
        this.radioGroup = inflate.findViewById(R.id.rgOpinion);
        // The key ends in a space, and onTimeOutSelected writes the identical string; changing
        // only one of them breaks the read-back.
        int intValue = Paper.book().read("KEY_AUTO_LOCK_TIME_OUT ", 0).intValue();
        // The bound of 7 must match the lengths of timeOutValues and radioIds.
        for (int i = 0; i < 7; i++) {
            this.radioButtons[i] = inflate.findViewById(this.radioIds[i]);
            if (this.timeOutValues[i] == intValue) {
                this.radioGroup.check(this.radioIds[i]);
            }
        }
        for (int i2 = 0; i2 < 7; i2++) {
            final int index = i2;
            this.radioButtons[i2].setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    AutoLockTimeOutChooserDialogFragmentApp.this.onTimeOutSelected(AutoLockTimeOutChooserDialogFragmentApp.this.timeOutValues[index]);
                }
            });
        }
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.with_max_dialog);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int i = displayMetrics.widthPixels;
        Window window = getDialog().getWindow();
        // The width is capped at the dimension or the screen width, whichever is smaller. With a
        // 400 px dimension on a 1080 px screen the width is 400. -2 is WRAP_CONTENT and 17 is
        // Gravity.CENTER.
        window.setLayout(Math.min(dimensionPixelSize, i), -2);
        window.setGravity(17);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (this.mDialog.getWindow() != null) {
            // The width is 80% of the activity's decor view; for a 1080 px decor that is 1080 * 8
            // / 10 = 864.
            this.mDialog.getWindow().setLayout((getActivity().getWindow().getDecorView().getWidth() * 8) / 10, -2);
        }
    }

    /**
     * Every selection clears the last-unlocked record and sets the unlocked flag. Only -1 also
     * writes KEY_IS_ALL_APP_UNLOCKED.
     */
    public void onTimeOutSelected(int timeOut) {
        Paper.book().write("KEY_AUTO_LOCK_TIME_OUT ", Integer.valueOf(timeOut));
        Paper.book().delete("KEY_HASHMAP_LAST_TIME_UNLOCKED_APP");
        PreferencesThemeHelperLock.getInstance(getContext()).saveBoolean("KEY_APP_IS_UNLOCKED", true);
        if (timeOut == -1) {
            Paper.book().write("KEY_IS_ALL_APP_UNLOCKED", true);
        }
        dismiss();
    }
}
