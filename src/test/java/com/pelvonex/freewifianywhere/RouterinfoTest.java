/*
 * Robolectric tests of Activity_Routerinfo, opened from the home screen through AppTestSupport
 * after a Wi-Fi connection is faked. The first test checks every gauge and detail field after the
 * screen's first refresh, then checks that a scan-results broadcast adds one point to the signal
 * history and replaces the channel chart. The second test checks the gauge floor and feeds scan
 * results through refreshConnectionInfo to check the security label and the channel.
 */
package com.pelvonex.freewifianywhere;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.pelvonex.freewifianywhere.activity.Activity_Routerinfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RouterinfoTest {

    @Test
    public void connectedNetworkFillsGaugeFieldsAndScansAddPoints() throws Exception {
        AppTestSupport.connectWifi(-60, 2437, "[WPA2-PSK-CCMP][ESS]");
        Activity_Routerinfo screen = AppTestSupport.fromHome(R.id.imgwifianalysis);
        // Idling the main looper for two seconds runs any task the screen posts with a delay of up
        // to that long, so the fields are filled before they are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // At −60 dBm the gauge expects 40 and the quality 80, which fits gauge = RSSI + 100 and
        // quality = twice that; the second test checks that below −100 the gauge stays at 0.
        assertEquals(40, screen.speedometer.getSpeed(), 0.001);
        assertEquals("-60 dBm", screen.strengthBarView.getText().toString());
        assertEquals("80 %", screen.strengthPercentView.getText().toString());
        assertEquals(80, screen.qualityProgressBar.getProgress());
        assertEquals("Connected to \"HomeNet\"", screen.connectedTextView.getText().toString());
        assertEquals(AppTestSupport.BSSID, screen.bssidView.getText().toString());
        assertEquals("72 Mbps", screen.speedView.getText().toString());
        assertEquals("WPA2", screen.encryptionView.getText().toString());
        // 2437 MHz is 2.4 GHz channel 6, since (2437 − 2407) / 5 = 6.
        assertEquals("6", screen.channelView.getText().toString());
        assertEquals("192.168.1.23", screen.ipView.getText().toString());
        assertEquals("255.255.255.0", screen.netmaskView.getText().toString());
        assertEquals("192.168.1.2", screen.dns1View.getText().toString());
        assertEquals("86400", screen.leaseView.getText().toString());
        // The count is taken now so the broadcast's effect is measured as a difference, whatever
        // number of refreshes has already run.
        int points = screen.signalHistory.get("KEY").points.size();

        // Sending the broadcast and idling the looper delivers it to any registered receiver; each
        // scan-results broadcast must add exactly one point.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(points + 1, screen.signalHistory.get("KEY").points.size());
        // Exactly one child is allowed, so the old chart view must be removed whenever a new one
        // is added.
        assertEquals("the new chart takes the old one's place", 1, screen.channelChart.getChildCount());
    }

    @Test
    public void securityAndChannelFollowTheScanResult() throws Exception {
        WifiManager wifi = AppTestSupport.connectWifi(-120, 2412, "[WEP][ESS]");
        Activity_Routerinfo screen = AppTestSupport.fromHome(R.id.imgwifianalysis);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("RSSI below -100 dBm is held at the gauge's 0", 0, screen.speedometer.getSpeed(), 0.001);
        // Each row holds the capabilities, the frequency in MHz, the expected security label and
        // the expected channel: 2412 → 1 and 2462 → 11 by (f − 2407) / 5, 5180 → 36 and 5825 → 165
        // by (f − 5000) / 5, and 5900 expects −1. Both WPA tags together give "WPA / WPA2", and no
        // security tag gives "Open WiFi".
        String[][] cases = {
                {"[WEP][ESS]", "2412", "WEP", "1"},
                {"[WPA-PSK-TKIP][ESS]", "2462", "WPA", "11"},
                {"[WPA2-PSK-CCMP][ESS]", "5180", "WPA2", "36"},
                {"[WPA-PSK-CCMP][WPA2-PSK-CCMP][ESS]", "5825", "WPA / WPA2", "165"},
                {"[ESS]", "5900", "Open WiFi", "-1"},
        };
        for (String[] c : cases) {
            AppTestSupport.scan(wifi, c[0], Integer.parseInt(c[1]));
            // Calling refreshConnectionInfo directly reads each new scan result at once, and the
            // assertion messages use the row's strings so that a failure names its case.
            screen.refreshConnectionInfo();
            assertEquals(c[0], c[2], screen.encryptionView.getText().toString());
            assertEquals(c[1], c[3], screen.channelView.getText().toString());
        }
    }

}
