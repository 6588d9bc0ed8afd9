/*
 * check reads the connection afresh each time it runs, both on open and from the check-again
 * button, and writes one formatted report. It relies on NetworkDetailActivity.encryption, so an
 * access point missing from the latest scan counts as having no encryption.
 */
package com.vr9.cv62.tvl;

import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.vr9.cv62.tvl.wifi.WiFiManager;

/**
 * Checks the connected network: connected or not, its encryption (open and WEP are risky, WPA is
 * safe) and its signal, then gives a verdict.
 */
public class SafetyCheckActivity extends DetailActivity {

    @Override
    public void initDetail() {
        tv_title.setText(R.string.safety_check);
        showAction(R.string.check_again, v -> check());
        check();
    }

    public void check() {
        WiFiManager manager = WiFiManager.getInstance(this);
        WifiInfo info = manager.getConnectionInfo();
        // Any state short of a completed handshake shows the not-connected text.
        if (info.getSupplicantState() != SupplicantState.COMPLETED) {
            tv_content.setText(getString(R.string.safety_not_connected));
            return;
        }
        String encryption = NetworkDetailActivity.encryption(manager, info);
        // Only "WPA" counts as encrypted, so "WEP", "None" and the empty result for an unseen
        // network all give the risky text and verdict.
        boolean encrypted = encryption.equals("WPA");
        int level = WifiManager.calculateSignalLevel(info.getRssi(), 100);
        // The level runs from 0 to 99, and 34 or above is called good: level 50 is good, 20 weak.
        // The verdict ignores the signal and follows only the encryption.
        boolean strong = level >= 34;
        tv_content.setText(getString(R.string.safety_result,
                info.getSSID().replace("\"", ""),
                getString(encrypted ? R.string.safety_encryption_safe : R.string.safety_encryption_risky, encryption.isEmpty() ? "None" : encryption),
                getString(strong ? R.string.safety_signal_good : R.string.safety_signal_weak, level),
                getString(encrypted ? R.string.safety_verdict_safe : R.string.safety_verdict_risky)));
    }
}
