package com.ixvoto.runtaixing.control;

import android.content.Context;

import androidx.annotation.NonNull;

import com.ixvoto.runtaixing.base.BasePresenterInterface;

/**
 * Pairs a page-hosting view with its presenter.
 */
public interface JsBridgeContract {
    /**
     * Every callback takes a non-null String.
     */
    interface View {

        /**
         * JsBridge 回调提示
         *
         * @param message 消息
         */
        void bridgeShowMessage(@NonNull String message);

        /**
         * JsBridge 处理,回调结果
         *
         * @param message 消息内容
         */
        void bridgeGetMessage(@NonNull String message);

        /**
         * 加载Url
         *
         * @param htmlUrl 页面地址
         */
        void renderUrl(@NonNull String htmlUrl);
    }

    /**
     * Refresh receives a Context on each call rather than holding one.
     */
    interface Presenter extends BasePresenterInterface {
        /**
         * 刷新
         *
         * @param context context
         */
        void Refresh(Context context);
    }
}
