/*
 * Shows a web page whose title and URL come from the launching intent, and reports the visit to
 * the server when the intent also carries a "type" extra. initView reads the "title", "url",
 * "type" and "id" extras. addScore sends the id, the current user id and the type through
 * HttpNetClient, and shows a loading state until a callback arrives. When the reply text is
 * non-empty it pops an IntegralDialog. For type "1" the activity also sends a watch-count update
 * for the same id and ignores the result.
 */
package com.ixvoto.runtaixing.activity;

import android.text.TextUtils;

import butterknife.BindView;

import com.ixvoto.runtaixing.R;
import com.ixvoto.runtaixing.X5WebView;
import com.ixvoto.runtaixing.base.BaseActivity;
import com.ixvoto.runtaixing.dialog.IntegralDialog;
import com.ixvoto.runtaixing.http.BaseObserver;
import com.ixvoto.runtaixing.http.HttpNetClient;
import com.ixvoto.runtaixing.http.ResponseException;
import com.ixvoto.runtaixing.util.UserManager;

public class WebViewActivity extends BaseActivity {
    @BindView(R.id.webView)
    X5WebView webView;

    /**
     * 绑定布局文件
     *
     * @return
     */
    @Override
    public int bindLayout() {
        return R.layout.activity_web_view;
    }

    /**
     * 初始化控件
     */
    @Override
    public void initView() {
        setTitle(getIntent().getStringExtra("title"));
        webView.loadUrl(getIntent().getStringExtra("url"));
        // The scroll listener body is empty, so scroll changes reach it but have no effect.
        webView.setOnCustomScroolChangeListener(new X5WebView.ScrollInterface() {

            @Override
            public void onSChanged(int l, int t, int oldl, int oldt) {
            }
        });
        // Scoring only runs when a type is present, and that same type is passed on as the score
        // category.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("type"))){
                addScore(getIntent().getStringExtra("type"));
                if("1".equals(getIntent().getStringExtra("type"))){
                    // Type "1" is the only case that also raises the watch count, using the same
                    // "id" extra that addScore sends.
                    addRedStoryWatchTimes(getIntent().getStringExtra("id"),UserManager.getUserManager(this).getUser().getId());
                }
        }
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {

    }
    /**
     * The loading indicator shown here is cleared in each of the three callbacks, so every outcome
     * of the request ends with finishLoading.
     */
    protected void addScore(String type) {
        showLoading();
        HttpNetClient.getInstance().addScore(getIntent().getStringExtra("id"),UserManager.getUserManager(this).getUser().getId(),type,new BaseObserver<String>(this) {
            @Override
            public void onError(ResponseException e) {
                finishLoading();
            }

            @Override
            public void onSuccess(String bean) {
                // An empty reply means no dialog; otherwise the reply text becomes the dialog's
                // content, set after show is called.
                if(!TextUtils.isEmpty(bean)){
                    IntegralDialog dialog = new IntegralDialog(WebViewActivity.this, R.style.CustomDialog);
                    dialog.show(); // 显示对话框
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

    /**
     * All three callbacks are empty, so neither success nor failure changes the screen.
     */
    private void addRedStoryWatchTimes(String id,String userID ) {
        HttpNetClient.getInstance().addRedStoryWatchTimes(id,userID,new BaseObserver<Object>(this) {
            @Override
            public void onError(ResponseException e) {

            }

            @Override
            public void onSuccess(Object bean) {

            }

            @Override
            public void onFail() {

            }
        });
    }
}
