/*
 * Single callback carrying whether the Wi-Fi radio is now on.
 */
package feature.shared.app.base.wifi;

/**
 * Told when Wi-Fi is switched on or off.
 */
public interface OnWifiEnabledListener {
    void onWifiEnabled(boolean enabled);
}
