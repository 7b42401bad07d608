/*
 * Robolectric tests of the IP information screen reached from its home tile. With a faked Wi-Fi
 * connection and a local server answering the lookups, they check every public and Wi-Fi field and
 * the text the share action hands to a chooser. With no server running, they check that refresh is
 * held during a lookup and returns when it fails. They also check that a denied location
 * permission leads through a dialog to the app's settings page.
 */
package com.pelvonex.freewifianywhere;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.pelvonex.freewifianywhere.activity.Activity_IpInformation;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class IpInformationTest {

    static final String IP_API_ANSWER = "{\"status\":\"success\",\"isp\":\"Example ISP\",\"org\":\"Example Org\","
            + "\"country\":\"Exampleland\",\"regionName\":\"North\",\"city\":\"Sample City\","
            + "\"timezone\":\"Europe/Example\",\"lat\":12.5,\"lon\":-3.25}";

    private static Activity_IpInformation openFromHome() {
        Activity_IpInformation screen = AppTestSupport.fromHome(R.id.imgip);
        // The test treats an existing, enabled refresh item as the sign that the lookup has ended,
        // whether it succeeded or failed.
        AppTestSupport.waitFor("the lookup to end", () -> screen.refreshItem != null && screen.refreshItem.isEnabled());
        return screen;
    }

    @Test
    public void lookupFillsPublicAndWifiDetailsAndShareCarriesThem() throws Exception {
        AppTestSupport.connectWifi(-58, 2437, "[WPA2-PSK-CCMP][ESS]");
        HttpServer server = AppTestSupport.serve("203.0.113.9", IP_API_ANSWER);
        Activity_IpInformation screen;
        try {
            screen = openFromHome();
        } finally {
            // stop(0) frees port 80 at once, even when the wait fails, so later tests can bind it.
            server.stop(0);
        }
        assertEquals(View.GONE, screen.progressBar.getVisibility());
        assertEquals("203.0.113.9", screen.ipText.getText().toString());
        assertEquals("Example Org", screen.orgText.getText().toString());
        assertEquals("Sample City", screen.cityText.getText().toString());
        assertEquals("North", screen.regionText.getText().toString());
        assertEquals("Exampleland", screen.countryText.getText().toString());
        assertEquals("Europe/Example", screen.timeZoneText.getText().toString());
        // The doubles 12.5 and -3.25 print unchanged, on two labelled lines.
        assertEquals("Latitude: 12.5\nLongitude: -3.25", screen.coordinatesText.getText().toString());
        // The SSID keeps the quotes WifiInfo reports around it.
        assertEquals("\"HomeNet\"", screen.ssidText.getText().toString());
        assertEquals(AppTestSupport.BSSID, screen.bssidText.getText().toString());
        assertEquals("192.168.1.23", screen.internalIpText.getText().toString());
        assertEquals("255.255.255.0", screen.maskText.getText().toString());
        assertEquals("192.168.1.1", screen.gatewayText.getText().toString());
        assertEquals("192.168.1.255", screen.broadcastText.getText().toString());
        assertEquals("192.168.1.2", screen.dns1Text.getText().toString());
        assertEquals("-58 dBm", screen.signalText.getText().toString());
        assertEquals("DHCP", screen.connectionTypeText.getText().toString());

        screen.onOptionsItemSelected(new RoboMenuItem(R.id.ip_share));
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        // The started intent is a chooser, and the shared text sits in the EXTRA_TEXT of the
        // intent it wraps.
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        for (String line : new String[]{"IP: 203.0.113.9", "Country: Exampleland", "TimeZone: Europe/Example",
                "Region: North", "City: Sample City", "Latitude: 12.5", "Longitude: -3.25", "SSID: \"HomeNet\"",
                "Gateway: 192.168.1.1", "Internal IP: 192.168.1.23"}) {
            // Each entry must end a line or the whole text, so a label cannot match merely as the
            // prefix of a longer value.
            assertTrue(line + " in " + shared, shared.contains(line + "\n") || shared.endsWith(line));
        }
    }

    @Test
    public void failedLookupGivesRefreshBackAndRefreshIsHeldWhileOneRuns() {
        // No server is started here, so the lookup fails; the wait still ends because refresh
        // comes back enabled.
        Activity_IpInformation screen = openFromHome();
        assertEquals(View.GONE, screen.progressBar.getVisibility());
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.ip_refresh));
        // Both checks run before the looper is pumped again, catching the state while the refresh
        // is still in flight.
        assertFalse(screen.refreshItem.isEnabled());
        assertEquals(View.VISIBLE, screen.progressBar.getVisibility());
        AppTestSupport.waitFor("the refresh to end", () -> screen.refreshItem.isEnabled());
        assertEquals(View.GONE, screen.progressBar.getVisibility());
    }

    @Test
    public void deniedPermissionDialogOpensAppSettingsAndBackLeaves() {
        // Built directly rather than from home, so the last recorded permission request is this
        // screen's own request, with code 112.
        Activity_IpInformation screen = Robolectric.buildActivity(Activity_IpInformation.class).setup().get();
        assertEquals(112, shadowOf(screen).getLastRequestedPermission().requestCode);
        // Robolectric records the system permission request as a started activity; popping it here
        // leaves the settings intent as the next one.
        shadowOf(screen).getNextStartedActivity(); // the system's permission request
        // -1 is PERMISSION_DENIED.
        screen.onRequestPermissionsResult(112, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, new int[]{-1});
        assertTrue(screen.dialog.isShowing());
        screen.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog button posts its listener call to the main looper; idle runs it before the
        // intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(screen).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        // This matches what SettingsDialogListener builds: the package scheme with this app's
        // package name.
        assertEquals("package:com.pelvonex.freewifianywhere", settings.getDataString());

        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

}
