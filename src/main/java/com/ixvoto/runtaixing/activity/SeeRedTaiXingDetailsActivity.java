/*
 * Shows the content of one travel group and awards points for viewing it. initView joins every
 * item's content from the "result" extra into indented paragraphs and sets the heading straight
 * from the "title" extra. It then calls addScore, which sends the first item's id with type "5"
 * and shows any returned message in an IntegralDialog.
 */
package com.ixvoto.runtaixing.activity;

import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvoto.runtaixing.R;
import com.ixvoto.runtaixing.base.BaseActivity;
import com.ixvoto.runtaixing.bean.QueryTravelByGroupId;
import com.ixvoto.runtaixing.dialog.IntegralDialog;
import com.ixvoto.runtaixing.http.BaseObserver;
import com.ixvoto.runtaixing.http.HttpNetClient;
import com.ixvoto.runtaixing.http.ResponseException;
import com.ixvoto.runtaixing.util.UserManager;

import java.util.List;

/**
 * @Description 看红色泰兴详情
 */
public class SeeRedTaiXingDetailsActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;

    /**
     * Filled from the "result" extra that SeeRedTaiXingActivity puts in; holds
     * QueryTravelByGroupId items.
     */
    private List<QueryTravelByGroupId> queryPioneerAndAddWatchTimes;
    private String content;

    @Override
    public int bindLayout() {
        return R.layout.activity_see_red_tai_xing_details;
    }

    @Override
    public void initView() {
        queryPioneerAndAddWatchTimes = (List<QueryTravelByGroupId>) getIntent().getSerializableExtra("result");
        // Each item becomes a paragraph indented by five spaces, e.g. "A" and "B" give "     A\n
        // B"; the first item starts the string so there is no leading newline.
        for (int i = 0; i < queryPioneerAndAddWatchTimes.size(); i++) {
            if (i == 0) {
                content = "     " + queryPioneerAndAddWatchTimes.get(i).getContent();
            } else {
                content += "\n     " + queryPioneerAndAddWatchTimes.get(i).getContent();
            }
        }
        tvContent.setText(content);
        tvTitle.setText(getIntent().getStringExtra("title"));
        addScore();
    }

    @Override
    public void initData() {

    }

    private void addScore() {
        // Skipped for a null or empty list; otherwise only the first item's id is sent with the
        // current user's id.
        if (queryPioneerAndAddWatchTimes != null && queryPioneerAndAddWatchTimes.size() > 0) {
            showLoading();
            HttpNetClient.getInstance()
                    .addScore(queryPioneerAndAddWatchTimes.get(0).getId(),
                            UserManager.getUserManager(this).getUser().getId(),
                            "5", new BaseObserver<String>(this) {
                                @Override
                                public void onError(ResponseException e) {
                                    finishLoading();
                                }

                                @Override
                                public void onSuccess(String result) {
                                    // A non-empty reply is shown in IntegralDialog; finishLoading
                                    // runs either way.
                                    if (!TextUtils.isEmpty(result)) {
                                        IntegralDialog dialog = new IntegralDialog(SeeRedTaiXingDetailsActivity.this, R.style.CustomDialog);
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
}
