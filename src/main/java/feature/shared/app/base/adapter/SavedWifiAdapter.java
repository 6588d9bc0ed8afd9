/*
 * Adds nothing to NearbyWifiAdapter: the saved list uses the same row layout, signal and lock
 * rules, setData and position-only taps, but as a separate type.
 */
package feature.shared.app.base.adapter;

import android.content.Context;
import android.net.wifi.ScanResult;

import com.vr9.cv62.tvl.wifi.WiFiManager;

import feature.shared.app.base.callback.OnItemClickListener;

import java.util.List;

/**
 * The saved networks in range, in the same rows as the nearby list.
 */
public class SavedWifiAdapter extends NearbyWifiAdapter {
    public SavedWifiAdapter(Context context, List<ScanResult> list, OnItemClickListener listener, WiFiManager wifiManager) {
        super(context, list, listener, wifiManager);
    }
}
