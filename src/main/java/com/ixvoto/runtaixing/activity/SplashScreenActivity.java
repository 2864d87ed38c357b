package com.ixvoto.runtaixing.activity;

import android.os.CountDownTimer;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvoto.runtaixing.MainActivity;
import com.ixvoto.runtaixing.R;
import com.ixvoto.runtaixing.base.BaseActivity;
import com.ixvoto.runtaixing.util.CircularProgressView;
import com.ixvoto.runtaixing.util.UserManager;

/**
 * Launcher: fills the ring over three seconds, then opens MainActivity for a stored user, else
 * LoginActivity. tv_jump skips the wait.
 */
public class SplashScreenActivity extends BaseActivity {
    private static final long DURATION = 3000;

    @BindView(R.id.progress_circular)
    CircularProgressView progressCircular;
    private CountDownTimer timer;

    @Override
    public int bindLayout() {
        return R.layout.activity_splash_screen;
    }

    @Override
    public boolean needToolBar() {
        return false;
    }

    @Override
    public void initView() {
        final TextView tvJump = findViewById(R.id.tv_jump);
        timer = new CountDownTimer(DURATION, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                progressCircular.setProgress((int) ((DURATION - millisUntilFinished) * 100 / DURATION));
                tvJump.setText("跳过 " + (millisUntilFinished + 999) / 1000);
            }

            @Override
            public void onFinish() {
                jump();
            }
        }.start();
    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.tv_jump)
    public void onViewClicked() {
        jump();
    }

    private void jump() {
        // After the first jump the activity is finishing, so a skip and the timer's end open the
        // next screen only once.
        if (isFinishing()) {
            return;
        }
        timer.cancel();
        startActivity(UserManager.getUserManager(this).getUser() != null ? MainActivity.class : LoginActivity.class);
        finish();
    }

    @Override
    protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }
}
