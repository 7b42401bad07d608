/*
 * Ad-load listener that keeps nothing from its activity argument and does nothing on completion.
 */
package app.activity.listener;

import com.pelvonex.freewifianywhere.Splash.activity.StartActivity;

import app.common.AdManager;

public class NoOpAdLoadCallback implements AdManager.AdLoadListener {

    public NoOpAdLoadCallback(StartActivity activity) {
    }

    @Override
    public void onComplete() {
    }
}
