/*
 * Connects IntegralFragment's annotated view fields and its onViewClicked handler to views in the
 * inflated layout, and later disconnects them. The constructor looks up each id with
 * findRequiredViewAsType, which throws if the view is missing or has the wrong type. The two rule
 * frames get DebouncingOnClickListener instances that forward to onViewClicked. unbind reverses
 * all of this and can run only once per instance.
 */
package com.ixvoto.runtaixing.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvoto.runtaixing.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class IntegralFragment_ViewBinding implements Unbinder {
  private IntegralFragment target;

  /**
   * The click views are kept so unbind can remove their listeners.
   */
  private View jfgzView;

  private View dhgzView;

  @UiThread
  public IntegralFragment_ViewBinding(final IntegralFragment target, View source) {
    this.target = target;

    View view;
    target.tvKdhjf = Utils.findRequiredViewAsType(source, R.id.tv_kdhjf, "field 'tvKdhjf'", TextView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.ivHeadPortrait = Utils.findRequiredViewAsType(source, R.id.iv_head_portrait, "field 'ivHeadPortrait'", ImageView.class);
    target.flHeadPortrait = Utils.findRequiredViewAsType(source, R.id.fl_head_portrait, "field 'flHeadPortrait'", FrameLayout.class);
    target.tvUpgrade = Utils.findRequiredViewAsType(source, R.id.tv_upgrade, "field 'tvUpgrade'", TextView.class);
    target.tvCurrentLevel = Utils.findRequiredViewAsType(source, R.id.tv_current_level, "field 'tvCurrentLevel'", TextView.class);
    target.tvNextLevel = Utils.findRequiredViewAsType(source, R.id.tv_next_level, "field 'tvNextLevel'", TextView.class);
    target.pbLevel = Utils.findRequiredViewAsType(source, R.id.pb_level, "field 'pbLevel'", ProgressBar.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.rlUserInfo = Utils.findRequiredViewAsType(source, R.id.rl_user_info, "field 'rlUserInfo'", RelativeLayout.class);
    target.gvContent = Utils.findRequiredViewAsType(source, R.id.gv_content, "field 'gvContent'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The description string names the bound method, so a missing view reports which handler
    // needed it.
    view = Utils.findRequiredView(source, R.id.fl_jfgz, "method 'onViewClicked'");
    jfgzView = view;
    // A DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not open the
    // rules page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_dhgz, "method 'onViewClicked'");
    dhgzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * target is nulled first, so a second call hits the null check and throws IllegalStateException
   * instead of clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    IntegralFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the fragment with no references to the old view tree.
    target.tvKdhjf = null;
    target.rlTop = null;
    target.ivHeadPortrait = null;
    target.flHeadPortrait = null;
    target.tvUpgrade = null;
    target.tvCurrentLevel = null;
    target.tvNextLevel = null;
    target.pbLevel = null;
    target.tvProgress = null;
    target.rlUserInfo = null;
    target.gvContent = null;
    target.refreshLayout = null;

    // The anonymous listeners capture target, so detaching them keeps the views from holding the
    // fragment alive.
    jfgzView.setOnClickListener(null);
    jfgzView = null;
    dhgzView.setOnClickListener(null);
    dhgzView = null;
  }
}
