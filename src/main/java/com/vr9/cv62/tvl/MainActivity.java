/*
 * Hosts HomeFragment and runs the launch prompts: a score-or-share window, an update check and,
 * for users without the "isPro" flag, an advertising step. Permission and activity results are
 * passed on to the home fragment, and onResume refreshes its privacy dot. The reward path chains
 * showAd, onAdShown and showRewardAd: a confirm dialog leads to a tip overlay with scaling and
 * particle animations, and the overlay is hidden after about 3.3 seconds before the callback tells
 * HomeFragment to hide ads. Back needs two presses within 2 seconds to exit.
 */
package com.vr9.cv62.tvl;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.Enum;
import com.bafenyi.zh.bafenyilib.util.Enum.ShowUpdateType;
import com.bfy.adlibrary.BFYAdMethod;
import com.fadai.particlesmasher.ParticleSmasher;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.callback.RewardCallback;
import com.vr9.cv62.tvl.fragment.HomeFragment;
import com.vr9.cv62.tvl.util.CommonUtil;
import com.vr9.cv62.tvl.util.DialogUtil;
import com.vr9.cv62.tvl.util.SpUtil;

import f.g.a.a;
import f.m.a.d_2;

import java.util.ArrayList;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class MainActivity extends BaseActivity {

    @BindView(R.id.cl_show_ad_over_tips)
    public ConstraintLayout cl_show_ad_over_tips;
    @BindView(R.id.ll_tips)
    public LinearLayout ll_tips;
    @BindView(R.id.iv_tips)
    public ImageView iv_tips;
    /**
     * List built by getFragments; currentIndex selects which entry initFragments puts into the
     * container.
     */
    public ArrayList<Fragment> fragments;
    public FragmentManager fragmentManager;
    public int currentIndex = 0;
    /**
     * Created with the activity; it is the instance initFragments adds, and the forwarding calls
     * below target it.
     */
    public HomeFragment homeFragment = new HomeFragment();
    /**
     * Created in initView; the tip animations read it through getParticleSmasher.
     */
    public ParticleSmasher particleSmasher;
    public long lastBackPressTime;

    @Override
    public int getLayout() {
        return R.layout.activity_main;
    }

    public ArrayList<Fragment> getFragments() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(homeFragment);
        return fragments;
    }

    public final void initFragments() {
        fragments = getFragments();
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Index 0 puts homeFragment into R.id.tb. Any other currentIndex would throw
        // IndexOutOfBoundsException because the list holds one fragment.
        transaction.replace(R.id.tb, fragments.get(currentIndex));
        transaction.commit();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        getSwipeBackLayout().setEnableGesture(false);
        initFragments();
        particleSmasher = new ParticleSmasher(this);
        BFYAdMethod.MainShowEyeData(this);
    }

    @Override
    public void initAnylayerShow() {
        super.initAnylayerShow();
        // The library decides whether to show a score or a share prompt; only the share result
        // opens the invite dialog here.
        BFYMethod.showScoreOrShare(this, null, type -> {
            if (type == Enum.ShowActiveWindowType.ShowActiveWindowTypeShare) {
                showInvitedDialog();
            }
        });
        // The ad decision runs inside this callback, once the update result arrives, whether or
        // not an update dialog was shown.
        BFYMethod.getUpdateType(true, false, type -> {
            if (type != ShowUpdateType.ShowUpdateTypeNone) {
                DialogUtil.showUpdateDialog(this, type == ShowUpdateType.ShowUpdateTypeForceUpdate);
            }

            if (!SpUtil.getBoolean("isPro", false)) {
                //展示广告
                if (BFYMethod.isShowAdState() && !BFYMethod.isReviewState() && !CommonUtil.isAdDisabled()) {
                    // When the pop-ad switch is "on", the library's home pop ad runs with
                    // HomePopAdCallback; any other value falls back to the local reward dialog.
                    if (CommonUtil.getPopAdSwitch().equals("on")) {
                        BFYAdMethod.showHomePopAd(this, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""),
                                false, BFYConfig.getOtherParamsForKey("PopAd", ""),
                                new HomePopAdCallback(this));
                    } else {
                        showAd();
                    }

                }

            }
        });


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (homeFragment != null) {
            homeFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // After the platform handling, a non-empty result is routed in one of two ways. Exactly
        // two permissions are treated as the location request, identified by the first entry; any
        // other count is checked for a camera request. Only grantResults[0] decides. For example,
        // {ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION} with the first granted is forwarded to
        // HomeFragment, while a denial shows the no-permission toast.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 详细权限结果判断
        if (permissions.length > 0) {
            // 位置权限
            if (permissions.length == 2) {
                if (permissions[0].equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) { //同意授予权限
                        if (homeFragment != null) {
                            homeFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                        }
                    } else {
                        Toast.makeText(this, getResources().getString(R.string.no_permission), Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                // 摄像头权限
                if (permissions[0].equals(Manifest.permission.CAMERA)) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) { //同意授予权限
                        if (homeFragment != null) {
                            homeFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                        }
                    } else {
                        Toast.makeText(this, getResources().getString(R.string.no_permission), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    /**
     * Shows the ad confirm dialog; its confirm callback starts onAdShown with an empty reward
     * callback.
     */
    public final void showAd() {
        DialogUtil.showAdDialog(this, () -> {
            onAdShown(() -> {

            });
        });
    }

    /**
     * Logs the ad event and then runs showRewardAd with a callback that calls
     * HomeFragment.hideAdsForMember.
     */
    public void onAdShown(RewardCallback callback) {
        CommonUtil.onEvent(this, "009_.2.0.0_ad9");
        showRewardAd(() -> {
            if (homeFragment != null) {
                homeFragment.hideAdsForMember();
            }
        });
    }

    /**
     * Timeline: the tip overlay animates at 0 ms and again at 300 ms. At 3300 ms the particle view
     * is cleared, the overlay is made invisible and callback.onRewardSuccessShow runs. new
     * Handler() binds to the calling thread's looper, so this must run on the main thread.
     */
    public void showRewardAd(RewardCallback callback) {
        showTipsAnimation();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                triggerTipsAnimation(MainActivity.this);
                // 延迟3秒
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //隐藏正在创建数据的布局和动画
                        if (getParticleSmasher(MainActivity.this) != null && ll_tips != null)
                            getParticleSmasher(MainActivity.this).c(ll_tips);
                        // Guards against fields that the view binding's unbind may have cleared
                        // before the delay ended.
                        if (cl_show_ad_over_tips != null) {
                            cl_show_ad_over_tips.setVisibility(View.INVISIBLE);
                            ll_tips.clearAnimation();
                        }
                        //回调
                        callback.onRewardSuccessShow();
                    }
                }, 3000);
            }
        }, 300);
    }

    /**
     * Static accessors that let the anonymous runnables and other callers reach this activity's
     * methods and particle helper.
     */
    public static void triggerTipsAnimation(MainActivity mainActivity) {
        mainActivity.showTipsAnimation();
    }

    public static ParticleSmasher getParticleSmasher(MainActivity mainActivity) {
        return mainActivity.particleSmasher;
    }

    public static void triggerShowAd(MainActivity mainActivity) {
        mainActivity.showAd();
    }


    /**
     * Makes the overlay visible and scales ll_tips from 30% to full size over 500 ms on both axes.
     * After 100 ms, a d_2 object built with the settings below is applied to iv_tips. Once the
     * scaling ends and 500 more ms pass, the particle helper's d(ll_tips) result is configured,
     * but only if the overlay is still visible.
     */
    public final void showTipsAnimation() {
        cl_show_ad_over_tips.setVisibility(View.VISIBLE);
        // 缩放动画
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(ll_tips, "scaleX", 0.3f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(ll_tips, "scaleY", 0.3f, 1.0f);
        scaleX.setDuration(500);
        scaleY.setDuration(500);

        AnimatorSet animatorSet = new AnimatorSet();
        //两个动画基本同时执行
        animatorSet.play(scaleX).with(scaleY);
        animatorSet.start();

        new Handler().postDelayed(() -> {
            // Skips the effect if the view fields were cleared during the 100 ms delay.
            if (cl_show_ad_over_tips == null)
                return;
            d_2 explode = new d_2(MainActivity.this, 130, R.drawable.circle_white_8, 450L);
            explode.c(0.2f, 0.35f);
            explode.b(0.8f, 1.3f);
            explode.a(0.0001f, 90);
            explode.a(90.0f, 180.0f);
            explode.a(200L, new AccelerateInterpolator());
            explode.b(iv_tips, 100);
        }, 100);

        // The listener is added after start() on the same thread, so it is attached before the 500
        // ms animation can end and onAnimationEnd still fires.
        animatorSet.addListener(new Animator.AnimatorListener() {
            //通过动画的开始和结束来配合粒子效果
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                new Handler().postDelayed(() -> {
                    // The visibility check stops the effect once showRewardAd has hidden the
                    // overlay.
                    if (cl_show_ad_over_tips != null && cl_show_ad_over_tips.getVisibility() == View.VISIBLE) {
                        //通过粒子效果让背景的小球跳动
                        if (getParticleSmasher(MainActivity.this) != null) {
                            a particleAnimator = getParticleSmasher(MainActivity.this).d(ll_tips);
                            particleAnimator.a(1);
                            particleAnimator.a(1.3F);
                            particleAnimator.b(6.0F);
                            particleAnimator.d();
                        }
                    }
                }, 500);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Invite dialog: the close icon dismisses it, and the share button dismisses it and calls
     * BFYMethod.share. The back key does not close it.
     */
    public final void showInvitedDialog() {
        AnyLayer.with(this)
                .contentView(R.layout.dialog_invited) //设置Layer的布局资源
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(false)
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
                .onClickToDismiss(R.id.iv_data_error_close)
                .onClickToDismiss((o, v) -> BFYMethod.share(MainActivity.this), R.id.btn_share)//分享给好友
                .show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A second back press within 2000 ms finishes the activity. Otherwise the toast is
            // shown and the time is recorded, so the first press after launch always shows the
            // toast.
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                Toast.makeText(MainActivity.this, getResources().getString(R.string.press_again_exit), Toast.LENGTH_SHORT).show();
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
        // Refreshes HomeFragment's privacy dot each time this screen returns to the foreground,
        // before that fragment's onResume is invoked directly.
        if (homeFragment != null) {
            homeFragment.updatePrivacyPoint();
            homeFragment.onResume();
        }
    }


}
