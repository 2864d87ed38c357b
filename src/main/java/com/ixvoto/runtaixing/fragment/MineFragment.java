/*
 * Builds the profile screen. On first setup it creates two lists, a pull-to-refresh handler and
 * one reusable confirm dialog, then sends four separate requests keyed by the current user's id.
 * Those requests fill the awards grid, the latest score entries, the invitation count and the
 * score total, and each success callback refills a list or label in place and notifies the
 * matching adapter. The refresh handler, the EventBus RefreshBean subscriber and a successful
 * redemption re-run some of these requests. The step label is read from the host MainActivity on
 * refresh, on resume and whenever the fragment is shown again.
 */
package com.ixvoto.runtaixing.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvoto.runtaixing.MainActivity;
import com.ixvoto.runtaixing.R;
import com.ixvoto.runtaixing.activity.HistoryActivity;
import com.ixvoto.runtaixing.activity.IntegralActivity;
import com.ixvoto.runtaixing.adapter.abslistview.CommonAdapter;
import com.ixvoto.runtaixing.adapter.abslistview.ViewHolder;
import com.ixvoto.runtaixing.base.ParentFragment;
import com.ixvoto.runtaixing.bean.FindAwardsRecordBean;
import com.ixvoto.runtaixing.bean.FindCountScoreBean;
import com.ixvoto.runtaixing.bean.FindMyCharListBean;
import com.ixvoto.runtaixing.bean.FindScoreRecordBean;
import com.ixvoto.runtaixing.bean.RefreshBean;
import com.ixvoto.runtaixing.bean.ShowInvitationNumBean;
import com.ixvoto.runtaixing.dialog.AddressDialog;
import com.ixvoto.runtaixing.dialog.AlertDialog;
import com.ixvoto.runtaixing.dialog.CharacterExchangeDialog;
import com.ixvoto.runtaixing.dialog.QRCodeDialog;
import com.ixvoto.runtaixing.http.BaseObserver;
import com.ixvoto.runtaixing.http.HttpNetClient;
import com.ixvoto.runtaixing.http.ResponseException;
import com.ixvoto.runtaixing.util.MyGridView;
import com.ixvoto.runtaixing.util.QRCodeUtil;
import com.ixvoto.runtaixing.util.UserManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的
 */
