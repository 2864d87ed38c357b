/*
 * Connects PartyVanguardFragment to its layout. The constructor looks up the RecyclerView with id
 * vanguard_rv in the root view and assigns it to vanguardRv, and unbind sets that field back to
 * null.
 */
package com.ixvoto.runtaixing.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoto.runtaixing.R;

public class PartyVanguardFragment_ViewBinding implements Unbinder {
  private PartyVanguardFragment target;

  @UiThread
  public PartyVanguardFragment_ViewBinding(PartyVanguardFragment target, View source) {
    this.target = target;

    target.vanguardRv = Utils.findRequiredViewAsType(source, R.id.vanguard_rv, "field 'vanguardRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyVanguardFragment target = this.target;
    // target is nulled right after this check, so a repeated unbind throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vanguardRv = null;
  }
}
