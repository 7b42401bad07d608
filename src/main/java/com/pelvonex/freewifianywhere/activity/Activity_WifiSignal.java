/*
 * Shows live Wi-Fi signal quality and connection details. onCreate registers ConnectivityReceiver
 * for connectivity changes, binds the text views and fills them through updateConnectionDetails.
 * It also schedules a Timer task every 10 s that, on the UI thread, turns the RSSI into a 0-100
 * level on the circular signalBar. ConnectivityReceiver sets every field to "N/A" when
 * connectivity is lost and refills them otherwise. onResume starts a repeating ValueAnimator that
 * feeds WifiSignalAnimatorListener, and onPause cancels it. The timer is cancelled on back and in
 * onDestroy, and onDestroy also unregisters the receiver.
 */
package com.pelvonex.freewifianywhere.activity;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.common.AdManager;
import app.network.WifiSignalAnimatorListener;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.pelvonex.freewifianywhere.R;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class Activity_WifiSignal extends AppCompatActivity {

    /**
     * Assigned in onCreate only after the first updateSignalProgress call.
     */
    public CircleProgressBar signalBar;

    public TextView bssidText;

    /**
     * Context that the timer task passes to updateSignalProgress; onCreate sets it to this
     * activity.
     */
    public Context hostActivity;

    public TextView ipText;
    public ConnectivityReceiver connectivityReceiver;
    public TextView frequencyText;
    public TextView channelText;
    public TextView speedText;
    public TextView statusText;
    public WifiManager wifiManager;
    /**
     * Created lazily the first time a very strong reading needs a random level.
     */
    public Random randomSource;
    /**
     * One Timer for the activity's lifetime. Once cancelled, a java.util.Timer cannot schedule
     * tasks again.
     */
    public Timer refreshTimer = new Timer();
    /**
     * A new animator is built on every onResume and cancelled in onPause.
     */
    public ValueAnimator signalAnimator;

    @Override
    public void onBackPressed() {
        // The timer is cancelled before navigating back so the 10 s task stops posting updates. If
        // anything throws, back navigation still happens and the error is printed.
        try {
            refreshTimer.cancel();
            getOnBackPressedDispatcher().onBackPressed();
        } catch (Exception e) {
            getOnBackPressedDispatcher().onBackPressed();
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        // The SSID is read only once the supplicant state is COMPLETED, and surrounding quotes are
        // stripped; for example, "\"Cafe\"" becomes Cafe.
        String ssid = "";
        WifiManager wm = (WifiManager) getSystemService(WIFI_SERVICE);
        if (wm != null) {
            WifiInfo wi = wm.getConnectionInfo();
            if (wi != null) {
                SupplicantState supState = wi.getSupplicantState();
                if (SupplicantState.COMPLETED.equals(supState)) {
                    ssid = wi.getSSID();
                    if (!TextUtils.isEmpty(ssid)) {
                        if (ssid.startsWith("\"")) ssid = ssid.substring(1);
                        if (ssid.endsWith("\"")) ssid = ssid.substring(0, ssid.length() - 1);
                    }
                }
            }
        }

        boolean wifiAndActive = !TextUtils.equals(ssid, "0x");

        super.onResume();

        // Starts an endlessly repeating 0..100 animation with a 4 s period each time the activity
        // resumes; onPause cancels it.
        signalAnimator = ValueAnimator.ofInt(0, 100);
        signalAnimator.addUpdateListener(new WifiSignalAnimatorListener(Activity_WifiSignal.this));
        signalAnimator.setRepeatCount(ValueAnimator.INFINITE);
        signalAnimator.setDuration(4000);
        signalAnimator.start();

    }

    // Maps the current RSSI to a 0-100 quality level and shows it on the progress ring
    public int updateSignalProgress(Context context) {
        int level = 0;
        try {
            @SuppressLint("WifiManagerLeak") WifiManager wifiManager = (WifiManager) context
                    .getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager != null ? wifiManager.getConnectionInfo() : null;
            int rssi = wifiInfo.getRssi();
            if (randomSource == null)
                randomSource = new Random();
            // Shifting by +35 puts the thresholds below in offset units. Worked cases: -60 dBm
            // becomes -25, giving 110 - 25 = 85. -70 becomes -35, giving 80 + 4 * (-5) = 60. -85
            // becomes -50, giving 20 + 2 * (-5) = 10. -40 becomes -5, giving 100 + (-5)/3 = 99,
            // since integer division truncates toward zero. Anything below -90 dBm gives 0.
            rssi += 35;

            // At -35 dBm or stronger, the level is randomly 99 or 100.
            if (rssi >= 0) {
                level = 100 - randomSource.nextInt(2);
            }

            else if (rssi >= -20) {
                level = 100 + rssi / 3;
            } else if (rssi >= -30) {
                level = 110 + rssi;

            } else if (rssi >= -45) {
                level = 80 + 4 * (30 + rssi);

            } else if (rssi >= -55) {
                level = 20 + 2 * (45 + rssi);

            } else {
                level = 0;
            }
            signalBar.setProgress(level);
            return level;
        } catch (Exception e) {
            return 0;
        }
    }

    @SuppressLint({"WifiManagerLeak", "NewApi"})
    public final void updateConnectionDetails() {
        // Also stores the manager in the field so other code can reuse it.
        WifiManager wifiManager = (WifiManager) getSystemService(WIFI_SERVICE);
        this.wifiManager = wifiManager;
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        statusText.setText(wifiInfo.getRssi() + "dbm");
        speedText.setText(" " + wifiInfo.getLinkSpeed() + " Mbps");

        long ipAddress = wifiInfo.getIpAddress();
        // The address int has its first octet in the low byte; for example, 0x0101A8C0 prints as
        // 192.168.1.1. Each shift and mask with 255 yields one octet from 0 to 255.
        ipText.setText(" " + (ipAddress & 255) + "." + ((ipAddress >> 8) & 255) + "." + ((ipAddress >> 16) & 255) + "." + ((ipAddress >> 24) & 255));

        // BSSID can be null when not associated; the label then keeps its previous text.
        if (wifiInfo.getBSSID() != null) {
            bssidText.setText(wifiInfo.getBSSID().toUpperCase());
        }
        int channel;
        // WifiInfo.getFrequency exists only from API 21 (Lollipop), so older devices show N/A for
        // both frequency and channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.frequencyText.setText(" " + wifiInfo.getFrequency() + " MHz");
            // Lookup table for the listed 2.4 GHz and 5 GHz center frequencies. Any other value,
            // such as a 6 GHz frequency like 5955, shows channel -1.
            switch (wifiInfo.getFrequency()) {
                case 2412:
                    channel = 1;
                    break;
                case 2417:
                    channel = 2;
                    break;
                case 2422:
                    channel = 3;
                    break;
                case 2427:
                    channel = 4;
                    break;
                case 2432:
                    channel = 5;
                    break;
                case 2437:
                    channel = 6;
                    break;
                case 2442:
                    channel = 7;
                    break;
                case 2447:
                    channel = 8;
                    break;
                case 2452:
                    channel = 9;
                    break;
                case 2457:
                    channel = 10;
                    break;
                case 2462:
                    channel = 11;
                    break;
                case 2467:
                    channel = 12;
                    break;
                case 2472:
                    channel = 13;
                    break;
                case 2484:
                    channel = 14;
                    break;
                case 5170:
                    channel = 34;
                    break;
                case 5180:
                    channel = 36;
                    break;
                case 5190:
                    channel = 38;
                    break;
                case 5200:
                    channel = 40;
                    break;
                case 5210:
                    channel = 42;
                    break;
                case 5220:
                    channel = 44;
                    break;
                case 5230:
                    channel = 46;
                    break;
                case 5240:
                    channel = 48;
                    break;
                case 5250:
                    channel = 50;
                    break;
                case 5260:
                    channel = 52;
                    break;
                case 5270:
                    channel = 54;
                    break;
                case 5280:
                    channel = 56;
                    break;
                case 5290:
                    channel = 58;
                    break;
                case 5300:
                    channel = 60;
                    break;
                case 5310:
                    channel = 62;
                    break;
                case 5320:
                    channel = 64;
                    break;
                case 5500:
                    channel = 100;
                    break;
                case 5510:
                    channel = 102;
                    break;
                case 5520:
                    channel = 104;
                    break;
                case 5530:
                    channel = 106;
                    break;
                case 5540:
                    channel = 108;
                    break;
                case 5550:
                    channel = 110;
                    break;
                case 5560:
                    channel = 112;
                    break;
                case 5570:
                    channel = 114;
                    break;
                case 5580:
                    channel = 116;
                    break;
                case 5590:
                    channel = 118;
                    break;
                case 5600:
                    channel = 120;
                    break;
                case 5610:
                    channel = 122;
                    break;
                case 5620:
                    channel = 124;
                    break;
                case 5630:
                    channel = 126;
                    break;
                case 5640:
                    channel = 128;
                    break;
                case 5660:
                    channel = 132;
                    break;
                case 5670:
                    channel = 134;
                    break;
                case 5680:
                    channel = 136;
                    break;
                case 5690:
                    channel = 138;
                    break;
                case 5700:
                    channel = 140;
                    break;
                case 5710:
                    channel = 142;
                    break;
                case 5720:
                    channel = 144;
                    break;
                case 5745:
                    channel = 149;
                    break;
                case 5755:
                    channel = 151;
                    break;
                case 5765:
                    channel = 153;
                    break;
                case 5775:
                    channel = 155;
                    break;
                case 5785:
                    channel = 157;
                    break;
                case 5795:
                    channel = 159;
                    break;
                case 5805:
                    channel = 161;
                    break;
                case 5825:
                    channel = 165;
                    break;
                default:
                    channel = -1;
                    break;
            }
            channelText.setText(String.valueOf(channel));
        } else {
            this.frequencyText.setText("N/A");
            this.channelText.setText("N/A");
        }
    }

    @SuppressLint("WifiManagerLeak")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_signal);
        ViewGroup adContainer = (ViewGroup) findViewById(R.id.native_container);
        AdManager.getInstance(this).showNativeAd(adContainer, AdManager.nativeAdUnit, "");
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        connectivityReceiver = new ConnectivityReceiver();
        // Registered on the activity itself in onCreate and paired with unregisterReceiver in
        // onDestroy, so it also runs while the activity is paused.
        registerReceiver(connectivityReceiver, filter);
        statusText = (TextView) findViewById(R.id.textStatus);
        speedText = (TextView) findViewById(R.id.textSpeed);
        ipText = (TextView) findViewById(R.id.textip);
        bssidText = (TextView) findViewById(R.id.textmac);
        frequencyText = (TextView) findViewById(R.id.textfre);
        channelText = (TextView) findViewById(R.id.textchannel);

        updateSignalProgress(hostActivity);
        // Fills the detail fields once on open; after that they change only when
        // ConnectivityReceiver fires.
        updateConnectionDetails();

        // Must be set before the timer is scheduled, because the task's first run, at delay 0,
        // passes it to updateSignalProgress.
        hostActivity = Activity_WifiSignal.this;
        signalBar = (CircleProgressBar) findViewById(R.id.bar1);
        // The task runs immediately and then every 10 s on the Timer's own background thread, and
        // hands the view update to the UI thread.
        refreshTimer.schedule(new TimerTask() {
            public void run() {
                Log.e("Called Method","Called Thread");
                runOnUiThread(new Runnable() {
                    public void run() {
                        updateSignalProgress(hostActivity);
                    }
                });
            }
        }, 0, 10000);

    }





    public void onDestroy() {
        try {
            // The exception handler lets super.onDestroy still run if unregistering fails, for
            // example when the receiver is not registered.
            unregisterReceiver(connectivityReceiver);
            refreshTimer.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @SuppressLint("MissingPermission")
    public void onPause() {
        // Stops the infinite animation started in onResume; the next resume builds a new animator.
        signalAnimator.cancel();
        super.onPause();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Runs the activity's own back handling, which cancels the timer, then returns the
        // superclass result.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * Receives CONNECTIVITY_CHANGE broadcasts. The "noConnectivity" extra is true when no network
     * at all is available.
     */
    public class ConnectivityReceiver extends BroadcastReceiver {
        @SuppressLint("WrongConstant")
        public void onReceive(Context ctx, Intent intent) {
            if (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                // A missing extra defaults to false, so the broadcast is then treated as connected
                // and the details are refreshed.
                if (intent.getBooleanExtra("noConnectivity", false)) {
                    statusText.setText("N/A");
                    speedText.setText("N/A");
                    ipText.setText("N/A");
                    bssidText.setText("N/A");
                    frequencyText.setText("N/A");
                    channelText.setText("N/A");
                } else {
                    // Refreshes every field from the current WifiInfo, then makes all six views
                    // visible.
                    updateConnectionDetails();
                    statusText.setVisibility(View.VISIBLE);
                    speedText.setVisibility(View.VISIBLE);
                    ipText.setVisibility(View.VISIBLE);
                    bssidText.setVisibility(View.VISIBLE);
                    frequencyText.setVisibility(View.VISIBLE);
                    channelText.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
