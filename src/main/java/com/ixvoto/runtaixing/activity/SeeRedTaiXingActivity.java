/*
 * Lists travel entries fetched for the current user and opens a detail page for the one tapped.
 * initView sets up a vertical list with red dividers and a CommonAdapter over mList, then requests
 * the title-and-group list. A tap sends the entry's traveller group to queryTravelByGroupId, and
 * that result list is passed with the entry's title to SeeRedTaiXingDetailsActivity.
 */
package com.ixvoto.runtaixing.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvoto.runtaixing.R;
import com.ixvoto.runtaixing.adapter.recycler.CommonAdapter;
import com.ixvoto.runtaixing.adapter.recycler.MultiItemTypeAdapter;
import com.ixvoto.runtaixing.adapter.recycler.ViewHolder;
import com.ixvoto.runtaixing.base.BaseActivity;
import com.ixvoto.runtaixing.bean.QueryTravelByGroupId;
import com.ixvoto.runtaixing.bean.QueryTravelTitleAndGroup;
import com.ixvoto.runtaixing.http.BaseObserver;
import com.ixvoto.runtaixing.http.HttpNetClient;
import com.ixvoto.runtaixing.http.ResponseException;
import com.ixvoto.runtaixing.util.RecycleViewDivider;
import com.ixvoto.runtaixing.util.UserManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description 看红色泰兴
 */
public class SeeRedTaiXingActivity extends BaseActivity {

    @BindView(R.id.recycler)
    RecyclerView recycler;

    private CommonAdapter baseQuickAdapter;
    /**
     * Shared by the adapter and the click handler; refilled in place so the adapter keeps drawing
     * the same list the handler indexes.
     */
    private List<QueryTravelTitleAndGroup> mList = new ArrayList<>();

    @Override
    public int bindLayout() {
        return R.layout.activity_see_red_tai_xing;
    }

    @Override
    public void initView() {
        setTitle("看红色泰兴");
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // With nested scrolling off, the list does not pass its scroll events to a
        // nested-scrolling parent.
        recycler.setNestedScrollingEnabled(false);
        // Dividers use the red colour resource; the orientation and size arguments are read by
        // RecycleViewDivider.
        recycler.addItemDecoration(new RecycleViewDivider(mContext
                , LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.red)));
        baseQuickAdapter = new CommonAdapter<QueryTravelTitleAndGroup>(this, R.layout.item_see_red_tai_xing, mList) {
            @Override
            protected void convert(ViewHolder holder, QueryTravelTitleAndGroup s, int position) {
                // Each row shows the entry's title and its traveller group as returned by the
                // server.
                holder.setText(R.id.tv_title, s.getTitle());
                holder.setText(R.id.tv_number, s.getTravellerGroup());
            }
        };
        baseQuickAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Title and group are read from mList by the tapped position, so they match what
                // convert drew in that row.
                queryTravelByGroupId(mList.get(position).getTravellerGroup(),mList.get(position).getTitle());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Long presses are not handled; returning false leaves them unconsumed.
                return false;
            }
        });
        recycler.setAdapter(baseQuickAdapter);

        showLoading();
        HttpNetClient.getInstance()
                .queryTravelTitleAndGroup(UserManager.getUserManager(this).getUser().getId(), new BaseObserver<List<QueryTravelTitleAndGroup>>(this) {

                    @Override
                    public void onError(ResponseException e) {
                        finishLoading();
                    }

                    @Override
                    public void onSuccess(List<QueryTravelTitleAndGroup> result) {
                        // On success the rows are replaced wholesale; on error or fail the
                        // previous rows stay.
                        finishLoading();
                        mList.clear();
                        mList.addAll(result);
                        baseQuickAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail() {
                        finishLoading();
                    }
                });
    }

    @Override
    public void initData() {

    }

    /**
     * Nothing opens unless the request succeeds. The result list goes in as a Serializable extra
     * under "result", the key the detail page reads, and the tapped row's title under "title".
     */
    private void queryTravelByGroupId(String type,String titile) {
        showLoading();
        HttpNetClient.getInstance()
                .queryTravelByGroupId(type, new BaseObserver<List<QueryTravelByGroupId>>(this) {
                    @Override
                    public void onError(ResponseException e) {
                        finishLoading();
                    }

                    @Override
                    public void onSuccess(List<QueryTravelByGroupId> result) {
                        finishLoading();
                        final Intent intent = new Intent(SeeRedTaiXingActivity.this, SeeRedTaiXingDetailsActivity.class);
                        intent.putExtra("result", (Serializable) result);
                        intent.putExtra("title",titile);
                        startActivity(intent);
                    }

                    @Override
                    public void onFail() {
                        finishLoading();
                    }
                });
    }
}
