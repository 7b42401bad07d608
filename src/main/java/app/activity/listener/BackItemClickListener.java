/*
 * Item-click handler for the back activity's app list: it folds the tapped position into range,
 * takes that AppItem from its own list and opens its link through NetworkUtils with the activity's
 * context.
 */
package app.activity.listener;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.pelvonex.freewifianywhere.Splash.activity.BackActivity;

import app.common.AppItem;
import app.common.NetworkUtils;

import java.util.List;

public class BackItemClickListener implements AdapterView.OnItemClickListener {

    private final BackActivity activity;
    private final List items;

    public BackItemClickListener(BackActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        // wrap the position around the number of items
        if (i/items.size() >= 1) {
            i = i - (items.size() * (i/items.size()));
        }
        AppItem appItem = (AppItem) items.get(i);
        Activity activity = this.activity.context;
        NetworkUtils.openLink(activity, appItem.link);
    }

}
