/*
 * Entry screen that asks the user to turn Wi-Fi on before going on to MainActivity. Tapping the
 * open-Wi-Fi button reads the system Wi-Fi state. If Wi-Fi is on, it starts a scan, spins the
 * loading icon and opens MainActivity after 2 seconds. If it is off, it shows a tip dialog whose
 * confirm runs the same loading path. Back needs two presses within 2 seconds to close the screen,
 * and onResume shows or hides the privacy dot by comparing the saved value with the remote one.
 */
package com.vr9.cv62.tvl;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.util.DialogCallback;
import com.vr9.cv62.tvl.util.DialogUtil;
import com.vr9.cv62.tvl.util.SpUtil;
import com.vr9.cv62.tvl.wifi.WiFiManager;

import f.c.a.a.d_2;

public class FirstActivity extends BaseActivity {

    @BindView(R.id.tv_first_name)
    public TextView tv_first_name;
    @BindView(R.id.rl_wifi_discorrect)
    public RelativeLayout rl_wifi_discorrect;
    @BindView(R.id.rl_wifi_correct)
    public ConstraintLayout rl_wifi_correct;
    @BindView(R.id.iv_wifi_discorrect)
    public ImageView iv_wifi_discorrect;

    /**
     * Wi-Fi helper obtained from WiFiManager.getInstance; here it only starts a scan.
     */
    public WiFiManager wifiManager;
    /**
     * Time of the last back press that showed the exit toast; 0 until the first press.
     */
    public long lastBackPressTime;
    @BindView(R.id.iv_point)
    public ImageView iv_point;

    @Override
    public int getLayout() {
        return R.layout.activity_first;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        addScaleTouch(rl_wifi_discorrect);
        // Swipe-back is turned off, so a swipe cannot close this entry screen.
        getSwipeBackLayout().setEnableGesture(false);

        wifiManager = WiFiManager.getInstance(getApplicationContext());
        tv_first_name.setText(d_2.a());
    }

    @OnClick({R.id.iv_setting, R.id.rl_wifi_discorrect, R.id.tv_open_wifi})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_open_wifi:
                if (isWifiEnabled()) {
                    startLoadingAndEnter();
                } else {
                    // Tip dialog of type 4. Confirm goes on to loading without reading the Wi-Fi
                    // state again, and cancel does nothing.
                    DialogUtil.showTipDialog(this, 4, new DialogCallback() {
                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onConfirm() {
                            retryAfterWifiEnabled(FirstActivity.this);
                        }
                    });
                }
                break;
            case R.id.rl_wifi_discorrect:
                break;
            case R.id.iv_setting:
                Intent intent = new Intent(FirstActivity.this, SettingActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Static bridge that the dialog callback uses to run startLoadingAndEnter on the given
     * activity.
     */
    public static void retryAfterWifiEnabled(FirstActivity firstActivity) {
        firstActivity.startLoadingAndEnter();
    }

    public final void startLoadingAndEnter() {
        // 显示加载动画
        wifiManager.startScan();
        Animation rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_loading);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        iv_wifi_discorrect.startAnimation(rotateAnimation);
        // 延迟 2 秒后进入主界面
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // 检查当前 Activity 是否正在结束
                if (isFinishing()) {
                    return;
                }
                // MainActivity is started and this activity finished, so pressing back in
                // MainActivity does not return here.
                Intent intent = new Intent(FirstActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        }, 2000);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The first press always shows the toast because lastBackPressTime starts at 0. For
            // example, presses at 10000 ms and 11500 ms are 1500 ms apart, so the second one
            // finishes the activity. Returning true consumes the back key in both cases.
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                Toast.makeText(FirstActivity.this, getResources().getString(R.string.press_again_exit), Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so a value saved on another screen is reflected when the user
        // comes back.
        if (!SpUtil.getString("HomeFragment_point", "0").equals(BFYConfig.getOtherParamsForKey("PrivacyPolicy", "0"))) {
            iv_point.setVisibility(View.VISIBLE);
        } else {
            iv_point.setVisibility(View.GONE);
        }
    }

    public final boolean isWifiEnabled() {
        //判断当前wifi是否为打开状态
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager.isWifiEnabled();
    }
}
