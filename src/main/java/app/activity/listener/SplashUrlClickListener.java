/*
 * Click listener that asks the system to view the stored URL from the splash activity; if no
 * installed app can handle that VIEW intent, the exception is swallowed and the click has no
 * effect.
 */
package app.activity.listener;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.pelvonex.freewifianywhere.Splash.activity.SplashActivity;

public class SplashUrlClickListener implements View.OnClickListener {

    private final SplashActivity activity;
    private final String url;

    public SplashUrlClickListener(SplashActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.startActivity(new Intent(
                    "android.intent.action.VIEW", Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
        }
    }

}
