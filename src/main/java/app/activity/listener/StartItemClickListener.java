/*
 * Item-click handler for the start activity's list: it folds the position into range, casts that
 * element of its raw list to AppItem, and opens its link with the activity's context.
 */
package app.activity.listener;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.pelvonex.freewifianywhere.Splash.activity.StartActivity;

import app.common.AppItem;
import app.common.NetworkUtils;

import java.util.List;

public class StartItemClickListener implements AdapterView.OnItemClickListener {

    private final StartActivity activity;
    private final List items;

    public StartItemClickListener(StartActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Activity activity;
        // wrap the position around the number of items
        if (i/items.size() >= 1) {
            i = i - (items.size() * (i/items.size()));
        }
        AppItem appItem = (AppItem) items.get(i);
        activity = this.activity.context;
        NetworkUtils.openLink(activity, appItem.link);
    }

}
