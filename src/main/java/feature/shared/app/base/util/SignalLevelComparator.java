/*
 * Orders scan results by RSSI, highest first, by swapping the arguments: -50 sorts before -80, and
 * ties compare equal.
 */
package feature.shared.app.base.util;

import android.net.wifi.ScanResult;

import java.util.Comparator;

/**
 * Strongest signal first.
 */
public class SignalLevelComparator implements Comparator<ScanResult> {
    @Override
    public int compare(ScanResult first, ScanResult second) {
        return Integer.compare(second.level, first.level);
    }
}
