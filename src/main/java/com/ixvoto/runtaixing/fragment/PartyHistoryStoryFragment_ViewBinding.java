/*
 * Connects PartyHistoryStoryFragment to its layout. The constructor finds the RecyclerView with id
 * story_rv in the given root view and stores it in the fragment's mHistoryStoryRv field, and
 * unbind clears that field again.
 */
package com.ixvoto.runtaixing.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoto.runtaixing.R;

public class PartyHistoryStoryFragment_ViewBinding implements Unbinder {
  private PartyHistoryStoryFragment target;

  @UiThread
  public PartyHistoryStoryFragment_ViewBinding(PartyHistoryStoryFragment target, View source) {
    this.target = target;

    target.mHistoryStoryRv = Utils.findRequiredViewAsType(source, R.id.story_rv, "field 'mHistoryStoryRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyHistoryStoryFragment target = this.target;
    // target is cleared right after this check, so a second unbind call fails here instead of
    // touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHistoryStoryRv = null;
  }
}
