/*
 * Runs passcode setup in two entries. The user types a passcode, then types it again with the same
 * number of digits, and a match is passed to the listener given to setPasswordCheckListener. The
 * fragment listens to its own PasscodeViewApp and keeps the step and the first entry in the
 * presenter's mState and mSavedPassword. The status text follows the step, is cleared when typing
 * starts, and is reset by onRefresh.
 */
package pin.pattern.protector.locker.applock.p007ui.setup.view.fragment.setuppassword.view.fragment.passcode;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import pin.pattern.lock.themes.custom.CheckAuthUnlockListenerApp;
import pin.pattern.lock.themes.custom.OnPasswordListenerApp;
import pin.pattern.lock.themes.custom.passcode.MyPasscodeStatusView;
import pin.pattern.lock.themes.custom.passcode.PasscodeViewApp;
import pin.pattern.lock.themes.custom.view.ScaledImageViewApp;
import pin.pattern.protector.locker.applock.p007ui.setup.view.fragment.setuppassword.view.fragment.BaseSetupPasswordFragmentApp;

import pinandpattern.protector.locker.applock.R;

import unnamed.AlbumDebugLog;

public class SetupPassCodeFragmentApp extends BaseSetupPasswordFragmentApp implements MySetupPasscodeMvpView, OnPasswordListenerApp {
    public AppSetupPasscodePresenter presenter;
    public PasscodeViewApp passcodeView;
    public CheckAuthUnlockListenerApp passwordCheckListener;
    public ScaledImageViewApp mImgDefaultIcon;
    public MyPasscodeStatusView statusView;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parentView = inflater.inflate(R.layout.fragment_setup_pass_code, container, false);
        // The presenter exists only after this method runs, so getCurrentState depends on
        // onCreateView having been called.
        this.presenter = new AppSetupPasscodePresenter();
        this.presenter.mvpView = this;
        this.statusView = parentView.findViewById(R.id.tv_state_setup_passcode);
        MyPasscodeStatusView myPasscodeStatusView = this.statusView;
        myPasscodeStatusView.setText(getString(R.string.enter_passcode) + "\n" + getString(R.string.passcode_4_12_digits));
        this.passcodeView = parentView.findViewById(R.id.pv_setup_passcode);
        this.mImgDefaultIcon = parentView.findViewById(R.id.simg_setup_passcode_default_icon);
        this.mImgDefaultIcon.setVisibility(View.VISIBLE);
        this.passcodeView.setConfirmButtonVisible(true);
        this.statusView.setIsSettingUpPassword(true);
        this.statusView.setupWithPassCodeView(this.passcodeView);
        this.passcodeView.addOnPasswordListener(this);
        this.passcodeView.setOnClickCancelListener(new PasscodeViewApp.OnClickCancelListener() {
            public void onClickCancel() {
                // Cancel restores the prompt for the current step, which may be the first entry or
                // the confirmation.
                SetupPassCodeFragmentApp.this.updateStateText(SetupPassCodeFragmentApp.this.presenter.mState);
            }
        });
        // This call comes last because initData casts back to this fragment and uses passcodeView,
        // statusView and mImgDefaultIcon. A theme with themeIndex other than 1 makes the icon set
        // VISIBLE above invisible again.
        this.presenter.initData();
        return parentView;
    }

    @Override
    public void onPasswordStart() {
        // State 0 falls to the else branch of updateStateText, so the status text is emptied as
        // soon as input starts.
        updateStateText(0);
    }

    /**
     * State 1 shows the first prompt, 2 the confirmation prompt, and any other value leaves the
     * text empty.
     */
    public void updateStateText(int state) {
        MyPasscodeStatusView myPasscodeStatusView;
        CharSequence charSequence = "";
        if (state == 1) {
            myPasscodeStatusView = this.statusView;
            charSequence = getString(R.string.enter_passcode) + "\n" + getString(R.string.passcode_4_12_digits);
        } else if (state == 2) {
            myPasscodeStatusView = this.statusView;
            charSequence = getText(R.string.enter_passcode_again);
        } else {
            myPasscodeStatusView = this.statusView;
        }
        myPasscodeStatusView.setText(charSequence);
    }

    @Override
    public void onPasswordInput(int inputLength) {

    }

    @Override
    public void onPasswordDetected(String typedPassword) {
        int state = this.presenter.mState;
        if (state == 1) {
            this.presenter.mSavedPassword = typedPassword;
            // Switch to the confirming state, expecting the same number of digits
            this.statusView.setText(getText(R.string.enter_passcode_again));
            // The digit count is the number of comma-separated parts, so for an entry of "1,2,3,4"
            // length is 4 and the confirmation input is capped at 4.
            int length = typedPassword.split(",").length;
            AlbumDebugLog.log("switchToConfirmingState: ", length);
            this.passcodeView.reset();
            this.passcodeView.setMaxLength(length);
            this.presenter.mState = 2;
        } else if (state == 2) {
            // On a match mState stays 2. If no listener is set, a confirmed passcode leads to
            // nothing.
            if (this.presenter.mSavedPassword.equals(typedPassword)) {
                if (this.passwordCheckListener != null) {
                    this.passwordCheckListener.onPasswordConfirmed(typedPassword);
                }
            } else {
                this.statusView.setText(getText(R.string.passcode_not_match));
                // The limit is read before reset and set again afterwards, so a retry keeps the
                // first entry's digit count.
                int maxLength = this.passcodeView.getMaxLength();
                this.passcodeView.reset();
                this.passcodeView.setMaxLength(maxLength);
            }
        }
    }

    @Override
    public void onRefresh() {
        // The null check skips refreshes that arrive before onCreateView. mSavedPassword is not
        // cleared here, but the next first entry overwrites it.
        if (this.presenter != null) {
            this.presenter.mState = 1;
            this.statusView.setText(getString(R.string.enter_passcode) + "\n" + getString(R.string.passcode_4_12_digits));
            this.passcodeView.reset();
            this.passcodeView.setMaxLength(0);
        }
    }

    @Override
    public int getCurrentState() {
        return this.presenter.mState;
    }

    @Override
    public void setDefaultIconVisibility(boolean isShowing) {
        if (this.mImgDefaultIcon != null) {
            this.mImgDefaultIcon.setVisibility(isShowing ? View.VISIBLE : View.INVISIBLE);
        } else {
            // Uses the same delayed retry as the presenter when the icon view is not yet assigned.
            new DefaultIconVisibilityTimer(this, 500, 50, isShowing).start();
        }
    }

    @Override
    public void setPasswordCheckListener(CheckAuthUnlockListenerApp checkAuthUnlockListenerApp) {
        this.passwordCheckListener = checkAuthUnlockListenerApp;
    }
}
