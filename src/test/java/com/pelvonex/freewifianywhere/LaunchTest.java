/*
 * Robolectric tests of the path from the launcher. The splash screen leads after its delay to the
 * start screen, whose list shows three apps and whose Start button acts only with a network. The
 * tests also check the splash's two links and the rows' links, and that back leads to the exit
 * screen, whose rows open links even for a position past the end.
 */
package com.pelvonex.freewifianywhere;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import com.pelvonex.freewifianywhere.Splash.activity.BackActivity;
import com.pelvonex.freewifianywhere.Splash.activity.SplashActivity;
import com.pelvonex.freewifianywhere.Splash.activity.StartActivity;
import com.pelvonex.freewifianywhere.activity.Activity_Main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * Launches through the manifest and advances the looper by exactly the splash delay so the
     * delayed runnable fires. It then waits until the background thread has filled the list and
     * three rows are laid out.
     */
    private static StartActivity startScreen() {
        Activity splash = AppTestSupport.launch();
        assertTrue(splash instanceof SplashActivity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.SPLASH_DELAY_MS));
        StartActivity start = AppTestSupport.next(splash);
        // getChildCount counts laid-out rows, so reaching 3 means the adapter is attached and its
        // rows exist, not just that items were loaded.
        AppTestSupport.waitFor("the app list", () -> start.appList.getAdapter() != null && start.appList.getChildCount() == 3);
        return start;
    }

    @Test
    public void launcherShowsSplashThenStartScreenWhoseStartNeedsANetwork() {
        StartActivity start = startScreen();
        // Row 1 holds the second entry of the shipped app list.
        assertEquals("Signal Meter", ((TextView) start.appList.getChildAt(1).findViewById(R.id.txtname)).getText().toString());

        ConnectivityManager connectivity = (ConnectivityManager) start.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, Start must start nothing.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        start.findViewById(R.id.btnStart).performClick();
        assertNull(shadowOf(start).getNextStartedActivity());

        // A connected Wi-Fi NetworkInfo, for which isConnected reports true.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        start.findViewById(R.id.btnStart).performClick();
        assertTrue(AppTestSupport.next(start) instanceof Activity_Main);
    }

    @Test
    public void splashLinksOpenTheirUrlsOrNothing() {
        Activity splash = AppTestSupport.launch();
        splash.findViewById(R.id.txtTerms).performClick();
        Intent view = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(splash.getString(R.string.terms_url), view.getDataString());

        // From here on, intents that nothing resolves throw; unlike the terms link, the privacy
        // link then ends with no started activity.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        splash.findViewById(R.id.txtPrivacy).performClick();
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void rowsOpenTheirLinksAndBackLeadsToTheExitScreen() {
        StartActivity start = startScreen();
        // Position 2 is the third row, the hotspot helper link.
        start.appList.performItemClick(start.appList.getChildAt(2), 2, 2);
        assertEquals("http://netcheck.example/apps/hotspot-helper", shadowOf(start).getNextStartedActivity().getDataString());

        // Back finishes the start screen and opens the exit screen in its place.
        start.onBackPressed();
        assertTrue(start.isFinishing());
        BackActivity back = AppTestSupport.next(start);
        AppTestSupport.waitFor("the exit list", () -> back.appList.getAdapter() != null && back.appList.getChildCount() == 3);
        // A position past the end wraps around the list: 4 of 3 items is the second.
        back.appList.performItemClick(back.appList.getChildAt(1), 4, 4);
        Intent view = shadowOf(back).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://netcheck.example/apps/signal-meter", view.getDataString());
    }

}
