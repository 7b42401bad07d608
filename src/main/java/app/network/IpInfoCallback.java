package app.network;

import android.view.View;

import com.pelvonex.freewifianywhere.R;
import com.pelvonex.freewifianywhere.activity.Activity_IpInformation;

import app.api.NetworkInfoResponse;

import j.n;

public class IpInfoCallback implements j.d_2<NetworkInfoResponse> {

    private final Activity_IpInformation activity;
    private final String ip;

    public IpInfoCallback(Activity_IpInformation activity, String ip) {
        this.activity = activity;
        this.ip = ip;
    }

    @Override
    public void a(j.b_2<NetworkInfoResponse> call, n<NetworkInfoResponse> response) {

        try {

            // The ip is stored before the body is touched, so it is kept even when the step below
            // throws.
            activity.ip = ip;
            // A null body throws NullPointerException here; either way the catch only logs it.
            response.b.getClass();
            // always ends in a NullPointerException, which is logged below
            throw null;
        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    @Override
    public void b(j.b_2<NetworkInfoResponse> call, Throwable t) {

        // On failure the refresh item is re-enabled with its icon restored, and the progress bar
        // is hidden, so the user can retry.
        activity.refreshItem.setEnabled(true);
        activity.refreshItem.setIcon(R.drawable.ic_action_refresh);
        activity.progressBar.setVisibility(View.GONE);
        t.printStackTrace();

    }
}
