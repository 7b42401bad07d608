package com.pelvonex.freewifianywhere.Splash.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import app.activity.listener.AdapterSetRunnable;
import app.activity.listener.BackItemClickListener;
import app.adapter.BackAppListAdapter;
import app.common.AppItem;

import com.pelvonex.freewifianywhere.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The exit screen: the same list of apps; back here leaves the app.
 */
public class BackActivity extends AppCompatActivity {

    public ListView appList;
    public Activity context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back);
        context = this;
        appList = (ListView) findViewById(R.id.appList);
        final List<AppItem> items = new ArrayList<>();
        appList.setOnItemClickListener(new BackItemClickListener(this, items));
        // The list is read off the UI thread; the adapter is attached on it.
        new Thread(new Runnable() {
            public void run() {
                items.addAll(StartActivity.loadApps(BackActivity.this));
                runOnUiThread(new AdapterSetRunnable(BackActivity.this, new BackAppListAdapter(BackActivity.this, items)));
            }
        }).start();
    }

}
