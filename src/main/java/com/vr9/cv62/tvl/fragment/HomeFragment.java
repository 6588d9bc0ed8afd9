/*
 * Drives a Wi-Fi home screen with three parts: a header for the current connection, a saved list
 * (myWifiList) and a nearby list (nearbyList). The saved list holds scanned networks whose SSID
 * matches a LitePal WiFiInfo row or a system-configured network; the nearby list holds the rest,
 * and both are sorted by SignalLevelComparator. Taps, a password dialog or a scanned QR code start
 * a connection, through ConnectivityManager.requestNetwork on API 29+ and through WiFiManager
 * connect calls plus an 11-second CountDownTimer below that. Outcomes return through listener
 * callbacks that onResume registers and onPause removes. Success saves the SSID and password to
 * LitePal; failure deletes that row and rebuilds both lists.
 */
package com.vr9.cv62.tvl.fragment;

import android.Manifest;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.PatternMatcher;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bertsir.zbar.QrConfig;
import cn.bertsir.zbar.QrManager;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.BannerAdCallback;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.vr9.cv62.tvl.MainActivity;
import com.vr9.cv62.tvl.MyWebViewActivity;
import com.vr9.cv62.tvl.NetworkDetailActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.SafetyCheckActivity;
import com.vr9.cv62.tvl.SettingActivity;
import com.vr9.cv62.tvl.SpeedTestActivity;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.base.BaseFragment;
import com.vr9.cv62.tvl.bean.WiFiCode;
import com.vr9.cv62.tvl.bean.WiFiInfo;
import com.vr9.cv62.tvl.wifi.WiFiManager;

import external.app.refresh.RefreshViewHolder;
import feature.common.app.base.ToastUtil;
import feature.shared.app.base.adapter.NearbyWifiAdapter;
import feature.shared.app.base.adapter.SavedWifiAdapter;
import feature.shared.app.base.callback.OnItemClickListener;
import feature.shared.app.base.listener.PasswordConfirmClickListener;
import feature.shared.app.base.listener.PasswordVisibilityClickListener;
import feature.shared.app.base.tracking.PageTracker;
import feature.shared.app.base.util.CommonUtil;
import feature.shared.app.base.util.DialogListener;
import feature.shared.app.base.util.DialogUtil;
import feature.shared.app.base.util.PreferenceUtil;
import feature.shared.app.base.util.SignalLevelComparator;
import feature.shared.app.base.wifi.OnWifiConnectListener;
import feature.shared.app.base.wifi.OnWifiEnabledListener;
import feature.shared.app.base.wifi.OnWifiScanResultsListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.litepal.LitePal;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * Serves as its own pull-to-refresh delegate and as the listener for WiFiManager scan, connect and
 * Wi-Fi-enabled events. Every callback ends by rewriting the same header views (tv_state_wifi,
 * tv_wifi_name, ll_wifi_tab, iv_connect_state, iv_wifi_sign, rl_home_top, csl_connect_wifi), so
 * any change to the connected or disconnected look has to be repeated in each of them.
 */
public class HomeFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate, OnWifiScanResultsListener, OnWifiConnectListener, OnWifiEnabledListener {

    /**
     * Both location permissions are requested together under request code 1011, but every grant
     * check reads only index 0, the fine-location permission. onRequestPermissionsResult returns
     * early when two permissions come back, which keeps the location result out of the camera-only
     * check at its end.
     */
    public static final String[] locationPermissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * Shows myWifiList through savedAdapter; nested scrolling is switched off in initWifiList so
     * sc_view does all the scrolling.
     */
    @BindView(R.id.rc_wifi_saved)
    public RecyclerView rc_wifi_saved;
    @BindView(R.id.rc_wifi_nearby)
    public RecyclerView rc_wifi_nearby;
    /**
     * csl_no_wifi, csl_no_permission and refresh_view are the alternative body states: each
     * callback shows one and hides the others, and csl_refresh is the spinner shown while a scan
     * is pending.
     */
    @BindView(R.id.csl_no_wifi)
    public ConstraintLayout csl_no_wifi;
    @BindView(R.id.csl_refresh)
    public ConstraintLayout csl_refresh;
    @BindView(R.id.refresh_view)
    public BGARefreshLayout refresh_view;
    @BindView(R.id.csl_no_permission)
    public ConstraintLayout csl_no_permission;
    /**
     * Its displayed text is also state: onWifiEnabled(false) changes it to the open-Wi-Fi label,
     * and onViewClicked compares it with R.string.refresh to choose between rescanning and turning
     * Wi-Fi on.
     */
    @BindView(R.id.tv_refresh)
    public TextView tv_refresh;
    @BindView(R.id.tv_home_error)
    public TextView tv_home_error;
    @BindView(R.id.tv_wifi_name)
    public TextView tv_wifi_name;
    @BindView(R.id.iv_wifi_refresh)
    public ImageView iv_wifi_refresh;
    @BindView(R.id.ll_my_wifi)
    public LinearLayout ll_my_wifi;
    @BindView(R.id.sc_view)
    public NestedScrollView sc_view;
    /**
     * csl_connect_wifi and rl_home_top are swapped as a pair: showConnectWifiPanel shows this one
     * and hides rl_home_top when connected, and every disconnected path does the reverse inline.
     */
    @BindView(R.id.csl_connect_wifi)
    public ConstraintLayout csl_connect_wifi;
    @BindView(R.id.ll_wifi_tab)
    public LinearLayout ll_wifi_tab;

    @BindView(R.id.iv_connect_state)
    public ImageView iv_connect_state;

    /**
     * Holds the connection status text. While connecting, dotAnimator rewrites this text on every
     * frame, so stopConnectingAnimation must run before a final status is set or the next frame
     * would overwrite it.
     */
    @BindView(R.id.tv_state_wifi)
    public TextView tv_state_wifi;

    @BindView(R.id.tv_wifi_item)
    public TextView tv_wifi_item;

    @BindView(R.id.iv_point)
    public ImageView iv_point;

    @BindView(R.id.iv_wifi_sign)
    public ImageView iv_wifi_sign;
    @BindView(R.id.csl_setting_pro)
    public ConstraintLayout csl_setting_pro;
    @BindView(R.id.tv_setting_price)
    public TextView tv_setting_price;
    @BindView(R.id.tv_pro_time)
    public TextView tv_pro_time;
    @BindView(R.id.tv_pro_title)
    public TextView tv_pro_title;
    @BindView(R.id.rl_home_top)
    public RelativeLayout rl_home_top;
    /**
     * Holds the banner ad; iv_ad_close hides it and records that choice in preferences.
     */
    @BindView(R.id.banner_container)
    public FrameLayout container;
    @BindView(R.id.iv_ad_close)
    public ImageView iv_ad_close;

    /**
     * Project singleton taken from the application context in finishCreateView; it stays null
     * until then, which is why onResume wraps its list rebuild in a null check.
     */
    public WiFiManager wifiManager;
    /**
     * Registered on the host activity in finishCreateView for five Wi-Fi broadcast actions and
     * unregistered in onDestroy, so the pair has to stay in those two lifecycle methods.
     */
    public WiFiManager.WiFiNetworkBroadcastReceiver networkReceiver;

    /**
     * Scan results left after the saved networks are taken out. Each rebuild replaces this
     * reference instead of editing it, and the new list reaches the screen only through
     * nearbyAdapter.setData. The nearby click listener indexes this list by adapter position, so
     * it has to match what the adapter shows.
     */
    public List<ScanResult> nearbyList = new ArrayList<>();
    /**
     * Scanned networks the user already knows. Rebuilds append matches and then pass the list
     * through wifiManager.removeDuplicates; only onWifiScanComplete clears it before rebuilding.
     */
    public List<ScanResult> myWifiList = new ArrayList<>();

    public NearbyWifiAdapter nearbyAdapter;
    public SavedWifiAdapter savedAdapter;

    /**
     * Password of the connection in flight. It is written before a connect starts and read by
     * onWifiConnectSuccess, which saves it with the SSID when no LitePal row exists yet. An empty
     * value means nothing is saved; open networks set it to "None", so they are saved with that
     * text as the password.
     */
    public String pendingPassword = "";
    /**
     * Shared debounce stamp for onViewClicked: any guarded button ignores a press within 1000 ms
     * of the last accepted one. For example, pressing settings at 0 ms blocks speed test at 600 ms
     * but not at 1200 ms.
     */
    public long lastClickTime = 0L;

    /**
     * SSID of the last API 29+ connect started from the saved list; onUnavailable deletes the
     * LitePal row with this SSID so a rejected password is not offered again.
     */
    public String connectingSsid = "";

    public boolean passwordDialogPending = false;

    /**
     * The single 11-second fallback for pre-API 29 connects. startConnectTimeout replaces it and
     * the success and failure callbacks cancel it, so onFinish only runs when neither callback
     * arrives in time.
     */
    public CountDownTimer connectTimer;
    /**
     * The one outstanding requestNetwork callback; connectToWifi unregisters the previous one
     * before registering a new one, and onDestroy releases the last.
     */
    public ConnectivityManager.NetworkCallback networkCallback;
    /**
     * Latest connect log that mentions SCANNING or ASSOCIATING. onWifiConnectFailure acts only
     * while it is set, so failures reported before the supplicant reached either state are
     * ignored; success and handled failures clear it.
     */
    public String wifiConnectLog = "";

    /**
     * Called after a reward ad completes. Storing today's formatted date under showTime is what
     * finishCreateView later compares with today to keep the member header, so the reward lasts
     * until the date changes. The banner and its close button are hidden at once.
     */
    public void hideAdsForMember() {
        PreferenceUtil.put("freeDay", CommonUtil.formatDate(System.currentTimeMillis()));
        PreferenceUtil.put("showTime", CommonUtil.formatDate(System.currentTimeMillis()));
        tv_pro_title.setText("欢迎您，超级会员");
        tv_setting_price.setVisibility(View.GONE);
        tv_pro_time.setVisibility(View.VISIBLE);
        csl_setting_pro.setEnabled(false);
        csl_setting_pro.setVisibility(View.GONE);
        container.setVisibility(View.GONE);
        iv_ad_close.setVisibility(View.GONE);
    }

    /**
     * Builds a new dialog on every call. position indexes nearbyList and is passed on to
     * PasswordConfirmClickListener, which reads the entered password and starts the connect. The
     * dialog closes on an outside touch or tv_cancle but not on the back key.
     */
    public final void showPasswordDialog(int position) {
        passwordDialogPending = false;
        AnyLayer.with(requireActivity())
                .contentView(R.layout.dialog_input_pwd)
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(getResources().getColor(R.color.dialog_bg))
                .gravity(Gravity.CENTER)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View content) {
                        return AnimHelper.createAlphaInAnim(content);
                    }

