/*
 * Home screen that routes to the app's tools. On API 23 and up it first requests any of six
 * storage, Wi-Fi and Bluetooth permissions not yet granted, then binds ten image buttons and fills
 * the native ad slot. Four buttons open system settings screens through intents and show a toast
 * when the screen cannot be opened. The other six start this app's activities and then ask
 * AdManager for an interstitial with an empty completion listener.
 */
package com.pelvonex.freewifianywhere.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pelvonex.freewifianywhere.R;

import app.common.AdManager;

import java.util.ArrayList;
import java.util.List;

public class Activity_Main extends AppCompatActivity {
    public ImageView aboutPhoneButton;
    /**
     * Set to this in onCreate before any button can be tapped; the click listeners use it as the
     * context for ads.
     */
    public Activity activity;
    public ImageView bluetoothButton;
    public ImageView ipButton;
    public ImageView mobileDataButton;
    public ImageView networkInfoButton;
    public ImageView signalStrengthButton;
    public ImageView wifiAnalysisButton;
    public ImageView wifiHotspotButton;
    public ImageView wifiSettingsButton;
    public ImageView wifiSpeedButton;

    @SuppressLint({"WrongConstant"})
    public final boolean checkPermission(List<String> list, String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            list.add(permission);
            if (!shouldShowRequestPermissionRationale(permission)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        /** Marshmallow permission **/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                List<String> permissionsNeeded = new ArrayList<>();
                // permissionsList gathers raw permission names to request; permissionsNeeded
                // gathers readable labels for those that returned false.
                List<String> permissionsList = new ArrayList<>();
                if (!checkPermission(permissionsList, "android.permission.READ_EXTERNAL_STORAGE")) {
                    permissionsNeeded.add("Read Storage");
                }
                if (!checkPermission(permissionsList, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    permissionsNeeded.add("Write Storage");
                }
                if (!checkPermission(permissionsList, "android.permission.CHANGE_WIFI_STATE")) {
                    permissionsNeeded.add("Change Wifi State");
                }
                if (!checkPermission(permissionsList, "android.permission.ACCESS_WIFI_STATE")) {
                    permissionsNeeded.add("Access Wifi State");
                }
                if (!checkPermission(permissionsList, "android.permission.BLUETOOTH_ADMIN")) {
                    permissionsNeeded.add("Bluetooth Admin");
                }
                if (!checkPermission(permissionsList, "android.permission.BLUETOOTH")) {
                    permissionsNeeded.add("Bluetooth");
                }
                // A request is made only when at least one permission is missing, and the answer
                // comes back under request code 124.
                if (permissionsList.size() > 0) {
                    requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), 124);
                }
            }
        }
        bluetoothButton = (ImageView) findViewById(R.id.imgbluthoth);
        wifiHotspotButton = (ImageView) findViewById(R.id.imgwifihots);
        wifiSettingsButton = (ImageView) findViewById(R.id.imgwifisetting);
        mobileDataButton = (ImageView) findViewById(R.id.imgmobiledata);
        signalStrengthButton = (ImageView) findViewById(R.id.imgsignalstr);
        wifiAnalysisButton = (ImageView) findViewById(R.id.imgwifianalysis);
        ipButton = (ImageView) findViewById(R.id.imgip);
        networkInfoButton = (ImageView) findViewById(R.id.imgnetwokinfo);
        wifiSpeedButton = (ImageView) findViewById(R.id.imgwifispeed);
        aboutPhoneButton = (ImageView) findViewById(R.id.imgaboutphone);
        activity = this;

        // Filled after the buttons are bound and before their listeners are attached.
        AdManager.getInstance(this).showNativeAd((ViewGroup) findViewById(R.id.native_container), AdManager.nativeAdUnit, "");

        networkInfoButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(Activity_Main.this, Activity_NetworkInfo.class);
                Activity_Main.this.startActivity(intent);
                // The interstitial is requested right after the new screen starts, and the
                // completion listener does nothing.
                AdManager.getInstance(activity).showInterstitial(activity, new AdManager.AdLoadListener() {
                    @Override
                    public void onComplete() {

                    }
                });
            }
        });
        ipButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(Activity_Main.this, Activity_IpInformation.class);
                Activity_Main.this.startActivity(intent);
                AdManager.getInstance(activity).showInterstitial(activity, new AdManager.AdLoadListener() {
                    @Override
                    public void onComplete() {

                    }
                });
            }
        });
        bluetoothButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    Intent intent = new Intent();
                    // startActivity throws when no activity handles the action; the catch turns
                    // that into a toast instead of a crash.
                    intent.setAction("android.settings.BLUETOOTH_SETTINGS");
                    Activity_Main.this.startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(Activity_Main.this, R.string.settings_not_found, Toast.LENGTH_SHORT).show();
                }
            }
        });
        wifiHotspotButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Targets the Settings app's TetherSettings class directly by package and class
                // name instead of using an Intent action. Where that screen is missing, a toast
                // is shown instead of a crash.
                try {
                    Intent intent = new Intent();
                    intent.setClassName("com.android.settings", "com.android.settings.TetherSettings");
                    Activity_Main.this.startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(Activity_Main.this, R.string.settings_not_found, Toast.LENGTH_SHORT).show();
                }
            }
        });
        wifiSettingsButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    Intent intent = new Intent();
                    intent.setAction("android.settings.WIFI_SETTINGS");
                    Activity_Main.this.startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(Activity_Main.this, R.string.settings_not_found, Toast.LENGTH_SHORT).show();
                }
            }
        });
        mobileDataButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint({"WrongConstant"})
            public void onClick(View v) {
                try {
                    // Opens the data-roaming settings screen. If that fails, a toast is shown
                    // instead of the usual settings_not_found message.
                    Activity_Main.this.startActivity(new Intent("android.settings.DATA_ROAMING_SETTINGS"));
                } catch (Exception e) {
                    Toast.makeText(Activity_Main.this, "Check Mobile Data is not in Airplane Mode", Toast.LENGTH_SHORT).show();
                }
            }
        });
        signalStrengthButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    // Starting the screen and requesting the ad share one try, so a failure in
                    // either is only logged and no toast appears.
                    Activity_Main.this.startActivity(new Intent(Activity_Main.this, Activity_WifiSignal.class));
                    AdManager.getInstance(activity).showInterstitial(activity, new AdManager.AdLoadListener() {
                        @Override
                        public void onComplete() {

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        wifiAnalysisButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    Activity_Main.this.startActivity(new Intent(Activity_Main.this, Activity_Routerinfo.class));
                    AdManager.getInstance(activity).showInterstitial(activity, new AdManager.AdLoadListener() {
                        @Override
                        public void onComplete() {

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        wifiSpeedButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Activity_Main.this.startActivity(new Intent(Activity_Main.this, Activity_SpeedTest.class));
                AdManager.getInstance(activity).showInterstitial(activity, new AdManager.AdLoadListener() {
                    @Override
                    public void onComplete() {

                    }
                });
            }
        });
        aboutPhoneButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Activity_Main.this.startActivity(new Intent(Activity_Main.this, Activity_AboutPhone.class));
                AdManager.getInstance(activity).showInterstitial(activity, new AdManager.AdLoadListener() {
                    @Override
                    public void onComplete() {

                    }
                });
            }
        });
    }
}
