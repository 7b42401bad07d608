/*
 * Robolectric tests of Activity_WifiSignal. The first test checks the detail texts after the
 * screen's timer first runs, then the reaction to a lost-connectivity broadcast, and then that
 * back finishes the screen. The second test checks that pause stops one running animator and
 * resume starts it again. The third test drives updateSignalProgress across its RSSI bands and
 * checks the level each band returns.
 */
package com.pelvonex.freewifianywhere;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.animation.AnimationHandler;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import com.pelvonex.freewifianywhere.activity.Activity_WifiSignal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WifiSignalTest {

    @Test
    public void showsDetailsAndTheRingAfterTheTimersFirstRun() throws Exception {
        AppTestSupport.connectWifi(-70, 5180, "[ESS]");
        Activity_WifiSignal screen = AppTestSupport.fromHome(R.id.imgsignalstr);
        // The wait ends once the bar reads 60, the level for −70 dBm in the band table below, so
        // the texts are checked only after the timer has filled them.
        AppTestSupport.waitFor("the timer's first run", () -> screen.signalBar.getProgress() == 60);
        assertEquals("-70dbm", screen.statusText.getText().toString());
        assertEquals(" 72 Mbps", screen.speedText.getText().toString());
        assertEquals(" 192.168.1.23", screen.ipText.getText().toString());
        assertEquals("AA:BB:CC:DD:EE:FF", screen.bssidText.getText().toString());
        assertEquals(" 5180 MHz", screen.frequencyText.getText().toString());
        // 5180 MHz is channel 36, since (5180 − 5000) / 5 = 36.
        assertEquals("36", screen.channelText.getText().toString());

        // "noConnectivity" is the value of ConnectivityManager.EXTRA_NO_CONNECTIVITY, and calling
        // onReceive directly makes the handling synchronous, so both fields must show "N/A" right
        // after the call.
        Intent lost = new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra("noConnectivity", true);
        screen.connectivityReceiver.onReceive(screen, lost);
        assertEquals("N/A", screen.statusText.getText().toString());
        assertEquals("N/A", screen.channelText.getText().toString());

        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void pauseStopsTheAnimatorThatResumeStarts() throws Exception {
        AppTestSupport.connectWifi(-70, 5180, "[ESS]");
        // Pausing and resuming once more ensures that the animator count taken next includes
        // whatever onResume starts.
        ActivityController<Activity_WifiSignal> screen = Robolectric.buildActivity(Activity_WifiSignal.class)
                .setup().pause().resume();
        // Pause must lower the running-animation count by exactly one, and resume must bring it
        // back.
        int running = AnimationHandler.getAnimationCount();
        screen.pause();
        assertEquals(running - 1, AnimationHandler.getAnimationCount());
        screen.resume();
        assertEquals(running, AnimationHandler.getAnimationCount());
        screen.pause().stop().destroy();
    }

    @Test
    public void levelRuleAcrossItsBands() throws Exception {
        // The screen opens before any connection is faked, so every level here comes only from the
        // direct calls to updateSignalProgress.
        Activity_WifiSignal screen = AppTestSupport.fromHome(R.id.imgsignalstr);
        WifiManager wifi = AppTestSupport.connectWifi(-30, 2437, "[ESS]");
        int strongest = screen.updateSignalProgress(screen);
        assertTrue(strongest == 99 || strongest == 100);
        // Each pair is an RSSI and its expected level. The drops are uneven: 1 from −50 to −55, 9
        // to −60, 25 to −70 and 50 to −85. This shows each band has its own slope, and −90 and
        // below give 0.
        int[][] cases = {{-50, 95}, {-55, 94}, {-60, 85}, {-70, 60}, {-85, 10}, {-90, 0}, {-100, 0}};
        for (int[] c : cases) {
            AppTestSupport.connectWifi(c[0], 2437, "[ESS]");
            // Each row reconnects with a new RSSI and reads the level directly, without waiting
            // for the timer, and the message names the failing RSSI.
            assertEquals("RSSI " + c[0], c[1], screen.updateSignalProgress(screen));
        }
        screen.onBackPressed();
    }

}
