package com.ixvoto.runtaixing.activity;

import android.text.TextUtils;

import com.ixvoto.runtaixing.R;
import com.ixvoto.runtaixing.X5WebView;
import com.ixvoto.runtaixing.base.BaseActivity;
import com.ixvoto.runtaixing.dialog.IntegralDialog;
import com.ixvoto.runtaixing.http.BaseObserver;
import com.ixvoto.runtaixing.http.HttpNetClient;
import com.ixvoto.runtaixing.http.ResponseException;
import com.ixvoto.runtaixing.util.UserManager;

/**
 * Shows the HTML description from the "url" extra under the "title" extra, and reports a score
 * for the find item in the "id" extra.
 */
public class FindInfoActivity extends BaseActivity {

    @Override
    public int bindLayout() {
        // The same single web view as WebViewActivity.
        return R.layout.activity_web_view;
    }

    @Override
    public void initView() {
        setTitle(getIntent().getStringExtra("title"));
        X5WebView webView = findViewById(R.id.webView);
        webView.loadDataWithBaseURL(null, getIntent().getStringExtra("url"), "text/html", "utf-8", null);
        addScore();
    }

    @Override
    public void initData() {

    }

    private void addScore() {
        showLoading();
        // Type "4" is the find items' score type, beside "1" stories, "2" sentences, "3" vanguards
        // and "5" travel groups.
        HttpNetClient.getInstance().addScore(getIntent().getStringExtra("id"), UserManager.getUserManager(this).getUser().getId(), "4", new BaseObserver<String>(this) {
            @Override
            public void onError(ResponseException e) {
                finishLoading();
            }

            @Override
            public void onSuccess(String bean) {
                if (!TextUtils.isEmpty(bean)) {
                    IntegralDialog dialog = new IntegralDialog(FindInfoActivity.this, R.style.CustomDialog);
                    dialog.show();
                    dialog.setContext(bean);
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
