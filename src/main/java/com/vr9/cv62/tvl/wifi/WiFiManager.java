/*
 * A process-wide singleton wraps the system WifiManager. Screens call its scan and connect methods
 * and register one listener of each kind. On each system broadcast, WiFiNetworkBroadcastReceiver
 * fetches the same instance and forwards the event to whichever listener is set. Each setter
 * replaces the previous listener, so only the last screen to register is told, and a screen must
 * remove its own when it goes. connect records connectingSsid, which the receiver reads back on an
 * authentication failure.
 */
package com.vr9.cv62.tvl.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import feature.shared.app.base.wifi.OnWifiConnectListener;
import feature.shared.app.base.wifi.OnWifiEnabledListener;
import feature.shared.app.base.wifi.OnWifiScanResultsListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's hold on the Wi-Fi radio: scans, the networks in range and saved, connecting, and the
 * listeners that the broadcast receiver tells of what the radio did.
 */
public class WiFiManager {

    /**
     * getInstance creates it on the first call and reuses it afterwards.
     */
    public static WiFiManager instance;

    public final WifiManager wifiManager;
    public OnWifiEnabledListener onWifiEnabledListener;
    public OnWifiScanResultsListener onWifiScanResultsListener;
    public OnWifiConnectListener onWifiConnectListener;
    /** The network that connectWifi last asked for, named in a failure. */
    public String connectingSsid = "";

