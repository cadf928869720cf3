/*
 * Builds the app's Retrofit clients and publishes the API service for subclasses such as
 * ThemeApiHelper. Each client is built once, with Gson conversion and a base URL from a system
 * property or a built-in default. The clients are stored on Utils for reuse.
 */
package pin.pattern.protector.locker.applock.data.network.core;

import com.linchaolong.android.floatingpermissioncompat.Utils;

import pin.pattern.protector.locker.applock.data.network.ThemeApiInterface;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CoreBaseApiHelper {
    public static ThemeApiInterface mApiService;

    public CoreBaseApiHelper() {
        if (Utils.mailRetrofit == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl(System.getProperty("applock.api.url", "https://emailapi.vendor.example"));
            builder.addConverterFactory(GsonConverterFactory.create());
            Utils.mailRetrofit = builder.build();
        }
        // Runs on every construction and replaces the static service with a new proxy from the
        // shared client.
        mApiService = Utils.mailRetrofit.create(ThemeApiInterface.class);
        if (Utils.linkRetrofit == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl(System.getProperty("applock.link.url", "https://linkapp.vendor.example/"));
            builder.addConverterFactory(GsonConverterFactory.create());
            Utils.linkRetrofit = builder.build();
        }
        ThemeApiInterface linkService = Utils.linkRetrofit.create(ThemeApiInterface.class);
    }
}
