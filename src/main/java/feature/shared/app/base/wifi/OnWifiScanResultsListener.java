/*
 * Single callback handing over the scan results once a scan finishes.
 */
package feature.shared.app.base.wifi;

import android.net.wifi.ScanResult;

import java.util.List;

/**
 * Told when a scan has finished.
 */
public interface OnWifiScanResultsListener {
    void onWifiScanComplete(List<ScanResult> scanResults);
}
