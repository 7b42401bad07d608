/*
 * Handles the reply to an IP lookup by filling Activity_IpInformation: the response body's
 * location fields are copied into the activity's string fields and text views, then the activity's
 * WifiManager supplies the current Wi-Fi connection and DHCP details, which are formatted and
 * shown as well. Everything runs in one try block, so the first exception is only printed and
 * every later field and view keeps its old value. Both onResponse and onFailure end by re-enabling
 * the refresh menu item, restoring its icon and hiding the progress bar.
 */
package app.network;

import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.text.format.Formatter;
import android.view.View;

import com.pelvonex.freewifianywhere.R;
import com.pelvonex.freewifianywhere.activity.Activity_IpInformation;

import app.api.NetworkInfoResponse;

import java.net.InetAddress;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IpInfoCallback implements Callback<NetworkInfoResponse> {

    private final Activity_IpInformation activity;
    private final String ip;

    public IpInfoCallback(Activity_IpInformation activity, String ip) {
        this.activity = activity;
        this.ip = ip;
    }

    @Override
    public void onResponse(Call<NetworkInfoResponse> call, Response<NetworkInfoResponse> response) {

        try {

            // The ip is stored before the body is read, so it is kept even when the body is null.
            activity.ip = ip;
            // A null body throws NullPointerException at its first field read; the catch below
            // only logs it.
            NetworkInfoResponse body = response.body();
            activity.country = body.country;
            activity.region = body.regionName;
            activity.city = body.city;
            activity.timeZone = body.timezone;
            activity.latitude = String.valueOf(body.lat);
            activity.longitude = String.valueOf(body.lon);
            activity.ipText.setText(ip);
            // The host view shows the same IP string; no name lookup is made.
            activity.hostText.setText(ip);
            activity.orgText.setText(body.org);
            activity.cityText.setText(activity.city);
            activity.regionText.setText(activity.region);
            activity.countryText.setText(activity.country);
            activity.timeZoneText.setText(activity.timeZone);
            activity.coordinatesText.setText("Latitude: " + activity.latitude + "\nLongitude: " + activity.longitude);

            // These reads depend on the current Wi-Fi state, not on the HTTP reply; they run only
            // if every line above succeeded.
            WifiInfo info = activity.wifiManager.getConnectionInfo();
            DhcpInfo dhcp = activity.wifiManager.getDhcpInfo();
            activity.ssid = info.getSSID();
            activity.bssid = info.getBSSID();
            // formatIpAddress reads the int lowest byte first, as WifiInfo and DhcpInfo store it,
            // giving dotted text such as 192.168.1.23.
            activity.internalIp = Formatter.formatIpAddress(info.getIpAddress());
            activity.macAddress = info.getMacAddress();
            // Units are appended as text, e.g. a link speed of 72 gives "72 Mbps" and an RSSI of
            // -60 gives "-60 dBm".
            activity.speed = info.getLinkSpeed() + " Mbps";
            activity.frequency = info.getFrequency() + " MHz";
            activity.signal = info.getRssi() + " dBm";
            activity.networkId = String.valueOf(info.getNetworkId());
            // Frequencies from 4900 MHz up count as 5 GHz: 5180 gives "5 GHz", 2437 gives "2.4
            // GHz".
            activity.type = info.getFrequency() >= 4900 ? "5 GHz" : "2.4 GHz";
            activity.mask = Formatter.formatIpAddress(dhcp.netmask);
            activity.gateway = Formatter.formatIpAddress(dhcp.gateway);
            activity.dns1 = Formatter.formatIpAddress(dhcp.dns1);
            activity.dns2 = Formatter.formatIpAddress(dhcp.dns2);
            activity.leaseDuration = dhcp.leaseDuration + " s";
            activity.serverAddress = Formatter.formatIpAddress(dhcp.serverAddress);
            // A DHCP server address of 0 is taken to mean a statically configured connection.
            activity.connectionType = dhcp.serverAddress != 0 ? "DHCP" : "Static";
            // The broadcast address keeps the network bits of the address and sets the host bits.
            activity.broadcast = Formatter.formatIpAddress((dhcp.ipAddress & dhcp.netmask) | ~dhcp.netmask);
            activity.localhost = InetAddress.getLoopbackAddress().getHostAddress();
            activity.ssidText.setText(activity.ssid);
            activity.bssidText.setText(activity.bssid);
            activity.internalIpText.setText(activity.internalIp);
            activity.macAddressText.setText(activity.macAddress);
            activity.speedText.setText(activity.speed);
            activity.frequencyText.setText(activity.frequency);
            activity.signalText.setText(activity.signal);
            activity.networkIdText.setText(activity.networkId);
            activity.typeText.setText(activity.type);
            activity.maskText.setText(activity.mask);
            activity.gatewayText.setText(activity.gateway);
            activity.dns1Text.setText(activity.dns1);
            activity.dns2Text.setText(activity.dns2);
            activity.leaseText.setText(activity.leaseDuration);
            activity.serverAddressText.setText(activity.serverAddress);
            activity.connectionTypeText.setText(activity.connectionType);
            activity.broadcastText.setText(activity.broadcast);
            activity.localhostText.setText(activity.localhost);
        } catch (Exception e) {

            e.printStackTrace();
        }
        // As on failure, refresh is given back with its icon and the progress bar is hidden.
        activity.refreshItem.setEnabled(true);
        activity.refreshItem.setIcon(R.drawable.ic_action_refresh);
        activity.progressBar.setVisibility(View.GONE);
    }

    /**
     * Only the refresh item and the progress bar change, so values from an earlier lookup stay on
     * screen.
     */
    @Override
    public void onFailure(Call<NetworkInfoResponse> call, Throwable t) {

        activity.refreshItem.setEnabled(true);
        activity.refreshItem.setIcon(R.drawable.ic_action_refresh);
        activity.progressBar.setVisibility(View.GONE);
        t.printStackTrace();

    }
}
