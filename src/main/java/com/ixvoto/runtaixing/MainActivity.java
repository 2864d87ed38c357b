/*
 * Hosts the main tabbed screen: it swaps five tab fragments in one container, plays spoken voice
 * clips tied to the time of day and to tab switches, and reads step counts from a bound
 * step-counting service. Startup runs in init: it binds the service, shows the home tab, plays a
 * greeting clip, then fires server requests for unfinished treasures, the score total and an app
 * version check. The version check result then leads to the red-envelope campaign check and the
 * notice popup. goneFragment opens a fresh transaction in the shared mFragmentTransaction field,
 * and each caller must then show one fragment and commit that same transaction. The player field
 * is swapped by startMp3 on each clip and released in onDestroy.
 */
package com.ixvoto.runtaixing;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.ixvoto.runtaixing.activity.CaptureActivity;
import com.ixvoto.runtaixing.activity.LoginActivity;
import com.ixvoto.runtaixing.activity.MineActivity;
import com.ixvoto.runtaixing.base.BaseActivity;
import com.ixvoto.runtaixing.bean.Bpbtxversion;
import com.ixvoto.runtaixing.bean.FindCountScoreBean;
import com.ixvoto.runtaixing.bean.RainBean;
import com.ixvoto.runtaixing.bean.RedPacket;
import com.ixvoto.runtaixing.control.AttachButton;
import com.ixvoto.runtaixing.control.RedPacketView;
import com.ixvoto.runtaixing.dialog.AlertDialog;
import com.ixvoto.runtaixing.dialog.NoticeDialog;
import com.ixvoto.runtaixing.dialog.RedEnvelopesDialog;
import com.ixvoto.runtaixing.dialog.RedEnvelopesStartDialog;
import com.ixvoto.runtaixing.fragment.BugleFragment;
import com.ixvoto.runtaixing.fragment.HomeFragment;
import com.ixvoto.runtaixing.fragment.IntegralFragment;
import com.ixvoto.runtaixing.fragment.MineFragment;
import com.ixvoto.runtaixing.fragment.RankFragment;
import com.ixvoto.runtaixing.fragment.RunFragment;
import com.ixvoto.runtaixing.http.BaseObserver;
import com.ixvoto.runtaixing.http.HttpNetClient;
import com.ixvoto.runtaixing.http.HttpVersionNetClient;
import com.ixvoto.runtaixing.http.ResponseException;
import com.ixvoto.runtaixing.step.lib.TodayStepService;
import com.ixvoto.runtaixing.util.AppManager;
import com.ixvoto.runtaixing.util.AppUtils;
import com.ixvoto.runtaixing.util.TimeUtil;
import com.ixvoto.runtaixing.util.UserManager;
import com.today.step.lib.ISportStepInterface;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

import pl.droidsonroids.gif.GifDrawable;

public class MainActivity extends BaseActivity {
    @BindView(R.id.tabs_rg)
    RadioGroup mTabRadioGroup;
    @BindView(R.id.tab_home)
    RadioButton tabHome;
    @BindView(R.id.tab_horn)
    RadioButton tabHorn;
    @BindView(R.id.tab_long_march)
    RadioButton tabLongMarch;
    @BindView(R.id.tab_integral)
    RadioButton tabIntegral;
    @BindView(R.id.tab_rank)
    RadioButton tabRank;
    /**
     * Every tab switch reads this manager to begin a new transaction, so it must be set before the
     * first goneFragment call.
     */
    private FragmentManager mFragmentManager;
    /**
     * Opened by goneFragment and committed by its caller after one show(). Reusing it after commit
     * without calling goneFragment again would fail.
     */
    private FragmentTransaction mFragmentTransaction;
    /**
     * Maps each tab's radio-button id to its fragment, so the group's checked-id callback can look
     * up the fragment to show. Entries are added lazily as each tab is first opened.
     */
    private SparseArray<Fragment> mFragmentSparseArray;
    private BugleFragment mBugleFragment;
    private HomeFragment homeFragment;
    private IntegralFragment integralFragment;
    private RankFragment rankFragment;
    private RunFragment runFragment;
    private MineFragment mineFragment;