                    @Override
                    public Animator outAnim(View content) {
                        return AnimHelper.createAlphaOutAnim(content);
                    }
                })
                .onClickToDismiss(R.id.tv_cancle)
                .bindData(anyLayer -> {
                    // Views are looked up inside bindData because they exist only once the layer
                    // has inflated dialog_input_pwd; the visibility toggle gets the fragment and
                    // the EditText so it can switch the masking itself.
                    EditText et_pwd = anyLayer.getView(R.id.et_pwd);
                    ImageView iv_pwd_switch = anyLayer.getView(R.id.iv_pwd_switch);
                    iv_pwd_switch.setOnClickListener(new PasswordVisibilityClickListener(this, iv_pwd_switch, et_pwd));
                    // On devices flagged by CommonUtil.needsPasswordInputType, from API 27 on, the
                    // field becomes plain text input masked by PasswordTransformationMethod, so
                    // the characters stay hidden while a normal text keyboard is used.
                    if (CommonUtil.needsPasswordInputType() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                        et_pwd.setInputType(InputType.TYPE_CLASS_TEXT);
                        et_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    TextView tv_sure = anyLayer.getView(R.id.tv_sure);
                    tv_sure.setOnClickListener(new PasswordConfirmClickListener(this, et_pwd, anyLayer, position));
                }).show();

    }

    /**
     * Does nothing below API 29; older callers use WiFiManager connect methods instead. The
     * specifier matches the SSID literally and carries only a WPA2 passphrase, and the request
     * drops NET_CAPABILITY_INTERNET so a network without internet access can still satisfy it. The
     * outcome arrives in onAvailable or onUnavailable, not as a return value.
     */
    public final void connectToWifi(Context context, String ssid, String password) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // 创建 WifiNetworkSpecifier
            WifiNetworkSpecifier specifier = new WifiNetworkSpecifier.Builder()
                    .setSsidPattern(new PatternMatcher(ssid, PatternMatcher.PATTERN_LITERAL))
                    .setWpa2Passphrase(password)
                    .build();

            // 创建 NetworkRequest
            NetworkRequest request = new NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    .setNetworkSpecifier(specifier)
                    .build();

            // 请求连接，先撤回上一次的请求
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A callback object can be registered only once, and unregistering the old one
            // withdraws the earlier request, so two connect attempts never race for the header
            // views.
            if (networkCallback != null) connectivityManager.unregisterNetworkCallback(networkCallback);
            // Assigning networkCallback inside the call keeps the field pointing at the callback
            // just registered, which the next call and onDestroy unregister.
            connectivityManager.requestNetwork(request, networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(@NonNull Network network) {
                    // 网络已成功连接
                    Log.e("2007", "onAvailable: ");
                    // ConnectivityManager callbacks do not run on the main thread, so all view
                    // work is posted with runOnUiThread.
                    requireActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Connection details come from WiFiManager rather than from the
                            // Network argument; only a COMPLETED supplicant state counts as
                            // connected.
                            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                            if (wifiInfo.getSupplicantState() == SupplicantState.COMPLETED) {
                                if (wifiInfo == null) return;
                                // A LitePal row is added only when no stored SSID equals the
                                // unquoted current SSID and the password is not empty. For
                                // example, a stored Home matches a current SSID reported with
                                // quotes once the quotes are removed, so no second row is written.
                                List<WiFiInfo> wiFiInfos = LitePal.findAll(WiFiInfo.class);
                                if (wiFiInfos.size() > 0) {
                                    boolean exists = false;
                                    for (WiFiInfo wiFiInfo : wiFiInfos) {
                                        if (wifiInfo.getSSID().replace("\"", "").equals(wiFiInfo.getSSID())) {
                                            exists = true;
                                        }
                                    }
                                    if (!exists) {
                                        if (!"".equals(password)) {
                                            WiFiInfo wiFiInfo = new WiFiInfo();
                                            wiFiInfo.setSSID(wifiInfo.getSSID().replace("\"", ""));
                                            wiFiInfo.setPassword(password);
                                            wiFiInfo.save();
                                        }
                                    }
                                } else {
                                    if (!"".equals(password)) {
                                        WiFiInfo wiFiInfo = new WiFiInfo();
                                        wiFiInfo.setSSID(wifiInfo.getSSID().replace("\"", ""));
                                        wiFiInfo.setPassword(password);
                                        wiFiInfo.save();
                                    }
                                }
                                // "<unknown ssid>" is the platform placeholder when the SSID can't
                                // be read. In that case the lists are left alone and the header
                                // goes to the disconnected look.
                                if (!wifiInfo.getSSID().replace("\"", "").contains("<unknown ssid>")) {
                                    // Both sources are matched against nearbyList by unquoted SSID
                                    // and appended to myWifiList. With nearbyList A, B, C, a
                                    // stored row A and configured networks A and C, the appends
                                    // are A, A, C before removeDuplicates runs. The same rebuild
                                    // appears in every callback below.
                                    List<WifiConfiguration> config = wifiManager.getConfiguredNetworks();
                                    if (wiFiInfos.size() != 0) {
                                        for (int i = 0; i < wiFiInfos.size(); i++) {
                                            for (int j = 0; j < nearbyList.size(); j++) {
                                                if (wiFiInfos.get(i).getSSID().replace("\"", "").equals(nearbyList.get(j).SSID)) {
                                                    myWifiList.add(nearbyList.get(j));
                                                }
                                            }
                                        }
                                    }
                                    if (config.size() != 0) {
                                        for (int i = 0; i < config.size(); i++) {
                                            for (int j = 0; j < nearbyList.size(); j++) {
                                                if (config.get(i).SSID.replace("\"", "").equals(nearbyList.get(j).SSID)) {
                                                    myWifiList.add(nearbyList.get(j));
                                                }
                                            }
                                        }
                                    }
                                    // Sorting comes before moveConnectedToFront so the connected
                                    // network sits first and the rest stay in comparator order.
                                    myWifiList = wifiManager.removeDuplicates(myWifiList);
                                    SignalLevelComparator comparator = new SignalLevelComparator();
                                    Collections.sort(myWifiList, comparator);
                                    moveConnectedToFront();
                                    // Entries now in myWifiList are removed from nearbyList by
                                    // SSID so a network appears in only one list.
                                    if (myWifiList.size() != 0) {
                                        ll_my_wifi.setVisibility(View.VISIBLE);
                                        for (int i = 0; i < myWifiList.size(); i++) {
                                            for (int j = 0; j < nearbyList.size(); j++) {
                                                if (myWifiList.get(i).SSID.replace("\"", "").equals(nearbyList.get(j).SSID)) {
                                                    nearbyList.remove(j);
                                                }
                                            }
                                        }
                                        // Adapters are null until initWifiList runs, and
                                        // finishCreateView skips initWifiList when permission or
                                        // location is missing.
                                        if (savedAdapter != null) {
                                            savedAdapter.setData(myWifiList);
                                        }
                                    } else {
                                        ll_my_wifi.setVisibility(View.GONE);
                                    }
                                    Collections.sort(nearbyList, comparator);
                                    if (nearbyAdapter != null) {
                                        nearbyAdapter.setData(nearbyList);
                                    }
                                    tv_wifi_name.setVisibility(View.VISIBLE);
                                    tv_wifi_name.setText(wifiInfo.getSSID().replace("\"", ""));
                                    tv_wifi_item.setText(wifiInfo.getSSID().replace("\"", ""));
                                    stopConnectingAnimation();
                                    tv_state_wifi.setText(getResources().getString(R.string.connected));
                                    ll_wifi_tab.setVisibility(View.VISIBLE);
                                    iv_connect_state.setImageResource(R.mipmap.icon_state_connect);
                                    iv_connect_state.setVisibility(View.VISIBLE);
                                    iv_wifi_sign.setVisibility(View.VISIBLE);
                                    showConnectWifiPanel();
                                    // calculateSignalLevel with 100 levels gives 0 to 99, which is
                                    // bucketed into three icons: 67 and up is full, 34 to 66 is
                                    // mid, 33 and below is low. For example, a level of 50 shows
                                    // the mid icon.
                                    int level = WifiManager.calculateSignalLevel(wifiInfo.getRssi(), 100);
                                    if (level >= 67 && level <= 100) {
                                        iv_wifi_sign.setImageResource(R.mipmap.icon_sign_full_white);
                                    } else if (level >= 34 && level <= 66) {
                                        iv_wifi_sign.setImageResource(R.mipmap.icon_sign_mid_white);
                                    } else if (level <= 33) {
                                        iv_wifi_sign.setImageResource(R.mipmap.icon_sign_low_white);
                                    }
                                    // Returning here keeps the connected header; the lines after
                                    // the if/else reset the header to the disconnected look for
                                    // both other branches.
                                    return;
                                } else {
                                    tv_wifi_name.setVisibility(View.GONE);
                                    stopConnectingAnimation();
                                    tv_state_wifi.setText(getResources().getString(R.string.unlined));
                                    rl_home_top.setVisibility(View.VISIBLE);
                                    ll_wifi_tab.setVisibility(View.GONE);
                                    iv_connect_state.setVisibility(View.GONE);
                                    iv_wifi_sign.setVisibility(View.GONE);
                                }
                            } else {
                                tv_wifi_name.setVisibility(View.GONE);
                                stopConnectingAnimation();
                                tv_state_wifi.setText(getResources().getString(R.string.unlined));
                                ll_wifi_tab.setVisibility(View.GONE);
                                iv_connect_state.setVisibility(View.GONE);
                                iv_wifi_sign.setVisibility(View.GONE);
                                rl_home_top.setVisibility(View.VISIBLE);
                            }
                            // Shared tail of the two not-connected branches: it restores the
                            // normal colour and background and hides the connected panel.
                            tv_state_wifi.setTextColor(getResources().getColor(R.color.text_normal));
                            rl_home_top.setBackgroundResource(R.drawable.bg_camera_title);
                            csl_connect_wifi.setVisibility(View.GONE);
                        }
                    });
                }

                // Called when the request can't be satisfied. The header goes back to
                // disconnected, the LitePal row for connectingSsid is deleted, and the lists are
                // rebuilt, but only when LitePal held rows before the delete.
                @Override
                public void onUnavailable() {
                    // 连接失败
                    Log.e("2007", "onUnavailable: ");
                    requireActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tv_wifi_name.setVisibility(View.GONE);
                            stopConnectingAnimation();
                            tv_state_wifi.setText(getResources().getString(R.string.unlined));
                            ll_wifi_tab.setVisibility(View.GONE);
                            iv_connect_state.setVisibility(View.GONE);
                            iv_wifi_sign.setVisibility(View.GONE);
                            rl_home_top.setVisibility(View.VISIBLE);
                            tv_state_wifi.setTextColor(getResources().getColor(R.color.text_normal));
                            rl_home_top.setBackgroundResource(R.drawable.bg_camera_title);
                            csl_connect_wifi.setVisibility(View.GONE);
                            // Rows are compared against the unquoted connectingSsid and deleted by
                            // their stored SSID value.
                            List<WiFiInfo> wiFiInfos = LitePal.findAll(WiFiInfo.class);
                            if (wiFiInfos.size() > 0) {
                                for (int i = 0; i < wiFiInfos.size(); i++) {
                                    if (connectingSsid.replace("\"", "").equals(wiFiInfos.get(i).getSSID())) {
                                        LitePal.deleteAll(WiFiInfo.class, "SSID = ?", wiFiInfos.get(i).getSSID());
                                    }
                                }
                                List<WifiConfiguration> config = wifiManager.getConfiguredNetworks();
                                // Re-read after the delete so the removed network is not matched
                                // back into myWifiList from the stored rows.
                                List<WiFiInfo> wiFiInfos1 = LitePal.findAll(WiFiInfo.class);
                                if (wiFiInfos1.size() != 0) {
                                    for (int i = 0; i < wiFiInfos1.size(); i++) {
                                        for (int j = 0; j < nearbyList.size(); j++) {
                                            if (wiFiInfos1.get(i).getSSID().replace("\"", "").equals(nearbyList.get(j).SSID)) {
                                                myWifiList.add(nearbyList.get(j));
                                            }
                                        }
                                    }
                                }
                                if (config.size() != 0) {
                                    for (int i = 0; i < config.size(); i++) {
                                        for (int j = 0; j < nearbyList.size(); j++) {
                                            if (config.get(i).SSID.replace("\"", "").equals(nearbyList.get(j).SSID)) {
                                                myWifiList.add(nearbyList.get(j));
                                            }
                                        }
                                    }
                                }
                                myWifiList = wifiManager.removeDuplicates(myWifiList);
                                SignalLevelComparator comparator = new SignalLevelComparator();
                                Collections.sort(myWifiList, comparator);
                                moveConnectedToFront();
                                if (myWifiList.size() != 0) {
                                    ll_my_wifi.setVisibility(View.VISIBLE);
                                    for (int i = 0; i < myWifiList.size(); i++) {
                                        for (int j = 0; j < nearbyList.size(); j++) {
                                            if (myWifiList.get(i).SSID.replace("\"", "").equals(nearbyList.get(j).SSID)) {
                                                nearbyList.remove(j);
                                            }
                                        }
                                    }
                                } else {
                                    ll_my_wifi.setVisibility(View.GONE);
                                }
                                if (savedAdapter != null) {
                                    savedAdapter.setData(myWifiList);
                                }
                                Collections.sort(nearbyList, comparator);
                                if (nearbyAdapter != null) {
                                    nearbyAdapter.setData(nearbyList);
                                }
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * A pull only asks for a scan; the results arrive in onWifiScanComplete, which is where
     * endRefreshing is called.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        wifiManager.startScan();
    }

    /**
     * Returning false turns off load-more, so only pull-down refresh is used.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Runs once the layout is bound. wifiManager must be fetched before initWifiList or any scan.
     * The lists are built only when fine location is granted and location services are on, and the
     * broadcast receiver is registered last on every path.
     */
    @Override
    public void finishCreateView(Bundle state) {
        PageTracker.track(requireActivity(), "loading");
        // Member state is a date match: when showTime equals today's formatted date, the header
        // shows the member title and an expiry one day after showTime. On any other day the normal
        // header stays.
        if (PreferenceUtil.get("showTime", null) != null) {
            Log.e("2007", "initView: " + PreferenceUtil.get("showTime", null));
            if (CommonUtil.formatDate(System.currentTimeMillis()).equals(PreferenceUtil.get("showTime", null))) {
                //会员
                csl_setting_pro.setEnabled(false);
                tv_pro_title.setText("欢迎您，超级会员");
                tv_setting_price.setVisibility(View.GONE);
                tv_pro_time.setVisibility(View.VISIBLE);
                tv_pro_time.setText(CommonUtil.getDateAfterDays(PreferenceUtil.get("showTime", null), 1) + "到期");
            }
        }
        refresh_view.setDelegate(this);
        refresh_view.setRefreshViewHolder(new RefreshViewHolder(requireActivity(), false));
        wifiManager = WiFiManager.getInstance(requireActivity().getApplicationContext());
        // Without permission only the permission panel is shown; the lists and adapters stay
        // unbuilt until onRequestPermissionsResult or onActivityResult calls initWifiList.
        if (ContextCompat.checkSelfPermission(requireActivity(), locationPermissions[0]) != PackageManager.PERMISSION_GRANTED) {
            Log.e("4312412412", "finishCreateView:1 ");
            csl_no_permission.setVisibility(View.VISIBLE);
            csl_no_wifi.setVisibility(View.GONE);
            refresh_view.setVisibility(View.GONE);
        } else {
            csl_no_permission.setVisibility(View.GONE);
            // With location services off, only the settings dialog is shown and the lists are not
            // built here.
            if (!CommonUtil.isLocationEnabled(requireActivity())) {
                requestLocationSettings();
            } else {
                // initWifiList draws from the cached scan results at once, and a fresh scan
                // follows 500 ms later on the main thread's Handler; its results come through
                // onWifiScanComplete.
                initWifiList();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        wifiManager.startScan();
                    }
                }, 500L);
            }
        }

        // The same four checks gate ads here and in onViewClicked: the ad library must be in
        // show-ad state and not in review state, isPro must be false, and CommonUtil must not have
        // ads disabled. Otherwise the member entry and the banner are both hidden.
        if (BFYMethod.isShowAdState() && !BFYMethod.isReviewState() && !PreferenceUtil.get("isPro", false) && !CommonUtil.isAdDisabled()) {
            // is_close_show_home defaults to true and is set to false by the close button, after
            // which the banner is never requested on this screen again.
            if (PreferenceUtil.get("is_close_show_home", true)) {//点击关闭后，不在这里展示
                container.setVisibility(View.VISIBLE);
                BannerAdCallback callback = new BannerAdCallback() {
                    @Override
                    public void onShow() {
                        container.setVisibility(View.VISIBLE);
                        iv_ad_close.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onHide() {
                        container.setVisibility(View.GONE);
                        iv_ad_close.setVisibility(View.GONE);
                    }
                };
                // Closing stores the choice before hiding, so later creations of the fragment take
                // the else branch below.
                iv_ad_close.setOnClickListener(view -> {
                    PreferenceUtil.put("is_close_show_home", false);// 不弹出banner
                    container.setVisibility(View.GONE);
                    iv_ad_close.setVisibility(View.GONE);
                });
                BFYAdMethod.showBannerAd(requireActivity(), true, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), container, callback);
            } else {
                container.setVisibility(View.GONE);
            }
        } else {
            csl_setting_pro.setVisibility(View.GONE);
            container.setVisibility(View.GONE);
        }
        // The five Wi-Fi actions cover scan results, Wi-Fi on/off, network state and supplicant
        // changes. Registering on the activity ties the receiver to that context, which matches
        // the unregister in onDestroy.
        networkReceiver = new WiFiManager.WiFiNetworkBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION);
        requireActivity().registerReceiver(networkReceiver, intentFilter);
    }

    /**
     * Only logs containing SCANNING or ASSOCIATING are kept. They mark that the attempt reached
     * the supplicant, which onWifiConnectFailure requires before it treats a failure as real.
     */
    @Override
    public void onWifiConnectLog(String log) {
        Log.e("2007", "onWiFiConnectLog: " + log);
        if (log.contains("SCANNING") || log.contains("ASSOCIATING")) {
            wifiConnectLog = log;
        }
    }

    /**
     * The only full rebuild: myWifiList is cleared, nearbyList is replaced by the deduplicated
     * scan, and both lists are recomputed and pushed to the adapters. It returns without changes
     * while Wi-Fi is off, and an empty scan switches to the no-Wi-Fi panel and a disconnected
     * header.
     */
    @Override
    public void onWifiScanComplete(List<ScanResult> scanResults) {
        Log.e("2007", "Wifi扫描完成");
        if (!isWifiEnabled()) {
            return;
        }
        // Cleared before the permission check, so myWifiList is empty after the permission-loss
        // return below.
        myWifiList.clear();
        if (ContextCompat.checkSelfPermission(requireActivity(), locationPermissions[0]) != PackageManager.PERMISSION_GRANTED) {
            csl_no_permission.setVisibility(View.VISIBLE);
            refresh_view.setVisibility(View.GONE);
            csl_no_wifi.setVisibility(View.GONE);
            return;
        }
        csl_no_permission.setVisibility(View.GONE);
        // An empty scan stops the spinner and shows csl_no_wifi; refresh_view is hidden on this
        // path instead of having its refresh ended.
        if (scanResults.size() == 0) {
            csl_no_wifi.setVisibility(View.VISIBLE);
            csl_refresh.setVisibility(View.GONE);
            iv_wifi_refresh.clearAnimation();
            refresh_view.setVisibility(View.GONE);
            stopConnectingAnimation();
            tv_state_wifi.setText(getResources().getString(R.string.unlined));
            ll_wifi_tab.setVisibility(View.GONE);
            tv_wifi_name.setVisibility(View.GONE);
            iv_connect_state.setVisibility(View.GONE);
            iv_wifi_sign.setVisibility(View.GONE);
            rl_home_top.setVisibility(View.VISIBLE);
            tv_state_wifi.setTextColor(getResources().getColor(R.color.text_normal));
            rl_home_top.setBackgroundResource(R.drawable.bg_camera_title);
            csl_connect_wifi.setVisibility(View.GONE);
        } else {
            csl_no_wifi.setVisibility(View.GONE);
            csl_refresh.setVisibility(View.GONE);
            refresh_view.setVisibility(View.VISIBLE);
            // nearbyList gets a new list object here, so the nearby adapter sees it only after
            // setData below.
            nearbyList = wifiManager.removeDuplicates(scanResults);
            List<WifiConfiguration> config = wifiManager.getConfiguredNetworks();
            List<WiFiInfo> wiFiInfos = LitePal.findAll(WiFiInfo.class);
            if (wiFiInfos.size() != 0) {
                for (int i = 0; i < wiFiInfos.size(); i++) {
                    for (int j = 0; j < nearbyList.size(); j++) {
                        if (wiFiInfos.get(i).getSSID().replace("\"", "").equals(nearbyList.get(j).SSID)) {
                            myWifiList.add(nearbyList.get(j));
                        }
                    }
                }
            }
            if (config.size() != 0) {
                for (int i = 0; i < config.size(); i++) {
                    for (int j = 0; j < nearbyList.size(); j++) {
                        if (config.get(i).SSID.replace("\"", "").equals(nearbyList.get(j).SSID)) {
                            myWifiList.add(nearbyList.get(j));
                        }
                    }
                }
            }

            myWifiList = wifiManager.removeDuplicates(myWifiList);
            SignalLevelComparator comparator = new SignalLevelComparator();
            Collections.sort(myWifiList, comparator);
            moveConnectedToFront();
            if (myWifiList.size() != 0) {
                ll_my_wifi.setVisibility(View.VISIBLE);
                for (int i = 0; i < myWifiList.size(); i++) {
                    for (int j = 0; j < nearbyList.size(); j++) {
                        if (myWifiList.get(i).SSID.replace("\"", "").equals(nearbyList.get(j).SSID)) {
                            nearbyList.remove(j);
                        }
                    }
                }
            } else {
                ll_my_wifi.setVisibility(View.GONE);
            }
            if (savedAdapter != null) {
                savedAdapter.setData(myWifiList);
            }
            Collections.sort(nearbyList, comparator);
            if (nearbyAdapter != null) {
                nearbyAdapter.setData(nearbyList);
            }
            // Ends the pull-to-refresh started by onBGARefreshLayoutBeginRefreshing.
            refresh_view.endRefreshing();
        }
    }

    /**
     * Disabled Wi-Fi shows csl_no_wifi with the open-Wi-Fi button text and a disconnected header.
     * Enabled Wi-Fi hides it and, with fine location granted, starts the spinner and a scan whose
     * results come back through onWifiScanComplete.
     */
    @Override
    public void onWifiEnabled(boolean enabled) {//启用，可用
        Log.e("2007", "onWifiEnabled: " + enabled);
        if (enabled == false) {
            csl_no_wifi.setVisibility(View.VISIBLE);
            csl_no_permission.setVisibility(View.GONE);
            csl_refresh.setVisibility(View.GONE);
            // Changing tv_refresh's text here is what makes onViewClicked offer to open Wi-Fi
            // instead of rescanning.
            tv_refresh.setText(getResources().getString(R.string.open_the_wifi));
            tv_home_error.setText(getResources().getString(R.string.wifi_closed));
            iv_wifi_refresh.clearAnimation();
            refresh_view.setVisibility(View.GONE);
            stopConnectingAnimation();
            tv_state_wifi.setText(getResources().getString(R.string.unlined));
            ll_wifi_tab.setVisibility(View.GONE);
            tv_wifi_name.setVisibility(View.GONE);
            iv_connect_state.setVisibility(View.GONE);
            iv_wifi_sign.setVisibility(View.GONE);
            rl_home_top.setVisibility(View.VISIBLE);
            tv_state_wifi.setTextColor(getResources().getColor(R.color.text_normal));
            rl_home_top.setBackgroundResource(R.drawable.bg_camera_title);
            csl_connect_wifi.setVisibility(View.GONE);
        } else {
            csl_no_wifi.setVisibility(View.GONE);
            if (ContextCompat.checkSelfPermission(requireActivity(), locationPermissions[0]) != PackageManager.PERMISSION_GRANTED) {
                csl_no_permission.setVisibility(View.VISIBLE);
                csl_refresh.setVisibility(View.GONE);
                refresh_view.setVisibility(View.GONE);
                return;
            }
            csl_no_permission.setVisibility(View.GONE);
            startRefreshAnimation();
            wifiManager.startScan();
        }
    }

    /**
     * Returns false for a null context or when there is no active network, and otherwise the
     * active network's availability; only the icon choice in onActivityResult uses it.
     */
    public boolean isNetworkAvailable(Context context) {
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                return networkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * Builds the lists from cached scan results, sets the header from the current connection, then
     * creates both adapters and their click handlers. Adapters are recreated on every call. It
     * runs only after the permission and location checks pass, from finishCreateView,
     * onActivityResult and onRequestPermissionsResult.
     */
    public final void initWifiList() {
        csl_no_permission.setVisibility(View.GONE);
        refreshWifiLists();
        // A COMPLETED supplicant with a readable SSID gives the connected header; any other state
        // gives the disconnected one.
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo.getSupplicantState() == SupplicantState.COMPLETED) {
            if (wifiInfo != null) {
                if (!wifiInfo.getSSID().replace("\"", "").contains("<unknown ssid>")) {
                    tv_wifi_name.setText(wifiInfo.getSSID().replace("\"", ""));
                    tv_wifi_item.setText(wifiInfo.getSSID().replace("\"", ""));
                    stopConnectingAnimation();
                    tv_state_wifi.setText(getResources().getString(R.string.connected));
                    ll_wifi_tab.setVisibility(View.VISIBLE);
                    tv_wifi_name.setVisibility(View.VISIBLE);
                    ll_wifi_tab.setVisibility(View.VISIBLE);
                    iv_connect_state.setVisibility(View.VISIBLE);
                    iv_wifi_sign.setVisibility(View.VISIBLE);
                    showConnectWifiPanel();
                    int level = WifiManager.calculateSignalLevel(wifiInfo.getRssi(), 100);
                    if (level >= 67 && level <= 100) {
                        iv_wifi_sign.setImageResource(R.mipmap.icon_sign_full_white);
                    } else if (level >= 34 && level <= 66) {
                        iv_wifi_sign.setImageResource(R.mipmap.icon_sign_mid_white);
                    } else if (level <= 33) {
                        iv_wifi_sign.setImageResource(R.mipmap.icon_sign_low_white);
                    }
                } else {
                    stopConnectingAnimation();
                    tv_state_wifi.setText(getResources().getString(R.string.unlined));
                    ll_wifi_tab.setVisibility(View.GONE);
                    tv_wifi_name.setVisibility(View.GONE);
                    iv_connect_state.setVisibility(View.GONE);
                    iv_wifi_sign.setVisibility(View.GONE);
                    tv_state_wifi.setTextColor(getResources().getColor(R.color.text_normal));
                    rl_home_top.setBackgroundResource(R.drawable.bg_camera_title);
                    rl_home_top.setVisibility(View.VISIBLE);
                    csl_connect_wifi.setVisibility(View.GONE);
                }
            }
        } else {
            stopConnectingAnimation();
            tv_state_wifi.setText(getResources().getString(R.string.unlined));
            ll_wifi_tab.setVisibility(View.GONE);
            tv_wifi_name.setVisibility(View.GONE);
            iv_connect_state.setVisibility(View.GONE);
            iv_wifi_sign.setVisibility(View.GONE);
            tv_state_wifi.setTextColor(getResources().getColor(R.color.text_normal));
            rl_home_top.setBackgroundResource(R.drawable.bg_camera_title);
            rl_home_top.setVisibility(View.VISIBLE);
            csl_connect_wifi.setVisibility(View.GONE);
        }

        // Tapping the connected network only shows a toast. Any other tap puts the header into the
        // connecting state and looks up the stored password for the SSID; with several matching
        // rows the last one wins, and with none the password stays empty.
        savedAdapter = new SavedWifiAdapter(requireActivity(), myWifiList, new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (myWifiList.get(position).SSID.equals(wifiManager.getConnectionInfo().getSSID().replace("\"", ""))) {
                    ToastUtil.show(getResources().getString(R.string.currently_connected) + wifiManager.getConnectionInfo().getSSID().replace("\"", ""));
                } else {
                    CommonUtil.onClickEvent(requireActivity(), "click_switch_wifi");
                    tv_wifi_name.setVisibility(View.VISIBLE);
                    ll_wifi_tab.setVisibility(View.GONE);
                    tv_state_wifi.setText(getResources().getString(R.string.connecting));
                    startConnectingAnimation();
                    tv_wifi_name.setText(myWifiList.get(position).SSID);
                    tv_wifi_name.setTextColor(getResources().getColor(R.color.color_green));
                    tv_state_wifi.setTextColor(getResources().getColor(R.color.color_353543));
                    rl_home_top.setBackgroundResource(R.drawable.bg_title_connect);
                    rl_home_top.setVisibility(View.VISIBLE);
                    tv_wifi_item.setText(myWifiList.get(position).SSID);
                    iv_connect_state.setVisibility(View.GONE);
                    iv_wifi_sign.setVisibility(View.GONE);
                    List<WiFiInfo> wiFiInfos = LitePal.findAll(WiFiInfo.class);
                    String password = "";
                    for (int i = 0; i < wiFiInfos.size(); i++) {
                        if (myWifiList.get(position).SSID.equals(wiFiInfos.get(i).getSSID())) {
                            password = wiFiInfos.get(i).getPassword();
                        }
                    }
                    pendingPassword = password;

                    // On API 29+, only a stored password leads to connectToWifi. Without one, the
                    // code skips to connectWifi with type 1 at the end, and no timeout is started
                    // on this path.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        if (!"".equals(password)) {
                            connectingSsid = myWifiList.get(position).SSID; // 保存连接的 SSID
                            connectToWifi(requireActivity(), myWifiList.get(position).SSID, password);
                            return;
                        }
                    } else {
                        // Before API 29 the choice follows the encryption string. WPA with a
                        // password uses connectWpaNetwork. WEP uses connectWepNetwork, or
                        // connectWifi type 2 when the password is empty. Anything else is treated
                        // as open with pendingPassword set to "None". A WPA network with no stored
                        // password falls through to connectWifi type 1.
                        startConnectTimeout();
                        if (wifiManager.getEncryptionType(myWifiList.get(position)).contains("WPA")) {
                            if (!"".equals(password)) {
                                wifiManager.connectWpaNetwork(myWifiList.get(position).SSID, password);
                                return;
                            }
                        } else if (wifiManager.getEncryptionType(myWifiList.get(position)).contains("WEP")) {
                            if ("".equals(password)) {
                                wifiManager.connectWifi(requireActivity()
                                        , myWifiList.get(position).SSID
                                        , password
                                        , 2);
                                return;
                            } else {
                                wifiManager.connectWepNetwork(myWifiList.get(position).SSID, password);
                                return;
                            }
                        } else {
                            // Marks the attempt as open so onWifiConnectSuccess saves it with
                            // "None" rather than skipping the save for an empty password.
                            pendingPassword = "None";
                            if ("".equals(password)) {
                                wifiManager.connectWifi(requireActivity()
                                        , myWifiList.get(position).SSID
                                        , password
                                        , 0);
                                return;
                            } else {
                                wifiManager.connectOpenNetwork(myWifiList.get(position).SSID);
                                return;
                            }
                        }
                    }
                    // Reached only when no earlier branch returned: a WPA network with no stored
                    // password before API 29, or no stored password on API 29+. The last argument
                    // is 0 in the open-network branches, 2 in the WEP branch and 1 here.
                    wifiManager.connectWifi(requireActivity()
                            , myWifiList.get(position).SSID
                            , password
                            , 1);

                }
            }
        }, wifiManager);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rc_wifi_saved.setLayoutManager(linearLayoutManager);
        rc_wifi_saved.setAdapter(savedAdapter);
        rc_wifi_saved.setHasFixedSize(true);
        rc_wifi_saved.setNestedScrollingEnabled(false);
        SignalLevelComparator comparator = new SignalLevelComparator();
        // nearbyList is sorted before the adapter is built, so click positions match the order on
        // screen.
        Collections.sort(nearbyList, comparator);
        nearbyAdapter = new NearbyWifiAdapter(requireActivity(), nearbyList, new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Networks whose encryption string contains None are joined at once with the
                // password "None" and the 11-second timeout, on every API level; secured ones open
                // the password dialog with the same position.
                if (wifiManager.getEncryptionType(nearbyList.get(position)).contains("None")) {
                    startConnectTimeout();
                    tv_wifi_name.setVisibility(View.VISIBLE);
                    ll_wifi_tab.setVisibility(View.GONE);
                    tv_state_wifi.setText(getResources().getString(R.string.connecting));
                    startConnectingAnimation();
                    tv_wifi_name.setText(nearbyList.get(position).SSID);
                    tv_wifi_name.setTextColor(getResources().getColor(R.color.color_green));
                    rl_home_top.setBackgroundResource(R.drawable.bg_title_connect);
                    rl_home_top.setVisibility(View.VISIBLE);
                    tv_state_wifi.setTextColor(getResources().getColor(R.color.color_353543));
                    tv_wifi_item.setText(nearbyList.get(position).SSID);
                    iv_connect_state.setVisibility(View.GONE);
                    iv_wifi_sign.setVisibility(View.GONE);
                    pendingPassword = "None";
                    wifiManager.connectWifi(requireActivity()
                            , nearbyList.get(position).SSID
                            , pendingPassword
                            , 0);
                } else {
                    showPasswordDialog(position);
                }
            }
        }, wifiManager);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(requireActivity());
        linearLayoutManager1.setOrientation(RecyclerView.VERTICAL);
        rc_wifi_nearby.setLayoutManager(linearLayoutManager1);
        rc_wifi_nearby.setAdapter(nearbyAdapter);
        rc_wifi_nearby.setHasFixedSize(true);
        rc_wifi_nearby.setNestedScrollingEnabled(false);

        // Pull-to-refresh is allowed only when the scroll view is at the top, so a downward drag
        // while scrolled moves the lists instead of starting a scan.
        sc_view.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                refresh_view.setPullDownRefreshEnable(scrollY == 0);
            }
        });
        rc_wifi_nearby.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (recyclerView == null) {
                    return;
                }
                if (recyclerView.getChildCount() == 0) {
                    return;
                }
                int itemTop = recyclerView.getChildAt(0).getTop();
            }
        });
    }

    /**
     * Guarded by isAdded because it can be called when the views are not bound. The dot shows
     * whenever the stored HomeFragment_point value differs from the remote PrivacyPolicy
     * parameter; both default to "0", so with neither set the dot stays hidden.
     */
    public void updatePrivacyPoint() {
        if (!isAdded())
            return;
        if (!PreferenceUtil.get("HomeFragment_point", "0").equals(BFYConfig.getOtherParamsForKey("PrivacyPolicy", "0"))) {
            //显示提示点
            iv_point.setVisibility(View.VISIBLE);
        } else {
            iv_point.setVisibility(View.GONE);
        }
    }

    /**
     * Runs its body only when wifiConnectLog shows the attempt reached SCANNING or ASSOCIATING. It
     * then resets the header, shows the failure dialog, deletes the stored row for ssid and
     * rebuilds the lists. The timeout is cancelled either way.
     */
    @Override
    public void onWifiConnectFailure(String ssid) {
        Log.e("2007", "onWiFiConnectFailure: " + ssid);
        if (connectTimer != null) connectTimer.cancel();
        if (wifiConnectLog.contains("SCANNING") || wifiConnectLog.contains("ASSOCIATING")) {
            wifiConnectLog = "";
            tv_wifi_name.setVisibility(View.GONE);
            stopConnectingAnimation();
            tv_state_wifi.setText(getResources().getString(R.string.unlined));
            ll_wifi_tab.setVisibility(View.GONE);
            iv_connect_state.setVisibility(View.GONE);
            iv_wifi_sign.setVisibility(View.GONE);
            rl_home_top.setVisibility(View.VISIBLE);
            tv_state_wifi.setTextColor(getResources().getColor(R.color.text_normal));
            rl_home_top.setBackgroundResource(R.drawable.bg_camera_title);
            csl_connect_wifi.setVisibility(View.GONE);
            showSureDialog();
            // Rows are matched against the unquoted ssid; the rebuild runs only when LitePal had
            // rows before the delete.
            List<WiFiInfo> wiFiInfos = LitePal.findAll(WiFiInfo.class);
            if (wiFiInfos.size() > 0) {
                for (int i = 0; i < wiFiInfos.size(); i++) {
                    if (ssid.replace("\"", "").equals(wiFiInfos.get(i).getSSID())) {
                        LitePal.deleteAll(WiFiInfo.class, "SSID = ?", wiFiInfos.get(i).getSSID());
                    }
                }
                List<WifiConfiguration> config = wifiManager.getConfiguredNetworks();
                List<WiFiInfo> wiFiInfos1 = LitePal.findAll(WiFiInfo.class);
                if (wiFiInfos1.size() != 0) {
                    for (int i = 0; i < wiFiInfos1.size(); i++) {
                        for (int j = 0; j < nearbyList.size(); j++) {
                            if (wiFiInfos1.get(i).getSSID().replace("\"", "").equals(nearbyList.get(j).SSID)) {
                                myWifiList.add(nearbyList.get(j));
                            }
                        }
                    }
                }
                if (config.size() != 0) {
                    for (int i = 0; i < config.size(); i++) {
                        for (int j = 0; j < nearbyList.size(); j++) {
                            if (config.get(i).SSID.replace("\"", "").equals(nearbyList.get(j).SSID)) {
                                myWifiList.add(nearbyList.get(j));
                            }
                        }
                    }
                }
                myWifiList = wifiManager.removeDuplicates(myWifiList);
                SignalLevelComparator comparator = new SignalLevelComparator();
                Collections.sort(myWifiList, comparator);
                moveConnectedToFront();
                if (myWifiList.size() != 0) {
                    ll_my_wifi.setVisibility(View.VISIBLE);
                    for (int i = 0; i < myWifiList.size(); i++) {
                        for (int j = 0; j < nearbyList.size(); j++) {
                            if (myWifiList.get(i).SSID.replace("\"", "").equals(nearbyList.get(j).SSID)) {
                                nearbyList.remove(j);
                            }
                        }
                    }
                } else {
                    ll_my_wifi.setVisibility(View.GONE);
                }
                if (savedAdapter != null) {
                    savedAdapter.setData(myWifiList);
                }
                Collections.sort(nearbyList, comparator);
                if (nearbyAdapter != null) {
                    nearbyAdapter.setData(nearbyList);
                }
            }
        }
    }

    /**
     * Clears the failure marker and the timeout, then, with fine location granted, confirms the
     * connection through WiFiManager. A COMPLETED state saves pendingPassword for a new SSID and,
     * unless ssid is the unknown placeholder, rebuilds the lists and shows the connected panel.
     * The other paths fall to the shared disconnected tail at the end.
     */
    @Override
    public void onWifiConnectSuccess(String ssid) {
        Log.e("2007", "onWiFiConnectSuccess: " + ssid);
        wifiConnectLog = "";
        if (connectTimer != null) connectTimer.cancel();
        if (ContextCompat.checkSelfPermission(requireActivity(), locationPermissions[0]) != PackageManager.PERMISSION_GRANTED) {
            csl_no_permission.setVisibility(View.VISIBLE);
            csl_no_wifi.setVisibility(View.GONE);
            refresh_view.setVisibility(View.GONE);
            csl_refresh.setVisibility(View.GONE);
            return;
        }
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo.getSupplicantState() == SupplicantState.COMPLETED) {
            refresh_view.setVisibility(View.VISIBLE);
            csl_no_wifi.setVisibility(View.GONE);
            csl_refresh.setVisibility(View.GONE);
            if (wifiInfo == null) return;
            List<WiFiInfo> wiFiInfos = LitePal.findAll(WiFiInfo.class);
            if (wiFiInfos.size() > 0) {
                boolean exists = false;
                for (WiFiInfo wiFiInfo : wiFiInfos) {
                    if (wifiInfo.getSSID().replace("\"", "").equals(wiFiInfo.getSSID())) {
                        exists = true;
                    }
                }
                if (!exists) {
                    if (!"".equals(pendingPassword)) {
                        WiFiInfo wiFiInfo = new WiFiInfo();
                        wiFiInfo.setSSID(wifiInfo.getSSID().replace("\"", ""));
                        wiFiInfo.setPassword(pendingPassword);
                        wiFiInfo.save();
                    }
                }
            } else {
                if (!"".equals(pendingPassword)) {
                    WiFiInfo wiFiInfo = new WiFiInfo();
                    wiFiInfo.setSSID(wifiInfo.getSSID().replace("\"", ""));
                    wiFiInfo.setPassword(pendingPassword);
                    wiFiInfo.save();
                }
            }
            // This check reads the ssid argument, while the saved row and the header use the SSID
            // from getConnectionInfo.
            if (!ssid.contains("<unknown ssid>")) {
                List<WifiConfiguration> config = wifiManager.getConfiguredNetworks();
                if (wiFiInfos.size() != 0) {
                    for (int i = 0; i < wiFiInfos.size(); i++) {
                        for (int j = 0; j < nearbyList.size(); j++) {
                            if (wiFiInfos.get(i).getSSID().replace("\"", "").equals(nearbyList.get(j).SSID)) {
                                myWifiList.add(nearbyList.get(j));
                            }
                        }
                    }
                }
                if (config.size() != 0) {
                    for (int i = 0; i < config.size(); i++) {
                        for (int j = 0; j < nearbyList.size(); j++) {
                            if (config.get(i).SSID.replace("\"", "").equals(nearbyList.get(j).SSID)) {
                                myWifiList.add(nearbyList.get(j));
                            }
                        }
                    }
                }
                myWifiList = wifiManager.removeDuplicates(myWifiList);
                SignalLevelComparator comparator = new SignalLevelComparator();
                Collections.sort(myWifiList, comparator);
                moveConnectedToFront();
                if (myWifiList.size() != 0) {
                    ll_my_wifi.setVisibility(View.VISIBLE);
                    for (int i = 0; i < myWifiList.size(); i++) {
                        for (int j = 0; j < nearbyList.size(); j++) {
                            if (myWifiList.get(i).SSID.replace("\"", "").equals(nearbyList.get(j).SSID)) {
                                nearbyList.remove(j);
                            }
                        }
                    }
                    if (savedAdapter != null) {
                        savedAdapter.setData(myWifiList);
                    }
                } else {
                    ll_my_wifi.setVisibility(View.GONE);
                }
                Collections.sort(nearbyList, comparator);
                if (nearbyAdapter != null) {
                    nearbyAdapter.setData(nearbyList);
                }
                tv_wifi_name.setVisibility(View.VISIBLE);
                tv_wifi_name.setText(wifiInfo.getSSID().replace("\"", ""));
                tv_wifi_item.setText(wifiInfo.getSSID().replace("\"", ""));
                stopConnectingAnimation();
                tv_state_wifi.setText(getResources().getString(R.string.connected));
                ll_wifi_tab.setVisibility(View.VISIBLE);
                iv_connect_state.setImageResource(R.mipmap.icon_state_connect);
                iv_connect_state.setVisibility(View.VISIBLE);
                iv_wifi_sign.setVisibility(View.VISIBLE);
                showConnectWifiPanel();
                int level = WifiManager.calculateSignalLevel(wifiInfo.getRssi(), 100);
                if (level >= 67 && level <= 100) {
                    iv_wifi_sign.setImageResource(R.mipmap.icon_sign_full_white);
                } else if (level >= 34 && level <= 66) {
                    iv_wifi_sign.setImageResource(R.mipmap.icon_sign_mid_white);
                } else if (level <= 33) {
                    iv_wifi_sign.setImageResource(R.mipmap.icon_sign_low_white);
                }
                return;
            } else {
                tv_wifi_name.setVisibility(View.GONE);
                stopConnectingAnimation();
                tv_state_wifi.setText(getResources().getString(R.string.unlined));
                ll_wifi_tab.setVisibility(View.GONE);
                iv_connect_state.setVisibility(View.GONE);
                rl_home_top.setVisibility(View.VISIBLE);
            }
        } else {
            tv_wifi_name.setVisibility(View.GONE);
            stopConnectingAnimation();
            tv_state_wifi.setText(getResources().getString(R.string.unlined));
            rl_home_top.setVisibility(View.VISIBLE);
            ll_wifi_tab.setVisibility(View.GONE);
            iv_connect_state.setVisibility(View.GONE);
        }
        // Shared tail for the unknown-SSID and not-completed paths; the connected path returned
        // above.
        iv_wifi_sign.setVisibility(View.GONE);
        tv_state_wifi.setTextColor(getResources().getColor(R.color.text_normal));
        rl_home_top.setBackgroundResource(R.drawable.bg_camera_title);
        csl_connect_wifi.setVisibility(View.GONE);
    }

    /**
     * Reads the system WifiManager directly from the application context rather than going through
     * WiFiManager.
     */
    public final boolean isWifiEnabled() {
        WifiManager wm = (WifiManager) requireActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wm.isWifiEnabled();
    }

    /**
     * Takes the param query value from a scanned share code, Base64-decodes it and parses it as
     * WiFiCode JSON; malformed Base64 or JSON returns silently, as does a null result. It then
     * connects with the decoded name and password, through connectToWifi on API 29+ and through
     * connectWpaNetwork with the timeout below that, and shows the connecting header.
     */
    public void parseWifiCode(String url) {
        if (url == null) return;
        WiFiCode wiFiCode;
        try {
            // Decoding uses Base64.DEFAULT, and the bytes become a String in the platform default
            // charset before Gson reads them.
            String param = new String(Base64.decode(url.getBytes(), Base64.DEFAULT));
            // 参数中含有 Wi-Fi 密码，不写入日志
            Log.e("2007", "parseParam");
            wiFiCode = new Gson().fromJson(param, WiFiCode.class);
        } catch (IllegalArgumentException | JsonParseException e) {
            return;
        }
        // fromJson gives null when the decoded text holds no JSON value, so this guard is needed
        // alongside the catch.
        if (wiFiCode == null) return;
        // Stored before the connect so onWifiConnectSuccess can save the code's password with the
        // SSID.
        pendingPassword = wiFiCode.getWifiPassword();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            connectToWifi(requireActivity(), wiFiCode.getWifiName(), wiFiCode.getWifiPassword());
        } else {
            startConnectTimeout();
            wifiManager.connectWpaNetwork(wiFiCode.getWifiName(), wiFiCode.getWifiPassword());
        }
        tv_wifi_name.setVisibility(View.VISIBLE);
        ll_wifi_tab.setVisibility(View.GONE);
        tv_state_wifi.setText(getResources().getString(R.string.connecting));
        tv_wifi_name.setTextColor(getResources().getColor(R.color.color_green));
        rl_home_top.setVisibility(View.VISIBLE);
        rl_home_top.setBackgroundResource(R.drawable.bg_title_connect);
        tv_state_wifi.setTextColor(getResources().getColor(R.color.color_353543));

        startConnectingAnimation();
        tv_wifi_name.setText(wiFiCode.getWifiName());
        tv_wifi_item.setText(wiFiCode.getWifiName());
        iv_connect_state.setVisibility(View.GONE);
        iv_wifi_sign.setVisibility(View.GONE);
    }

    /**
     * One handler for all header and panel buttons. Most cases share the 1000 ms lastClickTime
     * debounce; tv_open_permission and tv_refresh do not. Ad-gated actions run their target only
     * after the reward ad, and those callbacks check isAdded because the fragment may be detached
     * by then.
     */
    @OnClick({R.id.tv_open_permission, R.id.iv_scan_connect, R.id.iv_home_setting, R.id.tv_refresh, R.id.tv_speed_test, R.id.tv_check_safe, R.id.tv_network_detail, R.id.csl_setting_pro})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_home_setting:
                if (System.currentTimeMillis() - lastClickTime < 1000)
                    return;
                lastClickTime = System.currentTimeMillis();
                CommonUtil.onEvent(requireActivity(), "015_.2.0.0_function6");
                startActivity(new Intent(requireActivity(), SettingActivity.class));
                break;
            case R.id.csl_setting_pro:
                if (System.currentTimeMillis() - lastClickTime < 1000)
                    return;
                lastClickTime = System.currentTimeMillis();
                CommonUtil.onEvent(requireActivity(), "007_.2.0.0_ad7");
                // The same ad gate as finishCreateView, inverted: no ad dialog is offered when ads
                // are off for any reason.
                if (PreferenceUtil.get("isPro", false) || !BFYMethod.isShowAdState() || BFYMethod.isReviewState() || CommonUtil.isAdDisabled())
                    return;
                // The ad dialog's callback calls MainActivity.onAdShown with an empty completion,
                // so unlike the speed test and safety check, this entry never calls
                // hideAdsForMember.
                DialogUtil.showAdDialog(requireActivity(), () -> {
                    ((MainActivity) requireActivity()).onAdShown(() -> {
                    });
                });
                break;
            case R.id.iv_scan_connect:
                if (System.currentTimeMillis() - lastClickTime < 1000)
                    return;
                lastClickTime = System.currentTimeMillis();
                CommonUtil.onEvent(requireActivity(), "010_.2.0.0_function1");
                CommonUtil.onClickEvent(requireActivity(), "click_start_scan");
                // Without camera permission a dialog asks first; confirming requests the
                // permission under 1012, and onRequestPermissionsResult starts the scan on grant.
                if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    DialogUtil.showPermissionDialog((BaseActivity) requireActivity(), 3, new DialogListener() {
                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onConfirm() {
                            ActivityCompat.requestPermissions(requireActivity(), new String[]{Manifest.permission.CAMERA}, 1012);
                        }
                    });
                } else {
                    startQrScan();
                }
                break;
            case R.id.tv_open_permission:
                DialogUtil.showPermissionDialog((BaseActivity) requireActivity(), 1, new DialogListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onConfirm() {
                        // Request code 1011 routes the result to the location branch of
                        // onRequestPermissionsResult.
                        ActivityCompat.requestPermissions(requireActivity(), locationPermissions, 1011);
                    }
                });
                break;
            case R.id.tv_refresh:
                // The label decides the action: the refresh text rescans, and any other text, such
                // as the open-Wi-Fi text set by onWifiEnabled, asks before turning Wi-Fi on.
                if (tv_refresh.getText().toString().equals(getResources().getString(R.string.refresh))) {
                    startRefreshAnimation();
                    wifiManager.startScan();
                } else {
                    DialogUtil.showPermissionDialog((BaseActivity) requireActivity(), 7, new DialogListener() {
                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onConfirm() {
                            wifiManager.openWifi();
                        }
                    });
                }
                break;
            case R.id.tv_speed_test:
                if (System.currentTimeMillis() - lastClickTime < 1000)
                    return;
                lastClickTime = System.currentTimeMillis();
                CommonUtil.onEvent(requireActivity(), "004_.2.0.0_ad4");
                CommonUtil.onEvent(requireActivity(), "012_.2.0.0_function3");
                // With ads on, the speed test opens only after the ad dialog and a completed
                // reward ad, which also grants the member state for the day through
                // hideAdsForMember. With ads off it opens at once. The current tv_wifi_name text
                // goes along as name.
                if (BFYMethod.isShowAdState() && !BFYMethod.isReviewState() && !PreferenceUtil.get("isPro", false) && !CommonUtil.isAdDisabled()) {
                    DialogUtil.showAdDialog(requireActivity(), () -> {
                        if (!isAdded())
                            return;
                        ((MainActivity) requireActivity()).showRewardAd(() -> {
                            if (!isAdded())
                                return;
                            hideAdsForMember();
                            Intent intent = new Intent(requireActivity(), SpeedTestActivity.class);
                            intent.putExtra("name", tv_wifi_name.getText().toString());
                            startActivityForResult(intent, 0);
                        });
                    });
                } else {
                    CommonUtil.onEvent(requireActivity(), "006_.2.0.0_ad6");
                    Intent intent = new Intent(requireActivity(), SpeedTestActivity.class);
                    intent.putExtra("name", tv_wifi_name.getText().toString());
                    startActivityForResult(intent, 0);
                }
                break;
            case R.id.tv_check_safe:
                if (System.currentTimeMillis() - lastClickTime < 1000)
                    return;
                lastClickTime = System.currentTimeMillis();
                CommonUtil.onEvent(requireActivity(), "011_.2.0.0_function2");
                CommonUtil.onEvent(requireActivity(), "001_.2.0.0_ad1");
                // The same reward flow as the speed test, ending in SafetyCheckActivity.
                if (BFYMethod.isShowAdState() && !BFYMethod.isReviewState() && !PreferenceUtil.get("isPro", false) && !CommonUtil.isAdDisabled()) {
                    DialogUtil.showAdDialog(requireActivity(), () -> {
                        if (!isAdded())
                            return;
                        ((MainActivity) requireActivity()).showRewardAd(() -> {
                            if (!isAdded())
                                return;
                            hideAdsForMember();
                            CommonUtil.onEvent(requireActivity(), "003_.2.0.0_ad3");
                            Intent intent = new Intent(requireActivity(), SafetyCheckActivity.class);
                            startActivity(intent);
                        });
                    });
                } else {
                    CommonUtil.onEvent(requireActivity(), "006_.2.0.0_ad6");
                    CommonUtil.onEvent(requireActivity(), "003_.2.0.0_ad3");
                    Intent intent = new Intent(requireActivity(), SafetyCheckActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_network_detail:
                if (System.currentTimeMillis() - lastClickTime < 1000)
                    return;
                lastClickTime = System.currentTimeMillis();
                CommonUtil.onEvent(requireActivity(), "013_.2.0.0_function4");
                CommonUtil.onClickEvent(requireActivity(), "click_network_detail");
                Intent intent = new Intent(requireActivity(), NetworkDetailActivity.class);
                startActivityForResult(intent, 0);
                break;
            default:
                break;
        }
    }

    public final void startQrScan() {
        // setPlaySound is called twice; the later call, driven by the scan_voice preference that
        // defaults to true, is the one left in the config.
        QrConfig config = new QrConfig.Builder()
                .setShowLight(true)  //是否开启手电筒按键
                .setShowTitle(true)//显示扫描框上方的标题栏以及返回按钮
                .setShowAlbum(true)//是否显示从相册选择图片按钮
                .setNeedCrop(false)//不裁剪，在选择图片后，是否需要进入图片裁剪界面。裁剪界面时间会比较长。
                .setCornerColor(Color.parseColor("#00ffffff"))//设置扫描框颜色，支持使用#00ffffff来去掉颜色
                .setLineColor(Color.parseColor("#00ffffff"))//同上
                .setLineSpeed(3000)
                .setScanType(3)//扫码类型，单纯扫二维码，单纯扫条形码，二维码和条形码同时扫。
                .setScanViewType(1) //扫描框样式，ZBar自带样式或者qrcode原生样式
                .setCustombarcodeformat(13)
                .setPlaySound(false)//是否开启扫描成功后的声音
                .setDingPath(R.raw.qrcode)//设置提示音(不设置为默认的Ding声音)

                .setIsOnlyCenter(false)

                .setTitleText("")//设置Tilte文字
                .setLanguage(CommonUtil.getLanguage())
                .setTitleTextColor(Color.WHITE)//设置Title文字颜色
                .setShowZoom(true)
                .setPlaySound(PreferenceUtil.get("scan_voice", true))
                .setAutoZoom(true)
                .setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .create();
        QrManager.getInstance().init(config).startScan(requireActivity(), new QrManager.OnScanResultCallback() {
            @Override
            public void onScanSuccess(String result) {
                CommonUtil.onClickEvent(requireActivity(), "click_scan_success");
                // Codes pointing at the Wi-Fi share page carry credentials in their param query
                // value and go to parseWifiCode; any other result is opened in MyWebViewActivity.
                if (result.contains("https://h5.wifi-share.example/app/wifi/wifiAnalyzer.html")) {
                    Uri uri = Uri.parse(result);
                    parseWifiCode(uri.getQueryParameter("param"));
                } else {
                    Intent intent = new Intent(requireActivity(), MyWebViewActivity.class);
                    intent.putExtra("url", result);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * The last failure dialog, kept so showSureDialog can tell whether one is already visible.
     */
    public AnyLayer sureDialog;

    /**
     * Shows at most one failure dialog at a time: if the previous one is still showing it returns,
     * otherwise a fresh layer is built and shown. The dialog closes only through tv_sure, not the
     * back key.
     */
    public final void showSureDialog() {
        if (sureDialog == null) {
            sureDialog = AnyLayer.with(requireActivity())
                    .contentView(R.layout.dialog_sure)
                    .cancelableOnClickKeyBack(false)
                    .backgroundColorInt(ContextCompat.getColor(requireActivity(), R.color.dialog_bg))
                    .onClickToDismiss(R.id.tv_sure);
        } else {
            if (sureDialog.isShow()) return;
            sureDialog = AnyLayer.with(requireActivity())
                    .contentView(R.layout.dialog_sure)
                    .cancelableOnClickKeyBack(false)
                    .backgroundColorInt(ContextCompat.getColor(requireActivity(), R.color.dialog_bg))
                    .onClickToDismiss(R.id.tv_sure);
        }
        sureDialog.show();

    }

    /**
     * Moves the network whose SSID equals the current connection to index 0 and keeps the rest in
     * order. Reversing, appending and reversing again inserts at the front: B, A, C with A
     * connected becomes B, C, then C, B, then C, B, A, then A, B, C. Nothing changes when the SSID
     * is the unknown placeholder or no entry matches.
     */
    public final void moveConnectedToFront() {
        if (wifiManager.getConnectionInfo().getSSID().replace("\"", "").contains("<unknown ssid>")) {
            return;
        }
        ScanResult connectedResult = null;
        for (int i = 0; i < myWifiList.size(); i++) {
            if (myWifiList.get(i).SSID.replace("\"", "").equals(wifiManager.getConnectionInfo().getSSID().replace("\"", ""))) {
                connectedResult = myWifiList.get(i);
                myWifiList.remove(i);
            }
        }
        if (connectedResult != null) {
            Collections.reverse(myWifiList);
            myWifiList.add(connectedResult);
            Collections.reverse(myWifiList);
        }

    }

    /**
     * Swaps the body to the csl_refresh spinner and rotates iv_wifi_refresh with a linear
     * interpolator so the spin speed stays even. clearAnimation in the empty-scan and Wi-Fi-off
     * paths stops it.
     */
    public final void startRefreshAnimation() {
        csl_no_permission.setVisibility(View.GONE);
        csl_refresh.setVisibility(View.VISIBLE);
        csl_no_wifi.setVisibility(View.GONE);
        Animation rotate = AnimationUtils.loadAnimation(requireActivity(), R.anim.refresh_rotate);
        rotate.setInterpolator(new LinearInterpolator());
        iv_wifi_refresh.startAnimation(rotate);
    }

    /**
     * The same rebuild as onWifiScanComplete, but from wifiManager.getScanResults, the cached
     * results, and without updating adapters, since initWifiList builds the adapters on these
     * lists right after. The extra checks skip nearby entries with an empty SSID, so those are
     * never removed.
     */
    public final void refreshWifiLists() {
        nearbyList = wifiManager.removeDuplicates(wifiManager.getScanResults());
        List<WifiConfiguration> config = wifiManager.getConfiguredNetworks();
        List<WiFiInfo> wiFiInfos = LitePal.findAll(WiFiInfo.class);
        if (wiFiInfos.size() != 0) {
            for (int i = 0; i < wiFiInfos.size(); i++) {
                for (int j = 0; j < nearbyList.size(); j++) {
                    if (wiFiInfos.get(i).getSSID().replace("\"", "").equals(nearbyList.get(j).SSID)) {
                        myWifiList.add(nearbyList.get(j));
                    }
                }
            }
        }
        if (config.size() != 0) {
            for (int i = 0; i < config.size(); i++) {
                for (int j = 0; j < nearbyList.size(); j++) {
                    if (config.get(i).SSID.replace("\"", "").equals(nearbyList.get(j).SSID)) {
                        myWifiList.add(nearbyList.get(j));
                    }
                }
            }
        }

        myWifiList = wifiManager.removeDuplicates(myWifiList);
        SignalLevelComparator comparator = new SignalLevelComparator();
        Collections.sort(myWifiList, comparator);
        moveConnectedToFront();
        if (myWifiList.size() != 0) {
            ll_my_wifi.setVisibility(View.VISIBLE);
            for (int i = 0; i < myWifiList.size(); i++) {
                for (int j = 0; j < nearbyList.size(); j++) {
                    Log.e("2007", "loadWifiData: " + nearbyList.size());
                    Log.e("2007", "SSID: " + nearbyList.get(0).SSID);
                    if (nearbyList != null && nearbyList.get(j) != null && !TextUtils.isEmpty(nearbyList.get(j).SSID)
                            && myWifiList != null && myWifiList.get(i) != null && !TextUtils.isEmpty(myWifiList.get(i).SSID)) {
                        if (myWifiList.get(i).SSID.replace("\"", "").equals(nearbyList.get(j).SSID)) {
                            nearbyList.remove(j);
                        }
                    }
                }
            }
        } else {
            ll_my_wifi.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 121 re-runs the startup checks: missing permission shows its panel,
        // location off reopens the settings dialog, and otherwise the lists are built.
        if (requestCode == 121) {
            if (ContextCompat.checkSelfPermission(requireActivity(), locationPermissions[0]) != PackageManager.PERMISSION_GRANTED) {
                csl_no_permission.setVisibility(View.VISIBLE);
                refresh_view.setVisibility(View.GONE);
                csl_refresh.setVisibility(View.GONE);
            } else {
                if (!CommonUtil.isLocationEnabled(requireActivity())) {
                    requestLocationSettings();
                } else {
                    initWifiList();
                }
            }
        }
        // A result code of 101 from any launched activity shows a disconnected header and sets
        // wifiSettingResult. The next onResume, which runs after this, then keeps that header once
        // instead of switching to the unlined text.
        if (resultCode == 101) {
            wifiSettingResult = resultCode;
            stopConnectingAnimation();
            tv_state_wifi.setText(getResources().getString(R.string.disconnected));
            iv_connect_state.setImageResource(isNetworkAvailable(requireActivity()) ? R.mipmap.icon_state_connect : R.mipmap.icon_state_disconnect);
            iv_connect_state.setVisibility(View.GONE);
            ll_wifi_tab.setVisibility(View.GONE);
            rl_home_top.setVisibility(View.VISIBLE);
            tv_state_wifi.setTextColor(getResources().getColor(R.color.text_normal));
            rl_home_top.setBackgroundResource(R.drawable.bg_camera_title);
            csl_connect_wifi.setVisibility(View.GONE);
            tv_wifi_name.setVisibility(View.VISIBLE);
            tv_wifi_name.setTextColor(getResources().getColor(R.color.text_normal));
        }
    }

    /**
     * Suffixes cycled after the connecting text, one per third of a second.
     */
    public String[] dotFrames = {" . ", " . . ", " . . ."};
    public ValueAnimator dotAnimator;

    /**
     * Created once and restarted on later calls. ofInt(0, 3) over 1000 ms can reach 3 at the end
     * of a cycle; index modulo 3 maps that back to frame 0, so values 0, 1, 2, 3 show frames 0, 1,
     * 2, 0.
     */
    public final void startConnectingAnimation() {

        if (dotAnimator == null) {
            dotAnimator = ValueAnimator.ofInt(0, dotFrames.length)
                    .setDuration(1000L);
            dotAnimator.setRepeatCount(ValueAnimator.INFINITE);
            dotAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int index = (int) animation.getAnimatedValue();
                    tv_state_wifi.setText(
                            getResources().getString(R.string.connecting_no_dot) + dotFrames[index % dotFrames.length]
                    );
                }
            });
        }
        dotAnimator.start();
    }

    /**
     * Cancels any earlier timer so only one countdown runs at a time; ticks are ignored because
     * only the deadline matters. After 11000 ms with no success or failure callback, onFinish
     * reads the connection directly. COMPLETED with a readable SSID shows the connected panel, and
     * anything else resets the header to disconnected.
     */
    public final void startConnectTimeout() {
        if (connectTimer != null) connectTimer.cancel();
        connectTimer = new CountDownTimer(11000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                if (wifiInfo.getSupplicantState() == SupplicantState.COMPLETED &&
                        !wifiInfo.getSSID().replace("\"", "").contains("<unknown ssid>")) {
                    tv_wifi_name.setVisibility(View.VISIBLE);
                    tv_wifi_name.setText(wifiInfo.getSSID().replace("\"", ""));
                    tv_wifi_item.setText(wifiInfo.getSSID().replace("\"", ""));
                    stopConnectingAnimation();
                    tv_state_wifi.setText(getResources().getString(R.string.connected));
                    ll_wifi_tab.setVisibility(View.VISIBLE);
                    iv_connect_state.setImageResource(R.mipmap.icon_state_connect);
                    iv_connect_state.setVisibility(View.VISIBLE);
                    iv_wifi_sign.setVisibility(View.VISIBLE);
                    showConnectWifiPanel();
                    int level = WifiManager.calculateSignalLevel(wifiInfo.getRssi(), 100);
                    if (level >= 67 && level <= 100) {
                        iv_wifi_sign.setImageResource(R.mipmap.icon_sign_full_white);
                    } else if (level >= 34 && level <= 66) {
                        iv_wifi_sign.setImageResource(R.mipmap.icon_sign_mid_white);
                    } else if (level <= 33) {
                        iv_wifi_sign.setImageResource(R.mipmap.icon_sign_low_white);
                    }
                } else {
                    tv_wifi_name.setVisibility(View.GONE);
                    stopConnectingAnimation();
                    tv_state_wifi.setText(getResources().getString(R.string.unlined));
                    ll_wifi_tab.setVisibility(View.GONE);
                    iv_connect_state.setVisibility(View.GONE);
                    iv_wifi_sign.setVisibility(View.GONE);
                    rl_home_top.setVisibility(View.VISIBLE);
                    tv_state_wifi.setTextColor(getResources().getColor(R.color.text_normal));
                    rl_home_top.setBackgroundResource(R.drawable.bg_camera_title);
                    csl_connect_wifi.setVisibility(View.GONE);
                }
            }
        }.start();
    }

    /**
     * Does nothing before the animator exists or when it is not running. Cancelling leaves the
     * last frame's text in place, so every caller sets the final status text afterwards.
     */
    public final void stopConnectingAnimation() {
        if (dotAnimator != null && tv_state_wifi != null && dotAnimator.isRunning()) {
            dotAnimator.cancel();
            tv_state_wifi.clearAnimation();
        }
    }

    /**
     * The connected look: hides the rl_home_top header and shows csl_connect_wifi. The
     * disconnected paths reverse both inline.
     */
    public final void showConnectWifiPanel() {
        rl_home_top.setVisibility(View.GONE);
        csl_connect_wifi.setVisibility(View.VISIBLE);
    }

    /**
     * Holds 101 between onActivityResult and the next onResume, which resets it to 0.
     */
    public int wifiSettingResult;

    /**
     * Releases what this fragment registered: the broadcast receiver, the connect timer, the dot
     * animator and the network request callback.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        requireActivity().unregisterReceiver(networkReceiver);
        if (connectTimer != null) connectTimer.cancel();
        if (dotAnimator != null) dotAnimator.cancel();
        if (networkCallback != null) ((ConnectivityManager) requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE)).unregisterNetworkCallback(networkCallback);
    }

    /**
     * Listeners are detached while paused so callbacks don't touch the views. onResume reattaches
     * them and rebuilds from current state, so scan results that arrive in between are not
     * delivered here.
     */
    @Override
    public void onPause() {
        super.onPause();
        wifiManager.removeOnWifiEnabledListener();
        wifiManager.removeOnWifiScanResultsListener();
        wifiManager.removeOnWifiConnectListener();
    }

    /**
     * Asks before opening the system location settings; cancelling leaves the screen without
     * lists.
     */
    public final void requestLocationSettings() {
        DialogUtil.showPermissionDialog((BaseActivity) requireActivity(), 5, new DialogListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                CommonUtil.openLocationSettings(requireActivity());
            }
        });

    }

    /**
     * 1011 is the location request: with fine location granted and location services on, it shows
     * refresh_view, starts the spinner and a scan, and builds the lists. 1012 is the camera
     * request and starts the QR scan on grant. Two-permission results stop at the length check, so
     * only single-permission results reach the final camera denial toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 同意为 0，拒绝为 -1
        if (permissions.length > 0) {
            if (requestCode == 1011) {
                // The result is read only when the first entry is fine location, which matches the
                // order in locationPermissions.
                if (permissions != null && permissions[0].equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        csl_no_permission.setVisibility(View.GONE);
                        Log.e("23131312321", "onRequestPermissionsResult: ");
                        if (!CommonUtil.isLocationEnabled(requireActivity())) {
                            requestLocationSettings();
                        } else {
                            Log.e("4312412412", "finishCreateView:4");
                            refresh_view.setVisibility(View.VISIBLE);
                            startRefreshAnimation();
                            wifiManager.startScan();
                            initWifiList();
                        }
                    } else {
                        Toast.makeText(requireActivity(), getResources().getString(R.string.no_permission), Toast.LENGTH_SHORT).show();
                    }
                }
            }
            if (requestCode == 1012) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startQrScan();
                } else {
                    Toast.makeText(requireActivity(), getResources().getString(R.string.no_permission), Toast.LENGTH_SHORT).show();
                }
            }
            if (permissions.length == 2) return;
            if (permissions[0].equals(Manifest.permission.CAMERA)) {
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(requireActivity(), getResources().getString(R.string.no_permission), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Refreshes the header from the current connection and rebuilds myWifiList from the current
     * nearbyList without scanning, then reattaches the three listeners removed in onPause. The
     * rebuild appends to the existing myWifiList and relies on removeDuplicates to drop repeats.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (wifiManager != null) {
            //获取当前链接的wifi
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo.getSupplicantState() == SupplicantState.COMPLETED) {
                if (wifiInfo != null) {
                    if (!wifiInfo.getSSID().replace("\"", "").contains("<unknown ssid>")) {
                        //如果已连接
                        tv_wifi_name.setText(wifiInfo.getSSID().replace("\"", ""));
                        tv_wifi_item.setText(wifiInfo.getSSID().replace("\"", ""));
                        stopConnectingAnimation();
                        tv_state_wifi.setText(getResources().getString(R.string.connected));
                        tv_wifi_name.setVisibility(View.VISIBLE);
                        ll_wifi_tab.setVisibility(View.VISIBLE);
                        iv_connect_state.setImageResource(R.mipmap.icon_state_connect);
                        iv_connect_state.setVisibility(View.VISIBLE);
                        iv_wifi_sign.setVisibility(View.VISIBLE);
                        showConnectWifiPanel();
                        int level = WifiManager.calculateSignalLevel(wifiInfo.getRssi(), 100);
                        if (level >= 67 && level <= 100) {
                            iv_wifi_sign.setImageResource(R.mipmap.icon_sign_full_white);
                        } else if (level >= 34 && level <= 66) {
                            iv_wifi_sign.setImageResource(R.mipmap.icon_sign_mid_white);
                        } else if (level <= 33) {
                            iv_wifi_sign.setImageResource(R.mipmap.icon_sign_low_white);
                        }
                    } else {
                        stopConnectingAnimation();
                        tv_state_wifi.setText(getResources().getString(R.string.unlined));
                        ll_wifi_tab.setVisibility(View.GONE);
                        tv_wifi_name.setVisibility(View.GONE);
                        iv_connect_state.setVisibility(View.GONE);
                        iv_wifi_sign.setVisibility(View.GONE);
                        rl_home_top.setVisibility(View.VISIBLE);
                        tv_state_wifi.setTextColor(getResources().getColor(R.color.text_normal));
                        rl_home_top.setBackgroundResource(R.drawable.bg_camera_title);
                        csl_connect_wifi.setVisibility(View.GONE);
                    }
                }
            } else {
                // On the first resume after a 101 result, the disconnected header set by
                // onActivityResult is kept and the flag is cleared, so later resumes update
                // normally.
                if (wifiSettingResult == 101) {
                    wifiSettingResult = 0;
                } else {
                    stopConnectingAnimation();
                    tv_state_wifi.setText(getResources().getString(R.string.unlined));
                    ll_wifi_tab.setVisibility(View.GONE);
                    tv_wifi_name.setVisibility(View.GONE);
                    iv_connect_state.setVisibility(View.GONE);
                    iv_wifi_sign.setVisibility(View.GONE);
                    rl_home_top.setVisibility(View.VISIBLE);
                    tv_state_wifi.setTextColor(getResources().getColor(R.color.text_normal));
                    rl_home_top.setBackgroundResource(R.drawable.bg_camera_title);
                    csl_connect_wifi.setVisibility(View.GONE);
                }
            }
            List<WifiConfiguration> config = wifiManager.getConfiguredNetworks();
            List<WiFiInfo> wiFiInfos = LitePal.findAll(WiFiInfo.class);

            if (config != null && wiFiInfos.size() != 0) {
                for (int i = 0; i < wiFiInfos.size(); i++) {
                    for (int j = 0; j < nearbyList.size(); j++) {
                        if (wiFiInfos.get(i).getSSID().replace("\"", "").equals(nearbyList.get(j).SSID)) {
                            myWifiList.add(nearbyList.get(j));
                        }
                    }
                }
            }
            if (config.size() != 0) {
                for (int i = 0; i < config.size(); i++) {
                    for (int j = 0; j < nearbyList.size(); j++) {
                        if (config.get(i).SSID.replace("\"", "").equals(nearbyList.get(j).SSID)) {
                            myWifiList.add(nearbyList.get(j));
                        }
                    }
                }
            }

            myWifiList = wifiManager.removeDuplicates(myWifiList);
            SignalLevelComparator comparator = new SignalLevelComparator();
            Collections.sort(myWifiList, comparator);
            moveConnectedToFront();
            if (myWifiList != null && myWifiList.size() != 0) {
                ll_my_wifi.setVisibility(View.VISIBLE);
                for (int i = 0; i < myWifiList.size(); i++) {
                    for (int j = 0; j < nearbyList.size(); j++) {
                        if (myWifiList.get(i).SSID.replace("\"", "").equals(nearbyList.get(j).SSID)) {
                            nearbyList.remove(j);
                        }
                    }
                }
            } else {
                ll_my_wifi.setVisibility(View.GONE);
            }
            if (savedAdapter != null) {
                savedAdapter.setData(myWifiList);
            }
            Collections.sort(nearbyList, comparator);
            if (nearbyAdapter != null) {
                nearbyAdapter.setData(nearbyList);
            }
        }
        // Registered on every resume to pair with the removal in onPause.
        wifiManager.setOnWifiEnabledListener(this);
        wifiManager.setOnWifiScanResultsListener(this);
        wifiManager.setOnWifiConnectListener(this);
    }
}
