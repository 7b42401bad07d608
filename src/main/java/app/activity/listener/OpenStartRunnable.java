/*
 * Runnable that opens the start screen from the splash activity and then tells the shared ads
 * manager that the splash has finished.
 */
package app.activity.listener;

import android.content.Intent;

import com.pesonal.adsdk.MyApplication;
import com.pelvonex.freewifianywhere.Splash.activity.SplashActivity;
import com.pelvonex.freewifianywhere.Splash.activity.StartActivity;

public class OpenStartRunnable implements Runnable {

    private final SplashActivity activity;

    @Override
    public void run() {
        // The splash activity itself is not finished here.
        activity.startActivity(new Intent(activity, StartActivity.class));
        MyApplication.adsManager.onSplashFinished();
    }

    public OpenStartRunnable(SplashActivity activity) {
        this.activity = activity;
    }

}
