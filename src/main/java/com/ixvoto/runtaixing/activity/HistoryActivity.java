/*
 * Lists the logged-in user's step records page by page, each row showing its creation time and
 * step count. findOneSteps asks for the page in pageNum and appends the result to mList, which the
 * adapter displays directly. Pull-to-refresh empties the list and restarts at page 1, and
 * load-more moves to the next page. Every callback closes the loading dialog and stops both the
 * refresh and the load-more indicators, whichever gesture started the call.
 */
package com.ixvoto.runtaixing.activity;

import android.annotation.SuppressLint;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvoto.runtaixing.R;
import com.ixvoto.runtaixing.base.BaseActivity;
import com.ixvoto.runtaixing.bean.FindOneStepsBean;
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

public class HistoryActivity extends BaseActivity {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private BaseQuickAdapter baseQuickAdapter;
    /**
     * One-based page number. It rises before a load-more request and falls back on failure, never
     * below 1.
     */
    private int pageNum = 1;
    /**
     * Each request asks for up to 30 records.
     */
    private String pageSize = "30";
    /**
     * Backing list of the adapter. It grows with every page and only a refresh clears it.
     */
    private List<FindOneStepsBean> mList = new ArrayList<>();

    @Override
    public int bindLayout() {
        return R.layout.activity_history;
    }

    @Override
    public void initView() {
        setTitle("历史记录");
        // The adapter and listeners are set up first, so the first page has somewhere to go when
        // it arrives.
        init();
        findOneSteps();

    }

    @Override
    public void initData() {

    }

    @SuppressLint("WrongConstant")
    private void init() {
        recycler.setLayoutManager(new LinearLayoutManager(HistoryActivity.this, LinearLayoutManager.VERTICAL, false));
        // Both fields are set as text as they come from the record.
        baseQuickAdapter = new BaseQuickAdapter<FindOneStepsBean, BaseViewHolder>(R.layout.item_history, mList) {
            @Override
            protected void convert(BaseViewHolder helper, FindOneStepsBean item) {
                helper.setText(R.id.tv_time, item.getCreateTime());
                helper.setText(R.id.tv_number, item.getSteps());
            }
        };
        recycler.setAdapter(baseQuickAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // Clearing and notifying before the reset keeps page 1 from being appended after
                // rows that are already shown.
                mList.clear();
                baseQuickAdapter.notifyDataSetChanged();
                pageNum = 1;
                findOneSteps();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // For example, after page 1 this asks for page 2. A failure returns pageNum to 1.
                pageNum++;
                findOneSteps();
            }
        });


    }

    private void findOneSteps() {
        showLoading();
        // The user id comes from UserManager, so this needs a logged-in user.
        HttpNetClient.getInstance().findOneSteps(UserManager.getUserManager(HistoryActivity.this).getUser().getId(), pageNum, pageSize, new BaseObserver<List<FindOneStepsBean>>(HistoryActivity.this) {
            @Override
            public void onSuccess(List<FindOneStepsBean> list) {
                finishLoading();
                // Rows are appended. An empty page changes nothing on screen but keeps the raised
                // pageNum.
                mList.addAll(list);
                baseQuickAdapter.notifyDataSetChanged();
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onFail() {
                finishLoading();
                // A failed page is asked for again by the next load-more.
                pageNum = Math.max(1, pageNum - 1);
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onError(ResponseException responseException) {
                finishLoading();
                // Handled the same way as onFail, so the next load-more asks for the same page
                // again.
                pageNum = Math.max(1, pageNum - 1);
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }


}
