/*
 * Drives the launch screen: after a 200 ms delay it either runs a privacy consent and phone-state
 * permission flow or goes straight to the splash ad. Stored flags read through PrefsUtil and
 * PreferenceUtil ("version", "is_splash_phone", "PhoneState") decide which path runs and whether
 * analytics start. The ad path reports to BFYMethod, starts ad initialisation from the first
 * callback, and in the second either shows an ad in container or waits 1.5 s and navigates. The
 * skip button and the no-ad case both end in navigateToHome, which opens the next screen and
 * finishes this one.
 */
package com.vr9.cv62.tvl;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.vr9.cv62.tvl.application.App;
import com.vr9.cv62.tvl.base.BaseActivity;

import f.c.a.a.a;
import f.c.a.a.d_2;
import lib.app.main.core.SplashAdListener;
import lib.app.main.core.util.AppState;
import lib.app.main.core.util.DialogCallback;
import lib.app.main.core.util.PermissionDialog;
import lib.app.main.core.util.PrefsUtil;
import lib.app.main.core.util.PrivacyDialog;

public class SplashActivity extends BaseActivity {
    @BindView(R.id.ll_splash)
    public ImageView ll_splash;
    @BindView(R.id.tv_splash_name)
    public TextView tv_splash_name;
    @BindView(R.id.skip_view)
    public TextView skipView;//跳过按钮

    @BindView(R.id.splash_container)
    public ViewGroup container;

    //显示开屏广告
    public static void showSplash(SplashActivity activity) {
        activity.startSplashAd();
    }

    //跳过开屏广告
    public static void navigateNext(SplashActivity activity) {
        activity.navigateToHome();
    }

    public void initUmeng() {
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE,
                null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        UMConfigure.setProcessEvent(true);
    }

    /**
     * Analytics are started only when READ_PHONE_STATE is granted and the "PhoneState" preference
     * is true. The first callback passes its status on to ad initialisation; the second decides
     * whether a splash ad is shown.
     */
    public final void startSplashAd() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                && PreferenceUtil.getBoolean("PhoneState", false))
            initUmeng();
        BFYMethod.splashReportStatistical(this
                , status -> {
                    BFYAdMethod.initAd
                            (App.getInstance(), d_2.a(), false, status, false);
                }
                , (status, adId, adType) -> {
                    // A true status or a disabled ad state means no ad: the splash screen stays
                    // for 1500 ms and then navigateToHome runs.
                    if (status || !BFYMethod.isShowAdState()) {
                        new Handler().postDelayed(() -> navigateToHome(), 1500);
                        return;
                    }
                    // Otherwise the ad fills container, with the stored "isPro" flag and the
                    // "splashAd" config value (defaulting to "" when the key is absent) passed in,
                    // and SplashAdListener bound to this activity.
                    BFYAdMethod.showSplashAd
                            (SplashActivity.this, container, adId, adType
                            , PrefsUtil.getBoolean("isPro", false), BFYConfig.getOtherParamsForKey("splashAd", "")
                            , new SplashAdListener(SplashActivity.this));
                });
    }

    /**
     * Reports whether the Wi-Fi radio is switched on, not whether a network is reachable;
     * navigateToHome uses it to choose the next screen.
     */
    public final boolean isWifiEnabled() {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        return wifiManager.isWifiEnabled();
    }

    /**
     * Cancelling the privacy dialog finishes this screen. Confirming stores version 3, so initView
     * skips this flow on later launches, and then either goes straight to the ad when
     * "is_splash_phone" is set or asks for permissions first.
     */
    public final void showPrivacyAndPermissions() {
        PrivacyDialog.show(this, new DialogCallback() {
            @Override
            public void onCancel() {
                finish();
            }

            @Override
            public void onConfirm() {
                PrefsUtil.putInt("version", 3);

                if (PrefsUtil.getBoolean("is_splash_phone", false)) {
                    showSplash(SplashActivity.this);
                } else {
                    PermissionDialog.show(SplashActivity.this, 0, new DialogCallback() {
                        @Override
                        public void onCancel() {
                            // Declining the permission dialog records phone state as off, and the
                            // ad still follows.
                            PrefsUtil.putBoolean("PhoneState", false);
                            BFYMethod.setPhoneState(false);
                            showSplash(SplashActivity.this);
                        }

                        @Override
                        public void onConfirm() {
                            // Registered before the request so the result for request code 1315 is
                            // handled here. Only READ_PHONE_STATE decides the phone-state flag;
                            // the storage result is not checked, and the ad starts either way.
                            permissionsLinsten = (requestCode, permissions, grantResults) -> {
                                if (requestCode == 1315) {
                                    if (ContextCompat.checkSelfPermission(SplashActivity.this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                                        BFYMethod.setPhoneState(true);
                                        PrefsUtil.putBoolean("PhoneState", true);
                                    } else {
                                        BFYMethod.setPhoneState(false);
                                    }
                                    showSplash(SplashActivity.this);
                                }
                            };
                            // When both permissions are already held, no request is made and the
                            // ad starts directly with "PhoneState" set to true.
                            if (ContextCompat.checkSelfPermission(SplashActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                                    && ContextCompat.checkSelfPermission(SplashActivity.this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                                PrefsUtil.putBoolean("PhoneState", true);
                                showSplash(SplashActivity.this);
                            } else {
                                ActivityCompat.requestPermissions(SplashActivity.this, new String[]{
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, 1315);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Sets three close-show flags, then targets MainActivity when Wi-Fi is on and FirstActivity
     * otherwise. If a.a() is already an instance of the chosen target, it returns early without
     * starting anything and without finishing this screen.
     */
    public final void navigateToHome() {
        PrefsUtil.putBoolean("is_close_show_safe", true);
        PrefsUtil.putBoolean("is_close_show_home", true);
        PrefsUtil.putBoolean("is_close_show", true);
        Intent intent;
        if (isWifiEnabled()) {
            if (a.a() instanceof MainActivity) {
                return;
            }
            intent = new Intent(SplashActivity.this, MainActivity.class);
        } else {
            if (a.a() instanceof FirstActivity) {
                return;
            }
            intent = new Intent(SplashActivity.this, FirstActivity.class);
        }
        startActivity(intent);
        finish();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_splash_main;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Marks that the app came through the splash; the swipe-back gesture is turned off so it
        // cannot dismiss this screen.
        AppState.fromSplash = true;
        tv_splash_name.setText(d_2.a());
        getSwipeBackLayout().setEnableGesture(false);
        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigateNext(SplashActivity.this);
            }
        });
        // After 200 ms, any stored version other than 3 (including the default 0) shows the
        // privacy flow again, unless skip has already left this screen.
        new Handler().postDelayed(() -> {
            if (isFinishing()) return;
            if (PrefsUtil.getInt("version", 0) != 3) {
                showPrivacyAndPermissions();
            } else {
                startSplashAd();
            }
        }, 200);
    }
}
