/*
 * Binds scan results to rows inflated from item_wifi. Each row shows the SSID, a signal icon
 * picked from a 0 to 99 level, and a lock unless the shared WiFiManager reports the network as
 * open. setData replaces the whole list, and a tap reports only the row's position, so the
 * listener looks the network up by that index.
 */
package feature.shared.app.base.adapter;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.wifi.WiFiManager;

import feature.shared.app.base.callback.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per network: its name, a signal icon and a lock when it is secured. A tap tells the
 * listener the row's position.
 */
public class NearbyWifiAdapter extends RecyclerView.Adapter<NearbyWifiAdapter.ViewHolder> {

    public final Context context;
    /**
     * Not final because setData swaps it; onBindViewHolder and getItemCount read it by position.
     */
    public List<ScanResult> list;
    public final OnItemClickListener listener;
    public final WiFiManager wifiManager;

    public NearbyWifiAdapter(Context context, List<ScanResult> list, OnItemClickListener listener, WiFiManager wifiManager) {
        this.context = context;
        this.list = list;
        this.listener = listener;
        this.wifiManager = wifiManager;
    }

    /**
     * Copies data into a new list, so later changes to the caller's list do not reach the rows,
     * then redraws every row.
     */
    public void setData(List<ScanResult> data) {
        list = new ArrayList<>(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_wifi, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ScanResult result = list.get(position);
        holder.tv_wifi_name.setText(result.SSID);
        // Maps the RSSI onto 100 steps, 0 to 99. For example, 70 gives the full icon, 50 the
        // middle one and 20 the low one.
        int level = WifiManager.calculateSignalLevel(result.level, 100);
        holder.iv_wifi_signal.setImageResource(level >= 67 ? R.mipmap.icon_sign_full : level >= 34 ? R.mipmap.icon_sign_mid : R.mipmap.icon_sign_low);
        // getEncryptionType gives "None" for an open scan such as "[ESS]"; any other type shows
        // the lock.
        holder.iv_wifi_lock.setVisibility(wifiManager.getEncryptionType(result).equals("None") ? View.GONE : View.VISIBLE);
        // Reads the position when the click happens rather than when the row was bound, so the
        // index stays right after rows move.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView tv_wifi_name;
        public final ImageView iv_wifi_signal;
        public final ImageView iv_wifi_lock;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_wifi_name = itemView.findViewById(R.id.tv_wifi_name);
            iv_wifi_signal = itemView.findViewById(R.id.iv_wifi_signal);
            iv_wifi_lock = itemView.findViewById(R.id.iv_wifi_lock);
        }
    }
}