    public WiFiManager(Context context) {
        // The application context keeps the singleton from holding on to the first caller's
        // activity.
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public static synchronized WiFiManager getInstance(Context context) {
        if (instance == null) {
            instance = new WiFiManager(context);
        }
        return instance;
    }

    public void startScan() {
        wifiManager.startScan();
    }

    public void openWifi() {
        if (!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        }
    }

    public WifiInfo getConnectionInfo() {
        return wifiManager.getConnectionInfo();
    }

    public List<WifiConfiguration> getConfiguredNetworks() {
        List<WifiConfiguration> configurations = wifiManager.getConfiguredNetworks();
        // An empty list replaces null, so callers can iterate without checks.
        return configurations == null ? new ArrayList<>() : configurations;
    }

    public List<ScanResult> getScanResults() {
        List<ScanResult> results = wifiManager.getScanResults();
        return results == null ? new ArrayList<>() : results;
    }

    /**
     * One result per SSID, the strongest, in the order the SSIDs first come; empty SSIDs go.
     */
    public List<ScanResult> removeDuplicates(List<ScanResult> scanResults) {
        // The LinkedHashMap keeps first-seen order even when a later, stronger result replaces the
        // stored one: A at -70, B at -60 and A at -50 give A at -50, then B at -60.
        Map<String, ScanResult> bySsid = new LinkedHashMap<>();
        for (ScanResult result : scanResults) {
            if (TextUtils.isEmpty(result.SSID)) {
                continue;
            }
            ScanResult kept = bySsid.get(result.SSID);
            if (kept == null || result.level > kept.level) {
                bySsid.put(result.SSID, result);
            }
        }
        return new ArrayList<>(bySsid.values());
    }

    /** "WPA" (WPA, WPA2 and WPA3 alike), "WEP" or "None", read from the capabilities. */
    public String getEncryptionType(ScanResult scanResult) {
        String capabilities = scanResult.capabilities == null ? "" : scanResult.capabilities;
        // Checked before WEP, so a string naming both counts as WPA; null capabilities count as
        // none.
        if (capabilities.contains("WPA") || capabilities.contains("RSN") || capabilities.contains("SAE")) {
            return "WPA";
        }
        if (capabilities.contains("WEP")) {
            return "WEP";
        }
        return "None";
    }

    public void connectWpaNetwork(String ssid, String password) {
        connect(ssid, password, 1);
    }

    public void connectWepNetwork(String ssid, String password) {
        connect(ssid, password, 2);
    }

    public void connectOpenNetwork(String ssid) {
        connect(ssid, "", 0);
    }

    /** type 0 open, 1 WPA, 2 WEP. */
    public void connectWifi(Context context, String ssid, String password, int type) {
        connect(ssid, password, type);
    }

    /**
     * Adds a new configuration on every call, enables it with the others disabled, and reconnects.
     * It returns false as soon as a step fails, and && skips the later steps. True only means the
     * requests were accepted; the outcome arrives through the broadcast receiver.
     */
    public boolean connect(String ssid, String password, int type) {
        // Stored before anything else, so the receiver can name this network in
        // onWifiConnectFailure.
        connectingSsid = ssid;
        WifiConfiguration configuration = new WifiConfiguration();
        // The framework reads quoted SSIDs and keys as text and unquoted ones as hex, hence the
        // added quotes.
        configuration.SSID = "\"" + ssid + "\"";
        if (type == 1) {
            configuration.preSharedKey = "\"" + password + "\"";
            configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        } else {
            // Open and WEP networks both use key management NONE; WEP adds a key in slot 0 and
            // transmits with it.
            configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            if (type == 2) {
                configuration.wepKeys[0] = "\"" + password + "\"";
                configuration.wepTxKeyIndex = 0;
            }
        }
        int networkId = wifiManager.addNetwork(configuration);
        return networkId != -1 && wifiManager.enableNetwork(networkId, true) && wifiManager.reconnect();
    }

    public void setOnWifiEnabledListener(OnWifiEnabledListener listener) {
        onWifiEnabledListener = listener;
    }

    public void removeOnWifiEnabledListener() {
        onWifiEnabledListener = null;
    }

    public void setOnWifiScanResultsListener(OnWifiScanResultsListener listener) {
        onWifiScanResultsListener = listener;
    }

    public void removeOnWifiScanResultsListener() {
        onWifiScanResultsListener = null;
    }

    public void setOnWifiConnectListener(OnWifiConnectListener listener) {
        onWifiConnectListener = listener;
    }

    public void removeOnWifiConnectListener() {
        onWifiConnectListener = null;
    }

    /**
     * Turns the radio's broadcasts into the listeners' calls.
     */
    public static class WiFiNetworkBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A receiver keeps no state between broadcasts, so each one looks up the singleton. If
            // it has to be created here, it has no listeners and the event is dropped.
            WiFiManager manager = getInstance(context);
            String action = intent.getAction();
            if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(action)) {
                if (manager.onWifiScanResultsListener != null) {
                    manager.onWifiScanResultsListener.onWifiScanComplete(manager.getScanResults());
                }
            } else if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
                // Only the final on and off states are passed on; enabling, disabling and unknown
                // are ignored.
                int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
                if (manager.onWifiEnabledListener != null
                        && (state == WifiManager.WIFI_STATE_ENABLED || state == WifiManager.WIFI_STATE_DISABLED)) {
                    manager.onWifiEnabledListener.onWifiEnabled(state == WifiManager.WIFI_STATE_ENABLED);
                }
            } else if (WifiManager.SUPPLICANT_STATE_CHANGED_ACTION.equals(action)) {
                SupplicantState state = intent.getParcelableExtra(WifiManager.EXTRA_NEW_STATE);
                if (manager.onWifiConnectListener != null) {
                    if (state != null) {
                        // Every supplicant step is logged by name, such as ASSOCIATING or
                        // COMPLETED.
                        manager.onWifiConnectListener.onWifiConnectLog(state.name());
                    }
                    // An authentication error reports failure for the last requested SSID rather
                    // than the network named in the broadcast.
                    if (intent.getIntExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, 0) == WifiManager.ERROR_AUTHENTICATING) {
                        manager.onWifiConnectListener.onWifiConnectFailure(manager.connectingSsid);
                    }
                }
            } else if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
                NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if (manager.onWifiConnectListener != null && info != null && info.isConnected()) {
                    // Fires on every broadcast that reports a connected network, whichever network
                    // it is, so one connection can be reported more than once; the SSID is sent
                    // without its quotes.
                    manager.onWifiConnectListener.onWifiConnectSuccess(manager.getConnectionInfo().getSSID().replace("\"", ""));
                }
            }
        }
    }
}
