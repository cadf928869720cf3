/*
 * A dialog that lets the user choose one of four counts (1, 2, 3 or 5) and stores it as an int
 * preference. It reads the stored value, defaulting to 3, checks the matching radio button, and
 * gives each button a click handler that saves its count and closes the dialog. ButterKnife.bind
 * must run before the first loop, because it is what assigns radioGroup.
 */
package pin.pattern.protector.locker.applock.p007ui.settings.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import pin.pattern.lock.themes.data.preference.PreferencesThemeHelperLock;
import pin.pattern.protector.locker.applock.p007ui.base.dialog.MyBaseDialogFragment;

import pinandpattern.protector.locker.applock.R;

public class AppIntruderCountChooserDialogFragment extends MyBaseDialogFragment {
    /**
     * Parallel to radioIds by index: the button at radioIds[i] stands for captureCounts[i]. Both
     * arrays and the loop bounds of 4 must keep the same length.
     */
    public int[] captureCounts = {1, 2, 3, 5};

    public RadioGroup radioGroup;
    public RadioButton[] radioButtons = new RadioButton[4];
    public int[] radioIds = {R.id.rb_1, R.id.rb_2, R.id.rb_3, R.id.rb_4};

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_intruder_count_selector_dialog, viewGroup, false);
        ButterKnife.bind(this, inflate);
        int currentCount = PreferencesThemeHelperLock.getInstance(getContext())
                .getInt("KEY_COUNT_TO_CAPTURE_SELFIE_ON_INCORRECT_PASSWORD", 3);
        // If the stored value is not in captureCounts, for example 4, no button is checked and the
        // group shows no selection.
        for (int i = 0; i < 4; i++) {
            this.radioButtons[i] = inflate.findViewById(this.radioIds[i]);
            if (this.captureCounts[i] == currentCount) {
                this.radioGroup.check(this.radioIds[i]);
            }
        }
        for (int i2 = 0; i2 < 4; i2++) {
            final int index = i2;
            this.radioButtons[i2].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int count = AppIntruderCountChooserDialogFragment.this.captureCounts[index];
                    PreferencesThemeHelperLock instance = PreferencesThemeHelperLock.getInstance(AppIntruderCountChooserDialogFragment.this.getContext());
                    // A fresh editor is taken from prefsTheme before the put, and apply() writes
                    // it in the background.
                    instance.editor = instance.prefsTheme.edit();
                    instance.editor.putInt("KEY_COUNT_TO_CAPTURE_SELFIE_ON_INCORRECT_PASSWORD", count);
                    instance.editor.apply();
                    AppIntruderCountChooserDialogFragment.this.dismiss();
                }
            });
        }
        return inflate;
    }
}
