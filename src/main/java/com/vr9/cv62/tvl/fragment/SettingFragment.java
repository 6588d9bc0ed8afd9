/*
 * Settings screen fragment. It supplies its layout id and hides the member offer at view creation
 * when the stored and ad-state checks call for it. Clicks from six bound views go through one id
 * switch to an ad dialog, external pages, the store listing, the about screen or sharing.
 */
package com.vr9.cv62.tvl.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.util.Enum.UrlType;
import com.ms.banner.Banner;
import com.vr9.cv62.tvl.AboutActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;
import com.vr9.cv62.tvl.util.CommonUtil;
import com.vr9.cv62.tvl.util.DialogUtil;
import com.vr9.cv62.tvl.util.SpUtil;

public class SettingFragment extends BaseFragment {

    /**
     * These fields are injected by the generated binding class after inflation and nulled by its
     * unbind, so they are only usable between those two calls.
     */
    @BindView(R.id.rly_moreapp)
    public ConstraintLayout rly_moreapp;
    @BindView(R.id.csl_setting_pro)
    public ConstraintLayout csl_setting_pro;
    @BindView(R.id.banner_more)
    public Banner banner_more;

    @OnClick({R.id.csl_setting_pro, R.id.rly_moreapp, R.id.rly_score, R.id.rly_feedback, R.id.rly_l_about, R.id.rly_share})
    public void onViewClicked(View view) {
        // Each case matches one id listed in the OnClick annotation; any other id falls through to
        // the empty default.
        switch (view.getId()) {
            case R.id.csl_setting_pro:
                // The member for today, as on the home screen: the ad offer's confirm stores today.
                DialogUtil.showAdDialog(requireActivity(), () -> {
                    // Both keys receive the same day string from CommonUtil.formatDate. Hiding the
                    // offer afterwards stops it from being offered again on this screen.
                    SpUtil.put("freeDay", CommonUtil.formatDate(System.currentTimeMillis()));
                    SpUtil.put("showTime", CommonUtil.formatDate(System.currentTimeMillis()));
                    csl_setting_pro.setVisibility(View.GONE);
                });
                break;
            case R.id.rly_moreapp:
                BFYMethod.openUrl(requireActivity(), UrlType.UrlTypeMoreApp);
                break;
            case R.id.rly_score:
                // Builds a market scheme link from this app's package name so that a store app can
                // open its listing.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + requireActivity().getPackageName())));
                break;
            case R.id.rly_feedback:
                BFYMethod.openUrl(requireActivity(), UrlType.UrlTypeFeedback);
                break;
            case R.id.rly_l_about:
                startActivity(new Intent(requireActivity(), AboutActivity.class));
                break;
            case R.id.rly_share:
                BFYMethod.share(requireActivity());
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    public void finishCreateView(Bundle savedInstanceState) {
        // The member offer shows only where ads are on and the user is neither pro nor a member today.
        if (SpUtil.getBoolean("isPro", false) || !BFYMethod.isShowAdState() || BFYMethod.isReviewState() || CommonUtil.isAdDisabled()) {
            // Nothing here shows the offer again, so when no condition holds it keeps whatever
            // visibility the layout gives it.
            csl_setting_pro.setVisibility(View.GONE);
        }
    }
}
