/*
 * Shows the points-exchange screen: a two-column grid of goods grouped into sections, the user's
 * redeemable points, and two rule pages. initView builds the adapter and listeners first, then
 * fetches the goods list and the score. Pull-to-refresh and every successful exchange repeat both
 * fetches. Tapping an available item either opens a character-exchange dialog filled with the
 * user's character list or asks for plain confirmation, and both paths end in exchangeGoods with
 * the item id. mData is the one list shared by the adapter, the click handler and the list fetch,
 * so it is changed in place rather than replaced.
 */
package com.ixvoto.runtaixing.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.ixvoto.runtaixing.R;
import com.ixvoto.runtaixing.adapter.recycler.CountSectionAdapter;
import com.ixvoto.runtaixing.base.BaseActivity;
import com.ixvoto.runtaixing.bean.FindCountScoreBean;
import com.ixvoto.runtaixing.bean.FindGoodBean;
import com.ixvoto.runtaixing.bean.FindMyCharListBean;
import com.ixvoto.runtaixing.bean.FindScoreRecordBean;
import com.ixvoto.runtaixing.bean.RefreshBean;
import com.ixvoto.runtaixing.dialog.AlertDialog;
import com.ixvoto.runtaixing.dialog.CharacterExchangeDialog;
import com.ixvoto.runtaixing.http.BaseObserver;
import com.ixvoto.runtaixing.http.HttpNetClient;
import com.ixvoto.runtaixing.http.ResponseException;
import com.ixvoto.runtaixing.util.UserManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.truizlop.sectionedrecyclerview.SectionedSpanSizeLookup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 积分兑换页面
 */
public class NewIntegralActivity extends BaseActivity {

