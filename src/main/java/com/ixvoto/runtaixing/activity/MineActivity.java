/*
 * Runs the user's profile screen. It shows the point balance, the two newest score entries,
 * invitation progress, today's steps and a grid of prize records, and it lets the user redeem
 * prizes, view characters or log out. initView registers with EventBus, builds the adapters in
 * init, then fires four independent requests keyed by the stored user's id. Each success callback
 * clears and refills the list or view it owns, and the adapters read mList and mData directly.
 * Pull-to-refresh repeats the four requests, and a posted RefreshBean repeats two of them.
 */
package com.ixvoto.runtaixing.activity;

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
import com.ixvoto.runtaixing.R;
import com.ixvoto.runtaixing.adapter.abslistview.CommonAdapter;
import com.ixvoto.runtaixing.adapter.abslistview.ViewHolder;
import com.ixvoto.runtaixing.base.BaseActivity;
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
import com.ixvoto.runtaixing.util.AppManager;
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

public class MineActivity extends BaseActivity {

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
     * Grid adapter for the prize records; it reads mData directly.
     */
    private CommonAdapter mAdapter;
    /**
     * Prize records in grid order, refilled only by findAwardsRecord; item clicks index this list
     * by grid position, so it must hold exactly what the grid shows.
     */
    private List<FindAwardsRecordBean> mData = new ArrayList<>();
    /**
     * Score entries shown in recyclerIntegral, never more than two at a time.
     */
    private List<FindScoreRecordBean> mList = new ArrayList<>();
    private BaseQuickAdapter baseQuickAdapter;
    /**
     * One dialog builder shared by the redeem confirmation and the logout prompt, created once in
     * init.
     */
    private AlertDialog myDialog;
    /**
     * Character list in the order the exchange dialog receives, cleared before each fill.
     */
    private List<FindMyCharListBean> listBeans =new ArrayList<>();
    @Override
    public int bindLayout() {
        return R.layout.activity_mine;
    }

    @Override
    public void initView() {
        // EventBus throws if the same subscriber registers twice, so registration is skipped when
        // already present.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setTitle(R.string.tab_mine);
        setShowRightImageView();
        setRightImage(R.drawable.sign_out);
        init();
        // A single loading indicator covers all four requests, but only findAwardsRecord's
        // callbacks hide it, so it stays until the prize list answers with success, error or
        // failure.
        showLoading();
        findAwardsRecord();
        findScoreRecord();
        showInvitationNum();
        findCountScore();
    }

