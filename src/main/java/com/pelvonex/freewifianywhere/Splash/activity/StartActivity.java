package com.pelvonex.freewifianywhere.Splash.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import app.activity.listener.StartAdapterSetRunnable;
import app.activity.listener.StartButtonClickListener;
import app.activity.listener.StartItemClickListener;
import app.adapter.AppListAdapter;
import app.common.AppItem;

import com.google.gson.Gson;
import com.pelvonex.freewifianywhere.R;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The start screen: the list of apps and Start, which leads to the home screen. Back opens the
 * exit screen in its place.
 */
public class StartActivity extends AppCompatActivity {

    public ListView appList;
    public Activity context;

    /**
     * Reads the list of apps shipped in res/raw/apps.json.
     */
    public static List<AppItem> loadApps(Context context) {
        AppItem[] apps = new Gson().fromJson(new InputStreamReader(
                context.getResources().openRawResource(R.raw.apps)), AppItem[].class);
        return Arrays.asList(apps);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        context = this;
        appList = (ListView) findViewById(R.id.appList);
        findViewById(R.id.btnStart).setOnClickListener(new StartButtonClickListener(this));
        final List<AppItem> items = new ArrayList<>();
        appList.setOnItemClickListener(new StartItemClickListener(this, items));
        // The list is read off the UI thread; the adapter is attached on it.
        new Thread(new Runnable() {
            public void run() {
                items.addAll(loadApps(StartActivity.this));
                runOnUiThread(new StartAdapterSetRunnable(StartActivity.this, new AppListAdapter(StartActivity.this, items)));
            }
        }).start();
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, BackActivity.class));
        finish();
    }

}
