package app.network;

import android.view.View;
import android.widget.Toast;

import com.pelvonex.freewifianywhere.R;
import com.pelvonex.freewifianywhere.activity.Activity_NetworkInfo;

import app.api.NetworkInfoResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NetworkInfoCallback implements Callback<NetworkInfoResponse> {

    private final Activity_NetworkInfo activity;
    private final String address;

    public NetworkInfoCallback(Activity_NetworkInfo activity, String address) {
        this.activity = activity;
        this.address = address;
    }


    @Override
    public void onResponse(Call<NetworkInfoResponse> call, final Response<NetworkInfoResponse> response) {

        try {

            // Stored first, so the address is kept even if reading the body fails.
            activity.address = address;
            // A null body (an error status) throws at its first field read; the catch below
            // handles it as a failure.
            NetworkInfoResponse body = response.body();

            this.activity.progressBar.setVisibility(View.GONE);


            this.activity.ispText.setText(body.isp);
            this.activity.countryText.setText(body.country);
            this.activity.regionText.setText(body.regionName);
            this.activity.cityText.setText(body.city);

            this.activity.timezoneText.setText(body.timezone);

            this.activity.ipText.setText(this.activity.address);
            this.activity.locationText.setText("Latitude: " + body.lat + "\nLongitude: " + body.lon);


            this.activity.showNetworkInfo();
        } catch (Exception e) {

            onFailure(call, e);
        }

    }

    /**
     * On failure the progress bar is hidden and a toast says the info could not be loaded.
     */
    @Override
    public void onFailure(Call<NetworkInfoResponse> call, Throwable t) {

        this.activity.progressBar.setVisibility(View.GONE);
        Toast.makeText(activity, R.string.network_info_failed, Toast.LENGTH_SHORT).show();
        t.printStackTrace();
    }


}
