package app.wifi.tools.api;

import android.content.Context;

import androidx.core.content.ContextCompat;

import app.api.NetworkInfoResponse;

import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * ip-api.com, asked through Retrofit; the path is relative to the base URL, for example "json/".
 */
public interface IpApiService {

    @GET("{path}")
    Call<NetworkInfoResponse> getIpInfo(@Path(value = "path", encoded = true) String path);

    /**
     * The service at ip-api.com; answers come on the main thread, as on a device, wherever
     * Retrofit runs.
     */
    static IpApiService create(Context context) {
        return new Retrofit.Builder().baseUrl("http://ip-api.com/")
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .callbackExecutor(ContextCompat.getMainExecutor(context))
                .build().create(IpApiService.class);
    }

}
