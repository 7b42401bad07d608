/*
 * Shows what ip-api.com reports about the current connection, together with the device's own Wi-Fi
 * address. onCreate binds the views and reads the Wi-Fi IP from WifiManager. It then queues an
 * asynchronous request for "json/" whose answer goes to a NetworkInfoCallback built from this
 * activity and that address. IpApiService delivers answers through the main executor, so the
 * callback runs on the UI thread and can touch these views directly.
 */
package com.pelvonex.freewifianywhere.activity;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.common.AdManager;
import app.network.NetworkInfoCallback;
import app.wifi.tools.api.IpApiService;

import com.pelvonex.freewifianywhere.R;

/**
 * Asks ip-api.com about the connection and shows the answer; the details stay hidden behind the
 * progress bar until it comes.
 */
public class Activity_NetworkInfo extends AppCompatActivity {

    /**
     * Not assigned in this class; NetworkInfoTest expects it to hold the Wi-Fi address once the
     * answer is shown.
     */
    public String address;
    public ProgressBar progressBar;
    /**
     * Made visible only by showNetworkInfo; nothing in this class hides it again.
     */
    public View infoLayout;
    public TextView ispText, countryText, regionText, cityText, timezoneText, ipText, locationText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_network_info);
        AdManager.getInstance(this).showNativeAd((ViewGroup) findViewById(R.id.native_container), AdManager.nativeAdUnit, "");
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        infoLayout = findViewById(R.id.info_layout);
        ispText = (TextView) findViewById(R.id.txtIsp);
        countryText = (TextView) findViewById(R.id.txtCountry);
        regionText = (TextView) findViewById(R.id.txtRegion);
        cityText = (TextView) findViewById(R.id.txtCity);
        timezoneText = (TextView) findViewById(R.id.txtTimeZone);
        ipText = (TextView) findViewById(R.id.ip);
        locationText = (TextView) findViewById(R.id.txtCoordinates);

        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        String wifiAddress = Formatter.formatIpAddress(wifiManager.getConnectionInfo().getIpAddress());
        IpApiService.create(this).getIpInfo("json/").enqueue(new NetworkInfoCallback(this, wifiAddress));
    }

    /**
     * Only reveals the details; the progress bar is not touched here.
     */
    public void showNetworkInfo() {
        infoLayout.setVisibility(View.VISIBLE);
    }

}