    @SuppressLint("WrongConstant")
    private void init() {
        // Must exist before any click handler runs, since both the prize flow and the logout
        // prompt reuse it.
        myDialog = new AlertDialog(this).builder();
        recyclerIntegral.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration scorollRecyclerDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        scorollRecyclerDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.recy_decoration_ash));
        recyclerIntegral.addItemDecoration(scorollRecyclerDecoration);
        // Turns off nested scrolling on the score list.
        recyclerIntegral.setNestedScrollingEnabled(false);
        // Binds each score entry's type, value and creation time into item_integral rows backed by
        // mList.
        baseQuickAdapter = new BaseQuickAdapter<FindScoreRecordBean, BaseViewHolder>(R.layout.item_integral, mList) {

            @Override
            protected void convert(BaseViewHolder helper, FindScoreRecordBean item) {
                helper.setText(R.id.tv_name, item.getScoreType());
                helper.setText(R.id.tv_number, item.getScoreVal());
                helper.setText(R.id.tv_time, item.getCreateTime());
            }
        };
        recyclerIntegral.setAdapter(baseQuickAdapter);
        mAdapter = new CommonAdapter<FindAwardsRecordBean>(this, R.layout.item_jfsc, mData) {
            @Override
            protected void convert(ViewHolder holder, FindAwardsRecordBean findAwardsRecordBean, int position) {
                holder.setText(R.id.tv_name, findAwardsRecordBean.getAwardsName());
                holder.setText(R.id.tv_money, findAwardsRecordBean.getPrice());
                holder.setText(R.id.tv_integral, "有效期" + findAwardsRecordBean.getLostTime());
                // Expiry is checked before consumption, so a record whose state is "1" shows "已失效"
                // even if it is also consumed. Both cases get the greyed background and colour;
                // any other record gets the normal look and an empty status text.
                if ("1".equals(findAwardsRecordBean.getState())) {
                    holder.setImageResource(R.id.iv_goods_bg, R.drawable.mine_jfsc_flase2);
                    holder.setTextColor(R.id.tv_integral, getResources().getColor(R.color.item_ifsc_false));
                    holder.setText(R.id.tv_state, "已失效");

                } else if ("1".equals(findAwardsRecordBean.getIsConsume())) {
                    holder.setImageResource(R.id.iv_goods_bg, R.drawable.mine_jfsc_flase2);
                    holder.setTextColor(R.id.tv_integral, getResources().getColor(R.color.item_ifsc_false));
                    holder.setText(R.id.tv_state, "已兑换");
                } else {
                    holder.setImageResource(R.id.iv_goods_bg, R.drawable.mine_jfsc);
                    holder.setTextColor(R.id.tv_integral, getResources().getColor(R.color.item_ifsc_mine));
                    holder.setText(R.id.tv_state, "");
                }

            }
        };
        gvContent.setAdapter(mAdapter);
        gvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Consumed records ignore taps, and expired ones (state "1") do too. Among the
                // rest, awardsId "5" fetches a QR code and every other prize goes through the
                // address dialog and then a confirmation before it is redeemed.
                if ("1".equals(mData.get(position).getIsConsume())) {

                } else {
                    if (!"1".equals(mData.get(position).getState())) {
                        if ("5".equals(mData.get(position).getAwardsId())) {
                            createStr(mData.get(position).getId());
                        } else {
                            String awardsRecordId = mData.get(position).getId();
                            // Shows where and how to redeem (location, phone, expiry, creation
                            // time); tapping inside it opens the shared confirm dialog.
                            AddressDialog dialog = new AddressDialog(MineActivity.this, R.style.CustomDialog);
                            dialog.show();
                            dialog.setContext(mData.get(position).getLocation(), mData.get(position).getTelephoneNum(),
                                    mData.get(position).getLostTime(), mData.get(position).getCreateTime());
                            dialog.setItemOnClickInterface(new AddressDialog.ItemOnClickInterface() {
                                @Override
                                public void onItemClick(View view) {
                                    myDialog.setGone()
                                            .setTitle("提示")
                                            .setMsg("需在指定地点当面核销,私自核销无效!")
                                            .setNegativeButton("取消", null)
                                            .setPositiveButton("兑换", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    // The address dialog is closed before the redeem
                                                    // request starts; the confirm dialog's own dismissal
                                                    // is left to AlertDialog.
                                                    dialog.dismiss();
                                                    // The id was read when the grid item was tapped, so a
                                                    // reload meanwhile does not change the prize.
                                                    consume(awardsRecordId);
                                                }
                                            }).show();
                                }
                            });
                        }
                    }
                }
            }
        });
        // Repeats the initial four requests; only findAwardsRecord ends the refresh animation, and
        // it does so on success, error and failure alike.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                findAwardsRecord();
                findScoreRecord();
                showInvitationNum();
                findCountScore();
            }
        });
        refreshLayout.setEnableLoadMore(false);

        // Today's steps come from the "StepsToday" extra of the intent that opened this screen,
        // not from a request.
        tvSteps.setText(this.getIntent().getStringExtra("StepsToday"));

        // The title's right image (set to sign_out above) opens the logout confirmation.
        setOnTitleRightImageViewClickListener(view -> {
            myDialog.setGone()
                    .setMsg("是否退出登录？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Clears the stored user first, then opens LoginActivity with
                            // CLEAR_TOP and SINGLE_TOP. Finally it asks AppManager to close every
                            // tracked activity except the classes in the list, which holds only
                            // LoginActivity.
                            UserManager.cleanUser(MineActivity.this);
                            Intent mainActivityIntent = new Intent(MineActivity.this, LoginActivity.class);
                            mainActivityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(mainActivityIntent);
                            List<Class<?>> classes = new ArrayList();
                            classes.add(LoginActivity.class);
                            AppManager.getAppManager().deleteExceptAnyActivity(classes);
                        }
                    }).show();
        });
    }

    private void showInvitationNum() {
        HttpNetClient.getInstance().showInvitationNum(UserManager.getUserManager(this).getUser().getId(),
                new BaseObserver<ShowInvitationNumBean>(MineActivity.this) {

                    @Override
                    public void onSuccess(ShowInvitationNumBean showInvitationNum) {
                        // Shown as current over total, e.g. current 3 and count 5 give "3/5".
                        tvInvitation.setText(showInvitationNum.getCurrentNum() + "/" + showInvitationNum.getCountNum());

                    }

                    @Override
                    public void onError(ResponseException re) {

                    }

                    @Override
                    public void onFail() {

                    }
                });
    }

    private void findScoreRecord() {
        HttpNetClient.getInstance().findScoreRecord(UserManager.getUserManager(this).getUser().getId(),
                new BaseObserver<List<FindScoreRecordBean>>(MineActivity.this) {

                    @Override
                    public void onSuccess(List<FindScoreRecordBean> findScoreRecord) {
                        // Keeps at most the first two entries: a reply of 5 entries shows items 0
                        // and 1, while a reply of 0 to 2 entries is shown whole. tv_more opens the
                        // full list.
                        if (findScoreRecord.size() > 2) {
                            mList.clear();
                            mList.add(findScoreRecord.get(0));
                            mList.add(findScoreRecord.get(1));
                            baseQuickAdapter.notifyDataSetChanged();
                        } else {
                            mList.clear();
                            mList.addAll(findScoreRecord);
                            baseQuickAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(ResponseException re) {

                    }

                    @Override
                    public void onFail() {

                    }
                });
    }

    private void findAwardsRecord() {
        HttpNetClient.getInstance().findAwardsRecord(UserManager.getUserManager(this).getUser().getId(),
                new BaseObserver<List<FindAwardsRecordBean>>(MineActivity.this) {
                    @Override
                    public void onError(ResponseException re) {
                        // Error and failure both hide the loader and stop the refresh, so neither
                        // spinner is left running.
                        finishLoading();
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onSuccess(List<FindAwardsRecordBean> findAwardsRecord) {
                        finishLoading();
                        refreshLayout.finishRefresh();
                        // Refills mData in place rather than replacing it, because the grid
                        // adapter holds this same list object.
                        mData.clear();
                        mData.addAll(findAwardsRecord);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail() {
                        refreshLayout.finishRefresh();
                        finishLoading();
                    }
                });
    }

    /**
     * Redeems one prize record by id; on success it toasts and reloads only the prize list, so the
     * point balance is not refreshed here.
     */
    private void consume(String id) {
        showLoading();
        HttpNetClient.getInstance().consume(id, new BaseObserver<Object>(MineActivity.this) {
            @Override
            public void onError(ResponseException re) {
                finishLoading();
            }

            @Override
            public void onSuccess(Object message) {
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
     * Asks the server for a string tied to the record id and shows it as a 666 by 666 pixel QR
     * code in a dialog.
     */
    private void createStr(String id) {
        showLoading();
        HttpNetClient.getInstance().createStr(id, new BaseObserver<String>(MineActivity.this) {
            @Override
            public void onError(ResponseException re) {
                finishLoading();
            }

            @Override
            public void onSuccess(String str) {
                finishLoading();
                Bitmap bitmap = QRCodeUtil.createQRCodeBitmap(str, 666, 666);
                QRCodeDialog dialog = new QRCodeDialog(MineActivity.this, R.style.CustomDialog);
                dialog.show();
                dialog.setImage(bitmap);
            }

            @Override
            public void onFail() {
                finishLoading();
            }
        });
    }

    private SpannableStringBuilder stringBuilder(String value) {
        if (!TextUtils.isEmpty(value)) {
            SpannableStringBuilder str = new SpannableStringBuilder(value);//设置数据
            // 除最后一个字符外设为黄色，最后一个字符设为黑色
            str.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.yellow)), 0, value.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            str.setSpan(new ForegroundColorSpan(Color.BLACK), value.length() - 1, value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return str;
        } else {
            return SpannableStringBuilder.valueOf("");
        }
    }

    /**
     * 查询我的积分
     */
    private void findCountScore() {
        // One reply fills two views: tvIntegral gets the "我的积分:" prefix and tvStayIntegral the
        // bare value.
        HttpNetClient.getInstance().findCountScore(UserManager.getUserManager(this).getUser().getId(),
                new BaseObserver<FindCountScoreBean>(MineActivity.this) {

                    @Override
                    public void onSuccess(FindCountScoreBean score) {
                        tvIntegral.setText("我的积分:" + score.getCountScore());
                        tvStayIntegral.setText(score.getCountScore());
                    }

                    @Override
                    public void onError(ResponseException re) {

                    }

                    @Override
                    public void onFail() {

                    }
                });
    }


    /**
     * Wired by MineActivity_ViewBinding, which forwards all three listed ids here.
     */
    @OnClick({R.id.rl_history, R.id.rl_character, R.id.tv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_history:
                startActivity(new Intent(this, HistoryActivity.class));
                break;
            case R.id.rl_character:
                // The character list is fetched on each tap, not cached, and the dialog opens only
                // after it arrives.
                findMyCharList();
                break;
            case R.id.tv_more:
                startActivity(new Intent(this, IntegralActivity.class));
                break;
        }
    }

    private void findMyCharList(){
        showLoading();
        HttpNetClient.getInstance().findMyCharList(UserManager.getUserManager(this).getUser().getId(),
                new BaseObserver<List<FindMyCharListBean>>(MineActivity.this) {
                    @Override
                    public void onError(ResponseException re) {
                        finishLoading();
                    }

                    @Override
                    public void onSuccess(List<FindMyCharListBean> findMyCharList) {
                        finishLoading();
                        // Exactly ten characters are required; any other count just hides the
                        // loader without opening a dialog.
                        if (findMyCharList.size()!=10){
                            return;
                        }
                        listBeans.clear();
                        // Interleaves the second half with the first in the order
                        // 5,0,6,1,7,2,8,3,9,4, so a reply [c0..c9] becomes
                        // [c5,c0,c6,c1,c7,c2,c8,c3,c9,c4].
                        listBeans.add(findMyCharList.get(5));
                        listBeans.add(findMyCharList.get(0));
                        listBeans.add(findMyCharList.get(6));
                        listBeans.add(findMyCharList.get(1));
                        listBeans.add(findMyCharList.get(7));
                        listBeans.add(findMyCharList.get(2));
                        listBeans.add(findMyCharList.get(8));
                        listBeans.add(findMyCharList.get(3));
                        listBeans.add(findMyCharList.get(9));
                        listBeans.add(findMyCharList.get(4));
                        // The same "-1" value is passed to both the constructor and setList.
                        CharacterExchangeDialog dialog = new CharacterExchangeDialog(MineActivity.this, R.style.CustomDialog,"-1");
                        dialog.show();
                        dialog.setList(listBeans,"-1");
                    }

                    @Override
                    public void onFail() {
                        finishLoading();
                    }
                });
    }

    /**
     * Runs on the main thread for each posted RefreshBean and reloads the prize grid and point
     * balance, but not the score entries or invitations.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(RefreshBean refreshBean) {
        findAwardsRecord();
        findCountScore();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so EventBus stops delivering to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
