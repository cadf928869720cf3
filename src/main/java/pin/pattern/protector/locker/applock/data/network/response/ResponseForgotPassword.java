/*
 * Gson maps the response_code JSON field into responseCode; other fields in the reply are ignored.
 */
package pin.pattern.protector.locker.applock.data.network.response;

import com.google.gson.annotations.SerializedName;

public class ResponseForgotPassword {

    @SerializedName("response_code")
    public String responseCode;

    public String getResponseCode() {
        return responseCode;
    }
}
