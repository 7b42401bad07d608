/*
 * Robolectric tests of the network info screen opened from its home tile. With a local server
 * answering, every field is filled, and the IP shown is the Wi-Fi address rather than the public
 * one. With an error status, and then with no server at all, the progress bar goes away, the
 * details stay hidden and the failure toast appears.
 */
package com.pelvonex.freewifianywhere;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.pelvonex.freewifianywhere.activity.Activity_NetworkInfo;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NetworkInfoTest {

    @Test
    public void answerFillsEveryFieldWithTheWifiAddress() throws Exception {
        AppTestSupport.connectWifi(-58, 2437, "[WPA2-PSK-CCMP][ESS]");
        HttpServer server = AppTestSupport.serve("203.0.113.9", IpInformationTest.IP_API_ANSWER);
        Activity_NetworkInfo screen;
        try {
            screen = AppTestSupport.fromHome(R.id.imgnetwokinfo);
            // Waiting for the details to become visible waits for the step showNetworkInfo
            // performs.
            AppTestSupport.waitFor("the answer", () -> screen.infoLayout.getVisibility() == View.VISIBLE);
        } finally {
            server.stop(0);
        }
        assertEquals(View.GONE, screen.progressBar.getVisibility());
        assertEquals("192.168.1.23", screen.address);
        assertEquals("192.168.1.23", screen.ipText.getText().toString());
        assertEquals("Example ISP", screen.ispText.getText().toString());
        assertEquals("Exampleland", screen.countryText.getText().toString());
        assertEquals("North", screen.regionText.getText().toString());
        assertEquals("Sample City", screen.cityText.getText().toString());
        assertEquals("Europe/Example", screen.timezoneText.getText().toString());
        assertEquals("Latitude: 12.5\nLongitude: -3.25", screen.locationText.getText().toString());
    }

    @Test
    public void errorStatusAndFailedRequestEndTheWaitWithAMessage() throws Exception {
        AppTestSupport.connectWifi(-58, 2437, "[WPA2-PSK-CCMP][ESS]");
        // A 500 with an empty object is a completed HTTP exchange, which Retrofit passes to
        // onResponse as unsuccessful rather than to onFailure.
        HttpServer server = AppTestSupport.serve("203.0.113.9", "{}", 500);
        Activity_NetworkInfo screen;
        try {
            screen = AppTestSupport.fromHome(R.id.imgnetwokinfo);
            // The toast count accumulates over the whole test, so 1 marks the first failure and 2
            // below marks the second.
            AppTestSupport.waitFor("the error status", () -> ShadowToast.shownToastCount() == 1);
        } finally {
            server.stop(0);
        }
        assertEquals(View.GONE, screen.progressBar.getVisibility());
        assertEquals(View.GONE, screen.infoLayout.getVisibility());
        assertEquals(screen.getString(R.string.network_info_failed), ShadowToast.getTextOfLatestToast());

        // The server is stopped by now, so the connection to port 80 fails and the request ends in
        // onFailure; this screen comes from a fresh home screen.
        Activity_NetworkInfo offline = AppTestSupport.fromHome(R.id.imgnetwokinfo);
        AppTestSupport.waitFor("the failed request", () -> ShadowToast.shownToastCount() == 2);
        assertEquals(View.GONE, offline.progressBar.getVisibility());
        assertEquals(offline.getString(R.string.network_info_failed), ShadowToast.getTextOfLatestToast());
    }

}
