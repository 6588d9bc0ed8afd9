/*
 * Handles the confirm button of the password dialog for one nearby network. An empty field only
 * raises a toast and leaves the dialog open. Otherwise the dialog closes, the fragment's
 * pendingPassword and connectingSsid are set, and the header switches to its connecting look. The
 * attempt then starts by the path that fits the platform version.
 */
package feature.shared.app.base.listener;

import android.net.wifi.ScanResult;
import android.os.Build;
import android.view.View;
import android.widget.EditText;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.fragment.HomeFragment;

import feature.common.app.base.ToastUtil;

import per.goweii.anylayer.AnyLayer;

/**
 * Connects to the tapped nearby network with the typed password; an empty one is refused and the
 * dialog stays.
 */
public class PasswordConfirmClickListener implements View.OnClickListener {
    public final HomeFragment fragment;
    public final EditText et_pwd;
    public final AnyLayer anyLayer;
    /**
     * Index into fragment.nearbyList taken when the dialog opened; it is read only after a
     * password is accepted.
     */
    public final int position;

    public PasswordConfirmClickListener(HomeFragment fragment, EditText et_pwd, AnyLayer anyLayer, int position) {
        this.fragment = fragment;
        this.et_pwd = et_pwd;
        this.anyLayer = anyLayer;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        String password = et_pwd.getText().toString();
        // isEmpty is true only for zero length, so a password made of spaces is passed on.
        if (password.isEmpty()) {
            ToastUtil.show(fragment.getString(R.string.input_password));
            return;
        }
        anyLayer.dismiss();
        ScanResult result = fragment.nearbyList.get(position);
        // Kept on the fragment as the state of the current attempt.
        fragment.pendingPassword = password;
        fragment.connectingSsid = result.SSID;
        fragment.tv_wifi_name.setVisibility(View.VISIBLE);
        fragment.ll_wifi_tab.setVisibility(View.GONE);
        fragment.tv_state_wifi.setText(fragment.getString(R.string.connecting));
        fragment.startConnectingAnimation();
        fragment.tv_wifi_name.setText(result.SSID);
        fragment.tv_wifi_name.setTextColor(fragment.getResources().getColor(R.color.color_green));
        fragment.tv_state_wifi.setTextColor(fragment.getResources().getColor(R.color.color_353543));
        fragment.rl_home_top.setBackgroundResource(R.drawable.bg_title_connect);
        fragment.rl_home_top.setVisibility(View.VISIBLE);
        fragment.tv_wifi_item.setText(result.SSID);
        fragment.iv_connect_state.setVisibility(View.GONE);
        fragment.iv_wifi_sign.setVisibility(View.GONE);
        // From Android 10 on, the fragment's connectToWifi handles the attempt. Older versions arm
        // the fragment's timeout and join through WiFiManager, choosing WEP when the encryption
        // type contains "WEP" and WPA otherwise.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            fragment.connectToWifi(fragment.requireActivity(), result.SSID, password);
        } else {
            fragment.startConnectTimeout();
            if (fragment.wifiManager.getEncryptionType(result).contains("WEP")) {
                fragment.wifiManager.connectWepNetwork(result.SSID, password);
            } else {
                fragment.wifiManager.connectWpaNetwork(result.SSID, password);
            }
        }
    }
}
