/*
 * Wires RunFragment's layout views into its fields and routes taps on sport_play to onViewClicked
 * through a debouncing listener. unbind reverses this: it nulls the fields and removes the
 * listener, and it may run only once.
 */
package com.ixvoto.runtaixing.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvoto.runtaixing.R;
import com.github.lzyzsd.jsbridge.BridgeWebView;

public class RunFragment_ViewBinding implements Unbinder {
  private RunFragment target;

  private View sportPlayView;

  @UiThread
  public RunFragment_ViewBinding(final RunFragment target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", BridgeWebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.sport_play, "method 'onViewClicked'");
    sportPlayView = view;
    // ButterKnife's debouncing listener ignores a second tap that comes before the first has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RunFragment target = this.target;
    // A second unbind call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.progressBar = null;

    // Removing the listener drops the view's reference to the fragment.
    sportPlayView.setOnClickListener(null);
    sportPlayView = null;
  }
}
