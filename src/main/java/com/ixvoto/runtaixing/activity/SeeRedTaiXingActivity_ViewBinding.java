/*
 * Finds SeeRedTaiXingActivity's recycler by id and stores it in the activity's field. unbind
 * clears the field and may run only once.
 */
package com.ixvoto.runtaixing.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoto.runtaixing.R;

/**
 * Binds SeeRedTaiXingActivity's group list; unbind clears it.
 */
public class SeeRedTaiXingActivity_ViewBinding implements Unbinder {
  private SeeRedTaiXingActivity target;

  @UiThread
  public SeeRedTaiXingActivity_ViewBinding(SeeRedTaiXingActivity target) {
    // The lookup starts at the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeeRedTaiXingActivity_ViewBinding(SeeRedTaiXingActivity target, View source) {
    this.target = target;

    // Fails with the quoted description if the recycler id is absent or mistyped.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeeRedTaiXingActivity target = this.target;
    // Throws on a second call, when target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
  }
}
