/*
 * Binds SplashScreenActivity's progressCircular field to its CircularProgressView and routes
 * clicks on the tv_jump view to onViewClicked, which takes no view argument. unbind clears the
 * field and removes the click listener, and throws if it is called a second time.
 */
package com.ixvoto.runtaixing.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvoto.runtaixing.R;
import com.ixvoto.runtaixing.util.CircularProgressView;

public class SplashScreenActivity_ViewBinding implements Unbinder {
  private SplashScreenActivity target;

  /**
   * Held so unbind can detach the click listener from the tv_jump view.
   */
  private View view7f080192;

  @UiThread
  public SplashScreenActivity_ViewBinding(SplashScreenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashScreenActivity_ViewBinding(final SplashScreenActivity target, View source) {
    this.target = target;

    View view;
    target.progressCircular = Utils.findRequiredViewAsType(source, R.id.progress_circular, "field 'progressCircular'", CircularProgressView.class);
    // findRequiredView fails with the quoted method name if the layout lacks tv_jump.
    view = Utils.findRequiredView(source, R.id.tv_jump, "method 'onViewClicked'");
    view7f080192 = view;
    // The debouncing listener ignores a second click arriving before the first is handled, so
    // onViewClicked runs once per quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashScreenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressCircular = null;

    view7f080192.setOnClickListener(null);
    view7f080192 = null;
  }
}
