/*
 * Connects FirstActivity's annotated fields and click handler to views in the inflated layout. The
 * constructor looks up each required view and assigns it to the target's field. It keeps the three
 * clickable views so that unbind can detach their listeners. All three clicks reach onViewClicked
 * through DebouncingOnClickListener, which drops rapid repeat clicks. unbind nulls the fields and
 * listeners and may run only once.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FirstActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  public FirstActivity target;

  public View rlWifiDiscorrectView;

  public View settingView;

  public View openWifiView;

  @UiThread
  public FirstActivity_ViewBinding(final FirstActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception Utils throws when the view is missing or has
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.rl_wifi_discorrect, "field 'rl_wifi_discorrect' and method 'onViewClicked'");
    target.rl_wifi_discorrect = Utils.castView(view, R.id.rl_wifi_discorrect, "field 'rl_wifi_discorrect'", RelativeLayout.class);
    rlWifiDiscorrectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_wifi_correct = Utils.findRequiredViewAsType(source, R.id.rl_wifi_correct, "field 'rl_wifi_correct'", ConstraintLayout.class);
    target.iv_wifi_discorrect = Utils.findRequiredViewAsType(source, R.id.iv_wifi_discorrect, "field 'iv_wifi_discorrect'", ImageView.class);
    target.tv_first_name = Utils.findRequiredViewAsType(source, R.id.tv_first_name, "field 'tv_first_name'", TextView.class);
    target.iv_point = Utils.findRequiredViewAsType(source, R.id.iv_point, "field 'iv_point'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onViewClicked'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_open_wifi, "method 'onViewClicked'");
    openWifiView = view;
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
    FirstActivity target = this.target;
    // A second unbind fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_wifi_discorrect = null;
    target.rl_wifi_correct = null;
    target.iv_wifi_discorrect = null;
    target.tv_first_name = null;
    target.iv_point = null;

    // Removing the listeners means these views no longer hold the anonymous listeners that
    // reference the activity.
    rlWifiDiscorrectView.setOnClickListener(null);
    rlWifiDiscorrectView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    openWifiView.setOnClickListener(null);
    openWifiView = null;
  }
}
