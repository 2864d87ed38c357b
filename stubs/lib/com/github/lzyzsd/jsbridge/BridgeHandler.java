/*
 * Stand-in for the JsBridge library (not served): an app-side handler the page calls by name
 * through BridgeWebView; it answers through the CallBackFunction.
 */
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
