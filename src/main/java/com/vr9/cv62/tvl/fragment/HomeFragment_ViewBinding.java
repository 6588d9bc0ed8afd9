/*
 * Connects the home screen fragment to its inflated layout. The constructor looks up each view by
 * resource id and stores it in the fragment's matching field. It also attaches debounced click
 * listeners to eight views, and every one of them forwards to the fragment's single onViewClicked
 * handler. The clickable views are also kept in this object's own fields, so that unbind can later
 * detach their listeners. The constructor must run once the layout exists. After that, unbind
 * nulls every injected field and listener, and a second call throws.
 */
package com.vr9.cv62.tvl.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.vr9.cv62.tvl.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind runs; a null value here marks the binding as already cleared.
   */
  public HomeFragment target;

  /**
   * The click-wired views are held here, apart from the fragment's fields, only so unbind can
   * remove their listeners. Six of them (permission, network detail, speed test, safety check,
   * settings and scan) have no fragment field at all.
   */
  public View tvRefreshView;

  public View cslSettingProView;

  public View tvOpenPermissionView;

  public View tvNetworkDetailView;

  public View tvSpeedTestView;

  public View tvCheckSafeView;

  public View ivHomeSettingView;

  public View ivScanConnectView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Reused for each clickable view. Each one is looked up, cast into the fragment field if one
    // exists, stored for unbind and then given its listener.
    View view;
    target.rc_wifi_saved = Utils.findRequiredViewAsType(source, R.id.rc_wifi_saved, "field 'rc_wifi_saved'", RecyclerView.class);
    target.rc_wifi_nearby = Utils.findRequiredViewAsType(source, R.id.rc_wifi_nearby, "field 'rc_wifi_nearby'", RecyclerView.class);
    target.tv_wifi_name = Utils.findRequiredViewAsType(source, R.id.tv_wifi_name, "field 'tv_wifi_name'", TextView.class);
    target.refresh_view = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refresh_view'", BGARefreshLayout.class);
    target.csl_no_wifi = Utils.findRequiredViewAsType(source, R.id.csl_no_wifi, "field 'csl_no_wifi'", ConstraintLayout.class);
    target.tv_state_wifi = Utils.findRequiredViewAsType(source, R.id.tv_state_wifi, "field 'tv_state_wifi'", TextView.class);
    target.csl_refresh = Utils.findRequiredViewAsType(source, R.id.csl_refresh, "field 'csl_refresh'", ConstraintLayout.class);
    target.iv_wifi_refresh = Utils.findRequiredViewAsType(source, R.id.iv_wifi_refresh, "field 'iv_wifi_refresh'", ImageView.class);
    target.ll_my_wifi = Utils.findRequiredViewAsType(source, R.id.ll_my_wifi, "field 'll_my_wifi'", LinearLayout.class);
    target.ll_wifi_tab = Utils.findRequiredViewAsType(source, R.id.ll_wifi_tab, "field 'll_wifi_tab'", LinearLayout.class);
    target.iv_connect_state = Utils.findRequiredViewAsType(source, R.id.iv_connect_state, "field 'iv_connect_state'", ImageView.class);
    // Looked up untyped first because the same view also receives a listener; castView then checks
    // that it is a TextView before it is assigned.
    view = Utils.findRequiredView(source, R.id.tv_refresh, "field 'tv_refresh' and method 'onViewClicked'");
    target.tv_refresh = Utils.castView(view, R.id.tv_refresh, "field 'tv_refresh'", TextView.class);
    tvRefreshView = view;
    // The debounced listener forwards each click to onViewClicked, which tells views apart by id.
    // The anonymous class captures target, which is why unbind has to remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_home_error = Utils.findRequiredViewAsType(source, R.id.tv_home_error, "field 'tv_home_error'", TextView.class);
    target.sc_view = Utils.findRequiredViewAsType(source, R.id.sc_view, "field 'sc_view'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.csl_setting_pro, "field 'csl_setting_pro' and method 'onViewClicked'");
    target.csl_setting_pro = Utils.castView(view, R.id.csl_setting_pro, "field 'csl_setting_pro'", ConstraintLayout.class);
    cslSettingProView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_pro_time = Utils.findRequiredViewAsType(source, R.id.tv_pro_time, "field 'tv_pro_time'", TextView.class);
    target.tv_setting_price = Utils.findRequiredViewAsType(source, R.id.tv_setting_price, "field 'tv_setting_price'", TextView.class);
    target.tv_pro_title = Utils.findRequiredViewAsType(source, R.id.tv_pro_title, "field 'tv_pro_title'", TextView.class);
    // The field name differs from the id: the fragment's container field receives the view whose
    // id is banner_container.
    target.container = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'container'", FrameLayout.class);
    target.iv_wifi_sign = Utils.findRequiredViewAsType(source, R.id.iv_wifi_sign, "field 'iv_wifi_sign'", ImageView.class);
    target.tv_wifi_item = Utils.findRequiredViewAsType(source, R.id.tv_wifi_item, "field 'tv_wifi_item'", TextView.class);
    target.csl_connect_wifi = Utils.findRequiredViewAsType(source, R.id.csl_connect_wifi, "field 'csl_connect_wifi'", ConstraintLayout.class);
    target.rl_home_top = Utils.findRequiredViewAsType(source, R.id.rl_home_top, "field 'rl_home_top'", RelativeLayout.class);
    target.iv_ad_close = Utils.findRequiredViewAsType(source, R.id.iv_ad_close, "field 'iv_ad_close'", ImageView.class);
    target.csl_no_permission = Utils.findRequiredViewAsType(source, R.id.csl_no_permission, "field 'csl_no_permission'", ConstraintLayout.class);
    target.iv_point = Utils.findRequiredViewAsType(source, R.id.iv_point, "field 'iv_point'", ImageView.class);
    // Bound only for its click, with no fragment field set, so tvOpenPermissionView is the only
    // reference this binding keeps to it.
    view = Utils.findRequiredView(source, R.id.tv_open_permission, "method 'onViewClicked'");
    tvOpenPermissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_network_detail, "method 'onViewClicked'");
    tvNetworkDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_speed_test, "method 'onViewClicked'");
    tvSpeedTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_safe, "method 'onViewClicked'");
    tvCheckSafeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_setting, "method 'onViewClicked'");
    ivHomeSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan_connect, "method 'onViewClicked'");
    ivScanConnectView = view;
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
    // Copied to a local before this.target is cleared, so the fragment fields can still be nulled
    // below; clearing the field first makes any later unbind throw.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each injected field stops the fragment from keeping those views reachable once its
    // view hierarchy is gone.
    target.rc_wifi_saved = null;
    target.rc_wifi_nearby = null;
    target.tv_wifi_name = null;
    target.refresh_view = null;
    target.csl_no_wifi = null;
    target.tv_state_wifi = null;
    target.csl_refresh = null;
    target.iv_wifi_refresh = null;
    target.ll_my_wifi = null;
    target.ll_wifi_tab = null;
    target.iv_connect_state = null;
    target.tv_refresh = null;
    target.tv_home_error = null;
    target.sc_view = null;
    target.csl_setting_pro = null;
    target.tv_pro_time = null;
    target.tv_setting_price = null;
    target.tv_pro_title = null;
    target.container = null;
    target.iv_wifi_sign = null;
    target.tv_wifi_item = null;
    target.csl_connect_wifi = null;
    target.rl_home_top = null;
    target.iv_ad_close = null;
    target.csl_no_permission = null;
    target.iv_point = null;

    // Removing the listeners drops the path from each view back to the fragment captured in its
    // anonymous listener. Nulling the stored views leaves this binding holding none.
    tvRefreshView.setOnClickListener(null);
    tvRefreshView = null;
    cslSettingProView.setOnClickListener(null);
    cslSettingProView = null;
    tvOpenPermissionView.setOnClickListener(null);
    tvOpenPermissionView = null;
    tvNetworkDetailView.setOnClickListener(null);
    tvNetworkDetailView = null;
    tvSpeedTestView.setOnClickListener(null);
    tvSpeedTestView = null;
    tvCheckSafeView.setOnClickListener(null);
    tvCheckSafeView = null;
    ivHomeSettingView.setOnClickListener(null);
    ivHomeSettingView = null;
    ivScanConnectView.setOnClickListener(null);
    ivScanConnectView = null;
  }
}