public class MineFragment extends ParentFragment {

    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.tv_stay_integral)
    TextView tvStayIntegral;
    @BindView(R.id.tv_steps)
    TextView tvSteps;
    @BindView(R.id.tv_invitation)
    TextView tvInvitation;
    @BindView(R.id.integral)
    TextView integral;
    @BindView(R.id.recycler_integral)
    RecyclerView recyclerIntegral;
    @BindView(R.id.prize)
    TextView prize;
    @BindView(R.id.recycler_prize)
    MyGridView gvContent;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Grid adapter over mData; the awards callback refills mData and then notifies this adapter.
     */
    private CommonAdapter mAdapter;
    /**
     * Shared by reference with mAdapter, so it is cleared and refilled in place rather than
     * reassigned; grid clicks index into it by position.
     */
    private List<FindAwardsRecordBean> mData = new ArrayList<>();
    private BaseQuickAdapter baseQuickAdapter;
    /**
     * Backs baseQuickAdapter and holds at most two score records once findScoreRecord has run.
     */
    private List<FindScoreRecordBean> mList = new ArrayList<>();
    /**
     * Built once in init and reused for every redemption confirmation, so each use sets its title,
     * message and both buttons again.
     */
    private AlertDialog myDialog;

    /**
     * Registers for EventBus only if not already registered, so setting up the view again adds no
     * duplicate subscription. init comes first because it builds the adapters and refresh layout
     * that the request callbacks notify. The four requests write to different fields, so their
     * order here does not matter.
     */
    @Override
    public void initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        init();
        findAwardsRecord();
        findScoreRecord();
        showInvitationNum();
        findCountScore();
    }


    /**
     * Shows invitation progress as current over total, e.g. current 3 and total 10 give "3/10";
     * error and failure leave the label unchanged.
     */
    private void showInvitationNum() {
        HttpNetClient.getInstance().showInvitationNum(UserManager.getUserManager(getActivity()).getUser().getId(), new BaseObserver<ShowInvitationNumBean>(getActivity()) {
            @Override
            public void onSuccess(ShowInvitationNumBean showInvitationNumBean) {
                tvInvitation.setText(showInvitationNumBean.getCurrentNum() + "/" + showInvitationNumBean.getCountNum());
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
     * Keeps only the first two score records for the preview list: 5 records show records 0 and 1,
     * 2 records show both, and an empty response clears the list.
     */
    private void findScoreRecord() {
        HttpNetClient.getInstance().findScoreRecord(UserManager.getUserManager(getActivity()).getUser().getId(), new BaseObserver<List<FindScoreRecordBean>>(getActivity()) {
            @Override
            public void onSuccess(List<FindScoreRecordBean> findScoreRecordBeanList) {

                if (findScoreRecordBeanList.size() > 2) {
                    mList.clear();
                    mList.add(findScoreRecordBeanList.get(0));
                    mList.add(findScoreRecordBeanList.get(1));
                    baseQuickAdapter.notifyDataSetChanged();
                } else {
                    mList.clear();
                    mList.addAll(findScoreRecordBeanList);
                    baseQuickAdapter.notifyDataSetChanged();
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

    /**
     * Reloads the awards grid. It is the only request that ends the pull-to-refresh animation, and
     * it does so on success, error and failure, so the spinner stops once this request finishes
     * whatever the other three do.
     */
    private void findAwardsRecord() {
        HttpNetClient.getInstance().findAwardsRecord(UserManager.getUserManager(getActivity()).getUser().getId(), new BaseObserver<List<FindAwardsRecordBean>>(getActivity()) {
            @Override
            public void onError(ResponseException e) {
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(List<FindAwardsRecordBean> findAwardsRecordBeanList) {
                refreshLayout.finishRefresh();
                mData.clear();
                mData.addAll(findAwardsRecordBeanList);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail() {
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Creates the confirm dialog, the score list and awards grid with their adapters, the grid
     * click flow and the refresh listener; it must run before any request callback touches these
     * fields.
     */
    @SuppressLint("WrongConstant")
    private void init() {
        myDialog = new AlertDialog(getActivity()).builder();
        recyclerIntegral.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.recy_decoration_ash));
        recyclerIntegral.addItemDecoration(itemDecoration);
        // Nested scrolling is turned off so scroll gestures are handled by the enclosing layout
        // rather than by this list.
        recyclerIntegral.setNestedScrollingEnabled(false);
        // Binds each score record's type, value and creation time into its row.
        baseQuickAdapter = new BaseQuickAdapter<FindScoreRecordBean, BaseViewHolder>(R.layout.item_integral, mList) {
            @Override
            protected void convert(BaseViewHolder helper, FindScoreRecordBean item) {
                helper.setText(R.id.tv_name, item.getScoreType());
                helper.setText(R.id.tv_number, item.getScoreVal());
                helper.setText(R.id.tv_time, item.getCreateTime());
            }
        };
        recyclerIntegral.setAdapter(baseQuickAdapter);


        // Each award row shows name, price and expiry. State "1" is checked before isConsume, so a
        // record with both set shows the 已失效 label. Both inactive cases use the faded background
        // and colour. Only an active award gets the normal background, normal colour and an empty
        // state label, and every branch sets all three so a row's look depends only on its own
        // record.
        mAdapter = new CommonAdapter<FindAwardsRecordBean>(getActivity(), R.layout.item_jfsc, mData) {
            @Override
            protected void convert(ViewHolder viewHolder, FindAwardsRecordBean findAwardsRecordBean, int position) {
                viewHolder.setText(R.id.tv_name, findAwardsRecordBean.getAwardsName());
                viewHolder.setText(R.id.tv_money, findAwardsRecordBean.getPrice());
                viewHolder.setText(R.id.tv_integral, "有效期至" + findAwardsRecordBean.getLostTime());

                if ("1".equals(findAwardsRecordBean.getState())) {

                    viewHolder.setImageResource(R.id.iv_goods_bg, R.drawable.mine_jfsc_flase2);
                    viewHolder.setTextColor(R.id.tv_integral, getResources().getColor(R.color.item_ifsc_false));
                    viewHolder.setText(R.id.tv_state, "已失效");
                } else {
                    if ("1".equals(findAwardsRecordBean.getIsConsume())) {
                        viewHolder.setImageResource(R.id.iv_goods_bg, R.drawable.mine_jfsc_flase2);
                        viewHolder.setTextColor(R.id.tv_integral, getResources().getColor(R.color.item_ifsc_false));
                        viewHolder.setText(R.id.tv_state, "已兑换");
                    } else {
                        viewHolder.setImageResource(R.id.iv_goods_bg, R.drawable.mine_jfsc);
                        viewHolder.setTextColor(R.id.tv_integral, getResources().getColor(R.color.item_ifsc));
                        viewHolder.setText(R.id.tv_state, "");
                    }
                }
            }
        };
        gvContent.setAdapter(mAdapter);
        gvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Redeemed (isConsume "1") or expired (state "1") awards ignore taps, matching the
                // faded rows the adapter draws.
                if ("1".equals(mData.get(position).getIsConsume())) {
                    return;
                }
                if ("1".equals(mData.get(position).getState())) {
                    return;
                }
                // Awards whose awardsId is "5" are handled by showing a QR code from createStr;
                // every other award goes through the address dialog and a confirmation.
                if ("5".equals(mData.get(position).getAwardsId())) {
                    createStr(mData.get(position).getId());
                } else {

                    // The record id is read now, so the confirmation redeems the tapped award even
                    // if mData is refilled while the dialogs are open.
                    String awardsRecordId = mData.get(position).getId();
                    final AddressDialog dialog = new AddressDialog(getActivity(), R.style.CustomDialog);
                    dialog.show();
                    // The dialog is shown before its content is set. It receives the tapped
                    // record's location, phone number, expiry time and creation time.
                    dialog.setContext(mData.get(position).getLocation(), mData.get(position).getTelephoneNum(), mData.get(position).getLostTime(), mData.get(position).getCreateTime());
                    dialog.setItemOnClickInterface(new AddressDialog.ItemOnClickInterface() {
                        @Override
                        public void onItemClick(View v) {
                            // Only the positive button closes the address dialog and redeems; the
                            // cancel button has no listener, so the address dialog stays open.
                            myDialog.setGone().setTitle("提示")
                                    .setMsg("需在指定地点当面核销,私自核销无效!")
                                    .setNegativeButton("取消", null)
                                    .setPositiveButton("兑换", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // The details dialog is closed first, then the
                                            // redemption request is sent for the award that was
                                            // tapped.
                                            dialog.dismiss();
                                            consume(awardsRecordId);
                                        }
                                    }).show();


                        }
                    });
                }

            }
        });
        // A pull refreshes the step label from the host MainActivity and re-sends all four
        // requests; only the awards request ends the refresh animation.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                MainActivity a = (MainActivity) getActivity();
                tvSteps.setText("" + a.getStep());
                findAwardsRecord();
                findScoreRecord();
                showInvitationNum();
                findCountScore();
            }
        });
        // Only pull-to-refresh is used; loading more is turned off.
        refreshLayout.setEnableLoadMore(false);


    }

    /**
     * Sends the redemption for one award record behind a loading indicator that every outcome
     * clears. On success it shows a toast and reloads only the awards grid, so the row is redrawn
     * as redeemed; the score total is not re-requested here.
     */
    private void consume(String id) {
        showLoading();
        HttpNetClient.getInstance().consume(id, new BaseObserver<Object>(getActivity()) {

            @Override
            public void onError(ResponseException e) {
                finishLoading();
            }

            @Override
            public void onSuccess(Object response) {
                finishLoading();
                ToastUtils.showShort("兑换成功");
                findAwardsRecord();
            }

            @Override
            public void onFail() {
                finishLoading();
            }
        });
    }

    /**
     * Requests a string for the given award record, encodes it as a 666 by 666 QR bitmap and shows
     * it in a dialog. The loading indicator is cleared first on every outcome.
     */
    private void createStr(final String id) {
        showLoading();
        HttpNetClient.getInstance().createStr(id, new BaseObserver<String>(getActivity()) {

            @Override
            public void onError(ResponseException e) {
                finishLoading();
            }

            @Override
            public void onSuccess(String response) {
                finishLoading();
                Bitmap bitmap = QRCodeUtil.createQRCodeBitmap(response, 666, 666);
                QRCodeDialog qrCodeDialog = new QRCodeDialog(getActivity(), R.style.CustomDialog);
                // The dialog is shown before the image is set on it.
                qrCodeDialog.show();
                qrCodeDialog.setImage(bitmap);

            }

            @Override
            public void onFail() {
                finishLoading();
            }
        });
    }

    /**
     * 除最后一个字符外的文字设为黄色，最后一个字符设为黑色
     */
    private SpannableStringBuilder stringBuilder(String text) {

        // For "abc", "ab" (0..2) is yellow and "c" (2..3) is black. A one-character text gets an
        // empty first span, so it is all black. Null
        // or empty input returns an empty builder.
        if (!TextUtils.isEmpty(text)) {
            SpannableStringBuilder match = new SpannableStringBuilder(text);

            match.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.yellow)), 0, text.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            match.setSpan(new ForegroundColorSpan(Color.BLACK), text.length() - 1, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            return match;
        }
        return SpannableStringBuilder.valueOf("");
    }


    /**
     * Shows the score total twice: with a prefix in tvIntegral and as the bare value in
     * tvStayIntegral. Error and failure leave both labels as they were.
     */
    private void findCountScore() {
        HttpNetClient.getInstance().findCountScore(UserManager.getUserManager(getActivity()).getUser().getId(), new BaseObserver<FindCountScoreBean>(getActivity()) {
            @Override
            public void onSuccess(FindCountScoreBean findCountScoreBean) {
                tvIntegral.setText("我的积分:" + findCountScoreBean.getCountScore());
                tvStayIntegral.setText(findCountScoreBean.getCountScore());
            }

            @Override
            public void onError(ResponseException e) {

            }

            @Override
            public void onFail() {

            }
        });
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initData() {

    }


    /**
     * Routes the three clickable views bound by the view binding. tv_more opens IntegralActivity,
     * rl_history opens HistoryActivity, and rl_character loads the character list before opening
     * its dialog.
     */
    @OnClick({R.id.rl_history, R.id.rl_character, R.id.tv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_more:
                startActivity(new Intent(getActivity(), IntegralActivity.class));
                break;
            case R.id.rl_character:
                findMyCharList();
                break;
            case R.id.rl_history:
                startActivity(new Intent(getActivity(), HistoryActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Fetches the user's character list behind a loading indicator and, on success, opens the
     * exchange dialog with it; "-1" is passed both to the constructor and to setList.
     */
    private void findMyCharList() {
        showLoading();
        HttpNetClient.getInstance().findMyCharList(UserManager.getUserManager(getActivity()).getUser().getId(),
                new BaseObserver<List<FindMyCharListBean>>(getActivity()) {

                    @Override
                    public void onError(ResponseException e) {
                        finishLoading();
                    }

                    @Override
                    public void onSuccess(List<FindMyCharListBean> response) {
                        finishLoading();
                        CharacterExchangeDialog characterExchangeDialog = new CharacterExchangeDialog(getActivity(), R.style.CustomDialog,"-1");
                        characterExchangeDialog.show();
                        characterExchangeDialog.setList(response, "-1");
                    }

                    @Override
                    public void onFail() {
                        finishLoading();
                    }
                });

    }

    /**
     * Runs on the main thread when a RefreshBean is posted. It reloads the awards grid and the
     * score total, but not the score list or the invitation count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(RefreshBean eventBean) {
        findAwardsRecord();
        findCountScore();
    }

    /**
     * Steps come from the host activity, which must be a MainActivity for this cast to succeed;
     * the label is refreshed every time the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        MainActivity a = (MainActivity) getActivity();
        tvSteps.setText("" + a.getStep());
    }

    /**
     * Fragments switched with hide and show do not get onResume, so the step label is also
     * refreshed whenever this fragment becomes visible again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            MainActivity a = (MainActivity) getActivity();
            tvSteps.setText("" + a.getStep());
        }
    }

    /**
     * Unregisters from EventBus, pairing with the registration in initView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
