/*
 * Connects MineFragment's annotated view fields and click handler to views in the inflated layout.
 * The constructor looks up each required view by id, casts it to the field's type and assigns it.
 * It then attaches debounced listeners to three views, each forwarding to onViewClicked. unbind
 * clears those fields and listeners and can succeed only once per binding.
 */
package com.ixvoto.runtaixing.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvoto.runtaixing.R;
import com.ixvoto.runtaixing.util.MyGridView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * The three click targets are kept so unbind can detach their listeners.
   */
  private View viewRlHistory;

  private View viewRlCharacter;

  private View viewTvMore;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if source lacks the id or the view has another type; the
    // quoted text names the field in that error.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.tvStayIntegral = Utils.findRequiredViewAsType(source, R.id.tv_stay_integral, "field 'tvStayIntegral'", TextView.class);
    target.tvSteps = Utils.findRequiredViewAsType(source, R.id.tv_steps, "field 'tvSteps'", TextView.class);
    target.tvInvitation = Utils.findRequiredViewAsType(source, R.id.tv_invitation, "field 'tvInvitation'", TextView.class);
    target.integral = Utils.findRequiredViewAsType(source, R.id.integral, "field 'integral'", TextView.class);
    target.recyclerIntegral = Utils.findRequiredViewAsType(source, R.id.recycler_integral, "field 'recyclerIntegral'", RecyclerView.class);
    target.prize = Utils.findRequiredViewAsType(source, R.id.prize, "field 'prize'", TextView.class);
    target.gvContent = Utils.findRequiredViewAsType(source, R.id.recycler_prize, "field 'gvContent'", MyGridView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_history, "method 'onViewClicked'");
    viewRlHistory = view;
    // DebouncingOnClickListener drops clicks that follow too closely on another, so rapid repeated
    // taps do not each reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_character, "method 'onViewClicked'");
    viewRlCharacter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'onViewClicked'");
    viewTvMore = view;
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
    MineFragment target = this.target;
    // A second call finds target null and throws, so each binding is unbound at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.tvIntegral = null;
    target.tvStayIntegral = null;
    target.tvSteps = null;
    target.tvInvitation = null;
    target.integral = null;
    target.recyclerIntegral = null;
    target.prize = null;
    target.gvContent = null;
    target.refreshLayout = null;

    // Listeners are removed before the view references are dropped, so these views no longer reach
    // the fragment through them.
    viewRlHistory.setOnClickListener(null);
    viewRlHistory = null;
    viewRlCharacter.setOnClickListener(null);
    viewRlCharacter = null;
    viewTvMore.setOnClickListener(null);
    viewTvMore = null;
  }
}
