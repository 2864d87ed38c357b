/*
 * Sets up a WebView with JavaScript and DOM storage on. Every scroll change goes to at most one
 * listener, after the base class has handled it.
 */
package com.ixvoto.runtaixing;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The app's web view: JavaScript on, links open inside it, and scroll changes reported to a
 * ScrollInterface.
 */
public class X5WebView extends WebView {

    /**
     * Null until a listener is set; setting null stops the forwarding.
     */
    private ScrollInterface mScrollInterface;

    public interface ScrollInterface {
        void onSChanged(int l, int t, int oldl, int oldt);
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this view.
        setWebViewClient(new WebViewClient());
    }

    public void setOnCustomScroolChangeListener(ScrollInterface scrollInterface) {
        mScrollInterface = scrollInterface;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mScrollInterface != null) {
            mScrollInterface.onSChanged(l, t, oldl, oldt);
        }
    }
}
