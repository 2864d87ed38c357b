/*
 * Wires RedTaiXingFragment's three tiles to its onViewClicked method. The constructor finds each
 * view by id, keeps a reference to it and sets a debouncing listener that forwards the clicked
 * view. unbind removes those listeners and drops the references.
 */
package com.ixvoto.runtaixing.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvoto.runtaixing.R;

public class RedTaiXingFragment_ViewBinding implements Unbinder {
  private RedTaiXingFragment target;

  /**
   * Kept only so that unbind can detach the listeners from the same views.
   */
  private View llWordView;
  private View llCloudView;
  private View llRedView;

  @UiThread
  public RedTaiXingFragment_ViewBinding(final RedTaiXingFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_word, "method 'onViewClicked'");
    llWordView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive before the previous one has
    // finished being handled, which keeps a quick double tap from starting two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cloud, "method 'onViewClicked'");
    llCloudView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_red, "method 'onViewClicked'");
    llRedView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the fragment after unbinding.
    llWordView.setOnClickListener(null);
    llWordView = null;
    llCloudView.setOnClickListener(null);
    llCloudView = null;
    llRedView.setOnClickListener(null);
    llRedView = null;
  }
}
