/*
 * Connects LoginActivity's view fields and click handler to its layout, and detaches them again.
 * The constructor looks up each required view by id and fills the four fields. It then gives three
 * views click listeners that all forward to onViewClicked. Those three views are kept here so
 * unbind can remove their listeners, and unbind may run only once.
 */
package com.ixvoto.runtaixing.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvoto.runtaixing.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View tvTimeView;
  private View btLoginView;
  private View tvAgreementView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The one-argument form uses the activity's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // tvTime is both a field and a click target, so it is looked up once and then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    tvTimeView = view;
    // DebouncingOnClickListener ignores taps that come in quick succession, so a double tap does
    // not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etInvitation = Utils.findRequiredViewAsType(source, R.id.et_invitation, "field 'etInvitation'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_login, "method 'onViewClicked'");
    btLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Clearing target first makes any second call throw instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.tvTime = null;
    target.etInvitation = null;

    // Removing the listeners drops their references to the target activity.
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    btLoginView.setOnClickListener(null);
    btLoginView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
  }
}
