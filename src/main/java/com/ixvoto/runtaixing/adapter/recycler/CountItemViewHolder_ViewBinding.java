/*
 * Finds each of the seven views the item holder needs in its row and assigns them to its fields,
 * then clears them all in unbind. One instance binds one holder and can be unbound only once.
 */
package com.ixvoto.runtaixing.adapter.recycler;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoto.runtaixing.R;

public class CountItemViewHolder_ViewBinding implements Unbinder {
  private CountItemViewHolder target;

  @UiThread
  public CountItemViewHolder_ViewBinding(CountItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws instead of returning null if its id is absent from the layout or has a
    // different view type, so render can use the fields without null checks.
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameTv'", TextView.class);
    target.mIntegralTv = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'mIntegralTv'", TextView.class);
    target.mMoneyTv = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mMoneyTv'", TextView.class);
    target.mStateTv = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mStateTv'", TextView.class);
    target.mGoodsTv = Utils.findRequiredViewAsType(source, R.id.iv_goods_bg, "field 'mGoodsTv'", ImageView.class);
    target.mWord = Utils.findRequiredViewAsType(source, R.id.tv_word, "field 'mWord'", TextView.class);
    target.mWord2 = Utils.findRequiredViewAsType(source, R.id.tv_word2, "field 'mWord2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind hit the check above and throw.
    this.target = null;

    target.mNameTv = null;
    target.mIntegralTv = null;
    target.mMoneyTv = null;
    target.mStateTv = null;
    target.mGoodsTv = null;
    target.mWord = null;
    target.mWord2 = null;
  }
}
