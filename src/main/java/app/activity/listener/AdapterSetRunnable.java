/*
 * Runnable that installs the given adapter on the back activity's appList when run; running it
 * twice only sets the same adapter again.
 */
package app.activity.listener;

import com.pelvonex.freewifianywhere.Splash.activity.BackActivity;

import app.adapter.BackAppListAdapter;

public class AdapterSetRunnable implements Runnable {

    private final BackActivity activity;
    private final BackAppListAdapter adapter;

    public AdapterSetRunnable(BackActivity activity, BackAppListAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        activity.appList.setAdapter(adapter);
    }

}
