/*
 * When a view is clicked, opens the stored URL with a VIEW intent started from the splash
 * activity, with the same code as SplashUrlClickListener; a caught ActivityNotFoundException
 * leaves nothing shown.
 */
package app.activity.listener;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.pelvonex.freewifianywhere.Splash.activity.SplashActivity;

public class SplashUrlOpenListener implements View.OnClickListener{

    private final SplashActivity activity;
    private final String url;

    public SplashUrlOpenListener(SplashActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.startActivity(new Intent("android.intent.action.VIEW",
                    Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
        }
    }

}
