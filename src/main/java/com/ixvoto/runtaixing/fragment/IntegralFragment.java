/*
 * Shows the user's point total and a sectioned two-column grid of goods, and runs the exchange of
 * points for those goods. initView builds the grid and its listeners, then fetches the goods list
 * and the score, and pull-to-refresh repeats both fetches. Tapping an item whose isEmpty is "0"
 * either loads the user's character-card list into a CharacterExchangeDialog (isCoupon "0", "1" or
 * "2") or opens a plain confirm dialog. Both paths end in exchangeGoods, which on success reloads
 * score and goods and posts a RefreshBean on EventBus. mData is shared by the adapter and the
 * click handler, which indexes it with the adapter's section and relative position.
 */
package com.ixvoto.runtaixing.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.ixvoto.runtaixing.MainActivity;
import com.ixvoto.runtaixing.R;
import com.ixvoto.runtaixing.activity.WebViewActivity;
import com.ixvoto.runtaixing.adapter.abslistview.CommonAdapter;
import com.ixvoto.runtaixing.adapter.recycler.CountSectionAdapter;
import com.ixvoto.runtaixing.base.ParentFragment;
import com.ixvoto.runtaixing.bean.FindCountScoreBean;
import com.ixvoto.runtaixing.bean.FindGoodBean;
import com.ixvoto.runtaixing.bean.FindMyCharListBean;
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

public class IntegralFragment extends ParentFragment {

