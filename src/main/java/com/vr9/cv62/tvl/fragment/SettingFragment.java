package com.vr9.cv62.tvl.fragment;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ms.banner.Banner;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;

public class SettingFragment extends BaseFragment {

    @BindView(R.id.rly_moreapp)
    public ConstraintLayout rly_moreapp;
    @BindView(R.id.csl_setting_pro)
    public ConstraintLayout csl_setting_pro;
    @BindView(R.id.banner_more)
    public Banner banner_more;

    /**
     * Every id here must also be wired in SettingFragment_ViewBinding. rly_score, rly_feedback,
     * rly_l_about and rly_share have listeners only, with no field.
     */
    @OnClick({R.id.csl_setting_pro, R.id.rly_moreapp, R.id.rly_score, R.id.rly_feedback, R.id.rly_l_about, R.id.rly_share})
    public void onViewClicked(View view) {
        throw null;
    }
}
