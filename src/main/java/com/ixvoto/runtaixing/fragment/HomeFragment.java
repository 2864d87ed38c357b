/*
 * Builds the home screen: a banner of four local images, an online-user count, a broadcaster grid,
 * a check-in location list, an auto-scrolling ranking list, a weekly sign-in strip and a marquee
 * line. initView first builds the adapters over lists held in fields, then initUI starts one
 * request per section. Each success callback refills its section's list in place and notifies that
 * section's adapter, so the adapters must exist before any response arrives. The topic views send
 * the host activity to its bugle page and post a BugleEvent, and the invitation image opens
 * InvitationActivity. Every request's onError and onFail handler here is left empty.
 */
package com.ixvoto.runtaixing.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ixvoto.runtaixing.MainActivity;
import com.ixvoto.runtaixing.R;
import com.ixvoto.runtaixing.activity.InvitationActivity;
import com.ixvoto.runtaixing.adapter.AutoPollAdapter;
import com.ixvoto.runtaixing.adapter.recycler.CommonAdapter;
import com.ixvoto.runtaixing.adapter.recycler.ViewHolder;
import com.ixvoto.runtaixing.base.ParentFragment;
import com.ixvoto.runtaixing.bean.BugleEvent;
import com.ixvoto.runtaixing.bean.FindSignInBean;
import com.ixvoto.runtaixing.bean.GetLocationBean;
import com.ixvoto.runtaixing.bean.GetNavigationBean;
import com.ixvoto.runtaixing.bean.RankingListBean;
import com.ixvoto.runtaixing.control.AutoPollRecyclerView;
import com.ixvoto.runtaixing.http.BaseObserver;
import com.ixvoto.runtaixing.http.HttpNetClient;
import com.ixvoto.runtaixing.http.ResponseException;
import com.ixvoto.runtaixing.util.UserManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.stx.xhb.androidx.XBanner;
import com.stx.xhb.androidx.entity.LocalImageInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页
 */
public class HomeFragment extends ParentFragment {


