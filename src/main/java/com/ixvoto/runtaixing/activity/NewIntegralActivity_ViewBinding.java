/*
 * Connects NewIntegralActivity's annotated fields and click handler to the views in its layout,
 * and detaches them again in unbind. The one-argument constructor binds against the activity's
 * window decor view. The two-argument one looks up each required view by id, failing with the
 * quoted field or method name if it is missing, and routes clicks on both rule buttons to
 * onViewClicked with the clicked view.
 */
package com.ixvoto.runtaixing.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvoto.runtaixing.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class NewIntegralActivity_ViewBinding implements Unbinder {
  private NewIntegralActivity target;

  /**
   * Kept so unbind can clear the listener set on this button.
   */
  private View view2131230867;

  private View view2131230865;

  @UiThread
  public NewIntegralActivity_ViewBinding(NewIntegralActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewIntegralActivity_ViewBinding(final NewIntegralActivity target, View source) {
    this.target = target;

    View view;
    target.tvKdhjf = Utils.findRequiredViewAsType(source, R.id.tv_kdhjf, "field 'tvKdhjf'", TextView.class);
    target.gvContent = Utils.findRequiredViewAsType(source, R.id.gv_content, "field 'gvContent'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_jfgz, "method 'onViewClicked'");
    view2131230867 = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a quick double tap opens the rule page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_dhgz, "method 'onViewClicked'");
    view2131230865 = view;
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
    NewIntegralActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvKdhjf = null;
    target.gvContent = null;
    target.refreshLayout = null;

    // Listeners are removed because they capture target and would otherwise keep a reference to
    // the activity.
    view2131230867.setOnClickListener(null);
    view2131230867 = null;
    view2131230865.setOnClickListener(null);
    view2131230865 = null;
  }
}
