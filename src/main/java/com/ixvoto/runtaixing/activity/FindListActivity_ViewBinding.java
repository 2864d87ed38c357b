/*
 * Looks up FindListActivity's recycler and refresh layout by id and stores them in its fields.
 * unbind clears those fields and may run only once.
 */
package com.ixvoto.runtaixing.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoto.runtaixing.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds FindListActivity's item list and its refresh layout; unbind clears them.
 */
public class FindListActivity_ViewBinding implements Unbinder {
  private FindListActivity target;

  @UiThread
  public FindListActivity_ViewBinding(FindListActivity target) {
    // Views are searched from the decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindListActivity_ViewBinding(FindListActivity target, View source) {
    this.target = target;

    // Fails with the quoted description if the id is absent or the view has another type.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindListActivity target = this.target;
    // A second unbind throws, because this.target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.refreshLayout = null;
  }
}
