/*
 * Shows the logged-in user's score records in a paged list, each row giving the score type, its
 * value and its creation time. findScoreRecord requests the page in pageNum and appends it to
 * mList, the list the adapter displays. Refresh clears everything and restarts at page 1, while
 * load-more advances one page. Every callback closes the loading dialog and ends both indicators,
 * and a failed call moves pageNum back by one.
 */
package com.ixvoto.runtaixing.activity;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvoto.runtaixing.R;
import com.ixvoto.runtaixing.base.BaseActivity;
import com.ixvoto.runtaixing.bean.FindScoreRecordBean;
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

public class IntegralActivity extends BaseActivity {

    @BindView(R.id.recycler_integral)
    RecyclerView recyclerIntegral;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private BaseQuickAdapter baseQuickAdapter;
    /**
     * One-based page of the next request, never taken below 1 by the failure paths.
     */
    private int pageNum = 1;
    /**
     * Each request asks for up to 30 records.
     */
    private String pageSize = "30";
    /**
     * Backing list of the adapter. It is only cleared by a refresh.
     */
    private List<FindScoreRecordBean> mList = new ArrayList<>();

    @Override
    public int bindLayout() {
        return R.layout.activity_integral;
    }

    @Override
    public void initView() {
        setTitle("积分记录");
        recyclerIntegral.setLayoutManager(new LinearLayoutManager(this));
        // Rows are separated by the recy_decoration_ash drawable instead of the default divider.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.recy_decoration_ash));
        recyclerIntegral.addItemDecoration(itemDecoration);
        recyclerIntegral.setNestedScrollingEnabled(false);
        // The score value is set as text as it comes from the record.
        baseQuickAdapter = new BaseQuickAdapter<FindScoreRecordBean, BaseViewHolder>(R.layout.item_integral, mList) {
            @Override
            protected void convert(BaseViewHolder helper, FindScoreRecordBean item) {
                helper.setText(R.id.tv_name, item.getScoreType());
                helper.setText(R.id.tv_number, item.getScoreVal());
                helper.setText(R.id.tv_time, item.getCreateTime());
            }

        };
        recyclerIntegral.setAdapter(baseQuickAdapter);
        // Loads page 1 before the gesture listeners are attached.
        findScoreRecord();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // Clearing first means refreshed page 1 replaces the old rows instead of following
                // them.
                mList.clear();
                baseQuickAdapter.notifyDataSetChanged();
                pageNum = 1;
                findScoreRecord();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // For example, page 3 is requested after page 2. If it fails, pageNum goes back to
                // 2 and the next load-more retries page 3.
                pageNum++;
                findScoreRecord();
            }
        });
    }

    @Override
    public void initData() {


    }

    private void findScoreRecord() {
        showLoading();
        // Needs a logged-in user, because the user id is read from UserManager.
        HttpNetClient.getInstance().findScoreRecord(UserManager.getUserManager(this).getUser().getId(), pageNum, pageSize, new BaseObserver<List<FindScoreRecordBean>>(IntegralActivity.this) {
            @Override
            public void onError(ResponseException responseException) {
                finishLoading();
                // A failed page is asked for again by the next load-more.
                pageNum = Math.max(1, pageNum - 1);
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();

            }

            @Override
            public void onSuccess(List<FindScoreRecordBean> findScoreRecordBeanList) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                finishLoading();
                // Appends rather than replaces. An empty result leaves the list as it was.
                mList.addAll(findScoreRecordBeanList);
                baseQuickAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFail() {
                finishLoading();
                pageNum = Math.max(1, pageNum - 1);
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();

            }
        });
    }

}
