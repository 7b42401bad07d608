/*
 * Shows network and public-IP details for the current connection. onCreate binds the text views,
 * sets up the toolbar and asks for fine location. Creating the options menu starts the first
 * lookup, and the refresh item repeats it. Each lookup runs LookupTask on the thread pool: it
 * fetches the public IP as plain text from one endpoint, falls back to a second, and hands the
 * text to fetchPublicIp, which queues an IP-info request with an IpInfoCallback. The share item
 * builds a text report from the String fields and sends it through a chooser.
 */
package com.pelvonex.freewifianywhere.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.pelvonex.freewifianywhere.R;

import app.common.AdManager;
import app.common.NetworkUtils;

import app.wifi.tools.api.IpApiService;
import app.network.IpInfoCallback;
import app.wifi.tools.callback.SettingsDialogListener;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.jsoup.Connection;
import org.jsoup.Jsoup;

import java.io.IOException;

public class Activity_IpInformation extends AppCompatActivity {
    public String ip;
    public MenuItem refreshItem;
    public String bssid;
    public String broadcast;
    public String connectionType;
    public Context context;
    public String dns1;
    public String dns2;
    public String frequency;
    public String gateway;
    public String internalIp;
    /**
     * Holds the most recent task; each lookup replaces it with a new instance.
     */
    public LookupTask lookup_Task;
    public String localhost;
    public String mask;
    public String leaseDuration;
    public String serverAddress;
    public String networkId;
    public String macAddress;
    public String signal;
    public String speed;
    public ProgressBar progressBar;
    public TextView cityText;
    public TextView coordinatesText;
    public TextView countryText;
    public TextView dns1Text;
    public TextView dns2Text;
    public TextView frequencyText;
    public TextView gatewayText;
    public TextView hostText;
    public TextView internalIpText;
    public TextView ipText;
    public TextView leaseText;
    public TextView macAddressText;
    public TextView bssidText;
    public TextView maskText;
    public TextView networkIdText;
    public TextView orgText;
    public TextView regionText;
    public TextView signalText;
    public TextView serverAddressText;
    public TextView speedText;
    public TextView ssidText;
    public TextView timeZoneText;
    public TextView typeText;
    public TextView connectionTypeText;
    public TextView broadcastText;
    public TextView localhostText;
    public AlertDialog dialog;
    public String ssid;
    public String city, country, region, timeZone, latitude, longitude;
    public String shareText;
    /**
     * Static, so every instance of this activity shares these; they point at the views of the most
     * recently created one.
     */
    public static Toolbar toolbar;
    public static TextView toolbarText;
    public WifiManager wifiManager;
    public String type;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actiivty_ipinformation);
        this.context = this;

        AdManager.getInstance(this).showNativeBanner((ViewGroup) findViewById(R.id.native_container), AdManager.nativeAdUnit, "");

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarText = (TextView) findViewById(R.id.toolbarText);
        // The later setNavigationIcon call replaces this one, so btn_back is the icon that ends up
        // shown.
        toolbar.setNavigationIcon(R.drawable.ic_action_left_arrow);

        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only after setSupportActionBar, so this order is
        // required.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        toolbar.setNavigationIcon(R.drawable.btn_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Activity_IpInformation.this.onBackPressed();
            }
        });

        this.progressBar = (ProgressBar) findViewById(R.id.progressbbar);
        this.ipText = (TextView) findViewById(R.id.ip);
        this.orgText = (TextView) findViewById(R.id.txtOrg);
        this.signalText = (TextView) findViewById(R.id.txtSignal);
        this.speedText = (TextView) findViewById(R.id.txtSpeed);
        this.cityText = (TextView) findViewById(R.id.txtCity);
        this.regionText = (TextView) findViewById(R.id.txtRegion);
        this.countryText = (TextView) findViewById(R.id.txtCountry);
        this.timeZoneText = (TextView) findViewById(R.id.txtTimeZone);
        this.coordinatesText = (TextView) findViewById(R.id.txtCoordinates);
        this.ssidText = (TextView) findViewById(R.id.txtSSID);
        this.hostText = (TextView) findViewById(R.id.txtHost);
        this.internalIpText = (TextView) findViewById(R.id.txtInternalIp);
        this.macAddressText = (TextView) findViewById(R.id.txtMacAd);
        this.broadcastText = (TextView) findViewById(R.id.txtBroadcast);
        this.maskText = (TextView) findViewById(R.id.txtMask);
        this.gatewayText = (TextView) findViewById(R.id.txtGateway);
        this.dns2Text = (TextView) findViewById(R.id.txtDnso);
        this.dns1Text = (TextView) findViewById(R.id.txtDnst);
        this.localhostText = (TextView) findViewById(R.id.txtLocalhost);
        this.frequencyText = (TextView) findViewById(R.id.txtFrequency);
        this.bssidText = (TextView) findViewById(R.id.txtBssid);
        this.leaseText = (TextView) findViewById(R.id.txtLeasae);
        this.serverAddressText = (TextView) findViewById(R.id.txtServerAd);
        this.connectionTypeText = (TextView) findViewById(R.id.txtConnectionType);
        this.typeText = (TextView) findViewById(R.id.txttype);
        this.networkIdText = (TextView) findViewById(R.id.txtnid);
        // WifiManager is taken from the application context, so the service reference is not tied
        // to this activity.
        this.wifiManager = (WifiManager) this.context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // The Wi-Fi details need location access; a refusal comes back to request code 112.
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 112);
    }

    /**
     * Leaves through the dispatcher, as the other screens do.
     */
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
    }


    /**
     * Starts a lookup only when NetworkUtils reports a connection; otherwise it shows a toast and
     * leaves the displayed values as they are.
     */
    public final void startLookup() {
        boolean isOnline = NetworkUtils.isConnected(this);

        if (isOnline) {
            if (isOnline) {

                // The null check is on toolbar, while the write goes to toolbarText; onCreate sets
                // both together.
                if (toolbar != null) {
                    toolbarText.setText("IP Information");
                }
                // A fresh task is needed each time because an AsyncTask instance can be executed
                // only once.
                this.lookup_Task = new LookupTask();
                // THREAD_POOL_EXECUTOR lets the task run alongside other AsyncTasks instead of
                // waiting in the default serial queue.
                this.lookup_Task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            } else {
                Toast.makeText(this.context, "No Internet Connection", Toast.LENGTH_SHORT).show();
                try {
                    if (toolbar != null) {
                        toolbarText.setText("IP Information");
                    }
                    this.orgText.setText("N/A");
                    this.ipText.setText("N/A");
                    this.cityText.setText("N/A");
                    this.regionText.setText("N/A");
                    this.countryText.setText("N/A");
                    this.timeZoneText.setText("N/A");
                    this.hostText.setText("N/A");
                    this.ipText.setText("N/A");
                    this.signalText.setText("N/A");
                    this.speedText.setText("N/A");
                    this.ssidText.setText("N/A");
                    this.hostText.setText("N/A");
                    this.internalIpText.setText("N/A");
                    this.macAddressText.setText("N/A");
                    this.broadcastText.setText("N/A");
                    this.maskText.setText("N/A");
                    this.gatewayText.setText("N/A");
                    this.dns2Text.setText("N/A");
                    this.dns1Text.setText("N/A");
                    this.leaseText.setText("N/A");
                    this.bssidText.setText("N/A");
                    this.serverAddressText.setText("N/A");
                    this.typeText.setText("N/A");
                    this.localhostText.setText("N/A");
                    this.frequencyText.setText("N/A");
                    this.networkIdText.setText("N/A");
                    this.coordinatesText.setText("Latitude: 0.0" + "\n" + "Longitude: 0.0");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return;
        }
        Toast.makeText(this.context, "No Internet Connection", Toast.LENGTH_SHORT).show();
    }

    /**
     * The first lookup starts here rather than in onCreate because onPreExecute uses refreshItem,
     * which exists only once the menu is inflated.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.ipinfo_menu, menu);
        this.refreshItem = menu.findItem(R.id.ip_refresh);
        startLookup();
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.ip_refresh:
                try {
                    // Taps are ignored while the item is disabled. onPreExecute disables it at the
                    // start of every lookup, so refreshing during a running lookup does nothing.
                    if (this.refreshItem.isEnabled()) {
                        startLookup();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            case R.id.ip_share:
                try {
                    // The report is built by string concatenation, so any field still unset
                    // appears as the text null.
                    this.shareText = "IP Tools \n" + "IP: " + this.ip + "\nSpeed: " + this.speed + "\nFrequency: " + this.frequency + "\nConnection Type: " + this.connectionType + "\nInternal IP: " + this.internalIp + "\nMAC Address: " + this.macAddress + "\nSignal: " + this.signal + "\nHost11: " + this.ip + "\nCountry: " + this.country + "\nTimeZone: " + this.timeZone + "\nRegion: " + this.region + "\nCity: " + this.city + "\nCoordinates: " + this.connectionType + "\nLatitude: " + this.latitude + "\nLongitude: " + this.longitude + "\nSSID: " + this.ssid + "\nBSSID: " + this.bssid + "\nLease Duration: " + this.leaseDuration + "\nSerer Address: " + this.serverAddress + "\nBroadcast Address: " + this.broadcast + "\nDNS (1) Address: " + this.dns1 + "\nDNS (2) Address: " + this.dns2 + "\nMask: " + this.mask + "\nGateway: " + this.gateway + "\nLocalhost: " + this.localhost + "\nType: " + this.type + "\nNetwork ID: " + this.networkId;
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.TEXT", this.shareText);
                    // A negative request code makes this behave like startActivity, and no result
                    // comes back to this activity.
                    startActivityForResult(Intent.createChooser(intent, "Share via"), -1);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void onResume() {
        super.onResume();
    }

    /**
     * Handles only request code 112.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            switch (requestCode) {
                case 112:
                    boolean deniedButMayAskAgain = false;
                    // permissions and grantResults are walked in parallel: entry i of one belongs
                    // to entry i of the other.
                    for (int index = 0; index < permissions.length; index++) {
                        String permission = permissions[index];
                        if (grantResults[index] == PackageManager.PERMISSION_DENIED) {
                            // Below API 23, or when no rationale should be shown because the user
                            // chose not to be asked again, the only way forward is this settings
                            // dialog. It is not cancelable, so back and outside taps do not
                            // dismiss it.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || !shouldShowRequestPermissionRationale(permission)) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                                builder.setMessage("This application requires permission. Please ensure that this is enabled in settings, then press the back button to continue ");
                                builder.setCancelable(false);
                                builder.setPositiveButton("OK", new SettingsDialogListener(this));
                                this.dialog = builder.create();
                                this.dialog.show();
                                // This break leaves the for loop, not the switch, so later
                                // permissions are not checked; a flag set by an earlier entry
                                // still triggers the re-request below.
                                break;
                            }
                            // Set when a denied permission can still show a rationale.
                            deniedButMayAskAgain = true;
                        }
                    }
                    if (deniedButMayAskAgain) {
                        // Asks again for the same set under code 112, so the answer returns to
                        // this method. For example, one denied location permission that can still
                        // show a rationale sets the flag and the request repeats.
                        ActivityCompat.requestPermissions(this, permissions, 112);
                    }
                    return;
                default:
                    return;
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }


    /**
     * Fetches the public IP off the main thread. The text is stored in result rather than returned
     * as the Boolean, and onPostExecute reads it from there.
     */
    public class LookupTask extends AsyncTask<Void, Void, Boolean> {
        public String result = "";

        /**
         * Runs on the main thread before doInBackground. The menu updates sit inside a try, so a
         * failure there still lets the progress bar appear.
         */
        public void onPreExecute() {
            try {
                Activity_IpInformation.this.refreshItem.setEnabled(false);
                Activity_IpInformation.this.refreshItem.setIcon(R.drawable.ic_clear_black_24dp);
                super.onPreExecute();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            Activity_IpInformation.this.progressBar.setVisibility(View.VISIBLE);
        }

        public Boolean doInBackground(Void... params) {
            try {
                // A synchronous OkHttp call is allowed because doInBackground runs on a worker
                // thread; trim drops surrounding whitespace such as a trailing newline. Any
                // exception, including one from a null body, falls through to the fallback.
                this.result = new OkHttpClient().newCall(new Request.Builder().url("https://api.ipify.org/").build()).execute().body().string().trim();
            } catch (Exception e) {
                try {
                    // The fallback loads the page with Jsoup. ignoreContentType lets a plain-text
                    // response through, and the body element's text is taken as the address.
                    Connection http = Jsoup.connect("http://checkip.amazonaws.com/");
                    http.ignoreContentType(true);
                    this.result = http.get().select("body").text().trim();
                } catch (IOException e2) {
                    // An IOException leaves result empty. Any other Throwable returns FALSE with
                    // result still at its initial empty value.
                    this.result = "";
                    e2.printStackTrace();
                } catch (Throwable th) {
                    th.printStackTrace();
                    return Boolean.FALSE;
                }
            }
            // The success path returns null; onPostExecute does not look at this value.
            return null;
        }

        public void onPostExecute(Boolean result) {
            try {
                // Runs whatever happened in the background, so the info request is still queued
                // when result is empty.
                Activity_IpInformation.fetchPublicIp(Activity_IpInformation.this, this.result);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    /**
     * Static, taking the activity explicitly. It logs the IP at error level, then queues the
     * "json/" request on the service built for this activity and passes both the activity and the
     * IP to the callback. Exceptions while building or queuing are only logged.
     */
    public static void fetchPublicIp(Activity_IpInformation activity, String ip) {
        Log.e("Public IP", ip);
        try {
            IpApiService.create(activity).getIpInfo("json/").enqueue(new IpInfoCallback(activity, ip));
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }


}
