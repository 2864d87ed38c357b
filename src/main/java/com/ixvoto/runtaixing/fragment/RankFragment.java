/*
 * Shows two paged leaderboards, one across all users and one among the current user's friends,
 * switched by a radio group. onCreateView binds the views, builds both adapters in initUI and then
 * fires the first page of each request; the adapters must exist first because the success
 * callbacks notify them. Each board keeps its own list, page counter and refresh layout.
 * Pull-to-refresh clears the list and restarts at page 1, load-more raises the page and requests
 * again, and a success appends the returned page.
 */
package com.ixvoto.runtaixing.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixvoto.runtaixing.MainActivity;
import com.ixvoto.runtaixing.R;
import com.ixvoto.runtaixing.adapter.recycler.CommonAdapter;
import com.ixvoto.runtaixing.adapter.recycler.ViewHolder;
import com.ixvoto.runtaixing.bean.RankBean;
import com.ixvoto.runtaixing.http.BaseObserver;
import com.ixvoto.runtaixing.http.HttpNetClient;
import com.ixvoto.runtaixing.http.ResponseException;
import com.ixvoto.runtaixing.util.UserManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class RankFragment extends Fragment {
    Unbinder unbinder;
    @BindView(R.id.tabs_rank)
    RadioGroup tabs;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.refreshLayout_friend)
    SmartRefreshLayout refreshLayoutFriend;
    @BindView(R.id.recycler_country)
    RecyclerView recyclerCountry;
    @BindView(R.id.recycler_friend)
    RecyclerView recyclerFriend;
    private CommonAdapter countryAdapter;
    private CommonAdapter friendAdapter;
    /**
     * Page counters start at 1 and are kept at 1 or more; each board's counter is changed only by
     * its own listeners and callbacks.
     */
    private int pageNum = 1,pageNumFriend = 1;
    private MainActivity activity;
    /**
     * Both board requests ask for pages of this size.
     */
    private String pageSize="20";


    /**
     * Backing lists handed to the adapters; they are filled in place, so the adapters show each
     * appended page after notifyDataSetChanged.
     */
    private List<RankBean> rankBeans = new ArrayList<>();
   private List<RankBean> rankBeanFriend = new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rank, container, false);
        unbinder = ButterKnife.bind(this, view);
        initUI();
        rankInstance();
        rankByFriend();
        return view;
    }

    /**
     * Requests page pageNum of the all-users board. A success appends to rankBeans, so with a page
     * size of 20 the second page fills rows 21 to 40. Every outcome ends both the load-more and
     * the refresh animation, so the layout never stays in its loading state.
     */
    private void rankInstance() {
        HttpNetClient.getInstance().rankInstance(pageNum, pageSize, new BaseObserver<List<RankBean>>(getActivity()) {


            @Override
            public void onSuccess(List<RankBean> result) {

                rankBeans.addAll(result);
                countryAdapter.notifyDataSetChanged();
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onError(ResponseException e) {
                // A failed page is asked for again by the next load-more.
                pageNum = Math.max(1, pageNum - 1);
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onFail() {
                // Same rollback as onError. After a failed load-more from page 2 to 3, pageNum
                // returns to 2 and the next load-more asks for 3 again; a failed page-1 refresh
                // stays at 1.
                pageNum = Math.max(1, pageNum - 1);
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }
/**
 * Friend-board counterpart of rankInstance that also sends the logged-in user's id; it updates
 * only rankBeanFriend, friendAdapter, pageNumFriend and refreshLayoutFriend.
 */
private void rankByFriend(){
    HttpNetClient.getInstance().rankByFriend(pageNumFriend, pageSize,UserManager.getUserManager(getActivity()).getUser().getId(), new BaseObserver<List<RankBean>>(getActivity()) {


        @Override
        public void onSuccess(List<RankBean> result) {

            rankBeanFriend.addAll(result);
            friendAdapter.notifyDataSetChanged();
            refreshLayoutFriend.finishLoadMore();
            refreshLayoutFriend.finishRefresh();
        }

        @Override
        public void onError(ResponseException e) {
            // Rolls the counter back, floored at 1, so the failed page is requested again on the
            // next load-more.
            pageNumFriend = Math.max(1, pageNumFriend - 1);
            refreshLayoutFriend.finishLoadMore();
            refreshLayoutFriend.finishRefresh();
        }

        @Override
        public void onFail() {
            pageNumFriend = Math.max(1, pageNumFriend - 1);
            refreshLayoutFriend.finishLoadMore();
            refreshLayoutFriend.finishRefresh();
        }
    });
}
    private void initUI() {
        recyclerCountry.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerCountry.setNestedScrollingEnabled(false);
        recyclerFriend.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerFriend.setNestedScrollingEnabled(false);
        // The cast requires the host to be MainActivity; the tab listener uses it to call
        // startMp3.
        activity = (MainActivity) getActivity();
        countryAdapter = new CommonAdapter<RankBean>(getActivity(), R.layout.item_rank, rankBeans) {


            @Override
            protected void convert(ViewHolder holder, RankBean item, int position) {
                // Each row shows the telephone field as the name and the instance field as the
                // mileage.
                holder.setText(R.id.tv_name, item.getTelephone());
                holder.setText(R.id.tv_mileage, item.getInstance());
                // Positions 0 to 2 hide the numbered badge and show a medal image instead. From
                // position 3 on, the badge shows the 1-based rank, so position 3 reads "4".
                if (position == 0) {
                    holder.setVisible(R.id.iv_rank, false);
                    holder.setVisible(R.id.tv_rank, false);
                    holder.setVisible(R.id.rank, true);
                    holder.setImageDrawable(R.id.rank, getResources().getDrawable(R.drawable.rank_first));
                } else if (position == 1) {
                    holder.setVisible(R.id.iv_rank, false);
                    holder.setVisible(R.id.tv_rank, false);
                    holder.setVisible(R.id.rank, true);
                    holder.setImageDrawable(R.id.rank, getResources().getDrawable(R.drawable.rank_second));
                } else if (position == 2) {
                    holder.setVisible(R.id.iv_rank, false);
                    holder.setVisible(R.id.tv_rank, false);
                    holder.setVisible(R.id.rank, true);
                    holder.setImageDrawable(R.id.rank, getResources().getDrawable(R.drawable.rank_third));
                } else {
                    holder.setVisible(R.id.iv_rank, true);
                    holder.setVisible(R.id.tv_rank, true);
                    holder.setVisible(R.id.rank, false);
                    holder.setImageDrawable(R.id.iv_rank, getResources().getDrawable(R.drawable.rank));
                    holder.setText(R.id.tv_rank, position + 1 + "");
                }
            }
        };
        recyclerCountry.setAdapter(countryAdapter);
        // Uses the same row layout and ranking rules as countryAdapter, over the friend list.
        friendAdapter = new CommonAdapter<RankBean>(getActivity(), R.layout.item_rank, rankBeanFriend) {
            @Override
            protected void convert(ViewHolder holder, RankBean item, int position) {
                holder.setText(R.id.tv_name, item.getTelephone());
                holder.setText(R.id.tv_mileage, item.getInstance());
                if (position == 0) {
                    holder.setVisible(R.id.iv_rank, false);
                    holder.setVisible(R.id.tv_rank, false);
                    holder.setVisible(R.id.rank, true);
                    holder.setImageDrawable(R.id.rank, getResources().getDrawable(R.drawable.rank_first));
                } else if (position == 1) {
                    holder.setVisible(R.id.iv_rank, false);
                    holder.setVisible(R.id.tv_rank, false);
                    holder.setVisible(R.id.rank, true);
                    holder.setImageDrawable(R.id.rank, getResources().getDrawable(R.drawable.rank_second));
                } else if (position == 2) {
                    holder.setVisible(R.id.iv_rank, false);
                    holder.setVisible(R.id.tv_rank, false);
                    holder.setVisible(R.id.rank, true);
                    holder.setImageDrawable(R.id.rank, getResources().getDrawable(R.drawable.rank_third));
                } else {
                    holder.setVisible(R.id.iv_rank, true);
                    holder.setVisible(R.id.tv_rank, true);
                    holder.setVisible(R.id.rank, false);
                    holder.setImageDrawable(R.id.iv_rank, getResources().getDrawable(R.drawable.rank));
                    holder.setText(R.id.tv_rank, position + 1 + "");
                }
            }
        };
        recyclerFriend.setAdapter(friendAdapter);
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The list is cleared and the adapter notified before the request, so the old rows
                // disappear at once. The counter restarts at 1 so the response fills the list from
                // the top.
                rankBeans.clear();
                countryAdapter.notifyDataSetChanged();
                pageNum = 1;
                rankInstance();
            }
        });
        //上拉加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The counter is raised before the request; if the request fails, the callback
                // lowers it again.
                pageNum++;//页码加1
                rankInstance();
            }
        });
        //好友排行下拉刷新
        refreshLayoutFriend.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Same steps as the all-users refresh, applied to the friend list and its counter.
                rankBeanFriend.clear();
                friendAdapter.notifyDataSetChanged();
                pageNumFriend = 1;
                rankByFriend();
            }
        });
        //上拉加载
        refreshLayoutFriend.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNumFriend++;//页码加1
                rankByFriend();
            }
        });
        // Switching tabs shows one board's list and refresh layout and hides the other's with
        // GONE. It also calls the host's startMp3 with 12 for the all-users tab and 11 for the
        // friends tab.
        tabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.tab_country) {
                    recyclerCountry.setVisibility(View.VISIBLE);
                    recyclerFriend.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                    refreshLayoutFriend.setVisibility(View.GONE);
                    activity.startMp3(12);
                } else if (checkedId == R.id.tab_friend) {
                    recyclerCountry.setVisibility(View.GONE);
                    recyclerFriend.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                    refreshLayoutFriend.setVisibility(View.VISIBLE);
                    activity.startMp3(11);
                }
            }
        });
    }


}
