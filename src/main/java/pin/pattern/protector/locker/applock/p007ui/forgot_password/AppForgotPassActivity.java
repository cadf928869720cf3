/*
 * Lets the user recover a forgotten lock password by mailing a verification code, then checking
 * the code they type back. onCreate hands the presenter this view and the launching intent, then
 * binds the views. The send button checks connectivity and reads the stored recovery mail; it
 * saves a fresh code and asks ThemeApiHelper to mail it, or opens a mail-entry dialog if no mail
 * is stored. The reset button and the keyboard Done action pass the typed code to the presenter,
 * which calls back into one of the three navigation methods below.
 */
package pin.pattern.protector.locker.applock.p007ui.forgot_password;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.linchaolong.android.floatingpermissioncompat.Utils;

import pin.pattern.lock.themes.MyThemeModules;
import pin.pattern.protector.locker.applock.MyBaseApplication;
import pin.pattern.protector.locker.applock.data.model.ErrorObject;
import pin.pattern.protector.locker.applock.data.network.ThemeApiHelper;
import pin.pattern.protector.locker.applock.data.network.core.CoreApiListener;
import pin.pattern.protector.locker.applock.data.network.response.ResponseForgotPassword;
import pin.pattern.protector.locker.applock.p007ui.base.BaseActivityApp;
import pin.pattern.protector.locker.applock.p007ui.custom.AppViewToolBar;
import pin.pattern.protector.locker.applock.p007ui.custom.InputYouSecurityMailDialog;
import pin.pattern.protector.locker.applock.p007ui.diysetup.MyDiySetupActivity;
import pin.pattern.protector.locker.applock.p007ui.forgot_password.presenter.MyForgotPassPresenter;
import pin.pattern.protector.locker.applock.p007ui.forgot_password.view.ForgotPassMvpViewApp;
import pin.pattern.protector.locker.applock.utils.LockTimeOutUtils;
import pin.pattern.protector.locker.applock.utils.LockToastUtils;
import pin.pattern.protector.locker.applock.utils.LockUtils;
import pin.pattern.protector.locker.applock.utils.MyTextUtilsLock;
import pin.pattern.protector.locker.applock.utils.MyViewUtilsLock;

import pinandpattern.protector.locker.applock.R;

import timber.log.Timber;

import unnamed.AlbumDebugLog;

public class AppForgotPassActivity extends BaseActivityApp implements TextView.OnEditorActionListener, AppViewToolBar.ItfToolbarClickListener, ForgotPassMvpViewApp {
    /**
     * Filled by ButterKnife.bind in onCreate, so it is null before that call.
     */
    @BindView(R.id.edt_code_to_reset_pass)
    public EditText mEdtCodeToResetPass;
    /**
     * Built in onCreate and given this activity as its view, so its callbacks land in the methods
     * below.
     */
    public MyForgotPassPresenter mPresenter;
    @BindView(R.id.activity_forgot_pass)
    public View viewRoot;
    /**
     * Built over viewRoot, so it can only be created after ButterKnife.bind has filled viewRoot.
     */
    public AppViewToolBar mToolbar;

    /**
     * The right image is set invisible in onCreate, so this never needs to act.
     */
    @Override
    public void onClickImgRight() {
    }

