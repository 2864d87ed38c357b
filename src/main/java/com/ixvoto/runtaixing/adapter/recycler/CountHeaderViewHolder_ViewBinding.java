/*
 * Finds the header's title view and assigns it to the holder's field, then clears that field once
 * through unbind.
 */
package com.ixvoto.runtaixing.adapter.recycler;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoto.runtaixing.R;

public class CountHeaderViewHolder_ViewBinding implements Unbinder {
  private CountHeaderViewHolder target;

  @UiThread
  public CountHeaderViewHolder_ViewBinding(CountHeaderViewHolder target, View source) {
    this.target = target;

    // This lookup throws rather than returning null if R.id.title is missing or is not a TextView.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind hit the check above and throw.
    this.target = null;

    target.mTitleTv = null;
  }
}
