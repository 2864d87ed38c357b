/*
 * Login screen that checks an 11-character phone number and a 4-character code, requests an SMS
 * code through HttpLoginClient, and then logs in with the phone, code and invitation text. A
 * successful login stores the returned UserInfo as JSON in the "run_tx" preferences under
 * "tocken", opens MainActivity and closes this screen. After a code is sent, an SMSTimerTask on
 * the shared Timer ticks once a second on a background thread and posts each countdown label to
 * the UI through a Handler. stopTimer re-enables the code button when the countdown ends, and
 * onDestroy cancels both the task and the Timer.
 */
package com.ixvoto.runtaixing.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.ixvoto.runtaixing.MainActivity;
import com.ixvoto.runtaixing.R;
import com.ixvoto.runtaixing.base.BaseActivity;
import com.ixvoto.runtaixing.bean.UserInfo;
import com.ixvoto.runtaixing.http.BaseObserver;
import com.ixvoto.runtaixing.http.HttpLoginClient;
import com.ixvoto.runtaixing.http.ResponseException;
import com.google.gson.Gson;

import java.util.Timer;
import java.util.TimerTask;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.et_invitation)
    EditText etInvitation;
    /**
     * One Timer serves every countdown for the life of this activity; its thread ends only when
     * onDestroy cancels it.
     */
    private Timer timer = new Timer();
    private SMSTimerTask smsTimerTask;

    @Override
    public int bindLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        hideToolBar();
    }

    /**
     * Checks run in order: phone empty, phone length, code empty, code length; the first failure
     * shows a toast and returns false. Only character counts are compared, so a code such as
     * "ab12" passes.
     */
    private boolean check() {
        if (TextUtils.isEmpty(etPhone.getText())) {
            ToastUtils.showShort("请输入手机号");
            return false;
        }
        if (etPhone.getText().length() != 11) {
            ToastUtils.showShort("请输入正确的手机号");
            return false;
        }

        if (TextUtils.isEmpty(etCode.getText())) {
            ToastUtils.showShort("请输入验证码");
            return false;
        }
        if (etCode.getText().length() != 4) {
            ToastUtils.showShort("请输入正确的验证码");
            return false;
        }
        return true;
    }

    /**
     * The three views share one handler; LoginActivity_ViewBinding attaches the listeners that
     * call it.
     */
    @OnClick({R.id.bt_login, R.id.tv_time, R.id.tv_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_login:
                if (check())
                    login();
                break;
            case R.id.tv_time:
                // Only the phone half of check() is repeated here, because a code cannot be typed
                // before it is requested.
                if (TextUtils.isEmpty(etPhone.getText())) {
                    ToastUtils.showShort("请输入手机号");
                    return;
                }
                if (etPhone.getText().length() != 11) {
                    ToastUtils.showShort("请输入正确的手机号");
                    return;
                }
                sendSms();
                break;
            case R.id.tv_agreement:
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title", "隐私协议");
                intent.putExtra("url", "https://app.example/m_license.html");
                startActivity(intent);
                break;
        }
    }

    /**
     * The loading indicator is hidden in each of the three callbacks, so it is dismissed whatever
     * the outcome.
     */
    private void sendSms() {
        showLoading();
        HttpLoginClient.getInstance().sendSms(etPhone.getText().toString(), new BaseObserver<Object>(this) {

            @Override
            public void onError(ResponseException e) {
                finishLoading();
            }

            @Override
            public void onSuccess(Object o) {
                finishLoading();
                // The countdown starts only once the request succeeds, so a failed send leaves the
                // button clickable.
                startTimer();
                ToastUtils.showShort("验证码已发送，请注意查收");
            }

            @Override
            public void onFail() {
                finishLoading();
            }
        });
    }

    private void login() {
        showLoading();
        HttpLoginClient.getInstance().login(etPhone.getText().toString(), etCode.getText().toString(),etInvitation.getText().toString(),
                new BaseObserver<UserInfo>(this) {

                    @Override
                    public void onError(ResponseException e) {
                        finishLoading();
                    }

                    @Override
                    public void onSuccess(UserInfo o) {
                        finishLoading();
                        // A null body counts as a failure and keeps the user on this screen.
                        if (o != null) {
                            Gson gson = new Gson();
                            // commit() writes synchronously, so the value is saved before
                            // MainActivity is started.
                            getSharedPreferences("run_tx", Context.MODE_PRIVATE).edit().putString("tocken", gson.toJson(o)).commit();
                            ToastUtils.showShort("登录成功");
                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                            startActivity(intent);
                            // Finishing removes the login screen from the back stack.
                            finish();
                        } else {
                            ToastUtils.showShort("登录失败，用户信息为空");
                        }
                    }

                    @Override
                    public void onFail() {
                        finishLoading();
                    }
                });
    }

    /**
     * A delay of 0 makes the first tick run at once; disabling the button stops repeat requests
     * while the countdown runs.
     */
    protected void startTimer() {
        tvTime.setClickable(false);
        smsTimerTask = new SMSTimerTask();
        timer.schedule(smsTimerTask, 0, 1000);
    }

    /**
     * The null check covers a call made before any code was ever sent.
     */
    protected void stopTimer() {
        if (smsTimerTask == null) {
            return;
        }
        smsTimerTask.cancel();
        tvTime.setClickable(true);
        tvTime.setText("重新获取");

    }

    /**
     * run() executes on the Timer thread. The Handler binds to the looper of the thread that
     * builds the task, which is the thread calling startTimer.
     */
    public class SMSTimerTask extends TimerTask {
        final Handler handler = new Handler();
        /**
         * Trace: the first tick lowers 60 to 59 and shows 59. The 59th tick lowers 2 to 1 and
         * shows 1. The 60th tick sees 1 and posts stopTimer, about 59 seconds after the start.
         */
        int timeout = 60;

        @Override
        public void run() {
            if (timeout <= 1) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        stopTimer();
                    }
                });
                return;
            }
            timeout--;
            // A final copy is needed for the posted Runnable, because timeout keeps changing on
            // the Timer thread.
            final int finalTimeout = timeout;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Ticks still queued after the screen starts finishing must not write to its
                    // views.
                    if (isFinishing()) {
                        return;
                    }
                    tvTime.setText("(" + finalTimeout + "秒)");
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from posting to the destroyed activity, and ends the
        // Timer's thread.
        if (smsTimerTask != null)
            smsTimerTask.cancel();
        timer.cancel();
    }
}
