package app.wifi.tools.api;

import app.api.NetworkInfoResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * ip-api.com, asked through Retrofit; the path is relative to the base URL, for example "json/".
 */
public interface IpApiService {

    @GET("{path}")
    Call<NetworkInfoResponse> getIpInfo(@Path(value = "path", encoded = true) String path);

}
