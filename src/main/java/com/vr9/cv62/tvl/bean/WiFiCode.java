/*
 * Plain data holder with public fields and getters but no setters, so its values are assigned from
 * outside.
 */
package com.vr9.cv62.tvl.bean;

/**
 * The network in a Wi-Fi share code (Base64 JSON).
 */
public class WiFiCode {
    public String wifiName;
    public String wifiPassword;

    public String getWifiName() {
        return wifiName;
    }

    public String getWifiPassword() {
        return wifiPassword;
    }
}
