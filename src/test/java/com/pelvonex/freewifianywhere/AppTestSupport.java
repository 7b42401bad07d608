/*
 * Helpers for Robolectric tests that reach the app's screens the way a user does. launch resolves
 * the launcher activity from the manifest, start builds any activity named by an intent, and next
 * and fromHome follow the intent that a screen last started. waitFor pumps the main looper while
 * real threads and sockets finish. serve answers both the ip-api /json/ path and a plain public-IP
 * lookup from a local port, and connectWifi with scan fakes one connected access point with fixed
 * addresses. texts flattens visible text for assertions.
 */
package com.pelvonex.freewifianywhere;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.Context;
import android.content.pm.ResolveInfo;
import android.net.DhcpInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.pelvonex.freewifianywhere.activity.Activity_Main;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;

import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Starts screens as the app does: the launcher's activity from the manifest, then each activity
 * that a screen starts.
 */
public class AppTestSupport {

    /**
     * Asks the package manager for this package's MAIN/LAUNCHER activities and starts the first;
     * with none found, get(0) throws.
     */
    public static Activity launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0);
        // setClassName makes the query intent explicit, so start can load the activity class by
        // its name.
        return start(main.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name));
    }

    /**
     * The caller's T is not checked against the class named in the intent; a mismatch surfaces as
     * a ClassCastException where the result is assigned.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup drives create, start, postCreate, resume and visible, so everything onCreate
            // kicks off (permission requests, threads, network calls) has begun when this returns.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            // An intent naming a class absent from the test classpath fails the test instead of
            // yielding null.
            throw new AssertionError(e);
        }
    }

    /** Starts the activity that the given one asked for last. */
    public static <T extends Activity> T next(Activity from) {
        // getNextStartedActivity removes the intent from the queue, so a second next on the same
        // screen needs a second start.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        return start(intent);
    }

    /** Opens the screen behind a tile of the home screen. */
    public static <T extends Activity> T fromHome(int tile) {
        // A fresh home screen on each call, independent of any Activity_Main a test already holds.
        Activity home = Robolectric.buildActivity(Activity_Main.class).setup().get();
        home.findViewById(tile).performClick();
        return next(home);
    }

    /** Runs the main looper, with time passing, until the condition holds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        // A 15 s wall-clock limit is used because Retrofit calls and list-loading threads run on
        // real threads that looper time alone cannot finish.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            // Advances the paused main looper by 50 ms so posted runnables and main-executor
            // callbacks run. The 20 ms real sleep then gives background threads time to progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A server on port 80 of this machine, where the test hosts file sends the lookups. */
    public static HttpServer serve(String publicIp, String json) throws Exception {
        // Both paths answer with status 200.
        return serve(publicIp, json, 200);
    }

    public static HttpServer serve(String publicIp, String json, int status) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/", exchange -> {
            // Paths under /json/ get the given JSON. Any other path gets the public IP plus a
            // newline as plain text. Both use the same status code.
            boolean ipApi = exchange.getRequestURI().getPath().startsWith("/json/");
            byte[] body = (ipApi ? json : publicIp + "\n").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", ipApi ? "application/json" : "text/plain");
            // The length is the UTF-8 byte count rather than the character count, so non-ASCII
            // bodies still get a matching Content-Length.
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    /** The texts of a screen, in layout order. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // Visibility is checked on each view alone, so a visible TextView inside a GONE parent is
        // still included.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    public static final String BSSID = "aa:bb:cc:dd:ee:ff";

    /** An address as WifiInfo and DhcpInfo keep it: the first byte lowest. */
    public static int ip(int a, int b, int c, int d) {
        // For example, ip(255, 255, 255, 0) gives 0x00FFFFFF. A last byte of 128 or more makes the
        // int negative, which is still the right bit pattern.
        return a | b << 8 | c << 16 | d << 24;
    }

    /**
     * Connects the device to "HomeNet" (192.168.1.23 of 192.168.1.0/24, DHCP from 192.168.1.1),
     * with one scan result for that access point.
     */
    public static WifiManager connectWifi(int rssi, int frequency, String capabilities) throws Exception {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        ShadowWifiInfo shadow = shadowOf(info);
        shadow.setSSID("HomeNet");
        shadow.setBSSID(BSSID);
        shadow.setMacAddress("02:00:00:00:00:01");
        shadow.setRssi(rssi);
        shadow.setLinkSpeed(72);
        shadow.setFrequency(frequency);
        shadow.setNetworkId(5);
        shadow.setSupplicantState(SupplicantState.COMPLETED);
        shadow.setInetAddress(InetAddress.getByAddress(new byte[]{(byte) 192, (byte) 168, 1, 23}));
        shadowOf(wifi).setConnectionInfo(info);
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.ipAddress = ip(192, 168, 1, 23);
        dhcp.netmask = ip(255, 255, 255, 0);
        dhcp.gateway = ip(192, 168, 1, 1);
        dhcp.serverAddress = ip(192, 168, 1, 1);
        dhcp.dns1 = ip(192, 168, 1, 2);
        dhcp.dns2 = ip(192, 168, 1, 3);
        // One day, in seconds.
        dhcp.leaseDuration = 86400;
        shadowOf(wifi).setDhcpInfo(dhcp);
        // The scan result shares the SSID, BSSID and frequency of the connection, so a lookup by
        // the connected BSSID finds it.
        scan(wifi, capabilities, frequency);
        return wifi;
    }

    public static void scan(WifiManager wifi, String capabilities, int frequency) {
        // The scan's level is fixed at -60 dBm regardless of the connection's rssi; this single
        // result replaces any earlier scan list.
        ScanResult result = ShadowScanResult.newInstance("HomeNet", BSSID, capabilities, -60, frequency);
        shadowOf(wifi).setScanResults(Collections.singletonList(result));
    }

}
