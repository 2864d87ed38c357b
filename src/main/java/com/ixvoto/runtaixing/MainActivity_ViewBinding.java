/*
 * Looks up MainActivity's views by id, stores them in the activity's fields and wires the floating
 * button's click, all inside the constructor. unbind undoes each of these steps and may run only
 * once per binding.
 */
package com.ixvoto.runtaixing;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvoto.runtaixing.control.AttachButton;
import com.ixvoto.runtaixing.control.RedPacketView;

/**
 * Binds MainActivity's tab bar, red-packet view and floating gif button, and routes clicks on
 * gif_iv to onViewClicked; unbind reverses both.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null here means the bindings are already cleared.
   */
  private MainActivity target;

  /**
   * Kept here because unbind clears the activity's gifIv field before it detaches the listener,
   * and still needs this reference to do so.
   */
  private View gifIvView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // With no source given, views are searched from the decor view, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted field description if the id is missing or the view has
    // another type.
    target.mTabRadioGroup = Utils.findRequiredViewAsType(source, R.id.tabs_rg, "field 'mTabRadioGroup'", RadioGroup.class);
    target.tabHome = Utils.findRequiredViewAsType(source, R.id.tab_home, "field 'tabHome'", RadioButton.class);
    target.tabHorn = Utils.findRequiredViewAsType(source, R.id.tab_horn, "field 'tabHorn'", RadioButton.class);
    target.tabLongMarch = Utils.findRequiredViewAsType(source, R.id.tab_long_march, "field 'tabLongMarch'", RadioButton.class);
    target.tabIntegral = Utils.findRequiredViewAsType(source, R.id.tab_integral, "field 'tabIntegral'", RadioButton.class);
    target.tabRank = Utils.findRequiredViewAsType(source, R.id.tab_rank, "field 'tabRank'", RadioButton.class);
    target.redPacketView = Utils.findRequiredViewAsType(source, R.id.redPacket, "field 'redPacketView'", RedPacketView.class);
    target.gif = Utils.findRequiredViewAsType(source, R.id.gif, "field 'gif'", ImageView.class);
    // gif_iv is found untyped first because the same view serves both the typed field and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.gif_iv, "field 'gifIv' and method 'onViewClicked'");
    target.gifIv = Utils.castView(view, R.id.gif_iv, "field 'gifIv'", AttachButton.class);
    gifIvView = view;
    // The debouncing listener drops a click that comes before an earlier one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This onViewClicked takes no argument, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabRadioGroup = null;
    target.tabHome = null;
    target.tabHorn = null;
    target.tabLongMarch = null;
    target.tabIntegral = null;
    target.tabRank = null;
    target.redPacketView = null;
    target.gif = null;
    target.gifIv = null;

    // The listener captures the activity, so leaving it attached would keep the activity reachable
    // from the view.
    gifIvView.setOnClickListener(null);
    gifIvView = null;
  }
}
