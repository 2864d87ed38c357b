/*
 * Stand-in for the JsBridge library (not served): the answer path of one bridge call, from a
 * BridgeHandler back to the page, or from a page handler back to the app.
 */
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
