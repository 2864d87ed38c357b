/*
 * Stand-in for the JsBridge library (not served): a WebView whose page and app call each other's
 * named handlers and get their answers back.
 *
 * The JS API the page uses (injected when each page finishes loading, after which the document
 * receives a "WebViewJavascriptBridgeReady" event; a page script checks for
 * window.WebViewJavascriptBridge first, else waits for that event):
 *   WebViewJavascriptBridge.callHandler(name, data, function (answer) {...})
 *       calls the handler the app registered under name; data is a string (anything else is sent
 *       as its JSON text); the callback gets the handler's answer as a string.
 *   WebViewJavascriptBridge.registerHandler(name, function (data, respond) {...})
 *       lets the app call name (BridgeWebView.callHandler); respond(answer) sends the answer back.
 * Underneath, the page talks to the Java object "AndroidJsBridge" (send(name, data, callbackId),
 * respond(callbackId, answer)) and the app answers through evaluateJavascript.
 */
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {

    private static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var cbs={},handlers={},n=0;"
            + "window.WebViewJavascriptBridge={"
            + "callHandler:function(name,data,cb){var id='js_'+(++n);if(cb)cbs[id]=cb;"
            + "AndroidJsBridge.send(name,data==null?null:typeof data==='string'?data:JSON.stringify(data),id);},"
            + "registerHandler:function(name,fn){handlers[name]=fn;},"
            + "_answer:function(id,data){var cb=cbs[id];delete cbs[id];if(cb)cb(data);},"
            + "_call:function(name,data,id){var fn=handlers[name];if(fn)fn(data,function(a){"
            + "AndroidJsBridge.respond(id,a==null?null:typeof a==='string'?a:JSON.stringify(a));});}};"
            + "document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'));})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> answers = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int lastCallId;

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addJavascriptInterface(new JsSide(), "AndroidJsBridge");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                evaluateJavascript(BRIDGE_JS, null);
            }
        });
    }

    public void registerHandler(String name, BridgeHandler handler) {
        handlers.put(name, handler);
    }

    /**
     * Calls the handler the page registered under name; its answer reaches callback on the main thread.
     */
    public void callHandler(String name, String data, CallBackFunction callback) {
        String id = "app_" + (++lastCallId);
        answers.put(id, callback);
        evaluateJavascript("WebViewJavascriptBridge._call(" + JSONObject.quote(name) + ","
                + quote(data) + "," + JSONObject.quote(id) + ");", null);
    }

    private static String quote(String s) {
        return s == null ? "null" : JSONObject.quote(s);
    }

    /**
     * The object the page script calls; its methods run on a WebView thread, so the work is posted
     * to the main thread.
     */
    public class JsSide {

        @JavascriptInterface
        public void send(final String name, final String data, final String callbackId) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    BridgeHandler handler = handlers.get(name);
                    if (handler == null) {
                        return;
                    }
                    handler.handler(data, new CallBackFunction() {
                        @Override
                        public void onCallBack(final String answer) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    evaluateJavascript("WebViewJavascriptBridge._answer("
                                            + JSONObject.quote(callbackId) + "," + quote(answer) + ");", null);
                                }
                            });
                        }
                    });
                }
            });
        }

        @JavascriptInterface
        public void respond(final String callbackId, final String answer) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CallBackFunction callback = answers.remove(callbackId);
                    if (callback != null) {
                        callback.onCallBack(answer);
                    }
                }
            });
        }
    }
}