    @Override
    public void onClickImgLeft() {
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_pass);
        // The presenter needs mvpView and mIntent before any click reaches it;
        // onClickResetPassword reads mIntent for the secondary-password extra.
        this.mPresenter = new MyForgotPassPresenter();
        MyForgotPassPresenter myForgotPassPresenter = this.mPresenter;
        myForgotPassPresenter.mvpView = this;
        myForgotPassPresenter.mIntent = getIntent();
        // Must run before the toolbar is built and the editor listener is set, since both use
        // bound views.
        ButterKnife.bind(this);
        this.mToolbar = new AppViewToolBar(this, this.viewRoot);
        this.mToolbar.mListener = this;
        this.mToolbar.showTextTitle(getString(R.string.forgot_password));
        this.mToolbar.imgRight.setVisibility(View.INVISIBLE);
        // Lets the keyboard's Done key trigger the reset check through onEditorAction.
        this.mEdtCodeToResetPass.setOnEditorActionListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Either mails a code, opens the mail dialog or shows the no-internet toast; each branch
     * returns before the next.
     */
    public void onClickSendVerifyCode(View view) {
        MyForgotPassPresenter presenter = this.mPresenter;
        // Two network checks must both pass; if either fails, control falls through to the
        // no-internet toast at the end.
        if (LockTimeOutUtils.isNetworkAvailable(presenter.mvpView.getContext())) {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) MyBaseApplication.mInstance.getSystemService("connectivity"))
                    .getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                String restoreEmail = MyThemeModules.getInstance().getRestoreEmail(presenter.mvpView.getContext());
                // A null or empty recovery mail skips the request and falls through to
                // inputYourMail.
                if (restoreEmail != null && !restoreEmail.equals("")) {
                    if (restoreEmail.equals("")) {
                        LockToastUtils.show(R.string.there_is_no_security_mail);
                        return;
                    }
                    // The built string is discarded; only the extra code generation remains.
                    AlbumDebugLog.stringBuilder("input your getRandomCode").append(presenter.getRandomCode()).toString();
                    // This second code is the one both saved and mailed, so the code on record
                    // matches the mail.
                    String randomCode = presenter.getRandomCode();
                    Utils.saveVerifyCode(randomCode);
                    AlbumDebugLog.concat("input your saveVerifyCode", randomCode);
                    // Both callbacks below dismiss this progress dialog, so it closes on success
                    // and on failure.
                    LockUtils.showProgress(presenter.mvpView.getContext(),
                            presenter.getString(R.string.status_please_waiting));
                    // The helper is created lazily on first use and then reused.
                    if (ThemeApiHelper.mApiHelper == null) {
                        ThemeApiHelper.mApiHelper = new ThemeApiHelper();
                    }
                    ThemeApiHelper.mApiHelper.forgotPassword("com.example.applock", restoreEmail, randomCode,
                            new MyForgotPassPresenter.ForgotPassListener() {
                                // Every failure shows the same retry toast; the error message is
                                // logged, or an empty string when it is empty.
                                public void onFailure(ErrorObject object) {
                                    Timber.d("onClickSendVerifyCode %s", !MyTextUtilsLock.isEmpty(object.errorMsg) ? object.errorMsg : "");
                                    LockUtils.dismissProgress();
                                    LockToastUtils.show(R.string.please_try_again);
                                }

                                public void onSuccess(Object o, String[] ss) {
                                    ResponseForgotPassword response = (ResponseForgotPassword) o;
                                    Timber.d("onClickResetPassword %s", response.getResponseCode());
                                    LockUtils.dismissProgress();
                                    // Only the response code "000" counts as sent; any other code
                                    // shows the retry toast.
                                    LockToastUtils.show("000".equals(response.getResponseCode()) ? R.string.reset_pass_confirm_sent_email
                                            : R.string.please_try_again);
                                }
                            });
                    // Returning here keeps the request path from also reaching the mail dialog or
                    // the no-internet toast.
                    return;
                }
                presenter.mvpView.inputYourMail();
                return;
            }
        }
        LockToastUtils.show(R.string.msg_please_check_internet_connect);
    }

    public void onClickResetPassword(View view) {
        String code = this.mEdtCodeToResetPass.getText().toString();
        // Empty input is rejected here, so the presenter only receives non-empty codes.
        if (code.isEmpty()) {
            LockToastUtils.show(getString(R.string.enter_reset_code));
        } else {
            this.mPresenter.onClickResetPassword(code);
        }
    }

    @Override
    public void gotoDiySetupActivity() {
        // Finishing afterwards keeps Back from returning to this screen once DIY setup opens.
        startActivityNowMy(MyDiySetupActivity.class);
        finish();
    }

    @Override
    public void inputYourMail() {
        InputYouSecurityMailDialog dialogFragment = new InputYouSecurityMailDialog();
        dialogFragment.setArguments(new Bundle());
        // The listener overrides nothing, so the dialog's default behaviour applies.
        dialogFragment.mListener = new InputYouSecurityMailDialog.ItfYourSecurityMailListener() {
        };
        MyViewUtilsLock.showDialogFragment(this, dialogFragment, "InputYouSecurityMailDialog");
    }

    @Override
    public void onBackPressed() {
        // When launched from the service, it asks for the lock popup and sends the task to the
        // background before the normal back handling.
        if (getIntent().getExtras() != null && getIntent().getExtras().getBoolean("EXTRA_OPEN_RESET_PASS_FROM_SERVICE", false)) {
            sendBroadcast(new Intent("INTENT_ACTION_REQUEST_SHOW_POPUP_LOCK_APP"));
            Timber.d("sendBroadcast INTENT_ACTION_REQUEST_SHOW_POPUP_LOCK_APP");
            moveTaskToBack(true);
        }
        super.onBackPressed();
    }

    @Override
    public void processToResetPass() {
        Intent intent = new Intent(this, AppResetPassActivity.class);
        // Passes the service flag on so the reset screen knows to finish with a broadcast instead
        // of opening the main screen.
        if (getIntent().getExtras() != null && getIntent().getExtras().getBoolean("EXTRA_OPEN_RESET_PASS_FROM_SERVICE", false)) {
            intent.putExtra("EXTRA_OPEN_RESET_PASS_FROM_SERVICE", true);
        }
        startActivity(intent);
    }

    @Override
    public void processToReset2ndPassword() {
        // -1 is Activity.RESULT_OK, so the caller learns the secondary-password code was verified.
        setResult(-1);
        finish();
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // 6 is EditorInfo.IME_ACTION_DONE; returning true consumes it, and the null view is
        // ignored by onClickResetPassword.
        if (actionId == 6) {
            onClickResetPassword(null);
            return true;
        }
        return false;
    }
}
