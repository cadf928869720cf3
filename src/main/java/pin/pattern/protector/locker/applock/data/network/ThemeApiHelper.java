/*
 * Sends the forgot-password request through the shared Retrofit service and reports the outcome to
 * a presenter listener. The CoreBaseApiHelper constructor sets the service field before any method
 * of this class can run. The call is queued asynchronously with enqueue, and either onResponse or
 * onFailure forwards the result.
 */
package pin.pattern.protector.locker.applock.data.network;

import pin.pattern.protector.locker.applock.data.model.ErrorObject;
import pin.pattern.protector.locker.applock.data.network.core.CoreApiListener;
import pin.pattern.protector.locker.applock.data.network.core.CoreBaseApiHelper;
import pin.pattern.protector.locker.applock.data.network.response.ResponseForgotPassword;
import pin.pattern.protector.locker.applock.p007ui.forgot_password.presenter.MyForgotPassPresenter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class ThemeApiHelper extends CoreBaseApiHelper {
    public static ThemeApiHelper mApiHelper = null;

    public ThemeApiHelper() {

    }

    /**
     * Sends the three values as the app_name, reset_mail and reset_code query parameters. The
     * listener must be a MyForgotPassPresenter.ForgotPassListener, or the casts below throw ClassCastException.
     */
    public void forgotPassword(String appName, String resetMail, String resetCode, final CoreApiListener<ResponseForgotPassword> apiListener) {
        Timber.e("apicall forget pass str " + appName, new Object[0]);
        // mApiService is static, so this uses the service built by the most recent
        // CoreBaseApiHelper construction.
        Call<ResponseForgotPassword> call = mApiService.forgotPassword(appName, resetMail, resetCode);
        call.enqueue(new Callback<ResponseForgotPassword>() {
            @Override
            public void onResponse(Call<ResponseForgotPassword> call, Response<ResponseForgotPassword> response) {
                // isSuccessful is true only for HTTP codes 200 to 299. Other codes pass the HTTP
                // status message, not the body, to onFailure.
                if (response.isSuccessful()) {
                    ((MyForgotPassPresenter.ForgotPassListener) apiListener).onSuccess(response.body(), new String[0]);
                } else {
                    ((MyForgotPassPresenter.ForgotPassListener) apiListener).onFailure(new ErrorObject(response.message()));
                }

            }

            // Network or conversion errors arrive here with no HTTP response and pass on the
            // exception's message, which may be null.
            @Override
            public void onFailure(Call<ResponseForgotPassword> call, Throwable throwable) {
                ((MyForgotPassPresenter.ForgotPassListener) apiListener).onFailure(new ErrorObject(throwable.getMessage()));
            }
        });
    }
}