    @BindView(R.id.gv_content)
    RecyclerView gvContent;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_kdhjf)
    TextView tvKdhjf; //可兑换积分

    /**
     * Built once in init and reused for every plain-goods confirmation; its setters are chained
     * again before each show.
     */
    private AlertDialog myDialog; //提示弹框
    /**
     * 存储所有兑换产品容器
     */
    private List<FindGoodBean> mData = new ArrayList<>();
    private List<FindScoreRecordBean> mList = new ArrayList<>();
    private CountSectionAdapter adapter;
    private Intent intent;

    @Override
    public int bindLayout() {
        return R.layout.activity_new_integral;
    }

    @Override
    public void initView() {
        // init has to come before the fetches because findGoodsList's success callback calls
        // adapter.notifyDataSetChanged, which needs the adapter already created.
        init();
        findGoodsList();
        findCountScore();
    }

    /**
     * 获取可兑换积分
     */
    private void findCountScore() {
        // Every outcome (success, error, fail) calls finishLoading so the loading state opened
        // here is closed; the score text changes only on success, so a failed request keeps the
        // last shown value.
        showLoading();
        HttpNetClient.getInstance()
                .findCountScore(UserManager.getUserManager(this).getUser().getId(),
                        new BaseObserver<FindCountScoreBean>(this) {
                            @Override
                            public void onError(ResponseException e) {
                                finishLoading();
                            }

                            @Override
                            public void onSuccess(FindCountScoreBean result) {
                                finishLoading();
                                tvKdhjf.setText(result.getCountScore());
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
     * 初始化 adapter
     */
    private void init() {
        adapter = new CountSectionAdapter(this, mData);
        gvContent.setAdapter(adapter);

        // Two spans per row; SectionedSpanSizeLookup uses the adapter to let section header and
        // footer rows span both columns while each goods item takes one.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setSpanSizeLookup(new SectionedSpanSizeLookup(adapter, gridLayoutManager));

        gvContent.setLayoutManager(gridLayoutManager);

        myDialog = new AlertDialog(NewIntegralActivity.this).builder();

        adapter.setOnItemClickListener(new CountSectionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int section, int position) {
                // Only items whose isEmpty is "0" react to a tap. An isCoupon of "0", "1" or "2"
                // opens the character-exchange picker with that value as its type; any other
                // value, including null, falls through to the confirmation dialog.
                if ("0".equals(mData.get(section).getAwardsList().get(position).getIsEmpty())) {
                    if ("0".equals(mData.get(section).getAwardsList().get(position).getIsCoupon())) {
                        findMyCharList(mData.get(section).getAwardsList().get(position).getIsCoupon(),
                                mData.get(section).getAwardsList().get(position).getId());
                    } else if ("1".equals(mData.get(section).getAwardsList().get(position).getIsCoupon())) {
                        findMyCharList(mData.get(section).getAwardsList().get(position).getIsCoupon(),
                                mData.get(section).getAwardsList().get(position).getId());
                    } else if ("2".equals(mData.get(section).getAwardsList().get(position).getIsCoupon())) {
                        findMyCharList(mData.get(section).getAwardsList().get(position).getIsCoupon(),
                                mData.get(section).getAwardsList().get(position).getId());
                    } else {
                        myDialog.setGone()
                                .setMsg("是否兑换商品？")
                                .setNegativeButton("取消", null)
                                .setPositiveButton("兑换", new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        // The item is looked up again in mData when 兑换 is pressed,
                                        // using the section and position captured from the
                                        // original tap.
                                        exchangeGoods(mData.get(section).getAwardsList().get(position).getId());
                                    }
                                })
                                .show();
                    }
                }


            }
        });
        //刷新控件
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Both requests restart, but only findGoodsList calls finishRefresh, so the pull
                // indicator closes when the goods list returns, whatever the score request does.
                findCountScore();
                findGoodsList();
            }
        });
        // Only pull-down refresh is used; the whole goods list arrives in one request.
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * Fetches the user's character list and, on success, shows CharacterExchangeDialog with that
     * list and the isCoupon value as type. The dialog's item click calls exchangeGoods with the
     * goods id captured here, so only the goods id, not the chosen character, is sent. On error or
     * fail nothing is shown and only the loading state closes.
     */
    private void findMyCharList(String type,String id) {
        showLoading();
        HttpNetClient.getInstance()
                .findMyCharList(UserManager.getUserManager(this).getUser().getId(), new BaseObserver<List<FindMyCharListBean>>(this) {
                    @Override
                    public void onError(ResponseException e) {
                        finishLoading();
                    }

                    @Override
                    public void onSuccess(List<FindMyCharListBean> result) {
                        finishLoading();
                        CharacterExchangeDialog dialog = new CharacterExchangeDialog(
                                NewIntegralActivity.this, R.style.CustomDialog, type);
                        dialog.show();
                        dialog.setList(result,type);
                        dialog.setItemOnClickInterface(new CharacterExchangeDialog.ItemOnClickInterface() {
                            @Override
                            public void onItemClick(View view) {
                                 exchangeGoods(id);
                            }
                        });
                    }

                    @Override
                    public void onFail() {
                        finishLoading();
                    }
                });
    }

    /**
     * 兑换产品
     */
    private void exchangeGoods(String id) {
        // On success it shows a toast, reloads both score and goods so the screen reflects the
        // exchange, and posts RefreshBean(true) on the default EventBus for any subscriber
        // elsewhere to refresh. On error or fail only the loading state closes.
        showLoading();
        HttpNetClient.getInstance()
                .exchangeGoods(UserManager.getUserManager(this).getUser().getId(), id, new BaseObserver<Object>(this) {
                    @Override
                    public void onError(ResponseException e) {
                        finishLoading();
                    }

                    @Override
                    public void onSuccess(Object result) {
                        finishLoading();
                        ToastUtils.showLong("兑换成功");
                        findCountScore();
                        findGoodsList();
                        EventBus.getDefault().post(new RefreshBean(true));
                    }

                    @Override
                    public void onFail() {
                        finishLoading();
                    }
                });
    }

    /**
     * 获取兑换商品列表
     */
    private void findGoodsList() {
        // On success the shared mData is cleared and refilled with the server list, then the
        // adapter redraws; an empty result leaves the grid empty. Every outcome finishes both the
        // pull-to-refresh indicator and the loading state.
        showLoading();
        HttpNetClient.getInstance()
                .findGoodsList(new BaseObserver<List<FindGoodBean>>(this) {
                    @Override
                    public void onError(ResponseException e) {
                        finishLoading();
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onSuccess(List<FindGoodBean> result) {
                        finishLoading();
                        refreshLayout.finishRefresh();
                        mData.clear();
                        mData.addAll(result);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail() {
                        refreshLayout.finishRefresh();
                        finishLoading();
                    }
                });
    }

    /**
     * Both rule buttons open WebViewActivity with a title and a page address under the "title" and
     * "url" extras; the two cases differ only in those values.
     */
    @OnClick({R.id.fl_jfgz, R.id.fl_dhgz})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_jfgz:  //积分规则
                intent = new Intent(NewIntegralActivity.this, WebViewActivity.class);
                intent.putExtra("title", "积分规则");
                intent.putExtra("url", "http://www.share-host.example/share/index1.html");
                startActivity(intent);
                break;
            case R.id.fl_dhgz:  //兑换规则
                intent = new Intent(NewIntegralActivity.this, WebViewActivity.class);
                intent.putExtra("title", "兑换规则");
                intent.putExtra("url", "http://www.share-host.example/share/index2.html");
                startActivity(intent);
                break;
        }
    }
}
