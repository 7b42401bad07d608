package app.network;

import android.view.View;

import com.pelvonex.freewifianywhere.activity.Activity_NetworkInfo;

import app.api.NetworkInfoResponse;

import j.n;

public class NetworkInfoCallback implements j.d_2<NetworkInfoResponse> {

    private final Activity_NetworkInfo activity;
    private final String address;

    public NetworkInfoCallback(Activity_NetworkInfo activity, String address) {
        this.activity = activity;
        this.address = address;
    }


    @Override
    public void a(j.b_2<NetworkInfoResponse> call, final n<NetworkInfoResponse> response) {

        try {

            // Stored first, so the address is kept even if reading the body fails.
            activity.address = address;
            // A null body throws here, before any view changes; the catch below only logs it.
            response.b.getClass();

            this.activity.progressBar.setVisibility(View.GONE);


            // The detail fields are cleared rather than filled.
            this.activity.ispText.setText(null);
            this.activity.countryText.setText(null);
            this.activity.regionText.setText(null);
            this.activity.cityText.setText(null);

            this.activity.timezoneText.setText(null);

            this.activity.ipText.setText(this.activity.address);
            // Concatenation renders null as text, giving "Latitude: null\nLongitude: null".
            this.activity.locationText.setText("Latitude: " + null + "\nLongitude: " + null);


            this.activity.showNetworkInfo();
        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    /**
     * Failures are ignored, so the progress bar and fields stay as they were.
     */
    @Override
    public void b(j.b_2<NetworkInfoResponse> call, Throwable t) {

    }


}
