package com.ixvoto.runtaixing.activity;

/**
 * Shows the HTML description from the "url" extra under the "title" extra, in WebViewActivity's
 * web view, and reports a score of type "4" (find items) for the item in the "id" extra.
 */
public class FindInfoActivity extends WebViewActivity {

    @Override
    public void initView() {
        setTitle(getIntent().getStringExtra("title"));
        webView.loadDataWithBaseURL(null, getIntent().getStringExtra("url"), "text/html", "utf-8", null);
        addScore("4");
    }
}
