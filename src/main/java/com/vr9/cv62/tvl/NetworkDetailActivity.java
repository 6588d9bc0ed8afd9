/*
 * Reads the current connection from the shared WiFiManager and either shows a not-connected text
 * or fills one formatted string with the name, BSSID, addresses, speed, frequency, signal and
 * encryption. When connected, it adds a disconnect button. encryption is also used by the safety
 * check.
 */
package com.vr9.cv62.tvl;

import android.net.DhcpInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.vr9.cv62.tvl.wifi.WiFiManager;

import java.util.Locale;

/**
 * The connected network's details; disconnecting returns result 101 to the home screen.
 */
public class NetworkDetailActivity extends DetailActivity {

    /**
     * IPv4 addresses are stored with the first octet in the lowest byte, so bytes are read from
     * low to high; for example 0x0101A8C0 gives 192.168.1.1. The mask after >> 24 removes the sign
     * bits of a negative int.
     */
    public static String ip(int address) {
        return String.format(Locale.US, "%d.%d.%d.%d", address & 0xff, (address >> 8) & 0xff, (address >> 16) & 0xff, (address >> 24) & 0xff);
    }

    /** The encryption of the scanned network with this BSSID, or "" when it is not in range. */
    public static String encryption(WiFiManager manager, WifiInfo info) {
        for (ScanResult result : manager.getScanResults()) {
            // Compared ignoring case, so upper- and lower-case hex forms match; the null check
            // skips results without a BSSID.
            if (result.BSSID != null && result.BSSID.equalsIgnoreCase(info.getBSSID())) {
                return manager.getEncryptionType(result);
            }
        }
        return "";
    }

    @Override
    public void initDetail() {
        tv_title.setText(R.string.network_detail);
        WiFiManager manager = WiFiManager.getInstance(this);
        WifiInfo info = manager.getConnectionInfo();
        // Treated as disconnected only when there is no network id and the handshake has not
        // completed.
        if (info.getNetworkId() == -1 && info.getSupplicantState() != android.net.wifi.SupplicantState.COMPLETED) {
            tv_content.setText(R.string.unlined);
            return;
        }
        DhcpInfo dhcp = manager.wifiManager.getDhcpInfo();
        tv_content.setText(getString(R.string.network_detail_content,
                info.getSSID().replace("\"", ""), info.getBSSID(), ip(info.getIpAddress()),
                ip(dhcp == null ? 0 : dhcp.gateway), ip(dhcp == null ? 0 : dhcp.dns1),
                info.getLinkSpeed(), info.getFrequency(), info.getRssi(),
                WifiManager.calculateSignalLevel(info.getRssi(), 100), encryption(manager, info)));
        showAction(R.string.disconnect, v -> {
            // The disconnect is requested, the result set and the screen closed at once, without
            // waiting for the radio to report.
            manager.wifiManager.disconnect();
            setResult(101);
            finish();
        });
    }
}
