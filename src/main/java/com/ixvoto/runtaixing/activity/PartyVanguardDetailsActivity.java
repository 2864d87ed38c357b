/*
 * Shows a party-pioneer article passed in by the caller and awards points for viewing it. initView
 * joins the content of every item in the "result" extra into one indented text and takes the
 * heading from the "title" extra. It then calls addScore, which reports the first item's id with
 * type "3" and shows any returned message in an IntegralDialog.
 */
package com.ixvoto.runtaixing.activity;

import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvoto.runtaixing.R;
import com.ixvoto.runtaixing.base.BaseActivity;
import com.ixvoto.runtaixing.bean.QueryPioneerAndAddWatchTimes;
import com.ixvoto.runtaixing.dialog.IntegralDialog;
import com.ixvoto.runtaixing.http.BaseObserver;
import com.ixvoto.runtaixing.http.HttpNetClient;
import com.ixvoto.runtaixing.http.ResponseException;
import com.ixvoto.runtaixing.util.UserManager;

import java.util.List;

/**
 * @Description 学党员先锋详情
 */
public class PartyVanguardDetailsActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;

    private List<QueryPioneerAndAddWatchTimes> queryPioneerAndAddWatchTimes;

    private String content;

    @Override
    public int bindLayout() {
        return R.layout.activity_party_vanguard_details;
    }

    @Override
    public void initView() {
        setTitle("学党员先锋");
        // The caller puts a Serializable list under "result"; each item becomes one paragraph led
        // by four spaces, e.g. contents "A" and "B" give "    A\n    B", with no leading newline
        // because the first item starts the string.
        queryPioneerAndAddWatchTimes = (List<QueryPioneerAndAddWatchTimes>) getIntent().getSerializableExtra("result");
        for (int i = 0; i < queryPioneerAndAddWatchTimes.size(); i++) {
            if (i == 0) {
                content = "    " + queryPioneerAndAddWatchTimes.get(i).getContent();
            } else {
                content += "\n    " + queryPioneerAndAddWatchTimes.get(i).getContent();
            }
        }
        tvContent.setText(content);
        // The heading is the piece after the first full-width colon in the "title" extra, e.g.
        // "X：Y" shows "Y"; text after a second colon is not shown.
        String[] str = getIntent().getStringExtra("title").split("：");
        tvTitle.setText(str[1]);

        addScore();
    }

    private void addScore() {
        // A null or empty list skips the request; otherwise only the first item's id is sent with
        // the current user's id.
        if (queryPioneerAndAddWatchTimes != null && queryPioneerAndAddWatchTimes.size() > 0) {
            showLoading();
            HttpNetClient.getInstance()
                    .addScore(queryPioneerAndAddWatchTimes.get(0).getId(),
                            UserManager.getUserManager(this).getUser().getId(),
                            "3", new BaseObserver<String>(this) {
                                @Override
                                public void onError(ResponseException e) {
                                    finishLoading();
                                }

                                @Override
                                public void onSuccess(String result) {
                                    // An empty reply shows no dialog; otherwise the reply text
                                    // goes into IntegralDialog, and finishLoading runs in both
                                    // cases.
                                    if (!TextUtils.isEmpty(result)) {
                                        IntegralDialog dialog = new IntegralDialog(PartyVanguardDetailsActivity.this, R.style.CustomDialog);
                                        dialog.show();
                                        dialog.setContext(result);
                                    }
                                    finishLoading();
                                }

                                @Override
                                public void onFail() {
                                    finishLoading();
                                }
                            });
        }
    }

    @Override
    public void initData() {

    }
}