    @BindView(R.id.tv_kdhjf)
    TextView tvKdhjf;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.iv_head_portrait)
    ImageView ivHeadPortrait;
    @BindView(R.id.fl_head_portrait)
    FrameLayout flHeadPortrait;
    @BindView(R.id.tv_upgrade)
    TextView tvUpgrade;
    @BindView(R.id.tv_current_level)
    TextView tvCurrentLevel;
    @BindView(R.id.tv_next_level)
    TextView tvNextLevel;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.pb_level)
    ProgressBar pbLevel;
    @BindView(R.id.rl_user_info)
    RelativeLayout rlUserInfo;
    @BindView(R.id.gv_content)
    RecyclerView gvContent;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    Unbinder unbinder;

    private CommonAdapter mAdapter;
    /**
     * Handed to the adapter once in init and then cleared and refilled in place on each successful
     * load; the click handler reads items from it by section and relative position.
     */
    private List<FindGoodBean> mData = new ArrayList();
    /**
     * Rebuilt from scratch on each successful card-list fetch and then handed to the dialog.
     */
    private List<FindMyCharListBean> listBeans = new ArrayList<>();

    private CountSectionAdapter adapter;

    @Override
    public int bindLayout() {
        return R.layout.fragment_integral;
    }

    /**
     * init must run before the fetches, because their callbacks use adapter and refreshLayout.
     */
    @Override
    public void initView() {
        init();
        findGoodsList();
        findCountScore();
    }

    /**
     * Writes the returned count score into tvKdhjf; on error or failure the previous text stays.
     */
    private void findCountScore() {
        HttpNetClient.getInstance().findCountScore(
                UserManager.getUserManager(getActivity()).getUser().getId(),
                new BaseObserver<FindCountScoreBean>(getActivity()) {
                    @Override
                    public void onSuccess(FindCountScoreBean findCountScoreBean) {
                        tvKdhjf.setText(findCountScoreBean.getCountScore());
                    }

                    @Override
                    public void onError(ResponseException e) {

                    }

                    @Override
                    public void onFail() {

                    }
                });
    }

    private AlertDialog myDialog;

    /**
     * Two spans per row; the SectionedSpanSizeLookup gets both adapter and manager so section rows
     * can span the full width while goods take one column each.
     */
    private void init() {

        adapter = new CountSectionAdapter(getActivity(), mData);
        gvContent.setAdapter(adapter);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        manager.setSpanSizeLookup(new SectionedSpanSizeLookup(adapter, manager));
        gvContent.setLayoutManager(manager);

        // Built once and reused for every confirm prompt.
        myDialog = new AlertDialog(getActivity()).builder();
        adapter.setOnItemClickListener(new CountSectionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int section, int relativePosition) {
                // Only items whose isEmpty is exactly "0" react; any other value, null included,
                // makes the tap do nothing.
                if ("0".equals(mData.get(section).getAwardsList().get(relativePosition).getIsEmpty())) {
                    // isCoupon "0", "1" and "2" take the same call, passing the value as the
                    // dialog type; any other value, null included, falls through to the confirm
                    // dialog.
                    if ("0".equals(mData.get(section).getAwardsList().get(relativePosition).getIsCoupon())) {
                        findMyCharList(
                                mData.get(section).getAwardsList().get(relativePosition).getIsCoupon()
                                , mData.get(section).getAwardsList().get(relativePosition).getId());
                    } else if ("1".equals(mData.get(section).getAwardsList().get(relativePosition).getIsCoupon())) {
                        findMyCharList(
                                mData.get(section).getAwardsList().get(relativePosition).getIsCoupon()
                                , mData.get(section).getAwardsList().get(relativePosition).getId());
                    } else if ("2".equals(mData.get(section).getAwardsList().get(relativePosition).getIsCoupon())) {
                        findMyCharList(
                                mData.get(section).getAwardsList().get(relativePosition).getIsCoupon()
                                , mData.get(section).getAwardsList().get(relativePosition).getId());
                    } else {
                        // Asks whether to exchange the goods; only the positive button starts the
                        // exchange, reading the item id from mData at the moment it is pressed.
                        myDialog.setGone()
                                .setMsg("是否兑换商品？")
                                .setNegativeButton("取消", null)
                                .setPositiveButton("兑换", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        exchangeGoods(mData.get(section)
                                                .getAwardsList().get(relativePosition).getId());
                                    }
                                }).show();
                    }
                }
            }
        });
        // Reruns both fetches; only findGoodsList calls finishRefresh, so the spinner stops when
        // the goods list answers.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                findCountScore();
                findGoodsList();
            }
        });
        // 设置是否开启加载更多功能
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * Every callback, success or not, calls finishRefresh so a pull-to-refresh never stays stuck;
     * only success replaces the contents of mData.
     */
    private void findGoodsList() {
        HttpNetClient.getInstance().findGoodsList(
                new BaseObserver<List<FindGoodBean>>(getActivity()) {
                    @Override
                    public void onSuccess(List<FindGoodBean> findGoodBeans) {
                        refreshLayout.finishRefresh();
                        mData.clear();
                        mData.addAll(findGoodBeans);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(ResponseException e) {
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onFail() {
                        refreshLayout.finishRefresh();
                    }
                });
    }

    /**
     * Shows the loading indicator and clears it in each of the three callbacks. type and id are
     * final so the callback and the dialog listener can capture them.
     */
    private void findMyCharList(final String type, final String id) {
        showLoading();
        HttpNetClient.getInstance().findMyCharList(
                UserManager.getUserManager(getActivity()).getUser().getId(),
                new BaseObserver<List<FindMyCharListBean>>(getActivity()) {
                    @Override
                    public void onSuccess(List<FindMyCharListBean> findMyCharListBeans) {
                        finishLoading();
                        listBeans.clear();
                        // For "1" and "2" the list is passed on in server order.
                        if ("1".equals(type) || "2".equals(type)) {
                            listBeans.addAll(findMyCharListBeans);
                        } else {
                            // Any other type interleaves the second half with the first: output
                            // order is 5,0,6,1,7,2,8,3,9,4. This requires at least ten entries,
                            // and anything past index 9 is dropped.
                            listBeans.add(findMyCharListBeans.get(5));
                            listBeans.add(findMyCharListBeans.get(0));
                            listBeans.add(findMyCharListBeans.get(6));
                            listBeans.add(findMyCharListBeans.get(1));
                            listBeans.add(findMyCharListBeans.get(7));
                            listBeans.add(findMyCharListBeans.get(2));
                            listBeans.add(findMyCharListBeans.get(8));
                            listBeans.add(findMyCharListBeans.get(3));
                            listBeans.add(findMyCharListBeans.get(9));
                            listBeans.add(findMyCharListBeans.get(4));
                        }
                        // The dialog is shown before its list is set, and the type is given both
                        // to the constructor and to setList.
                        CharacterExchangeDialog dialog = new CharacterExchangeDialog(getActivity(), R.style.CustomDialog, type);
                        dialog.show();
                        dialog.setList(listBeans, type);
                        // The listener ignores which view was clicked and always exchanges the
                        // goods id captured from the grid tap.
                        dialog.setItemOnClickInterface(new CharacterExchangeDialog.ItemOnClickInterface() {
                            @Override
                            public void onItemClick(View v) {
                                exchangeGoods(id);
                            }
                        });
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

    /**
     * Assumes the host activity is a MainActivity; any other host makes the cast throw. The
     * activity is captured before the request so the callbacks use that reference.
     */
    private void exchangeGoods(String goodsId) {
        final MainActivity activity = (MainActivity) getActivity();
        showLoading();
        HttpNetClient.getInstance().exchangeGoods(UserManager.getUserManager(getActivity()).getUser().getId(),
                goodsId,
                new BaseObserver<Object>(getActivity()) {
                    @Override
                    public void onSuccess(Object o) {
                        finishLoading();
                        ToastUtils.showLong("兑换成功");
                        findCountScore();
                        findGoodsList();
                        // Lets other EventBus subscribers know they should reload after a
                        // successful exchange.
                        EventBus.getDefault().post(new RefreshBean(true));
                        // Success plays 18 and onFail plays 19; onError plays nothing.
                        activity.startMp3(18);
                    }

                    @Override
                    public void onError(ResponseException e) {
                        finishLoading();
                    }

                    @Override
                    public void onFail() {
                        finishLoading();
                        activity.startMp3(19);
                    }
                });
    }

    @Override
    public void initData() {

    }

    private Intent intent;

    /**
     * Both frames open WebViewActivity with a "title" and a "url" extra: fl_jfgz shows the points
     * rules page and fl_dhgz the exchange rules page.
     */
    @OnClick({R.id.fl_jfgz, R.id.fl_dhgz})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_jfgz:
                intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("title", "积分规则");
                intent.putExtra("url", "https://portal.example/longmarch/index1.html");
                startActivity(intent);
                break;
            case R.id.fl_dhgz:
                intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("title", "兑换规则");
                intent.putExtra("url", "https://portal.example/longmarch/index2.html");
                startActivity(intent);
                break;
        }
    }
}
