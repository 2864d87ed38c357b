/*
 * Drives a JsBridge view: starting with shouldLoad true loads the bundled HTML page, and Refresh
 * sends an empty message back to the view.
 */
package com.ixvoto.runtaixing.control;

import android.content.Context;

import com.ixvoto.runtaixing.base.BasePresenter;

public class JsBridgePresenter extends BasePresenter implements JsBridgeContract.Presenter {

    private final JsBridgeContract.View mView;

    public JsBridgePresenter(JsBridgeContract.View view) {
        mView = view;
    }

    @Override
    protected void start(boolean shouldLoad) {
        if (shouldLoad) {
            // Loads index.html from the app's assets with the hash route "#/", so the page opens
            // at its root route.
            mView.renderUrl("file:///android_asset/index.html#/");
        }
    }

    @Override
    public void Refresh(Context context) {
        // The context argument is not used; the view always receives an empty string.
        mView.bridgeGetMessage("");
    }

}
