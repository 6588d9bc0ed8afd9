/*
 * LitePal row type: extending LitePalSupport gives it save and query methods, and its two fields
 * become the columns of its table.
 */
package com.vr9.cv62.tvl.bean;

import org.litepal.crud.LitePalSupport;

/**
 * A network's password that the user entered and that connected.
 */
public class WiFiInfo extends LitePalSupport {
    public String SSID;
    public String password;

    public String getSSID() {
        return SSID;
    }

    public void setSSID(String SSID) {
        this.SSID = SSID;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
