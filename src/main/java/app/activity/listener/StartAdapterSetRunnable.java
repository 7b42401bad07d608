/*
 * Runnable that puts the given adapter on the start activity's appList; wrapping the call lets it
 * run on the UI thread, where Android requires view changes.
 */
package app.activity.listener;

import com.pelvonex.freewifianywhere.Splash.activity.StartActivity;

import app.adapter.AppListAdapter;

public class StartAdapterSetRunnable implements Runnable {

    private final StartActivity activity;
    private final AppListAdapter adapter;

    public StartAdapterSetRunnable(StartActivity activity, AppListAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        activity.appList.setAdapter(adapter);
    }

}
