/*
 * Base fragment: onCreateView inflates getLayoutId and binds views, then the BFYBaseFragment
 * override initBaseView runs finishCreateView before the optional presenter is created.
 * onDestroyView unbinds views and detaches the presenter. It also keeps one loading dialog in
 * loadingAnyLayer, shared by showIDProductionDialog, which builds it, and hideLoadingAnylayer,
 * which dismisses it.
 */
package com.vr9.cv62.tvl.base;

import android.animation.Animator;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bafenyi.zh.bafenyilib.base.BFYBaseFragment;
import com.vr9.cv62.tvl.R;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * fragment的基类
 */
public abstract class BaseFragment<PRESENTER extends BasePresenter> extends BFYBaseFragment {

    public PRESENTER mPresenter;

    public Unbinder bind;

    //获取布局id
    @LayoutRes
    public abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View mView = inflater.inflate(getLayoutId(), container, false);
        bind = ButterKnife.bind(this, mView);

        return mView;
    }

    @Override
    public int getBaseLayoutId() {
        return getLayoutId();
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        finishCreateView(savedInstanceState);

        // The presenter is created after finishCreateView, so finishCreateView sees mPresenter as
        // null unless it was set earlier; createPresenter returns null unless overridden.
        if (mPresenter == null) {
            mPresenter = createPresenter();
        }
    }

    public abstract void finishCreateView(Bundle savedInstanceState);

    public PRESENTER createPresenter() {
        return null;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are unbound before the presenter is detached; both checks allow the default null
        // values.
        if (null != bind) {
            bind.unbind();
        }
        if (mPresenter != null) mPresenter.detachView();
    }


    public AnyLayer loadingAnyLayer;


    /**
     * Does nothing when no dialog was built yet or it is no longer showing.
     */
    public void hideLoadingAnylayer() {

        if (loadingAnyLayer != null && loadingAnyLayer.isShow()) {
            loadingAnyLayer.dismiss();
        }
    }

    /**
     * Shows a blocking loading dialog with the given text. Each call hides the layer shown before
     * and replaces loadingAnyLayer with a new one. Touching outside and pressing back do not close
     * it, so hideLoadingAnylayer is the only way out. requireActivity throws if the fragment is not
     * attached.
     */
    public void showIDProductionDialog(String content) {
        hideLoadingAnylayer();
        loadingAnyLayer = AnyLayer.with(requireActivity());
        loadingAnyLayer
                .contentView(R.layout.dialog_id_production)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundBlurPercent(0.05f)
                .backgroundColorInt(getResources().getColor(R.color.black))
                .gravity(Gravity.CENTER)
                .contentAnim(new LayerManager.IAnim() {
                    // The content fades in on show and fades out on dismiss.
                    @Override
                    public Animator inAnim(View content) {
                        return AnimHelper.createAlphaInAnim(content);
                    }

                    @Override
                    public Animator outAnim(View content) {
                        return AnimHelper.createAlphaOutAnim(content);
                    }
                })
                .bindData(anyLayer -> {
                    // Runs against the layer's inflated content; the linear interpolator gives the
                    // loading rotation a constant speed, and the text is set from the content
                    // argument.
                    LinearLayout ll_dialog_production = anyLayer.getView(R.id.ll_dialog_production);

                    Animation animation = AnimationUtils.loadAnimation(requireActivity(), R.anim.rotate_loading);
                    LinearInterpolator interpolator = new LinearInterpolator();
                    animation.setInterpolator(interpolator);
                    ll_dialog_production.startAnimation(animation);

                    TextView tv_id_content = anyLayer.getView(R.id.tv_id_content);
                    tv_id_content.setText(content);

                });
        loadingAnyLayer.show();
    }


}
