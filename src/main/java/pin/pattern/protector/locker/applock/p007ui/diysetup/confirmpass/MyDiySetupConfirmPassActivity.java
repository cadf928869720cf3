/*
 * Lets the user enter the DIY passcode twice over the photos chosen earlier, and saves it once
 * both entries match. The presenter reads the photos, theme index and secondary flag from the
 * intent. The password listener then moves the presenter from verifying to confirming: the first
 * entry is kept and the second is compared against it. A match saves the theme through the
 * presenter and enables the confirm button. Tapping that button broadcasts the finish signal that
 * closes the earlier setup screens, and then this screen finishes.
 */
package pin.pattern.protector.locker.applock.p007ui.diysetup.confirmpass;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import pin.pattern.lock.themes.custom.OnPasswordListenerApp;
import pin.pattern.lock.themes.custom.diy.MyDiyViewWithIndicator;
import pin.pattern.protector.locker.applock.p007ui.base.BaseActivityApp;
import pin.pattern.protector.locker.applock.p007ui.custom.AppViewToolBar;
import pin.pattern.protector.locker.applock.p007ui.custom.MyCustomButton;
import pin.pattern.protector.locker.applock.p007ui.diysetup.confirmpass.presenter.MyDiySetupConfirmPassPresenter;
import pin.pattern.protector.locker.applock.p007ui.diysetup.confirmpass.view.DiySetupConfirmPassMvpViewApp;
import pin.pattern.protector.locker.applock.utils.LockToastUtils;

import pinandpattern.protector.locker.applock.R;

public class MyDiySetupConfirmPassActivity extends BaseActivityApp implements AppViewToolBar.ItfToolbarClickListener, DiySetupConfirmPassMvpViewApp {

    public MyDiyViewWithIndicator mDiyViewWithIndicator;
    public AppViewToolBar mToolbar;
    public MyDiySetupConfirmPassPresenter mPresenter;
    public MyCustomButton mBtnConfirm;

    @BindView(R.id.view_root)
    public View viewRoot;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diy_setup_confirm_pass);

        ButterKnife.bind(this);

        mPresenter = new MyDiySetupConfirmPassPresenter();
        mPresenter.mvpView = this;
        // Must run before show(mPresenter.mPhotoPaths) below, since this call is what fills the
        // photo path list.
        mPresenter.setIntent(getIntent());

        mDiyViewWithIndicator = findViewById(R.id.diy_view_with_indicator);
        mDiyViewWithIndicator.show();
        mDiyViewWithIndicator.setBackgroundCurrTheme();

        mBtnConfirm = findViewById(R.id.btn_diy_setup_confirm);
        mBtnConfirm.setText(getResources().getString(R.string.confirm));

        // Stays disabled until onPasscodeConfirmed enables it, so the chain can only be closed
        // after a saved match.
        mBtnConfirm.setEnabled(false);

        mToolbar = new AppViewToolBar(this, viewRoot);
        mToolbar.showTextTitle(getResources().getString(R.string.diy_theme));

        mDiyViewWithIndicator.show(mPresenter.mPhotoPaths);
        mDiyViewWithIndicator.setOnPasswordListener(new OnPasswordListenerApp() {
            @Override public void onPasswordStart() {
                mDiyViewWithIndicator.setText("");
            }

            @Override public void onPasswordInput(int index) {

            }

            @Override public void onPasswordDetected(String password) {
                int state = mPresenter.mState;
                switch (state) {
                    // First entry: stored as the passcode to match, and the view is reset to ask
                    // for it again.
                    case MyDiySetupConfirmPassPresenter.STATE_VERIFYING:
                        mPresenter.mSavedPassword = password;
                        mPresenter.mvpView.switchToConfirmingState();
                        mPresenter.mState = MyDiySetupConfirmPassPresenter.STATE_CONFIRMING;
                        break;
                    // The state is never changed back from here, so after a mismatch the user
                    // retries only the second entry against the first; mSavedPassword is already
                    // set by the verifying branch.
                    case MyDiySetupConfirmPassPresenter.STATE_CONFIRMING:
                        if (mPresenter.mSavedPassword.equals(password)) {
                            mPresenter.mvpView.onPasscodeConfirmed(password);
                        } else {
                            mPresenter.mvpView.onPasscodeNotMatched();
                        }
                        break;
                    default:
                            //do nothing
                        break;
                }
            }
        });

        mToolbar.mListener = this;

        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickConfirmPassword();
            }
        });
    }

    /**
     * The DIY setup and gallery screens registered for this action, so they receive this
     * broadcast; then this screen finishes itself.
     */
    public void onClickConfirmPassword() {
        Intent intent = new Intent("INTENT_FILTER_FINISH_ACTIVITY");
        intent.putExtra("EXTRA_KEY_FINISH_ACTIVITY", "EXTRA_KEY_FINISH_ACTIVITY");
        sendBroadcast(intent);
        finish();
    }

    @Override
    public void onClickImgLeft() {
        onBackPressed();
    }

    /**
     * The toolbar's right button has no action on this screen.
     */
    @Override
    public void onClickImgRight() {

    }

    @Override
    public void switchToConfirmingState() {
        mDiyViewWithIndicator.resetDiyView();
        mDiyViewWithIndicator.setText(getResources().getString(R.string.enter_passcode_again));
    }

    @Override
    public void onPasscodeNotMatched() {
        mDiyViewWithIndicator.resetDiyView();
        mDiyViewWithIndicator.setText(getResources().getString(R.string.passcode_not_match));
    }

    @Override
    public void onPasscodeConfirmed(String password) {
        // Saving happens on every matching second entry, before the toast and before the button is
        // enabled.
        mPresenter.saveDiyTheme(password);
        LockToastUtils.show(R.string.setup_successful);
        mBtnConfirm.setEnabled(true);
    }
}
