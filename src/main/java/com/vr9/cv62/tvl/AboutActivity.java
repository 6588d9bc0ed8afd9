/*
 * Shows the about screen: it fills the title and a version line, checks for an app update when it
 * opens and again on demand, and routes taps to the notice, contact, privacy-policy and
 * user-agreement screens. A red dot (iv_point) flags a privacy policy change by comparing the
 * value saved under "HomeFragment_point" with the remote "PrivacyPolicy" parameter, and opening
 * the policy saves the remote value. Each navigation tap sets isNavigating and onResume clears it,
 * so a burst of taps cannot stack several screens.
 */
package com.vr9.cv62.tvl;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.Enum.ShowUpdateType;
import com.bafenyi.zh.bafenyilib.util.Enum.UrlType;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.util.CommonUtil;
import com.vr9.cv62.tvl.util.SpUtil;

import f.c.a.a.d_2;
import f.c.a.a.m_2;

import java.text.SimpleDateFormat;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class AboutActivity extends BaseActivity {

    @SuppressLint("SimpleDateFormat")
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    @BindView(R.id.tv_about_title_en)
    public TextView tv_about_title_en;//标题
    @BindView(R.id.tv_about_version)
    public TextView tv_about_version;//版本
    @BindView(R.id.iv_point)
    public ImageView iv_point;
    /**
     * Time in milliseconds of the last accepted update tap; it starts at 0, so the first tap
     * always passes the 1000 ms check.
     */
    public long lastClickTime = 0L;
    /**
     * Set when a tap opens another screen and cleared in onResume, so further navigation taps are
     * ignored until this screen is visible again.
     */
    public boolean isNavigating = false;

    @BindView(R.id.tv_update_en)
    public TextView tv_update_en;
    @BindView(R.id.tv_about_score_en)
    public TextView tv_about_score_en;
    @BindView(R.id.tv_about_invited_en)
    public TextView tv_about_invited_en;

    @Override
    public int getLayout() {
        return R.layout.activity_about;
    }

    public final void initTitle() {
        // 设置沉浸式状态栏-黑字
        mImmersionBar.b(true, 0.0f);
        mImmersionBar.w();
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // Example: a saved value of "0" and a remote value of "2" differ, so the dot shows; after
        // the policy row is tapped "2" is saved and the next visit finds the strings equal.
        if (!SpUtil.getString("HomeFragment_point", "0").equals(BFYConfig.getOtherParamsForKey("PrivacyPolicy", "0"))) {
            iv_point.setVisibility(View.VISIBLE);
        }



        initTitle();
        tv_about_title_en.setText(d_2.a());


        String currentVersionName = CommonUtil.getVersionName(this);
        // Gives text of the form "Version <versionName> / <value from BFYMethod.getRelyVersion>".
        tv_about_version.setText("Version " + currentVersionName + " / " + BFYMethod.getRelyVersion(AppConfig.relyVersion));

        // Automatic check on open: the dialog appears only when the library reports an update, and
        // a forced update hides the close icon.
        BFYMethod.getUpdateType(false, false, type -> {
            if (type != ShowUpdateType.ShowUpdateTypeNone) {
                showUpdateDialog(type == ShowUpdateType.ShowUpdateTypeForceUpdate);
            }
        });
    }

    /**
     * 防止多个activity之间连续跳转
     */
    @Override
    public void onResume() {
        super.onResume();
        // Clearing the flag here re-enables navigation once a launched screen or page returns to
        // this one.
        isNavigating = false;
    }


    @OnClick({R.id.iv_about_back, R.id.rl_about_update, R.id.rl_setting_score, R.id.rl_setting_invited, R.id.rl_about_notice, R.id.rl_test_google})
    public void onViewClicked(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_about_back://返回
                finish();
                break;
            case R.id.rl_about_update://更新
                // Drops update taps within 1000 ms of the last accepted one; for example, a tap at
                // 5400 ms after one at 5000 ms is ignored.
                if (System.currentTimeMillis() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                // Manual check: it shows the latest-version message when no update is reported;
                // otherwise it opens the dialog with false, so the close icon stays visible even
                // for a forced update.
                BFYMethod.getUpdateType(false, true, type -> {
                    if (type == ShowUpdateType.ShowUpdateTypeNone) {
                        m_2.a(getResources().getString(R.string.lastest_version));
                    }else {
                        showUpdateDialog(false);
                    }
                });
                break;
            case R.id.rl_about_notice://通知
                if (isNavigating) {
                    return;
                }
                isNavigating = true;
                intent = new Intent(AboutActivity.this, AboutNoticeActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_test_google://隐私政策
                if (isNavigating) {
                    return;
                }
                isNavigating = true;
                // The remote value is stored only when it is not "0", but the dot is hidden for
                // this visit either way.
                if (!BFYConfig.getOtherParamsForKey("PrivacyPolicy", "0").equals("0")) {
                    SpUtil.putString("HomeFragment_point", BFYConfig.getOtherParamsForKey("PrivacyPolicy", "0"));
                }
                iv_point.setVisibility(View.GONE);
                BFYMethod.openUrl(AboutActivity.this, UrlType.UrlTypePrivacy);
                break;
            case R.id.rl_setting_score://联系我们
                if (isNavigating) {
                    return;
                }
                isNavigating = true;
                intent = new Intent(AboutActivity.this, ContactUsActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_setting_invited://用户协议
                if (isNavigating) {
                    return;
                }
                isNavigating = true;
                BFYMethod.openUrl(AboutActivity.this, UrlType.UrlTypeUserAgreement);
                break;

        }
    }
    /**
     * Builds a centred AnyLayer dialog that fades in and out. The back key does not close it, but
     * a touch outside does. isForceUpdate hides the close icon, and the update button dismisses
     * the dialog and calls BFYMethod.updateApk.
     */
    public final void showUpdateDialog(boolean isForceUpdate){
        AnyLayer.with(this)
                .contentView(R.layout.dialog_update) //设置Layer的布局资源
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(false)
                .backgroundBlurPercent(0.05f)
                .backgroundColorInt(getResources().getColor(R.color.dialog_bg))
                .gravity(Gravity.CENTER)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View contentView) {
                        return AnimHelper.createAlphaInAnim(contentView);
                    }

                    @Override
                    public Animator outAnim(View contentView) {
                        return AnimHelper.createAlphaOutAnim(contentView);
                    }
                })
                .bindData(ly -> ly.getView(R.id.iv_data_error_close).setVisibility(isForceUpdate ? View.GONE : View.VISIBLE))
                .onClickToDismiss(R.id.iv_data_error_close)
                .onClickToDismiss((o1, v) -> BFYMethod.updateApk(AboutActivity.this), R.id.btn_update)//更新
                .show();
    }
}
