/*
 * Shows, for each change in the typed digit count, a dot string of that length, but only while in
 * setup mode. Outside setup its text stays whatever the caller last set. It reacts to nothing but
 * the digit count.
 */
package pin.pattern.lock.themes.custom.passcode;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import pin.pattern.lock.themes.custom.OnPasswordListenerApp;
import pin.pattern.lock.themes.data.entity.AppPasscodeTheme;

/**
 * Status line of the passcode setup: shows the prompt it is given, and while a passcode is being
 * set up, one dot per digit typed.
 */
public class MyPasscodeStatusView extends TextView implements OnPasswordListenerApp {

    public boolean isSettingUpPassword = false;
    public AppPasscodeTheme mTheme;

    public MyPasscodeStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsSettingUpPassword(boolean isSettingUpPassword) {
        this.isSettingUpPassword = isSettingUpPassword;
    }

    public void setTheme(AppPasscodeTheme theme) {
        mTheme = theme;
    }

    public void setupWithPassCodeView(PasscodeViewApp passcodeView) {
        passcodeView.addOnPasswordListener(this);
    }

    @Override
    public void onPasswordStart() {
    }

    @Override
    public void onPasswordInput(int length) {
        // With length 3 the text becomes three dots separated by single spaces. With length 0,
        // after cancel or deleting every digit, the loop adds nothing and the text is cleared.
        if (isSettingUpPassword) {
            StringBuilder dots = new StringBuilder();
            for (int i = 0; i < length; i++) {
                dots.append(i == 0 ? "\u25CF" : " \u25CF");
            }
            setText(dots);
        }
    }

    @Override
    public void onPasswordDetected(String password) {
    }
}
