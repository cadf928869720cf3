/*
 * Declares the Retrofit endpoint for the forgot-password request.
 */
package pin.pattern.protector.locker.applock.data.network;

import pin.pattern.protector.locker.applock.data.network.response.ResponseForgotPassword;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface ThemeApiInterface {

    @GET("/misc_api.php?function_id=1")
    @Headers("Content-Type:application/json")
    Call<ResponseForgotPassword> forgotPassword(@Query("app_name") String appName, @Query("reset_mail") String resetMail, @Query("reset_code") String resetCode);
}
