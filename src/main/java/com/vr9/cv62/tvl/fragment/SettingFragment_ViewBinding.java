/*
 * Connects the settings fragment to its inflated layout. The constructor fills the fragment's
 * three view fields by resource id and gives six views debounced click listeners that all call
 * onViewClicked. Each clickable view is also kept here so unbind can detach its listener. unbind
 * then nulls the fragment fields and those views, and a second call throws because the target is
 * already null.
 */
package com.vr9.cv62.tvl.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ms.banner.Banner;
import com.vr9.cv62.tvl.R;

public class SettingFragment_ViewBinding implements Unbinder {
  public SettingFragment target;

  /**
   * Held only so unbind can remove listeners; four of these views (about, feedback, score and
   * share) have no field in the fragment.
   */
  public View rlyMoreappView;

  public View cslSettingProView;

  public View rlyAboutView;

  public View rlyFeedbackView;

  public View rlyScoreView;

  public View rlyShareView;

  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    // Both clickable fragment fields are looked up untyped, cast to ConstraintLayout, stored and
    // then given a listener, in that order.
    view = Utils.findRequiredView(source, R.id.rly_moreapp, "field 'rly_moreapp' and method 'onViewClicked'");
    target.rly_moreapp = Utils.castView(view, R.id.rly_moreapp, "field 'rly_moreapp'", ConstraintLayout.class);
    rlyMoreappView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.csl_setting_pro, "field 'csl_setting_pro' and method 'onViewClicked'");
    target.csl_setting_pro = Utils.castView(view, R.id.csl_setting_pro, "field 'csl_setting_pro'", ConstraintLayout.class);
    cslSettingProView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A typed lookup with no listener, so banner_more needs no stored view here and unbind only
    // nulls the fragment field.
    target.banner_more = Utils.findRequiredViewAsType(source, R.id.banner_more, "field 'banner_more'", Banner.class);
    view = Utils.findRequiredView(source, R.id.rly_l_about, "method 'onViewClicked'");
    rlyAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_feedback, "method 'onViewClicked'");
    rlyFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_score, "method 'onViewClicked'");
    rlyScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_share, "method 'onViewClicked'");
    rlyShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated unbind hits the check above instead of
    // running the clearing a second time.
    this.target = null;

    target.rly_moreapp = null;
    target.csl_setting_pro = null;
    target.banner_more = null;

    // Removing each listener breaks the link from that view back to the fragment captured by its
    // anonymous listener.
    rlyMoreappView.setOnClickListener(null);
    rlyMoreappView = null;
    cslSettingProView.setOnClickListener(null);
    cslSettingProView = null;
    rlyAboutView.setOnClickListener(null);
    rlyAboutView = null;
    rlyFeedbackView.setOnClickListener(null);
    rlyFeedbackView = null;
    rlyScoreView.setOnClickListener(null);
    rlyScoreView = null;
    rlyShareView.setOnClickListener(null);
    rlyShareView = null;
  }
}
