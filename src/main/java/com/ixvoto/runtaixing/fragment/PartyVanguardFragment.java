/*
 * Shows a vertical list of pioneer entries for the current user and opens a detail screen when one
 * is tapped. initView sets up the RecyclerView and an adapter over mList, then requests the entry
 * list by user id; the success callback replaces mList's contents and refreshes the adapter. A tap
 * raises the entry's local view count, marks it watched and redraws the list. It then calls
 * queryPioneerAndAddWatchTimes, which fetches that entry's group content and starts
 * PartyVanguardDetailsActivity with it.
 */
package com.ixvoto.runtaixing.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvoto.runtaixing.R;
import com.ixvoto.runtaixing.activity.PartyVanguardDetailsActivity;
import com.ixvoto.runtaixing.base.ParentFragment;
import com.ixvoto.runtaixing.bean.QueryPioneerAndAddWatchTimes;
import com.ixvoto.runtaixing.bean.QueryPioneerTitle;
import com.ixvoto.runtaixing.http.BaseObserver;
import com.ixvoto.runtaixing.http.HttpNetClient;
import com.ixvoto.runtaixing.http.ResponseException;
import com.ixvoto.runtaixing.util.MyDecoration;
import com.ixvoto.runtaixing.util.UserManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Describe:先锋来号角的fragment
 */
public class PartyVanguardFragment extends ParentFragment {

    @BindView(R.id.vanguard_rv)
    RecyclerView vanguardRv;
  private   BaseQuickAdapter baseQuickAdapter;
  /**
   * This is the adapter's own backing list: callbacks change it in place and then notify the
   * adapter, so it must not be reassigned.
   */
  private List<QueryPioneerTitle> mList=new ArrayList<>();
    @Override
    public int bindLayout() {
        return R.layout.fragment_party_vanguard;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void initView() {
        vanguardRv.setNestedScrollingEnabled(false);
        vanguardRv.addItemDecoration(new MyDecoration(getActivity(),RecyclerView.VERTICAL));
        vanguardRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
         baseQuickAdapter=new BaseQuickAdapter<QueryPioneerTitle, BaseViewHolder>(R.layout.item_bugle_vanguard_layout, mList) {
            @Override
            protected void convert(BaseViewHolder helper, QueryPioneerTitle item) {
                // The title is expected as name and heading joined by a full-width colon. For
                // "A：B" the name view gets "A" and the heading view gets "B", and any text after a
                // second colon is not shown.
                String[] split = item.getTitle().split("：");
                helper.setText(R.id.tv_vanguard_name,split[0]);
                helper.setText(R.id.tv_vanguard_title,split[1]);
                // A count of exactly "0" hides the view-count label; any other string shows it,
                // filled in below as 浏览N次.
                if ("0".equals(item.getWatchTimes())){
                    helper.setVisible(R.id.tv_play_num,false);
                }else {
                    helper.setVisible(R.id.tv_play_num,true);
                }
                // The read marker is shown while isWatch is "0" and hidden for any other value,
                // such as the "1" set on tap.
                if ("0".equals(item.getIsWatch())){
                    helper.setVisible(R.id.iv_read,true);
                }else {
                    helper.setVisible(R.id.iv_read,false);
                }
                helper.setText(R.id.tv_play_num,"浏览"+item.getWatchTimes()+"次");
            }
        };
        vanguardRv.setAdapter(baseQuickAdapter);
        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The count is kept as a decimal string, so it is parsed, incremented and turned
                // back into text: "4" becomes "5". This local change shows at once, before the
                // request below returns.
                mList.get(position).setWatchTimes(""+(Integer.parseInt(mList.get(position).getWatchTimes())+1));
                mList.get(position).setIsWatch("1");
                queryPioneerAndAddWatchTimes(mList.get(position).getGroup(),mList.get(position).getTitle());
                baseQuickAdapter.notifyDataSetChanged();
            }
        });
        //请求数据
        HttpNetClient.getInstance().queryPioneerTitle(UserManager.getUserManager(getActivity()).getUser().getId(), new BaseObserver<List<QueryPioneerTitle>>(getActivity()) {
            @Override
            public void onSuccess(List<QueryPioneerTitle> result) {
                // Clearing before adding makes each response replace the list rather than append
                // to it.
                mList.clear();
                mList.addAll(result);
                baseQuickAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(ResponseException e) {

            }

            @Override
            public void onFail() {

            }
        });

    }

    /**
     * Shows the loading indicator, requests the content for the given group and user, and hides
     * the indicator in each of the three callbacks. On success the result list is passed as a
     * Serializable extra together with the tapped entry's full title.
     */
    private void queryPioneerAndAddWatchTimes(String group,final String title) {
        showLoading();
        HttpNetClient.getInstance().queryPioneerAndAddWatchTimes(group, UserManager.getUserManager(getActivity()).getUser().getId(), new BaseObserver<List<QueryPioneerAndAddWatchTimes>>(getActivity()) {
            @Override
            public void onSuccess(List<QueryPioneerAndAddWatchTimes> result) {
                finishLoading();
                Intent intent=new Intent(getActivity(), PartyVanguardDetailsActivity.class);
                intent.putExtra("result", (Serializable) result);
                intent.putExtra("title",title);
                startActivity(intent);
            }

            @Override
            public void onError(ResponseException e) {
                finishLoading();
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

}
