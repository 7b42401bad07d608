/*
 * Shows details of the current Wi-Fi connection: a signal gauge, a signal-history chart, and the
 * access point and DHCP fields. onCreate turns Wi-Fi on if it is off, starts a scan, binds the
 * views, sets up the gauge with red, yellow and green bands, and calls refreshConnectionInfo once.
 * WifiScanReceiver is registered in onResume and calls refreshConnectionInfo again on each
 * scan-results broadcast. Each refresh adds one (seconds, dBm) point to the single series in
 * signalHistory and rebuilds the chart. When the device is associated, the refresh also animates
 * the gauge and fills the text views from WifiInfo, the matching scan result and DhcpInfo.
 * lastScanNanos and signalHistory are reset on pause, on resume and after 300 s, so the chart's
 * time axis starts again at 0.
 */
package com.pelvonex.freewifianywhere.activity;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.DhcpInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.common.AdManager;
import app.common.NetworkUtils;
import app.network.RouterGaugeLabelConverter;

import com.cardiomood.android.controls.gauge.SpeedAnimatorListener;
import com.cardiomood.android.controls.gauge.SpeedEvaluator;
import com.cardiomood.android.controls.gauge.SpeedometerGauge;
import com.pelvonex.freewifianywhere.R;

import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

import java.util.HashMap;
import java.util.List;

public class Activity_Routerinfo extends AppCompatActivity {

    public WifiManager wifiManager;
    public static final int
            DEFAULT_INDEX = 0;

    public SpeedometerGauge speedometer;
    public TextView connectedTextView,strengthBarView, strengthPercentView;
    public LinearLayout channelChart;
    public ProgressBar qualityProgressBar;
    public WifiScanReceiver scanReceiver;
    public ImageView backImage;
    /**
     * Only the fixed key "KEY" is ever used, so the map holds at most one series. Its points are
     * (whole seconds since lastScanNanos, RSSI in dBm).
     */
    public HashMap<String, XYSeries> signalHistory = new HashMap<String, XYSeries>();
    /**
     * Origin of the chart's time axis, taken from System.nanoTime(). It is reset in onPause, in
     * onResume and whenever a refresh finds more than 300 s have passed.
     */
    public long lastScanNanos = 0;
    
