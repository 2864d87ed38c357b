/*
 * Shows a paged list of items for the category given by the intent extras "name" (the screen
 * title) and "status" (a filter sent with every request), and opens the detail screen for a tapped
 * item. getData fetches the page in pageNum and appends it to mList, which is also the adapter's
 * own list. Pull-to-refresh empties the list and starts again at page 1, while load-more moves to
 * the next page. Tapping a row calls findOne with the row's id and the logged-in user's id, and
 * only on success starts FindInfoActivity.
 */
package com.ixvoto.runtaixing.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvoto.runtaixing.R;
import com.ixvoto.runtaixing.base.BaseActivity;
import com.ixvoto.runtaixing.bean.FindListBean;
import com.ixvoto.runtaixing.bean.FindOneBean;
import com.ixvoto.runtaixing.http.BaseObserver;
import com.ixvoto.runtaixing.http.HttpNetClient;
import com.ixvoto.runtaixing.http.ResponseException;
import com.ixvoto.runtaixing.util.MyDecoration;
import com.ixvoto.runtaixing.util.UserManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class FindListActivity extends BaseActivity {


    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Shares mList with the list screen, so any change to mList shows only after
     * notifyDataSetChanged.
     */
    private BaseQuickAdapter baseQuickAdapter;
    /**
     * Pages are appended in the order they arrive. Only a refresh empties this list.
     */
    private List<FindListBean> mList = new ArrayList<>();
    /**
     * One-based page number of the next request. Load-more raises it before the call, and a failed
     * call lowers it again, never below 1.
     */
    private int pageNum = 1;
    /**
     * Sent to the server as a string. Every request asks for up to 30 rows.
     */
    private String pageSize = "30";

    @Override
    public int bindLayout() {
        return R.layout.activity_find_list;
    }

    @Override
    public void initView() {
        // If the "name" extra is absent, getStringExtra returns null and the title is left empty.
        setTitle(getIntent().getStringExtra("name"));
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setNestedScrollingEnabled(false);
        recycler.addItemDecoration(new MyDecoration(this, RecyclerView.VERTICAL));
        // Each row shows only the item's title. The id stays in mList for the click handler.
        baseQuickAdapter = new BaseQuickAdapter<FindListBean, BaseViewHolder>(R.layout.item_find, mList) {
            @Override
            protected void convert(BaseViewHolder helper, FindListBean item) {
                helper.setText(R.id.tv_name, item.getTitle());
            }
        };
        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
               // The position indexes mList directly, which works because the adapter displays
               // that same list.
               findOne(mList.get(position).getId(),mList.get(position).getTitle());
            }
        });
        recycler.setAdapter(baseQuickAdapter);
        // The first page is requested before the gesture listeners are attached, with pageNum at
        // 1.
        getData();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // The list is emptied and the adapter told at once, so the screen holds no rows
                // that the fresh page 1 would duplicate.
                mList.clear();
                baseQuickAdapter.notifyDataSetChanged();
                pageNum = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // For example, pageNum 2 becomes 3 and page 3 is requested. If that call fails,
                // pageNum drops back to 2.
                pageNum++;
                getData();
            }
        });
    }

    @Override
    public void initData() {

    }

    private void getData() {
        showLoading();
        // The "status" extra is read from the intent again on each call and passed as the filter.
        HttpNetClient.getInstance().findList(pageNum, pageSize, getIntent().getStringExtra("status"), new BaseObserver<List<FindListBean>>(this) {
            @Override
            public void onError(ResponseException responseException) {
                // Either gesture may have started this call, so every callback stops both
                // indicators and the loading dialog. A failed page is asked for again next time.
                pageNum = Math.max(1, pageNum - 1);
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                finishLoading();
            }

            @Override
            public void onSuccess(List<FindListBean> findListBeanList) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // New rows are appended, not swapped in. An empty page adds nothing and leaves
                // pageNum at the advanced value.
                mList.addAll(findListBeanList);
                baseQuickAdapter.notifyDataSetChanged();
                finishLoading();

            }

            @Override
            public void onFail() {
                pageNum = Math.max(1, pageNum - 1);
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                finishLoading();

            }
        });
    }

    /**
     * Takes the title as well as the id so both can be forwarded to the detail screen.
     */
    private void findOne(String id ,String  title) {
        showLoading();
        // Needs a logged-in user, because the user id is read from UserManager for the request.
        HttpNetClient.getInstance().findOne(id, UserManager.getUserManager(this).getUser().getId(), new BaseObserver<FindOneBean>(this) {
            @Override
            public void onError(ResponseException responseException) {
                finishLoading();
            }

            @Override
            public void onSuccess(FindOneBean findOneBean) {
                finishLoading();
                Intent intent = new Intent(FindListActivity.this, FindInfoActivity.class);
                // The detail's description is handed over under the "url" key.
                intent.putExtra("url", findOneBean.getDescription());
                intent.putExtra("id",id);
                intent.putExtra("title",title);
                startActivity(intent);
            }

            @Override
            public void onFail() {
                // On failure the loading dialog closes and the user stays on the list.
                finishLoading();
            }
        });
    }

}
