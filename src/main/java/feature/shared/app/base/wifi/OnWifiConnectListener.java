/*
 * Callbacks for one connection attempt: progress messages, then success or failure with the SSID.
 */
package feature.shared.app.base.wifi;

/**
 * Told how a connection attempt goes.
 */
public interface OnWifiConnectListener {
    void onWifiConnectLog(String log);

    void onWifiConnectSuccess(String ssid);

    void onWifiConnectFailure(String ssid);
}
