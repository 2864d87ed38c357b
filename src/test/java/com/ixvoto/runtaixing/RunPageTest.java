/*
 * Robolectric tests drive the long-march tab of the main screen after a login, find the tab's
 * BridgeWebView and call its app-side bridge handlers through the "AndroidJsBridge" Java object,
 * the way the page script does. call sends a request under a fresh callback id, runs the looper
 * until the bridge evaluates the matching _answer script, and unwraps the answer string from it.
 * The tests check the page URL, the user and step data in the totalSteps answer, the dialogs
 * appType opens, and that the token handler logs the user out.
 */
package com.ixvoto.runtaixing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvoto.runtaixing.activity.LoginActivity;
import com.ixvoto.runtaixing.activity.WebViewActivity;
import com.ixvoto.runtaixing.dialog.MessageDialog;
import com.ixvoto.runtaixing.dialog.RedEnvelopesDialog;
import com.ixvoto.runtaixing.util.UserManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The long-march tab: the page it loads and the bridge handlers the page calls. */
@RunWith(RobolectricTestRunner.class)
public class RunPageTest {
    private Activity main;
    private BridgeWebView webView;
    /**
     * Numbers callback ids within one test; JUnit builds a new instance for each test, so it
     * starts at 0 every time.
     */
    private int calls;

    @Before
    public void setUp() {
        Host.start();
    }

    private void openTab(String phone) {
        main = Host.login(phone, "");
        Host.click(main, R.id.tab_long_march);
        Host.idle(50);
        // The tab's fragment is found by the tag "run"; its view exists only after the looper has
        // run, so the idle above must come first.
        Fragment run = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("run");
        webView = run.getView().findViewById(R.id.webView);
    }

    /** Calls a handler as the page script does, through the bridge's Java object; returns the answer. */
    private String call(String name, String data) {
        // Gives "js_1", "js_2" and so on, the same form the page script uses for its own ids.
        String id = "js_" + (++calls);
        ((BridgeWebView.JsSide) shadowOf(webView).getJavascriptInterface("AndroidJsBridge")).send(name, data, id);
        // Built with JSONObject.quote exactly as JsSide.send builds its answer script, so for id
        // js_1 it reads WebViewJavascriptBridge._answer("js_1",
        String prefix = "WebViewJavascriptBridge._answer(" + JSONObject.quote(id) + ",";
        // The handler and its answer are both posted to the main thread, so the looper runs until
        // the answer script for this id appears.
        Host.idleUntil(() -> String.valueOf(shadowOf(webView).getLastEvaluatedJavascript()).startsWith(prefix));
        String js = shadowOf(webView).getLastEvaluatedJavascript();
        // Cuts off the prefix and the closing ");" (two characters), leaving the JSON-quoted
        // answer: _answer("js_1","1"); leaves "1", which getAsString unquotes to 1.
        return JsonParser.parseString(js.substring(prefix.length(), js.length() - 2)).getAsString();
    }

    @Test
    public void tabLoadsPageAnswersStepsAndOpensRules() {
        openTab("13400000001");
        // The answer below expects 37 steps from the readings 500 and 537, so the first reading
        // only sets the base.
        Host.stepCounter(500);
        Host.stepCounter(537);
        assertEquals("file:///android_asset/index.html#/", shadowOf(webView).getLastLoadedUrl());
        // The totalSteps answer is the JSON text of an object holding the user and the step
        // counts.
        JsonObject info = JsonParser.parseString(call("totalSteps", "")).getAsJsonObject();
        assertEquals("13400000001", info.get("strTelNumber").getAsString());
        assertEquals(UserManager.getUserManager(main).getUser().getId(), info.get("userID").getAsString());
        assertEquals(UserManager.getUserManager(main).getToken(), info.get("strToken").getAsString());
        assertEquals("37", info.get("todaySteps").getAsString());
        // No steps were recorded for yesterday in this test.
        assertEquals("0", info.get("yesterdaySteps").getAsString());

        Host.click(main, R.id.sport_play);
        Intent rules = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), rules.getComponent().getClassName());
        assertEquals("玩法说明", rules.getStringExtra("title"));
    }

    @Test
    public void appTypeOpensRedEnvelopeOrTaskMessage() {
        openTab("13400000002");
        // An id of -1 brings the red-envelope dialog; either way the handler answers "1".
        assertEquals("1", call("appType", "{\"id\":\"-1\"}"));
        Dialog envelope = ShadowDialog.getLatestDialog();
        assertTrue(envelope instanceof RedEnvelopesDialog && envelope.isShowing());
        assertTrue(((TextView) envelope.findViewById(R.id.tv_title)).getText().toString().startsWith("恭喜您获得"));

        // Id 2 instead brings a task message with its title and points.
        assertEquals("1", call("appType", "{\"id\":\"2\"}"));
        Dialog task = ShadowDialog.getLatestDialog();
        assertTrue(task instanceof MessageDialog && task.isShowing());
        assertEquals("遵义会议", ((TextView) task.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(((TextView) task.findViewById(R.id.tv_content)).getText().toString()
                .contains("完成任务，获得15积分"));
    }

    @Test
    public void expiredTokenClearsUserAndOpensLogin() {
        openTab("13400000003");
        // Takes any activity start queued earlier, so the check below sees only the one the token
        // handler makes.
        shadowOf(main).getNextStartedActivity();
        ((BridgeWebView.JsSide) shadowOf(webView).getJavascriptInterface("AndroidJsBridge")).send("token", "", "js_1");
        Host.idle(50);
        assertNull(UserManager.getUserManager(main).getUser());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("登录已过期，请重新登录", Host.toast());
    }
}
