/*
 * Robolectric tests of the home screen's tiles, each run on a freshly set-up Activity_Main. They
 * check the permission request made at start and which screen or settings intent each tile starts.
 * They also check the toasts shown when nothing can answer a settings intent, and that the
 * about-phone and speed-test screens show their content and finish on their back buttons.
 */
package com.pelvonex.freewifianywhere;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;

import com.pelvonex.freewifianywhere.activity.Activity_AboutPhone;
import com.pelvonex.freewifianywhere.activity.Activity_IpInformation;
import com.pelvonex.freewifianywhere.activity.Activity_Main;
import com.pelvonex.freewifianywhere.activity.Activity_SpeedTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * JUnit makes a new instance per test method, so each test gets its own home screen; setup has
     * already run onCreate, so the permission request is recorded.
     */
    private final Activity_Main home = Robolectric.buildActivity(Activity_Main.class).setup().get();

    @Test
    public void homeAsksOnceForMissingPermissionsAndTilesOpenScreensAndSettings() {
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        // All six missing permissions go in one request with code 124.
        assertEquals(124, request.requestCode);
        assertEquals(6, request.requestedPermissions.length);

        home.ipButton.performClick();
        // Each click's intent is popped before the next click, so every assertion sees only its
        // own tile's intent.
        assertEquals(Activity_IpInformation.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.wifiHotspotButton.performClick();
        // The hotspot tile targets an explicit settings component, while the Wi-Fi settings tile
        // is checked by action only.
        assertEquals("com.android.settings.TetherSettings", shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.wifiSettingsButton.performClick();
        assertEquals("android.settings.WIFI_SETTINGS", shadowOf(home).getNextStartedActivity().getAction());
    }

    @Test
    public void settingsTileThatNothingAnswersGivesItsToast() {
        // checkActivities(true) makes startActivity throw ActivityNotFoundException for intents
        // nothing resolves, which drives the tiles into their toast fallbacks.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        home.bluetoothButton.performClick();
        assertEquals(home.getString(R.string.settings_not_found), ShadowToast.getTextOfLatestToast());
        home.mobileDataButton.performClick();
        // Mobile data shows its own literal message instead of settings_not_found.
        assertEquals("Check Mobile Data is not in Airplane Mode", ShadowToast.getTextOfLatestToast());
        home.wifiHotspotButton.performClick();
        assertEquals(home.getString(R.string.settings_not_found), ShadowToast.getTextOfLatestToast());
        home.wifiSettingsButton.performClick();
        // For the last tile only the count is checked: four toasts after four clicks.
        assertEquals(4, ShadowToast.shownToastCount());
    }

    @Test
    public void aboutPhoneShowsTheBuildAndItsBackLeaves() {
        home.aboutPhoneButton.performClick();
        Activity_AboutPhone about = AppTestSupport.next(home);
        // The seven views are read in display order and compared with the Build values Robolectric
        // provides.
        String[] shown = {about.manufacturerView.getText().toString(), about.brandView.getText().toString(),
                about.modelView.getText().toString(), about.boardView.getText().toString(),
                about.hardwareView.getText().toString(), about.versionView.getText().toString(),
                about.apiLevelView.getText().toString()};
        assertArrayEquals(new String[]{Build.MANUFACTURER, Build.BRAND, Build.MODEL, Build.BOARD, Build.HARDWARE,
                Build.VERSION.RELEASE, String.valueOf(Build.VERSION.SDK_INT)}, shown);
        about.findViewById(R.id.imageViewBackButton).performClick();
        // isFinishing is enough to show the back button called finish, since Robolectric does not
        // destroy the activity on its own.
        assertTrue(about.isFinishing());
    }

    @Test
    public void speedTestCopiesItsLinkAndItsBackLeaves() {
        home.wifiSpeedButton.performClick();
        Activity_SpeedTest speed = AppTestSupport.next(home);
        speed.findViewById(R.id.ll_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) speed.getSystemService(Context.CLIPBOARD_SERVICE);
        // The exact text of the clipboard's first item must be the link.
        assertEquals("http://netcheck.example/", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Link Copy Successfully", ShadowToast.getTextOfLatestToast());
        speed.findViewById(R.id.btnBack).performClick();
        assertTrue(speed.isFinishing());
    }

}
