/*
 * Connects RankFragment to its layout. The constructor looks up both RecyclerViews, both
 * SmartRefreshLayouts and the RadioGroup by id in the root view and assigns them to the fragment's
 * fields, and unbind sets all five back to null.
 */
package com.ixvoto.runtaixing.fragment;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoto.runtaixing.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class RankFragment_ViewBinding implements Unbinder {
  private RankFragment target;

  @UiThread
  public RankFragment_ViewBinding(RankFragment target, View source) {
    this.target = target;

    // Each lookup is required, so a layout that lacks one of these ids, or holds a view of another
    // type under it, fails here while the fragment's view is being created rather than later.
    target.recyclerCountry = Utils.findRequiredViewAsType(source, R.id.recycler_country, "field 'recyclerCountry'", RecyclerView.class);
    target.recyclerFriend = Utils.findRequiredViewAsType(source, R.id.recycler_friend, "field 'recyclerFriend'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.refreshLayoutFriend = Utils.findRequiredViewAsType(source, R.id.refreshLayout_friend, "field 'refreshLayoutFriend'", SmartRefreshLayout.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs_rank, "field 'tabs'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerCountry = null;
    target.recyclerFriend = null;
    target.refreshLayout = null;
    target.refreshLayoutFriend = null;
    target.tabs = null;
  }
}
