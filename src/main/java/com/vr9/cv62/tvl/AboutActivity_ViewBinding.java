/*
 * ButterKnife binding for AboutActivity. The constructor fills six of the activity's text and
 * image fields from the inflated layout. It also gives six clickable views a listener that calls
 * onViewClicked with the tapped view, and keeps each view so unbind can detach it. unbind may run
 * only once, and after it the activity's bound fields are null.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the views of AboutActivity and routes its six rows to onViewClicked. unbind() reverses
 * every step.
 */
public class AboutActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; a null here is how a second unbind is
   * detected.
   */
  public AboutActivity target;

  /**
   * The six View fields exist only so unbind can remove their click listeners; the activity itself
   * gets no field for these clickable views.
   */
  public View ivAboutBackView;

  public View rlAboutUpdateView;

  public View rlSettingScoreView;

  public View rlSettingInvitedView;

  public View rlAboutNoticeView;

  public View rlTestGoogleView;

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, if the id is missing or the view is
    // of another type, so the layout must contain every id used here.
    target.tv_about_title_en = Utils.findRequiredViewAsType(source, R.id.tv_about_title_en, "field 'tv_about_title_en'", TextView.class);
    target.tv_about_version = Utils.findRequiredViewAsType(source, R.id.tv_about_version, "field 'tv_about_version'", TextView.class);
    target.iv_point = Utils.findRequiredViewAsType(source, R.id.iv_point, "field 'iv_point'", ImageView.class);
    target.tv_update_en = Utils.findRequiredViewAsType(source, R.id.tv_update_en, "field 'tv_update_en'", TextView.class);
    target.tv_about_score_en = Utils.findRequiredViewAsType(source, R.id.tv_about_score_en, "field 'tv_about_score_en'", TextView.class);
    target.tv_about_invited_en = Utils.findRequiredViewAsType(source, R.id.tv_about_invited_en, "field 'tv_about_invited_en'", TextView.class);
    // One local variable is reused for each clickable view; its value is copied into the matching
    // field before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.iv_about_back, "method 'onViewClicked'");
    ivAboutBackView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread runs a posted
    // reset, and that reset is shared by all such listeners, so a quick double tap reaches
    // onViewClicked once. All six listeners call the same method, which must tell the rows apart
    // by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_update, "method 'onViewClicked'");
    rlAboutUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_score, "method 'onViewClicked'");
    rlSettingScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_invited, "method 'onViewClicked'");
    rlSettingInvitedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_notice, "method 'onViewClicked'");
    rlAboutNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_test_google, "method 'onViewClicked'");
    rlTestGoogleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind throws rather than quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_about_title_en = null;
    target.tv_about_version = null;
    target.iv_point = null;
    target.tv_update_en = null;
    target.tv_about_score_en = null;
    target.tv_about_invited_en = null;

    // Removing the listeners drops their references to the activity, which each anonymous listener
    // holds through target.
    ivAboutBackView.setOnClickListener(null);
    ivAboutBackView = null;
    rlAboutUpdateView.setOnClickListener(null);
    rlAboutUpdateView = null;
    rlSettingScoreView.setOnClickListener(null);
    rlSettingScoreView = null;
    rlSettingInvitedView.setOnClickListener(null);
    rlSettingInvitedView = null;
    rlAboutNoticeView.setOnClickListener(null);
    rlAboutNoticeView = null;
    rlTestGoogleView.setOnClickListener(null);
    rlTestGoogleView = null;
  }
}