    @Override
    public int bindLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        hideReturn();
        init();
    }
    /**
     * Null until onServiceConnected runs. getStep checks it, but getYesterdayStep does not.
     */
    private ISportStepInterface iSportStepInterface;
    /**
     * Kept so onDestroy can unbind the same connection that init bound.
     */
    private ServiceConnection stepConnection;
    private void init() {

        // startService plus bindService keeps the step service running on its own. Binding alone
        // would tie its life to this activity.
        Intent intent = new Intent(this, TodayStepService.class);
        startService(intent);
        bindService(intent, stepConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                iSportStepInterface = ISportStepInterface.Stub.asInterface(service);
                try {
                    // Primes mStepSum on connect, so a later getStep that hits a RemoteException
                    // still returns a real value.
                    mStepSum = iSportStepInterface.getCurrentTimeSportStep();

                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, BIND_AUTO_CREATE);
        // The manager and map must exist before goneFragment runs, because it dereferences both.
        mFragmentManager = getSupportFragmentManager();
        mFragmentSparseArray = new SparseArray<>();
        // The first screen is built the same way as a tab switch: hide everything and create home,
        // then show it and commit here.
        goneFragment(R.id.tab_home);
        mFragmentTransaction.show(homeFragment);
        mFragmentTransaction.commitAllowingStateLoss();
        // The checked id given here is the radio-button id, which is also the key used in
        // mFragmentSparseArray.
        mTabRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                goneFragment(i);
                // Safe only because goneFragment has just created and registered the fragment for
                // that id.
                mFragmentTransaction.show(mFragmentSparseArray.get(i));
                mFragmentTransaction.commitAllowingStateLoss();
            }
        });

        setOnTitleRightImageViewClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The same title-bar button does different things per tab. On home it opens the
                // scanner; on the mine tab it asks to confirm logout.
                if (homeFragment != null && homeFragment.isVisible()) {
                    startActivity(CaptureActivity.class);
                } else if (mineFragment != null && mineFragment.isVisible()) {

                    // myDialog is assigned further down in init. This listener only runs on a
                    // later click, so by then the dialog exists.
                    myDialog.setGone().setMsg("是否退出登录？").setNegativeButton("取消", null).setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Clears the stored user before the login screen opens, so the login
                            // screen starts with no saved session.
                            UserManager.cleanUser(MainActivity.this);
                            Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                            // CLEAR_TOP with SINGLE_TOP reuses an existing login activity instead
                            // of stacking a new one.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                            List<Class> list = new ArrayList<Class>();
                            list.add(LoginActivity.class);
                            // Finishes every tracked activity except the login screen, leaving
                            // login as the only screen.
                            AppManager.getAppManager().deleteExceptAnyActivity(list);
                        }
                    }).show();
                }

            }
        });
        // Must be created before the first startMp3, which calls isPlaying and release on the
        // current player before replacing it.
        player = new MediaPlayer();

        // The greeting clip depends on the current time window: 6–10 plays clip 2, 11–12 clip 3,
        // 18–20 clip 4, and any other time clip 1.
        if (TimeUtil.isCurrentInTimeScope(6, 0, 10, 0)) {//早
            startMp3(2);
        } else if (TimeUtil.isCurrentInTimeScope(11, 0, 12, 0)) {//中
            startMp3(3);
        } else if (TimeUtil.isCurrentInTimeScope(18, 0, 20, 0)) {//晚
            startMp3(4);
        } else {//正常
            startMp3(1);
        }
        myDialog = new AlertDialog(this).builder();
        // Both requests run in parallel and their order does not matter. The version check inside
        // findUnfinishedTreasure is what later triggers judgeOpen and notice.
        findUnfinishedTreasure();
        findCountScore();
    }

    /**
     * Switches to the horn tab from code. Checking the radio button keeps the tab bar highlight in
     * step with the fragment shown.
     */
    public void jumpBugle() {
        tabHorn.setChecked(true);
        goneFragment(R.id.tab_horn);
        mFragmentTransaction.show(mFragmentSparseArray.get(R.id.tab_horn));
        mFragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Shows a loading indicator and fetches the notice text. A popup appears only when the
     * returned string is non-empty.
     */
    private void notice() {
        showLoading();
        HttpNetClient.getInstance().notice(new BaseObserver<String>(this) {

            @Override
            public void onError(ResponseException ex) {
                finishLoading();
            }

            @Override
            public void onSuccess(String s) {
                // Every branch calls finishLoading so the indicator from showLoading is always
                // dismissed, on failure too.
                finishLoading();
                if (!TextUtils.isEmpty(s)) {
                    NoticeDialog noticeDialog;
                    noticeDialog = new NoticeDialog(MainActivity.this, R.style.CustomDialog);
                    noticeDialog.show();
                    // The text is set after show(), so the dialog's views already exist when the
                    // content is filled in.
                    noticeDialog.setContext(s);
                    noticeDialog.setItemOnClickInterface(new NoticeDialog.ItemOnClickInterface() {
                        @Override
                        public void onItemClick() {

                        }
                    });
                }
            }

            @Override
            public void onFail() {
                finishLoading();
            }
        });
    }


    /**
     * Cached result of the last successful service call, so a failed call reuses the previous
     * count.
     */
    int mStepSum;//步数
    long yesterdayStep = 0;//昨日运动步数

    /**
     * Returns 0 until the service connects. After that it refreshes the count on each call, and
     * falls back to the last cached value if the remote call throws.
     */
    public int getStep() {
        if (iSportStepInterface != null) {
            try {
                mStepSum = iSportStepInterface.getCurrentTimeSportStep();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return mStepSum;
        } else
            return 0;
    }

    /**
     * Asks the service for yesterday's steps, keyed by a "yyyy-MM-dd" string. Unlike getStep there
     * is no null check, so call it only after the service has connected. On RemoteException the
     * previous yesterdayStep value is returned.
     */
    public long getYesterdayStep() {
        // Calendar.add with -1 days rolls back across month and year boundaries correctly.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -1);
        Date time = calendar.getTime();
        try {
            yesterdayStep = iSportStepInterface.getYesterdayStep(simpleDateFormat(time));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return yesterdayStep;
    }

    /**
     * Builds a new formatter per call, so no formatter state is shared between calls. The output
     * is a four-digit year, two-digit month and two-digit day joined by hyphens, the key
     * getYesterdayStep passes to the service.
     */
    private String simpleDateFormat(Date start) {
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        return mSimpleDateFormat.format(start);
    }

    /**
     * Starts a new transaction, hides each fragment created so far, and creates the fragment for
     * tab id i if it is missing. It then sets up the title bar for that tab. It neither shows nor
     * commits, so the caller must show the chosen fragment and commit.
     */
    private void goneFragment(int i) {
        //初始化
        mFragmentTransaction = mFragmentManager.beginTransaction();
        if (homeFragment != null) {
            mFragmentTransaction.hide(homeFragment);
        }
        if (rankFragment != null) {
            mFragmentTransaction.hide(rankFragment);
        }
        if (runFragment != null) {
            mFragmentTransaction.hide(runFragment);
        }
        if (integralFragment != null) {
            mFragmentTransaction.hide(integralFragment);
        }
        // The bugle fragment is created on the first call whatever tab is chosen, so the horn
        // entry is always in the map before any show() for it.
        if (mBugleFragment != null) {
            mFragmentTransaction.hide(mBugleFragment);

        } else {
            mBugleFragment = new BugleFragment();
            mFragmentTransaction.add(R.id.contair_layout_main, mBugleFragment, "bugle");
            mFragmentTransaction.hide(mBugleFragment);
            mFragmentSparseArray.append(R.id.tab_horn, mBugleFragment);
        }
        if (R.id.tab_home == i) {


            if (homeFragment == null) {
                homeFragment = new HomeFragment();
                mFragmentTransaction.add(R.id.contair_layout_main, homeFragment, "home");
                // New fragments are added hidden, so only the caller's explicit show() makes one
                // visible.
                mFragmentTransaction.hide(homeFragment);
                mFragmentSparseArray.append(R.id.tab_home, homeFragment);
            }
            // The home click opens the profile screen with today's step count as a string extra.
            // The second listener does nothing.
            setHomeListent(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(MainActivity.this, MineActivity.class);
                    intent.putExtra("StepsToday", getStep() + "");
                    startActivity(intent);
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            hihtTitleImage();
            // Only users whose seller flag is "1" see the scan icon on the home title bar. Others
            // have the right button hidden.
            if ("1".equals(UserManager.getUserManager(this).getIsSeller())) {
                setShowRightImageView();
                setRightImage(R.drawable.scan);
            } else {
                setHihtRightImageView();
            }
        } else if (R.id.tab_horn == i) {
            setTitle(R.string.tab_hour);
            setHideHome();
            hihtTitleImage();
            setHihtRightImageView();
        } else if (R.id.tab_long_march == i) {
            if (runFragment == null) {
                runFragment = new RunFragment();
                mFragmentTransaction.add(R.id.contair_layout_main, runFragment, "run");
                mFragmentTransaction.hide(runFragment);
                mFragmentSparseArray.append(R.id.tab_long_march, runFragment);
            }
            setTitle("");
            showTitleImage();
            setHideHome();
            setHihtRightImageView();
            // Clip 6 plays on every switch to this tab, replacing any clip already playing.
            startMp3(6);
        } else if (R.id.tab_integral == i) {
            if (integralFragment == null) {
                integralFragment = new IntegralFragment();
                mFragmentTransaction.add(R.id.contair_layout_main, integralFragment, "integral");
                mFragmentTransaction.hide(integralFragment);
                mFragmentSparseArray.append(R.id.tab_integral, integralFragment);
            }
            hihtTitleImage();
            setTitle(R.string.tab_integral);
            setHihtRightImageView();
            setHideHome();
            // nextInt(2) yields 0 or 1, so each visit to the integral tab plays clip 13 or clip 14
            // with equal chance.
            int length = 2;
            Random random = new Random();
            int i2 = random.nextInt(length);
            if (i2 == 0) {
                startMp3(13);
            } else if (i2 == 1) {
                startMp3(14);
            } else if (i2 == 2) {
                startMp3(16);
            }
        } else if (R.id.tab_rank == i) {
            if (rankFragment == null) {
                rankFragment = new RankFragment();
                mFragmentTransaction.add(R.id.contair_layout_main, rankFragment, "rank");
                mFragmentTransaction.hide(rankFragment);
                mFragmentSparseArray.append(R.id.tab_rank, rankFragment);
            }
            // Clip 12 plays each time the rank tab is opened.
            startMp3(12);
            setTitle(R.string.tab_rank);
            setHideHome();
            setHihtRightImageView();


            hihtTitleImage();
        }
    }

    /**
     * Time of the last back press that showed the exit hint. Zero makes the first press always
     * show the hint.
     */
    private long exitTime = 0;

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && event.getAction() == KeyEvent.ACTION_DOWN) {

            // Exits only when two back presses come within 2000 ms. A press 2500 ms after the hint
            // shows the hint again and resets the timer; one 1500 ms after it exits. The event is
            // consumed either way.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastUtils.showLong("再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                AppManager.getAppManager().AppExit(this);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Picks a zodiac avatar from the last two characters of the username. With a name ending in
     * "37", an = 7 and bn = 3, and 21 % 12 = 9 gives head_chicken. The username must have at least
     * two characters and end in two digits, or parsing throws.
     */
    public int getHead() {
        String username = UserManager.getUserManager(this).getUser().getUsername();
        int an = Integer.parseInt(username.substring(username.length() - 1, username.length()));
        int bn = Integer.parseInt(username.substring(username.length() - 2, username.length() - 1));
        // Both factors are single digits, so the product is between 0 and 81. It is never
        // negative, and the mod always lands in 0–11, which every branch covers.
        int anMod = (an * bn) % 12;
        int ret = 0;

        if (anMod == 0) {
            ret = R.drawable.head_mouse;
        } else if (anMod == 1) {
            ret = R.drawable.head_cattle;
        } else if (anMod == 2) {
            ret = R.drawable.head_tiger;
        } else if (anMod == 3) {
            ret = R.drawable.head_rabbit;
        } else if (anMod == 4) {
            ret = R.drawable.head_dragon;
        } else if (anMod == 5) {
            ret = R.drawable.head_snake;
        } else if (anMod == 6) {
            ret = R.drawable.head_horse;
        } else if (anMod == 7) {
            ret = R.drawable.head_sheep;
        } else if (anMod == 8) {
            ret = R.drawable.head_monkey;
        } else if (anMod == 9) {
            ret = R.drawable.head_chicken;
        } else if (anMod == 10) {
            ret = R.drawable.head_dog;
        } else if (anMod == 11) {
            ret = R.drawable.head_pig;
        }
        return ret;
    }

    @BindView(R.id.redPacket)
    RedPacketView redPacketView;

    /**
     * Shows the red-envelope rain overlay. The close callback hides and stops it, and a tap on an
     * envelope is judged in the click listener.
     */
    private void startRedRain() {
        redPacketView.setVisibility(View.VISIBLE);
        redPacketView.setItemOnClickInterface(new RedPacketView.ItemOnClickInterface() {
            @Override
            public void onItemClick() {
                redPacketView.setVisibility(View.GONE);
                redPacketView.stopRainNow();
            }
        });
        redPacketView.startRain();
        redPacketView.setOnRedPacketClickListener(new RedPacketView.OnRedPacketClickListener() {

            @Override
            public void onRedPacketClickListener(RedPacket redPacket) {
                //判断点击到的是否为真红包
                if (redPacket.isRealRed) {
                    isRun = false;
                    redPacketView.stopRainNow();
                    redPacketView.setVisibility(View.GONE);
                    rain();
                } else {
                    isRun = true;
                }

            }
        });
    }

    private int totalmoney = 0;
    /**
     * Set false when a real envelope is hit and true when a decoy is hit.
     */
    private boolean isRun = false; //判断红包的状态
    private AlertDialog myDialog;

    /**
     * Asks the server for the user's unfinished treasure points. If any lie outside the fixed list
     * of point values, clip 5 plays after a delay. It also starts the version check whose outcome
     * drives judgeOpen and notice.
     */
    public void findUnfinishedTreasure() {

        HttpNetClient.getInstance().findUnfinishedTreasure(UserManager.getUserManager(this).getUser().getId(), new BaseObserver<List<String>>(this) {
            @Override
            public void onSuccess(List<String> list) {
                if (list != null && list.size() > 0) {
                    //筛选出不在固定坐标中的项
                    String[] arr = {"0", "8", "15", "21", "28", "35", "41", "49", "56", "62", "69", "75", "81", "87", "94", "100"};
                    List<String> tempList = new ArrayList<>();
                    // Each returned entry is compared by exact string match. For example, "8" is
                    // dropped, while "9" or "08" is kept.
                    for (int i = 0; list.size() > i; i++) {
                        if (!Arrays.asList(arr).contains(list.get(i))) {
                            tempList.add(list.get(i));
                        }
                    }
                    if (tempList.size() <= 0) {
                    } else {
                        // The delayed clip checks that this activity is still open and that player
                        // is non-null. After onDestroy, ReleasePlayer sets player to null, so a
                        // late callback plays nothing.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                if (AppManager.getAppManager().isActivityOpen(MainActivity.class)&&player != null) {
                                    startMp3(5);
                                }
                            }

                        }, 6000);
                    }
                }
            }

            @Override
            public void onFail() {
            }

            @Override
            public void onError(ResponseException ex) {
            }
        });


        // Uses a plain RxJava Observer, so onNext, onError and onComplete all need handling here.
        // A failed check falls through to judgeOpen and notice, like the up-to-date case.
        HttpVersionNetClient.getInstance().bpbtxversion(new Observer<Bpbtxversion>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(final Bpbtxversion bpbtxversion) {
                // Version codes are compared as strings for equality, so any difference from the
                // server value counts as an update, newer or older.
                if (!AppUtils.getVersionCode(MainActivity.this).equals(bpbtxversion.getVersionCode())) {
                    myDialog.setGone().setMsg("有新版本，是否升级？？").setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // With a forced update, declining exits the app. Otherwise startup
                            // carries on with the campaign check and the notice.
                            if ("1".equals(bpbtxversion.getIsForceUpdate())) {
                                AppManager.getAppManager().AppExit(MainActivity.this);
                            } else {
                                judgeOpen();
                                notice();
                            }
                        }
                    }).setPositiveButton("升级", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the server-supplied download URL in whatever app handles VIEW.
                            // A forced update then exits so the old version cannot keep running.
                            Intent intent = new Intent("android.intent.action.VIEW");
                            Uri content_url = Uri.parse(bpbtxversion.getUrl());
                            intent.setData(content_url);
                            startActivity(intent);
                            if ("1".equals(bpbtxversion.getIsForceUpdate())) {
                                AppManager.getAppManager().AppExit(MainActivity.this);
                            }
                        }
                    }).show();
                } else {
                    judgeOpen();
                    notice();
                }
            }


            @Override
            public void onError(Throwable e) {
                judgeOpen();
                notice();
            }

            @Override
            public void onComplete() {

            }
        });


    }

    /**
     * Asks the server whether the red-envelope campaign is on. Only the exact reply "1" shows the
     * start dialog, and its button starts the rain. Failures are ignored.
     */
    private void judgeOpen() {
        HttpNetClient.getInstance().judgeOpen(UserManager.getUserManager(this).getUser().getId(), new BaseObserver<String>(this) {
            @Override
            public void onSuccess(String s) {
                if ("1".equals(s)) {
                    //发红包

                    RedEnvelopesStartDialog redEnvelopesStartDialog;
                    redEnvelopesStartDialog = new RedEnvelopesStartDialog(MainActivity.this, R.style.CustomDialog);
                    redEnvelopesStartDialog.show();
                    redEnvelopesStartDialog.setItemOnClickInterface(new RedEnvelopesStartDialog.ItemOnClickInterface() {
                        @Override
                        public void onItemClick() {
                            startRedRain();
                        }
                    });
                }
            }

            @Override
            public void onFail() {

            }

            @Override
            public void onError(ResponseException ex) {

            }
        });
    }

    /**
     * Replaced on every startMp3 call and set to null by ReleasePlayer. Callers outside startMp3
     * must check for null.
     */
    private MediaPlayer player;

    /**
     * Stops and releases the current clip, then replaces player with a new one for the raw resource
     * selected by num. Values 1–19 map directly; 20 picks one of several clips at random.
     */
    public void startMp3(int num) {

        // The old player is stopped if needed and always released before its reference is
        // replaced, so each clip holds only one MediaPlayer at a time.
        if (player.isPlaying()) {
            player.stop();
        }
        player.release();
        if (num == 1) {
            player = MediaPlayer.create(this, R.raw.voice_01);
        } else if (num == 2) {
            player = MediaPlayer.create(this, R.raw.voice_02);
        } else if (num == 3) {
            player = MediaPlayer.create(this, R.raw.voice_03);
        } else if (num == 4) {
            player = MediaPlayer.create(this, R.raw.voice_04);
        } else if (num == 5) {
            player = MediaPlayer.create(this, R.raw.voice_05);
        } else if (num == 6) {
            player = MediaPlayer.create(this, R.raw.voice_06);
        } else if (num == 7) {
            player = MediaPlayer.create(this, R.raw.voice_07);
        } else if (num == 8) {
            player = MediaPlayer.create(this, R.raw.voice_08);
        } else if (num == 9) {
            player = MediaPlayer.create(this, R.raw.voice_09);
        } else if (num == 10) {
            player = MediaPlayer.create(this, R.raw.voice_10);
        } else if (num == 11) {
            player = MediaPlayer.create(this, R.raw.voice_11);
        } else if (num == 12) {
            player = MediaPlayer.create(this, R.raw.voice_12);
        } else if (num == 13) {
            player = MediaPlayer.create(this, R.raw.voice_13);
        } else if (num == 14) {
            player = MediaPlayer.create(this, R.raw.voice_14);
        } else if (num == 15) {
            player = MediaPlayer.create(this, R.raw.voice_15);
        } else if (num == 16) {
            player = MediaPlayer.create(this, R.raw.voice_16);
        } else if (num == 17) {
            player = MediaPlayer.create(this, R.raw.voice_17);
        } else if (num == 18) {
            player = MediaPlayer.create(this, R.raw.voice_18);
        } else if (num == 19) {
            player = MediaPlayer.create(this, R.raw.voice_19);
        } else if (num == 20) {
            // nextInt(14) yields 0–13, each chosen with equal chance among the branches below.
            int length = 14;
            Random random = new Random();
            int i = random.nextInt(length);
            if (i == 0) {
                player = MediaPlayer.create(this, R.raw.voice_35);
            } else if (1 == i) {
                player = MediaPlayer.create(this, R.raw.voice_36);
            } else if (i == 2) {
                player = MediaPlayer.create(this, R.raw.voice_22);
            } else if (i == 3) {
                player = MediaPlayer.create(this, R.raw.voice_23);
            } else if (i == 4) {
                player = MediaPlayer.create(this, R.raw.voice_24);
            } else if (i == 5) {
                player = MediaPlayer.create(this, R.raw.voice_25);
            } else if (i == 6) {
                player = MediaPlayer.create(this, R.raw.voice_26);
            } else if (i == 7) {
                player = MediaPlayer.create(this, R.raw.voice_27);
            } else if (i == 8) {
                player = MediaPlayer.create(this, R.raw.voice_28);
            } else if (i == 9) {
                player = MediaPlayer.create(this, R.raw.voice_29);
            } else if (i == 10) {
                player = MediaPlayer.create(this, R.raw.voice_30);
            } else if (i == 11) {
                player = MediaPlayer.create(this, R.raw.voice_31);
            } else if (i == 12) {
                player = MediaPlayer.create(this, R.raw.voice_32);
            } else if (i == 13) {
                player = MediaPlayer.create(this, R.raw.voice_33);
            } else if (i == 14) {
                player = MediaPlayer.create(this, R.raw.voice_34);
            }
        }
        // MediaPlayer.create returns a prepared player, so start can run at once with no prepare
        // call.
        player.start();
    }

    @BindView(R.id.gif)
    ImageView gif;
    @BindView(R.id.gif_iv)
    AttachButton gifIv;

    /**
     * Stops playback without releasing. The next startMp3 releases this player, and stop followed
     * by release is allowed.
     */
    public void stop() {
        if (player != null && player.isPlaying()) {
            player.stop();
        }
    }

    private GifDrawable gifDrawable;

    @OnClick(R.id.gif_iv)
    public void onViewClicked() {

    }

    /**
     * Sends the username and user id to claim the reward for the real envelope. The result dialog
     * shows the returned description and type.
     */
    private void rain() {
        showLoading();
        HttpNetClient.getInstance().rain(UserManager.getUserManager(this).getUser().getUsername(), UserManager.getUserManager(this).getUser().getId(), new BaseObserver<RainBean>(this) {
            @Override
            public void onSuccess(RainBean rainBean) {
                finishLoading();
                RedEnvelopesDialog redEnvelopesDialog;
                redEnvelopesDialog = new RedEnvelopesDialog(MainActivity.this, R.style.CustomDialog);
                redEnvelopesDialog.show();
                redEnvelopesDialog.setContext(rainBean.getDes(), rainBean.getType());
            }

            @Override
            public void onFail() {
                finishLoading();
            }

            @Override
            public void onError(ResponseException ex) {
                finishLoading();
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds the connection saved in init. The service keeps running because it was also
        // started with startService.
        unbindService(stepConnection);
        ReleasePlayer();
    }


    /**
     * 释放MediaPlayer
     */
    private void ReleasePlayer() {
        if (player != null) {
            // Stop before release ends playback first, and nulling the field tells the delayed
            // treasure callback not to play.
            player.stop();
            player.release();
            player = null;
        }
    }

    /**
     * Fetches the user's score total and shows it in the title area through setIntegral. Failures
     * leave the display unchanged.
     */
    public void findCountScore() {
        HttpNetClient.getInstance().findCountScore(UserManager.getUserManager(this).getUser().getId(), new BaseObserver<FindCountScoreBean>(this) {

            @Override
            public void onSuccess(FindCountScoreBean findCountScoreBean) {
                setIntegral(findCountScoreBean.getCountScore());
            }

            @Override
            public void onFail() {

            }

            @Override
            public void onError(ResponseException ex) {

            }
        });
    }
}
