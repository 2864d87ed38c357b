/*
 * Invitation screen: on open it plays the first voice clip and asks the server for the user's
 * invite code, which it shows in tvMyInvitation. Tapping tv_integral opens a share panel for a web
 * link carrying that code. A successful share, or a WXEntry event from the event bus, plays the
 * second clip. The single player field is swapped by startMp3 for each clip, and onDestroy
 * unregisters from the bus and releases whatever player is current.
 */
package com.ixvoto.runtaixing.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvoto.runtaixing.R;
import com.ixvoto.runtaixing.base.BaseActivity;
import com.ixvoto.runtaixing.bean.WXEntry;
import com.ixvoto.runtaixing.http.BaseObserver;
import com.ixvoto.runtaixing.http.HttpNetClient;
import com.ixvoto.runtaixing.http.ResponseException;
import com.ixvoto.runtaixing.util.UserManager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifDrawable;

public class InvitationActivity extends BaseActivity {

    @BindView(R.id.tv_my_invitation)
    TextView tvMyInvitation;

    /**
     * Stays null until create(...) succeeds, so a failed request leaves sharing blocked.
     */
    private String code;
    /**
     * Holds the current clip's player. startMp3 releases it and assigns a new one, so no other
     * code should keep a reference.
     */
    private MediaPlayer player;
    private GifDrawable gifDrawable;

    @Override
    public int bindLayout() {
        return R.layout.activity_invitation;
    }

    @Override
    public void initView() {
        setTitle("邀请有礼");
        // The check avoids a second registration if initView runs again. onDestroy does the
        // matching unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // This empty player exists so the first startMp3 call has an instance to check and
        // release.
        player = new MediaPlayer();
        startMp3(1);
        showLoading();
        // The server returns the invite code as a plain string for this user id.
        HttpNetClient.getInstance().create(UserManager.getUserManager(this).getUser().getId(), new BaseObserver<String>(this) {
            @Override
            public void onError(ResponseException responseException) {
                finishLoading();
            }

            @Override
            public void onSuccess(String s) {
                finishLoading();
                code = s;
                tvMyInvitation.setText("我的邀请码：" + s);
            }

            @Override
            public void onFail() {
                finishLoading();

            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result data is passed to the share API so it can report the outcome of a share made in
        // another app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    @OnClick(R.id.tv_integral)
    public void onViewClicked() {
        // The invite code is sent in the link as the phone parameter, so there is nothing to share
        // until create(...) has given it.
        if (code == null) {
            showToast("邀请码获取失败");
            return;
        }
        UMWeb web = new UMWeb("https://invite.example/longmarch/index.html?phone=" + code);
        web.setTitle("欢迎使用跑步学党史！");//标题
        UMImage image = new UMImage(this, "http://static.example/share/fenxiangimg.png");
        web.setThumb(image);  //缩略图

        web.setDescription("推荐好友送大礼，推荐两位好友下载App并注册，即可获得奖励");//描述
        // Of the four share callbacks, only onResult does anything. Errors and cancels are
        // silently ignored.
        new ShareAction(this)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QZONE)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        startMp3(2);

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                }).open();

    }

    /**
     * Type 1 plays voice_20 and any other value plays voice_21. Whatever is playing is stopped
     * and released first.
     */
    public void startMp3(int type) {
        // Stopping first keeps the old clip from continuing to play before release.
        if (player.isPlaying()) {
            player.stop();
        }
        // After release the old instance can no longer be used, so player is reassigned below in
        // both branches.
        player.release();
        if (gifDrawable != null) {
            if (gifDrawable.isPlaying()) {
                gifDrawable.stop();
            }
        }
        if (type == 1) {
            player = MediaPlayer.create(this, R.raw.voice_20);
        } else {
            player = MediaPlayer.create(this, R.raw.voice_21);
        }
        player.start();
    }

    /**
     * Runs on the main thread, so it can use the player like the click handlers do. The event's
     * contents are not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(WXEntry xiaoxi) {
        startMp3(2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops the bus from holding this activity and delivering events to it
        // after it is gone.
        EventBus.getDefault().unregister(this);
        player.release();
    }
}