    public TextView ssidView, bssidView, macView, speedView, strengthView, encryptionView, channelView, frequencyView;
    public TextView ipView, netmaskView, gatewayView, dhcpView, dns1View, dns2View, leaseView;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_routerinfo);


        ViewGroup adContainer = (ViewGroup) findViewById(R.id.native_container);
        AdManager.getInstance(this).showNativeAd(adContainer, AdManager.nativeAdUnit, "");

        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        scanReceiver = new WifiScanReceiver();

        // The scan result comes back later as a SCAN_RESULTS broadcast, and scanReceiver only
        // hears it once onResume has registered it.
        if (!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        }

        wifiManager.startScan();

        speedometer = (SpeedometerGauge) findViewById(R.id.speedometer);
        connectedTextView = (TextView) findViewById(R.id.cinf_connected_textview);
        // Strength
        strengthBarView = (TextView) findViewById(R.id.cinf_strength_bar_view);
        strengthPercentView = (TextView) findViewById(R.id.cinf_strength_percent_progressbar_now_textView);
        qualityProgressBar = (ProgressBar) findViewById(R.id.cinf_quality_progressbar_now);
        qualityProgressBar.setMax(100);
        channelChart = (LinearLayout) findViewById(R.id.cinf_channel_chart);
        backImage = (ImageView) findViewById(R.id.imgback);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Access Point
        ssidView = (TextView) findViewById(R.id.cinf_ssid_view);
        bssidView = (TextView) findViewById(R.id.cinf_bssid_view);
        macView = (TextView) findViewById(R.id.cinf_mac_view);
        speedView = (TextView) findViewById(R.id.cinf_speed_view);
        strengthView = (TextView) findViewById(R.id.cinf_strength_view);
        encryptionView = (TextView) findViewById(R.id.cinf_encryption_view);
        channelView = (TextView) findViewById(R.id.cinf_channel_view);
        frequencyView = (TextView) findViewById(R.id.cinf_frequency_view);
        // DHCP
        ipView = (TextView) findViewById(R.id.cinf_ip_view);
        netmaskView = (TextView) findViewById(R.id.cinf_netmask_view);
        gatewayView = (TextView) findViewById(R.id.cinf_gateway_view);
        dhcpView = (TextView) findViewById(R.id.cinf_dhcp_view);
        dns1View = (TextView) findViewById(R.id.cinf_dns1_view);
        dns2View = (TextView) findViewById(R.id.cinf_dns2_view);
        leaseView = (TextView) findViewById(R.id.cinf_dhspl_view);
        
        // The gauge value is RSSI + 100 (see refreshConnectionInfo). So the red band 0-25 covers
        // -100 to -75 dBm, yellow covers -75 to -50 dBm, and green covers -50 to 0 dBm.
        speedometer.setLabelConverter(new RouterGaugeLabelConverter(Activity_Routerinfo.this));

        speedometer.setMaxSpeed(100);
        speedometer.setMajorTickStep(10);
        speedometer.setMinorTicks(5);

        speedometer.addColoredRange(0, 25, Color.RED);
        speedometer.addColoredRange(25, 50, Color.YELLOW);
        speedometer.addColoredRange(50, 100, Color.GREEN);

        speedometer.setLabelTextSize(15);
        // The needle starts at 0, so the first refresh animates it up from the bottom of the dial.
        speedometer.setSpeed(0);

        // The first refresh runs before any scan broadcast, so the screen shows the current
        // WifiInfo at once.
        refreshConnectionInfo();
    }

    /**
     * Registered for SCAN_RESULTS in onResume and unregistered in onPause. Each broadcast runs a
     * full refresh, so the chart gains one point per completed scan while the screen is in the
     * foreground.
     */
    public class WifiScanReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshConnectionInfo();
        }
    }

    @SuppressLint("StringFormatMatches")
    public final void refreshConnectionInfo() {
        WifiInfo connectionInfo = wifiManager.getConnectionInfo();
        String ssid = connectionInfo.getSSID();
        // With no BSSID, the series title uses a fixed string instead of the SSID.
        if(connectionInfo.getBSSID() == null){
            ssid = "EXAMPLE";
        }

        double power = connectionInfo.getRssi();
        // Readings below -100 dBm count as -100. This keeps the point inside the chart's -100 dBm
        // floor and keeps the gauge value at or above 0.
        if (power < -100) power = -100;



        String x = getString(R.string.sg_labelx);
        String y = getString(R.string.sg_labely);

        // 1. dataset init
        XYMultipleSeriesDataset ds = new XYMultipleSeriesDataset();
        // 2. chart config init
        XYMultipleSeriesRenderer chartConfig = new XYMultipleSeriesRenderer();
        NetworkUtils.createChartView(getApplicationContext(), ds, chartConfig);
        chartConfig.K = Color.argb(0, 255, 0, 0);
        chartConfig.G = false;
        chartConfig.H = false;

        // The y axis of series 0 spans -100 to -40 dBm. The x axis spans 0 to 300 s, the same
        // window as the history reset below.
        chartConfig.setYAxisMax(-40, 0);
        chartConfig.setYAxisMin(-100, 0);
        chartConfig.C = 3;

        chartConfig.yTitle[0] = y;

        chartConfig.setXAxisMin(0, 0);
        chartConfig.setXAxisMax(300, 0);
        chartConfig.B = 15;

        chartConfig.xTitle = x;
        chartConfig.j = true;
        chartConfig.k = true;
        chartConfig.e = true;
        chartConfig.h_3 = false;
        chartConfig.l = true;


        // Integer division truncates to whole seconds; for example, 12.7e9 ns elapsed becomes x =
        // 12.
        long elapsedSeconds = (System.nanoTime() - this.lastScanNanos) / 1000000000;

        int signalDbm = (int) power;

        // Past 300 s, the right edge of the x axis, the history is dropped and timing restarts, so
        // this point goes at x = 0 in a new series.
        if (elapsedSeconds > 300) {
            this.lastScanNanos = System.nanoTime();
            this.signalHistory.clear();
            elapsedSeconds = 0;
        }

        XYSeriesRenderer seriesConf =
            new XYSeriesRenderer();
        seriesConf.color = Color.BLUE;
        seriesConf.f = true;
        seriesConf.j = 1;
        seriesConf.pointStyle = PointStyle.CIRCLE;
        seriesConf.i = 1;

        XYSeries chartSeries;

        // The series keeps the title it was created with, which is the SSID at that moment. That
        // title stays until the next reset, even if the network changes.
        if (signalHistory.containsKey("KEY")) {
            chartSeries = signalHistory.get("KEY");
            chartSeries.add(elapsedSeconds, signalDbm);
            signalHistory.remove("KEY");
            signalHistory.put("KEY", chartSeries);
        } else {
            chartSeries = new XYSeries(ssid);
            chartSeries.add(elapsedSeconds, signalDbm);
            signalHistory.put("KEY", chartSeries);
        }

        // The dataset and renderer lists are new on every call, so index 0 in each pairs this
        // series with its blue circle-point renderer.
        synchronized (ds) {
            ds.series.add(0, chartSeries);
        }
        chartConfig.renderers.add(0, seriesConf);

        View gview = NetworkUtils.createChartView(getApplicationContext(), ds, chartConfig);
        // Each refresh replaces the chart view with a new one.
        channelChart.removeAllViews();
        channelChart.addView(gview, 0);

        // When not associated, the method returns after drawing the chart. The gauge and all text
        // views keep their previous values.
        if(connectionInfo.getBSSID() == null){
            return;
        }

        // Animate the gauge needle to the clamped signal level
        double speed = power + 100;
        if (speed < 0) {
            throw new IllegalArgumentException("Negative value specified as a speed.");
        }
        // Example: -65 dBm gives 35, in the yellow band. A reading at or above 0 dBm gives 100 or
        // more and is capped here at the gauge maximum of 100.
        double maxSpeed = speedometer.getMaxSpeed();
        if(speed > maxSpeed){
            speed = maxSpeed;
        }
        // Animates from wherever the needle is now to the target over 1 s, so repeated refreshes
        // glide instead of jumping.
        ValueAnimator speedUpAnimator = ValueAnimator.ofObject(
                new SpeedEvaluator(speedometer),
                speedometer.getSpeed(), speed);
        speedUpAnimator.setDuration(1000);
        speedUpAnimator.setStartDelay(0);
        speedUpAnimator.addUpdateListener(new SpeedAnimatorListener(speedometer));

        speedUpAnimator.start();

        strengthBarView.setText(String.format(getResources().getString(R.string.cinf_strength_bar_view),
                connectionInfo.getRssi()));
        // The same getSignalPercent value drives both the text and the progress bar, whose max was
        // set to 100 in onCreate.
        strengthPercentView.setText(String.format(getResources().getString(R.string.percent_textView), String.valueOf(NetworkUtils.getSignalPercent(connectionInfo.getRssi()))));
        qualityProgressBar.setProgress(NetworkUtils.getSignalPercent(connectionInfo.getRssi()));
        connectedTextView.setText(String.format(getString(R.string.connected_bar),connectionInfo.getSSID()));

                // Matches scan results to the connected BSSID to get its capabilities string and
                // frequency. If several entries match, the last one wins. If none match, info
                // stays "" (shown as Open WiFi) and frequency stays 1 (shown as channel -1).
                List<ScanResult> scanResults = wifiManager.getScanResults();

                // With no scan results, the method returns before the access point and DHCP
                // fields, which keep their old text.
                if (scanResults == null) {
                    return;
                }

                String info = "";
                int frequency = 1;
                for (int i = 0; i < scanResults.size(); i++) {

                    if (scanResults.get(i).BSSID.equals(connectionInfo.getBSSID())) {
                        info = scanResults.get(i).capabilities;
                        frequency = scanResults.get(i).frequency;
                    }
                }

                DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();


                ssidView.setText(connectionInfo.getSSID());
                bssidView.setText(connectionInfo.getBSSID());
                macView.setText(connectionInfo.getMacAddress());
                speedView.setText(String.format(getString(R.string.Mbps_textView), connectionInfo.getLinkSpeed()));
                strengthView.setText(String.format(getString(R.string.dBm_textView), connectionInfo.getRssi()));
                String security = "";
                // The three checks are independent and their results are joined in WEP, WPA, WPA2
                // order. For example, "[WPA-PSK-CCMP][WPA2-PSK-CCMP][ESS]" gives "WPA / WPA2", and
                // "[WEP][ESS]" gives "WEP".
                if (info.toUpperCase().contains("WEP".toUpperCase())) {
                    security = "WEP";
                }
                // WPA's own marker is "[WPA-"; "WPA2" also contains "WPA", so that alone won't do.
                if (info.toUpperCase().contains("[WPA-".toUpperCase())) {
                    security = security.equals("") ? "WPA" : security + " / WPA";
                }
                if (info.toUpperCase().contains("WPA2".toUpperCase())) {
                    security = security.equals("") ? "WPA2" : security + " / WPA2";
                }
                if (security.equals("")) {
                    security = "Open WiFi";
                }
                encryptionView.setText(security);

                // Derive the channel number from the 2.4 GHz or 5 GHz frequency
                int channel = -1;
                // Channels are 5 MHz apart. For example, 2437 gives 25/5 + 1 = 6, and 5180 gives
                // 10/5 + 34 = 36; 2484 is channel 14. Frequencies outside both ranges give -1.
                if (frequency == 2484) {
                    // This test comes first because 2484 also falls inside the next range, where
                    // the formula would give 72/5 + 1 = 15.
                    channel = 14;
                } else if (frequency >= 2412 && frequency <= 2484) {
                    channel = (frequency - 2412) / 5 + 1;
                } else if (frequency >= 5170 && frequency <= 5825) {
                    channel = (frequency - 5170) / 5 + 34;
                }

                channelView.setText(String.valueOf(channel));
                frequencyView.setText(String.valueOf(frequency));


                // formatIpAddress reads the int's low byte as the first octet. That matches how
                // WifiInfo and DhcpInfo store their addresses.
                ipView.setText(Formatter.formatIpAddress(connectionInfo.getIpAddress()));
                netmaskView.setText(Formatter.formatIpAddress(dhcpInfo.netmask));
                gatewayView.setText(Formatter.formatIpAddress(dhcpInfo.gateway));
                dhcpView.setText(Formatter.formatIpAddress(dhcpInfo.serverAddress));
                dns1View.setText(Formatter.formatIpAddress(dhcpInfo.dns1));
                dns2View.setText(Formatter.formatIpAddress(dhcpInfo.dns2));
                leaseView.setText(String.valueOf(dhcpInfo.leaseDuration));


    }

    @Override
    public void onPause() {
        // Unregisters from the application context, the same context onResume registers with; the
        // two calls must stay paired there.
        getApplicationContext().unregisterReceiver(this.scanReceiver);
        // Restarting the time base keeps the chart from spanning the paused period.
        this.lastScanNanos = System.nanoTime();
        this.signalHistory.clear();
        super.onPause();
    }

    @Override
    public void onResume() {
        // Registered on every resume and removed on every pause, so scans only refresh the screen
        // while it is visible.
        getApplicationContext().registerReceiver(this.scanReceiver, new IntentFilter("android.net.wifi.SCAN_RESULTS"));
        this.lastScanNanos = System.nanoTime();
        this.signalHistory.clear();
        super.onResume();
    }
}
