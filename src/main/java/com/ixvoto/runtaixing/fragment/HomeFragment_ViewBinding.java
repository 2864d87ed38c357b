/*
 * Connects HomeFragment's annotated fields and click handler to the views under a layout root. The
 * constructor looks up each required id, checks its type and writes the view straight into the
 * fragment's field; the description string names that field or method in the error raised when a
 * lookup fails. Five views get listeners that forward to onViewClicked, and those views are kept
 * so unbind can detach them. unbind may run only once: it clears the fragment's fields and the
 * listeners, and a second call throws IllegalStateException.
 */
package com.ixvoto.runtaixing.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvoto.runtaixing.R;
import com.ixvoto.runtaixing.control.AutoPollRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.stx.xhb.androidx.XBanner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it is set to null in unbind and serves as the marker that the
   * bindings were already cleared.
   */
  private HomeFragment target;

  /**
   * Holds the story_tv view so unbind can remove its click listener.
   */
  private View view7f080148;

  /**
   * Holds the sentence_tv view for the same listener cleanup.
   */
  private View view7f08012b;

  /**
   * Holds the vanguard_tv view for the same listener cleanup.
   */
  private View view7f0801ee;

  /**
   * Holds the red_taixing_tv view for the same listener cleanup.
   */
  private View view7f080106;

  /**
   * Holds the iv_invitation view for the same listener cleanup.
   */
  private View view7f0800b6;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Reused for each clickable view, because only the listener and its saved reference are needed
    // and not a typed field.
    View view;
    // Looks up the view and casts it to TextView, failing with the field name in the message if
    // the id is missing or the type differs.
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    target.integral = Utils.findRequiredViewAsType(source, R.id.integral, "field 'integral'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.tvWeekFirst = Utils.findRequiredViewAsType(source, R.id.tv_week_first, "field 'tvWeekFirst'", TextView.class);
    target.tvWeekTwo = Utils.findRequiredViewAsType(source, R.id.tv_week_two, "field 'tvWeekTwo'", TextView.class);
    target.tvWeekThree = Utils.findRequiredViewAsType(source, R.id.tv_week_three, "field 'tvWeekThree'", TextView.class);
    target.tvWeekFour = Utils.findRequiredViewAsType(source, R.id.tv_week_four, "field 'tvWeekFour'", TextView.class);
    target.tvWeekFive = Utils.findRequiredViewAsType(source, R.id.tv_week_five, "field 'tvWeekFive'", TextView.class);
    target.tvWeekSix = Utils.findRequiredViewAsType(source, R.id.tv_week_six, "field 'tvWeekSix'", TextView.class);
    target.tvWeekSeven = Utils.findRequiredViewAsType(source, R.id.tv_week_seven, "field 'tvWeekSeven'", TextView.class);
    target.tvReceiveRewards = Utils.findRequiredViewAsType(source, R.id.tv_receive_rewards, "field 'tvReceiveRewards'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", AutoPollRecyclerView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
    target.recyclerMessage = Utils.findRequiredViewAsType(source, R.id.recycler_message, "field 'recyclerMessage'", RecyclerView.class);
    target.tvPeopleNumber = Utils.findRequiredViewAsType(source, R.id.tv_people_number, "field 'tvPeopleNumber'", TextView.class);
    target.xbanner = Utils.findRequiredViewAsType(source, R.id.xbanner, "field 'xbanner'", XBanner.class);
    target.tvFirstDate = Utils.findRequiredViewAsType(source, R.id.tv_first_date, "field 'tvFirstDate'", TextView.class);
    target.tvTwoDate = Utils.findRequiredViewAsType(source, R.id.tv_two_date, "field 'tvTwoDate'", TextView.class);
    target.tvFourSurprise = Utils.findRequiredViewAsType(source, R.id.tv_four_surprise, "field 'tvFourSurprise'", TextView.class);
    target.tvFourDate = Utils.findRequiredViewAsType(source, R.id.tv_four_date, "field 'tvFourDate'", TextView.class);
    target.tvFiveSurprise = Utils.findRequiredViewAsType(source, R.id.tv_five_surprise, "field 'tvFiveSurprise'", TextView.class);
    target.tvFiveDate = Utils.findRequiredViewAsType(source, R.id.tv_five_date, "field 'tvFiveDate'", TextView.class);
    target.tvSixSurprise = Utils.findRequiredViewAsType(source, R.id.tv_six_surprise, "field 'tvSixSurprise'", TextView.class);
    target.tvSixDate = Utils.findRequiredViewAsType(source, R.id.tv_six_date, "field 'tvSixDate'", TextView.class);
    target.tvSevenSurprise = Utils.findRequiredViewAsType(source, R.id.tv_seven_surprise, "field 'tvSevenSurprise'", TextView.class);
    target.tvSevenDate = Utils.findRequiredViewAsType(source, R.id.tv_seven_date, "field 'tvSevenDate'", TextView.class);
    target.tvBulletChat = Utils.findRequiredViewAsType(source, R.id.bullet_chat, "field 'tvBulletChat'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Views that only take a click are looked up without a type check; the description names the
    // handler method instead of a field.
    view = Utils.findRequiredView(source, R.id.story_tv, "method 'onViewClicked'");
    view7f080148 = view;
    // The debouncing listener drops a second click until its reset has run on the main thread, so
    // a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through so onViewClicked can branch on its id.
        target.onViewClicked(p0);
      }
    });
    // Same pattern for sentence_tv, which onViewClicked maps to topic "1".
    view = Utils.findRequiredView(source, R.id.sentence_tv, "method 'onViewClicked'");
    view7f08012b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern for vanguard_tv, which onViewClicked maps to topic "2".
    view = Utils.findRequiredView(source, R.id.vanguard_tv, "method 'onViewClicked'");
    view7f0801ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern for red_taixing_tv, which onViewClicked maps to topic "3".
    view = Utils.findRequiredView(source, R.id.red_taixing_tv, "method 'onViewClicked'");
    view7f080106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern for iv_invitation, the case that opens InvitationActivity.
    view = Utils.findRequiredView(source, R.id.iv_invitation, "method 'onViewClicked'");
    view7f0800b6 = view;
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
    HomeFragment target = this.target;
    // A null target means unbind has already run; this is what makes a second call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work so any later call fails at the check above.
    this.target = null;

    // Drops the fragment's view references so they don't keep the view tree alive after it is torn
    // down.
    target.tvSign = null;
    target.integral = null;
    target.tvIntegral = null;
    target.tvWeekFirst = null;
    target.tvWeekTwo = null;
    target.tvWeekThree = null;
    target.tvWeekFour = null;
    target.tvWeekFive = null;
    target.tvWeekSix = null;
    target.tvWeekSeven = null;
    target.tvReceiveRewards = null;
    target.recycler = null;
    target.message = null;
    target.recyclerMessage = null;
    target.tvPeopleNumber = null;
    target.xbanner = null;
    target.tvFirstDate = null;
    target.tvTwoDate = null;
    target.tvFourSurprise = null;
    target.tvFourDate = null;
    target.tvFiveSurprise = null;
    target.tvFiveDate = null;
    target.tvSixSurprise = null;
    target.tvSixDate = null;
    target.tvSevenSurprise = null;
    target.tvSevenDate = null;
    target.tvBulletChat = null;
    target.refreshLayout = null;

    // Each listener captures target, so it is removed before the reference is dropped; otherwise
    // the view would still reach the fragment through its listener.
    view7f080148.setOnClickListener(null);
    view7f080148 = null;
    view7f08012b.setOnClickListener(null);
    view7f08012b = null;
    view7f0801ee.setOnClickListener(null);
    view7f0801ee = null;
    view7f080106.setOnClickListener(null);
    view7f080106 = null;
    view7f0800b6.setOnClickListener(null);
    view7f0800b6 = null;
  }
}
