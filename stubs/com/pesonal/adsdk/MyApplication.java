package com.pesonal.adsdk;

import android.app.Application;

import app.common.AdManager;

/**
 * Stand-in for the ad SDK's application class: it only sets up the ads stand-in.
 */
public class MyApplication extends Application {

    public static AdManager adsManager;

    @Override
    public void onCreate() {
        super.onCreate();
        adsManager = AdManager.getInstance(this);
    }

}
