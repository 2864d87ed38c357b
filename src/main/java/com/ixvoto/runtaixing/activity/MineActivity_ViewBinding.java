/*
 * Connects MineActivity's fields and clicks to its layout through ButterKnife. The constructor
 * looks up each bound id in the source view and assigns it to the matching activity field. It then
 * attaches debounced listeners to three clickable views, all forwarding to onViewClicked, which
 * switches on the view id. Those three views are kept in fields so unbind can detach their
 * listeners. unbind nulls every field and may run only once.
 */
package com.ixvoto.runtaixing.activity;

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

public class MineActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and used to detect a second unbind.
   */
  private MineActivity target;

  /**
   * Keeps the rl_history view so unbind can detach its listener.
   */
  private View view7f080110;

  /**
   * Keeps the rl_character view for the same reason.
   */
  private View view7f08010f;

  /**
   * Keeps the tv_more view for the same reason.
   */
  private View view7f080196;

  @UiThread
  public MineActivity_ViewBinding(MineActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineActivity_ViewBinding(final MineActivity target, View source) {
    this.target = target;

    View view;
    // Throws if an id is absent or has the wrong type; the quoted text names the field in that
    // error.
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
    view7f080110 = view;
    // ButterKnife's debouncing listener drops a rapid repeat click, so one tap does not start two
    // activities or requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_character, "method 'onViewClicked'");
    view7f08010f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'onViewClicked'");
    view7f080196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineActivity target = this.target;
    // A second call fails here before anything is cleared.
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

    // Detaching the listeners stops clicks from reaching an activity whose fields are already
    // null.
    view7f080110.setOnClickListener(null);
    view7f080110 = null;
    view7f08010f.setOnClickListener(null);
    view7f08010f = null;
    view7f080196.setOnClickListener(null);
    view7f080196 = null;
  }
}
