/*
 * Hosts a bridge-enabled web page for the run screen and links it to native step counts, user
 * data, sounds and server task rewards. init sets up the WebView and tracks load progress into the
 * progress bar and the isPush flag. It also registers the JS handlers, which read from UserManager
 * and the hosting MainActivity. The presenter drives the page through renderUrl, and through
 * bridgeGetMessage, which forwards to the page's webfunction handler only once a load has reached
 * 100. Server tasks go through HttpNetClient with BaseObserver callbacks; on success they show a
 * result dialog and answer the page with "1".
 */
package com.ixvoto.runtaixing.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.ixvoto.runtaixing.MainActivity;
import com.ixvoto.runtaixing.R;
import com.ixvoto.runtaixing.activity.LoginActivity;
import com.ixvoto.runtaixing.activity.WebViewActivity;
import com.ixvoto.runtaixing.base.BaseFragment;
import com.ixvoto.runtaixing.bean.DoTask;
import com.ixvoto.runtaixing.bean.DoTaskBean;
import com.ixvoto.runtaixing.bean.DoTaskGetLetterBean;
import com.ixvoto.runtaixing.bean.GetWebInfo;
import com.ixvoto.runtaixing.control.JsBridgeContract;
import com.ixvoto.runtaixing.control.JsBridgePresenter;
import com.ixvoto.runtaixing.dialog.AlertDialog;
import com.ixvoto.runtaixing.dialog.IntegralDialog;
import com.ixvoto.runtaixing.dialog.MessageDialog;
import com.ixvoto.runtaixing.dialog.NewCharacterDialog;
import com.ixvoto.runtaixing.dialog.RedEnvelopesDialog;
import com.ixvoto.runtaixing.http.BaseObserver;
import com.ixvoto.runtaixing.http.HttpNetClient;
import com.ixvoto.runtaixing.http.ResponseException;
import com.ixvoto.runtaixing.util.AppManager;
import com.ixvoto.runtaixing.util.UserManager;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RunFragment extends BaseFragment<JsBridgeContract.Presenter> implements JsBridgeContract.View {

    /**
     * Set in onCreateView by ButterKnife.bind; it holds the view bindings and the sport_play click
     * listener.
     */
    Unbinder unbinder;
    @BindView(R.id.webView)
    BridgeWebView webView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    private AlertDialog myDialog;
    /**
     * Becomes true the first time page progress hits 100 and is never reset, so later page loads
     * do not block pushes.
     */
    private boolean isPush = false;
    /**
     * Last task id parsed by the appType handler; as a field it keeps its value between calls.
     */
    private String id = "";
    /**
     * Built up across the loop in the doTask success callback and then shown in the message
     * dialog.
     */
    private String content;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_run, container, false);
        // Binding must happen before init, because init reads webView and progressBar, which stay
        // null until then.
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        // The presenter gets this fragment as its view; onHiddenChanged later calls its Refresh
        // through mPresenter.
        setPresenter(new JsBridgePresenter(this));
        myDialog = new AlertDialog(getActivity()).builder();
        //WebSettings方法
        //支持DomStorage
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        //支持JavaScript
        webView.getSettings().setJavaScriptEnabled(true);
        //支持访问文件
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        //支持自动打开弹窗
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        //支持DomStorage
        webView.getSettings().setDomStorageEnabled(true);
        //支持DatabaseEnabled
        webView.getSettings().setDatabaseEnabled(true);
        //支持自动打开弹窗
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        //禁止文件URL跨域访问
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);

        webView.setWebChromeClient(new WebChromeClient(){

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }



        });

        // Below 100 the bar is shown; at 100 it is hidden and isPush is switched on so
        // bridgeGetMessage starts forwarding.
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                if (progressBar != null && newProgress != 100) {
                    progressBar.setVisibility(View.VISIBLE);
                } else if (progressBar != null){
                    progressBar.setVisibility(View.GONE);
                    isPush = true;
                }
            }
        });

        // Answers with one JSON object holding username, token, user id and yesterday's and
        // today's steps as strings; the cast means the fragment must be hosted by MainActivity.
        webView.registerHandler("totalSteps", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                MainActivity activity = (MainActivity) getActivity();
                GetWebInfo info = new GetWebInfo();
                info.setStrTelNumber(UserManager.getUserManager(getActivity()).getUser().getUsername());
                info.setStrToken(UserManager.getUserManager(getActivity()).getToken());
                info.setUserID(UserManager.getUserManager(getActivity()).getUser().getId());
                info.setYesterdaySteps(String.valueOf(activity.getYesterdayStep()));
                info.setTodaySteps(String.valueOf(activity.getStep()));
                function.onCallBack(new Gson().toJson(info));
            }
        });

        // Returns today's step count as a plain string, not JSON.
        webView.registerHandler("todaySteps", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                MainActivity activity = (MainActivity) getActivity();
                function.onCallBack(String.valueOf(activity.getStep()));
            }
        });

        webView.registerHandler("yesterdaySteps", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                MainActivity activity = (MainActivity) getActivity();
                function.onCallBack(String.valueOf(activity.getYesterdayStep()));
            }
        });

        // Same user fields as totalSteps but without step counts.
        webView.registerHandler("getinfo", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                GetWebInfo info = new GetWebInfo();
                info.setStrTelNumber(UserManager.getUserManager(getActivity()).getUser().getUsername());
                info.setStrToken(UserManager.getUserManager(getActivity()).getToken());
                info.setUserID(UserManager.getUserManager(getActivity()).getUser().getId());
                function.onCallBack(new Gson().toJson(info));
            }
        });

        // Page values "1", "2" and "3" play sounds 7, 8 and 9; any other value does nothing, and
        // no callback is sent in any case.
        webView.registerHandler("givePoints", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                MainActivity activity = (MainActivity) getActivity();
                if ("1".equals(data)) {

                    activity.startMp3(7);
                } else if ("2".equals(data)){

                    activity.startMp3(8);
                } else if ("3".equals(data)) {

                    activity.startMp3(9);
                }
            }
        });

        // Session-expired path: shows a toast, clears the stored user, starts LoginActivity, then
        // asks AppManager to remove every tracked activity except LoginActivity.
        webView.registerHandler("token", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                ToastUtils.showShort("登录已过期，请重新登录");
                UserManager.cleanUser(getActivity());
                Intent mIntent = new Intent(getActivity(), LoginActivity.class);
                mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                getActivity().startActivity(mIntent);
                List list = new ArrayList<>();
                list.add(LoginActivity.class);
                AppManager.getAppManager().deleteExceptAnyActivity(list);
            }
        });


        //调用app方法回调
        webView.registerHandler("appType", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // If data is not JSON or has no "id", the exception is only printed and id keeps
                // its previous value, which starts as "".
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    id = jsonObject.getString("id");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // "0" and "12" are answered at once without a server call; "-1" goes to DoTask and
                // a red envelope dialog; every other id, including "", goes to doTask and a
                // message dialog.
                if ("0".equals(id) || "12".equals(id)) {
                    function.onCallBack("1");
                } else if ("-1".equals(id)) {
                    HttpNetClient.getInstance().DoTask(UserManager.getUserManager(getActivity()).getUser().getId(), id, UserManager.getUserManager(getActivity()).getUser().getUsername(), new BaseObserver<DoTaskBean>(getActivity()) {
                        @Override
                        public void onSuccess(DoTaskBean doTaskBean) {
                            RedEnvelopesDialog dialog = new RedEnvelopesDialog(getActivity(), R.style.CustomDialog);
                            dialog.show();
                            dialog.setContext(doTaskBean.getDes(), doTaskBean.getType());
                            // The page gets "1" only on success; onError and onFail send nothing
                            // back.
                            function.onCallBack("1");
                        }

                        @Override
                        public void onError(ResponseException e) {

                        }

                        @Override
                        public void onFail() {

                        }

                    });
                } else {
                    HttpNetClient.getInstance().doTask(UserManager.getUserManager(getActivity()).getUser().getId(), id, UserManager.getUserManager(getActivity()).getUser().getUsername(), new BaseObserver<DoTask>(getActivity()) {
                        @Override
                        public void onSuccess(DoTask task) {
                            MessageDialog dialog = new MessageDialog(getActivity(), R.style.CustomDialog);
                            dialog.show();
                            // Each entry becomes a line indented by four spaces, e.g. entries "A"
                            // and "B" give "    A\n    B".
                            for (int i = 0; i < task.getDes().size(); i++) {
                                if (i == 0) {
                                    content = "    " + task.getDes().get(i).getContent();
                                } else {
                                    content = content + "\n" + "    " + task.getDes().get(i).getContent();
                                }
                            }
                            // The dialog title comes from the first entry's name; the body is the
                            // joined text built above.
                            dialog.setUrl(task.getDes().get(0).getName(), content);
                            function.onCallBack("1");
                        }

                        @Override
                        public void onError(ResponseException e) {

                        }

                        @Override
                        public void onFail() {

                        }

                    });
                }
            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Runs when the fragment is shown again through show/hide, which does not happen on
            // the first add.
            mPresenter.Refresh(getActivity());
        }
    }

    @Override
    public void renderUrl(@NonNull String message) {
        // The presenter's string is loaded as given.
        webView.loadUrl(message);



    }

    @Override
    public void bridgeGetMessage(@NonNull String message) {
        // Messages that arrive before the first complete load are dropped, not queued.
        if (isPush) {
            webView.callHandler("webfunction", message, new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    // The page's reply is only logged.
                    Log.e("run", "onCallBack: " + data);
                }
            });
        }
    }

    @Override
    public void bridgeShowMessage(@NonNull String message) {
    }

    /**
     * Asks the server for the score of taskType, answers the page with "1" and then shows the
     * returned text in an IntegralDialog; errors leave the page unanswered.
     */
    private void getTaskScore(String taskType, CallBackFunction function){
        HttpNetClient.getInstance().getTaskScore(UserManager.getUserManager(getActivity()).getUser().getId(), taskType, new BaseObserver<String>(getActivity()) {
            @Override
            public void onSuccess(String response) {
                function.onCallBack("1");
                IntegralDialog dialog = new IntegralDialog(getActivity(), R.style.CustomDialog);
                dialog.show();
                dialog.setContext(response);
            }

            @Override
            public void onError(ResponseException e) {
            }

            @Override
            public void onFail() {

            }

        });
    }

    /**
     * Requests a letter for the given task type, answers "1", then shows the user's collected
     * characters with the newly created one highlighted in a NewCharacterDialog.
     */
    private void doTaskGetLetter(String type, CallBackFunction function){

        HttpNetClient.getInstance().doTaskGetLetter(UserManager.getUserManager(getActivity()).getUser().getId(), type, UserManager.getUserManager(getActivity()).getUser().getUsername(), new BaseObserver<DoTaskGetLetterBean>(getActivity()) {
            @Override
            public void onSuccess(DoTaskGetLetterBean letterBean) {
                function.onCallBack("1");
                NewCharacterDialog dialog = new NewCharacterDialog(getActivity(), R.style.CustomDialog);
                dialog.show();
                dialog.setList(letterBean.getMyCharList(), letterBean.getCreateChar());
            }

            @Override
            public void onError(ResponseException e) {
            }

            @Override
            public void onFail() {

            }

        });
    }

    /**
     * Opens WebViewActivity on the rules page, passing the title and URL as extras.
     */
    @OnClick(R.id.sport_play)
    public void onViewClicked() {
        Intent intent=new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("title", "玩法说明");
        intent.putExtra("url", "https://runapp.example/longmarch/index3.html" + "  ");
        startActivity(intent);
    }
}
