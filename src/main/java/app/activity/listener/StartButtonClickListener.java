/*
 * Click handler for the start screen's button: when NetworkUtils reports a connection, it opens
 * the main activity and then asks the AdManager singleton to show an ad, with a listener that
 * ignores completion.
 */
package app.activity.listener;

import android.content.Intent;
import android.view.View;

import com.pelvonex.freewifianywhere.activity.Activity_Main;
import com.pelvonex.freewifianywhere.Splash.activity.StartActivity;

import app.common.AdManager;
import app.common.NetworkUtils;

public class StartButtonClickListener implements View.OnClickListener {

    private final StartActivity activity;

    public StartButtonClickListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Offline, the click does nothing at all.
        if (NetworkUtils.isConnected(activity.context)) {
            activity.startActivity(new Intent(activity, Activity_Main.class));
            NoOpAdLoadCallback adLoadCallback =
                    new NoOpAdLoadCallback(activity);
            AdManager.getInstance(activity.context).showAd(activity.context, adLoadCallback);
        }
    }

}