    @BindView(R.id.tv_people_number)
    TextView tvPeopleNumber;
    @BindView(R.id.tv_first_date)
    TextView tvFirstDate;
    @BindView(R.id.tv_two_date)
    TextView tvTwoDate;
    @BindView(R.id.tv_four_surprise)
    TextView tvFourSurprise;
    @BindView(R.id.tv_four_date)
    TextView tvFourDate;
    @BindView(R.id.tv_five_surprise)
    TextView tvFiveSurprise;
    @BindView(R.id.tv_five_date)
    TextView tvFiveDate;
    @BindView(R.id.tv_six_surprise)
    TextView tvSixSurprise;
    @BindView(R.id.tv_six_date)
    TextView tvSixDate;
    @BindView(R.id.tv_seven_surprise)
    TextView tvSevenSurprise;
    @BindView(R.id.tv_seven_date)
    TextView tvSevenDate;
    @BindView(R.id.bullet_chat)
    TextView tvBulletChat;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.integral)
    TextView integral;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.tv_week_first)
    TextView tvWeekFirst;
    @BindView(R.id.tv_week_two)
    TextView tvWeekTwo;
    @BindView(R.id.tv_week_three)
    TextView tvWeekThree;
    @BindView(R.id.tv_week_four)
    TextView tvWeekFour;
    @BindView(R.id.tv_week_five)
    TextView tvWeekFive;
    @BindView(R.id.tv_week_six)
    TextView tvWeekSix;
    @BindView(R.id.tv_week_seven)
    TextView tvWeekSeven;
    @BindView(R.id.tv_receive_rewards)
    TextView tvReceiveRewards;
    @BindView(R.id.recycler)
    AutoPollRecyclerView recycler;
    @BindView(R.id.message)
    TextView message;
    @BindView(R.id.recycler_message)
    RecyclerView recyclerMessage;

    @BindView(R.id.xbanner)
    XBanner xbanner;
    private Intent intent = null;
    /**
     * Host activity, cast in initView; the refresh listener and the topic click cases call through
     * it, so they rely on it being set by the time the user acts.
     */
    private MainActivity activity;
    /**
     * Adapter for the broadcaster grid, drawing from getNavigationList; set up in initAdapter and
     * notified when getNavigation succeeds.
     */
    private com.ixvoto.runtaixing.adapter.abslistview.CommonAdapter mAdapter;

    /**
     * RecyclerView adapter for the check-in locations, drawing from getLocationList.
     */
    private CommonAdapter locationAdapter;
    private AutoPollAdapter autoPollAdapter;
    /**
     * Ranking entries; each non-empty rankingList response builds a new AutoPollAdapter over this
     * same list instance.
     */
    private List<RankingListBean> autoPollList = new ArrayList<>();
    /**
     * Data behind locationAdapter; it is cleared and refilled in place rather than replaced, so
     * the adapter keeps seeing the current entries.
     */
    private List<GetLocationBean> getLocationList = new ArrayList<>();
    /**
     * Data behind mAdapter, cleared and refilled in place for the same reason.
     */
    private List<GetNavigationBean> getNavigationList = new ArrayList<>();


    @Override
    public int bindLayout() {
        return R.layout.fragment_home;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        // Adapters come first because the requests started by initUI notify them in their success
        // callbacks. activity is assigned last, which is enough because it is only read inside
        // user-triggered refresh and click handlers.
        initAdapter();
        initUI();
        activity = (MainActivity) getActivity();
    }

    /**
     * 各种数据
     */
    private void initUI() {
        // 轮播
        List<LocalImageInfo> localImageInfos = new ArrayList<>();
        localImageInfos.add(new LocalImageInfo(R.drawable.mian_banner));
        localImageInfos.add(new LocalImageInfo(R.drawable.mian_banner_mascot));
        localImageInfos.add(new LocalImageInfo(R.drawable.mian_banner_vitality));
        localImageInfos.add(new LocalImageInfo(R.drawable.main_lottery));
        xbanner.setBannerData(localImageInfos);
        // Each banner model is a LocalImageInfo holding a drawable id, so the item view is cast to
        // ImageView and given that resource directly, with no image loading from the network.
        xbanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                ((ImageView) view).setImageResource(((LocalImageInfo) model).getXBannerUrl());
            }
        });
        //人数
        HttpNetClient.getInstance().onlinePeopleCount(new BaseObserver<String>(getActivity()) {
            @Override
            public void onSuccess(String bean) {
                // The server sends the count as a ready-made string, which is appended to the
                // fixed label unchanged.
                tvPeopleNumber.setText("当前在线人数：" + bean);
            }

            @Override
            public void onError(ResponseException e) {

            }

            @Override
            public void onFail() {

            }
        });

        //播报员Navigation
        HttpNetClient.getInstance().getNavigation(new BaseObserver<List<GetNavigationBean>>(getActivity()) {
            @Override
            public void onSuccess(List<GetNavigationBean> bean) {
                // Clearing and adding into the existing list keeps the instance mAdapter was built
                // with, so notifyDataSetChanged shows the new items; assigning a new list would
                // leave the adapter on the old one.
                getNavigationList.clear();
                getNavigationList.addAll(bean);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(ResponseException e) {

            }

            @Override
            public void onFail() {

            }
        });
        //打卡地点
        HttpNetClient.getInstance().getLocation(0, UserManager.getUserManager(getActivity()).getUser().getId(), new BaseObserver<List<GetLocationBean>>(getActivity()) {
            @Override
            public void onSuccess(List<GetLocationBean> bean) {
                getLocationList.clear();
                getLocationList.addAll(bean);
                // Redraws the location rows; convert also recomputes which row is last, so the
                // divider moves correctly when the count changes.
                locationAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(ResponseException e) {

            }

            @Override
            public void onFail() {

            }
        });
        //排行榜滚动
        HttpNetClient.getInstance().rankingList(new BaseObserver<List<RankingListBean>>(getActivity()) {
            @Override
            public void onSuccess(List<RankingListBean> bean) {
                autoPollList.clear();
                autoPollList.addAll(bean);
                // The list and the polling start only when at least one entry arrived; an empty
                // response leaves recycler without an adapter, so nothing scrolls.
                if (autoPollList.size() > 0) {
                    AutoPollAdapter adapter = new AutoPollAdapter(HomeFragment.this.getActivity(), autoPollList);
                    recycler.setAdapter(adapter);
                    recycler.start();
                }
            }

            @Override
            public void onError(ResponseException e) {

            }

            @Override
            public void onFail() {

            }
        });
        // Loads sign-in state for the current user; the callback reads getSignDays entries 0 to 1
        // and getNextDays entries 0 to 3, so the server must send at least that many entries.
        HttpNetClient.getInstance().findSignIn(UserManager.getUserManager(getActivity()).getUser().getId(), new BaseObserver<FindSignInBean>(getActivity()) {

            @Override
            public void onSuccess(FindSignInBean bean) {
                //已连续签到6天
                SpannableString sp = new SpannableString("已连续签到" + bean.getContinueDays() + "天");
                // The span covers the day count after the five-character prefix. For 16 days the
                // text is 已连续签到16天 and "16" turns red.
                sp.setSpan(new ForegroundColorSpan(Color.RED), 5, 5 + String.valueOf(bean.getContinueDays()).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                tvSign.setText(sp);
                //取时间
                Calendar calendar = Calendar.getInstance();
                Date date = new Date();
                calendar.setTime(date);
                // Starts two days back so the strip reads day -2, -1, today, then +1 to +4;
                // Calendar.MONTH is zero-based, hence the +1 in each label, and add() rolls over
                // month and year ends.
                calendar.add(Calendar.DATE, -2);
                tvFirstDate.setText(calendar.get(Calendar.MONTH) + 1 + "." + calendar.get(Calendar.DATE));
                calendar.add(Calendar.DATE, 1);
                tvTwoDate.setText(calendar.get(Calendar.MONTH) + 1 + "." + calendar.get(Calendar.DATE));
                // Jumps by two so the third slot (today) gets no date label and the fourth shows
                // tomorrow.
                calendar.add(Calendar.DATE, 2);
                tvFourDate.setText(calendar.get(Calendar.MONTH) + 1 + "." + calendar.get(Calendar.DATE));
                calendar.add(Calendar.DATE, 1);
                tvFiveDate.setText(calendar.get(Calendar.MONTH) + 1 + "." + calendar.get(Calendar.DATE));
                calendar.add(Calendar.DATE, 1);
                tvSixDate.setText(calendar.get(Calendar.MONTH) + 1 + "." + calendar.get(Calendar.DATE));
                calendar.add(Calendar.DATE, 1);
                tvSevenDate.setText(calendar.get(Calendar.MONTH) + 1 + "." + calendar.get(Calendar.DATE));
                //签到状态，1：已签到
                if ("1".equals(bean.getSignDays().get(0))) {
                    tvWeekFirst.setBackground(HomeFragment.this.getResources().getDrawable(R.drawable.sign_true));
                    tvWeekFirst.setText("已签");
                    tvWeekFirst.setTextColor(Color.parseColor("#F82509"));
                }
                if ("1".equals(bean.getSignDays().get(1))) {
                    tvWeekTwo.setBackground(HomeFragment.this.getResources().getDrawable(R.drawable.sign_true));
                    tvWeekTwo.setText("已签");
                    tvWeekTwo.setTextColor(Color.parseColor("#F82509"));
                }

                // nextDays entries 0 to 3 are the four future slots; a non-empty entry is shown as
                // that slot's text over the sign_integral background, and an empty or null entry
                // leaves the slot unchanged.
                if (!TextUtils.isEmpty(bean.getNextDays().get(0))) {
                    tvWeekFour.setBackground(HomeFragment.this.getResources().getDrawable(R.drawable.sign_integral));
                    tvWeekFour.setText(bean.getNextDays().get(0));
                }
                if (!TextUtils.isEmpty(bean.getNextDays().get(1))) {
                    tvWeekFive.setBackground(HomeFragment.this.getResources().getDrawable(R.drawable.sign_integral));
                    tvWeekFive.setText(bean.getNextDays().get(1));
                }
                if (!TextUtils.isEmpty(bean.getNextDays().get(2))) {
                    tvWeekSix.setBackground(HomeFragment.this.getResources().getDrawable(R.drawable.sign_integral));
                    tvWeekSix.setText(bean.getNextDays().get(2));
                }
                if (!TextUtils.isEmpty(bean.getNextDays().get(3))) {
                    tvWeekSeven.setBackground(HomeFragment.this.getResources().getDrawable(R.drawable.sign_integral));
                    tvWeekSeven.setText(bean.getNextDays().get(3));
                }
                // 距下一个七天周期还差的天数，决定惊喜标记显示位置
                int rang = 7 - Integer.parseInt(bean.getContinueDays()) % 7;
                // rang is the number of days left to the next multiple of seven, from 1 to 7, and
                // day four is tomorrow. For example, 13 days gives 13 % 7 = 6, so rang is 1 and
                // the mark goes on day four; 10 days gives rang 4 and the mark goes on day seven;
                // 16 days gives rang 5 and no mark is shown. getContinueDays must hold a decimal
                // integer string for parseInt. These views are only ever made visible here.
                if (rang == 1) {
                    tvFourSurprise.setVisibility(View.VISIBLE);
                }else if (rang == 2) {
                    tvFiveSurprise.setVisibility(View.VISIBLE);
                } else if (rang == 3) {
                    tvSixSurprise.setVisibility(View.VISIBLE);
                } else if (rang == 4) {
                    tvSevenSurprise.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(ResponseException e) {

            }

            @Override
            public void onFail() {

            }
        });
        // The marquee text is fetched like the other sections, with the same empty error handlers.
        marqueeContent();
        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout value) {
                // Ends the refresh animation after a 1000 ms delay regardless of the request. The
                // pull only asks the host to reload its score, and none of this fragment's own
                // requests run again.
                value.finishRefresh(1000);
                activity.findCountScore();
            }
        });
        // Only pull-to-refresh is used; the page has no paged list to load more into.
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * 初始化
     */
    @SuppressLint("WrongConstant")
    private void initAdapter() {
        // Nested scrolling is turned off on both lists so they don't dispatch nested scroll events
        // to a scrolling parent and instead move with the page.
        recycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recycler.setNestedScrollingEnabled(false);
        recyclerMessage.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerMessage.setNestedScrollingEnabled(false);

        locationAdapter = new CommonAdapter<GetLocationBean>(getActivity(), R.layout.item_message, getLocationList) {
            @Override
            protected void convert(ViewHolder helper, GetLocationBean item, int position) {
                helper.setText(R.id.tv_name, item.getTitle());
                helper.setText(R.id.tv_address, item.getLocation());
                // The divider with id view is hidden only on the last row. The test compares
                // position with getLocationList, the list the adapter was built over.
                if (position == getLocationList.size() - 1) {
                    helper.setVisible(R.id.view, false);
                } else {
                    helper.setVisible(R.id.view, true);
                }
            }
        };
        recyclerMessage.setAdapter(locationAdapter);
        //播报对话
        mAdapter = new com.ixvoto.runtaixing.adapter.abslistview.CommonAdapter<GetNavigationBean>(getActivity(), R.layout.item_main_text_top, getNavigationList) {

            @Override
            protected void convert(com.ixvoto.runtaixing.adapter.abslistview.ViewHolder holder, GetNavigationBean product, int position) {

                // Shows the broadcaster's name and lets Glide load the avatar from getUrl into
                // iv_head, scoped to the host activity.
                holder.setText(R.id.tv_speak, product.getName());
                ImageView headView = holder.getView(R.id.iv_head);
                Glide.with(HomeFragment.this.getActivity())
                        .load(product.getUrl())
                        .into(headView);
            }
        };
        ((android.widget.AbsListView) mContextView.findViewById(R.id.gv_broadcaster)).setAdapter(mAdapter);

    }

    /**
     * Each topic view first switches the host to its bugle page and then posts a BugleEvent whose
     * string index picks the topic, "0" to "3". The invitation case stops the host through
     * getActivity() before opening InvitationActivity.
     */
    @OnClick({R.id.story_tv, R.id.sentence_tv, R.id.vanguard_tv, R.id.red_taixing_tv, R.id.iv_invitation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.story_tv:
                activity.jumpBugle();
                EventBus.getDefault().post(new BugleEvent("0"));
                break;
            case R.id.sentence_tv:
                activity.jumpBugle();
                EventBus.getDefault().post(new BugleEvent("1"));
                break;
            case R.id.vanguard_tv:
                activity.jumpBugle();
                EventBus.getDefault().post(new BugleEvent("2"));
                break;
            case R.id.red_taixing_tv:
                activity.jumpBugle();
                EventBus.getDefault().post(new BugleEvent("3"));
                break;
            case R.id.iv_invitation:
                ((MainActivity) getActivity()).stop();
                startActivity(new Intent(getActivity(), InvitationActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * 弹幕
     **/
    private void marqueeContent() {
        HttpNetClient.getInstance().marqueeContent(new BaseObserver<String>(getActivity()) {
            @Override
            public void onSuccess(String bean) {
                // TextUtils.isEmpty treats null and "" alike, so either one hides the line.
                // setSelected(true) lets a marquee-style TextView start scrolling, since TextView
                // scrolls marquee text only while it is selected or focused.
                if (!TextUtils.isEmpty(bean)) {
                    tvBulletChat.setSelected(true);
                    tvBulletChat.setText(bean);
                    tvBulletChat.setVisibility(View.VISIBLE);
                } else {
                    tvBulletChat.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(ResponseException e) {

            }

            @Override
            public void onFail() {

            }
        });
    }

}
