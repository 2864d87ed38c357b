/*
 * Assigns SeeRedTaiXingDetailsActivity's title and content texts, looked up by id, to its fields.
 * unbind nulls both fields and is allowed once.
 */
package com.ixvoto.runtaixing.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoto.runtaixing.R;

/**
 * Binds SeeRedTaiXingDetailsActivity's title and content texts; unbind clears them.
 */
public class SeeRedTaiXingDetailsActivity_ViewBinding implements Unbinder {
  private SeeRedTaiXingDetailsActivity target;

  @UiThread
  public SeeRedTaiXingDetailsActivity_ViewBinding(SeeRedTaiXingDetailsActivity target) {
    // Uses the decor view as the search root, which requires the content view to be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeeRedTaiXingDetailsActivity_ViewBinding(SeeRedTaiXingDetailsActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // A missing tv_content or one that is not a TextView fails with the quoted field name.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeeRedTaiXingDetailsActivity target = this.target;
    // Calling unbind again throws, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
  }
}
