/*
 * Base for portrait-only screens. onCreate inflates a shared frame, places the subclass layout
 * from bindLayout() into its content container, binds views with ButterKnife and sets up an
 * optional custom toolbar, then calls initView(). Every onResume calls initData() and then shows
 * an offline snackbar, so subclasses reload data each time the screen comes to the front. Each
 * instance is handed to AppManager on create, and passed to its finishActivity on destroy. The
 * class also provides toolbar, status-bar, navigation, toast and loading-overlay helpers, and pins
 * the font scale to the default through getResources().
 */
package com.ixvoto.runtaixing.base;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.ixvoto.runtaixing.R;
import com.ixvoto.runtaixing.util.AppManager;
import com.ixvoto.runtaixing.util.DeviceUtil;
import com.ixvoto.runtaixing.util.StatusBarUtil;
import com.google.android.material.snackbar.Snackbar;

public abstract class BaseActivity extends AppCompatActivity {
    protected final String TAG = this.getClass().getSimpleName();
    /**
     * Only onDestroy reads this. While it is false, onDestroy passes the activity to
     * AppManager.finishActivity.
     */
    private boolean isConfigChange = false;
    /**
     * Cleared in onStop when the whole app has left the foreground, and set again in onResume.
     */
    private boolean appVisible = true;
    /**
     * Gates the offline snackbar in checkNetWork. Subclasses switch it off with
     * setCheckedNetWork(false).
     */
    private boolean isCheckedNetWork = true;
    /**
     * Built on the first offline check and reused for every later one.
     */
    private Snackbar snackbar;
    private Unbinder bind;
    public Context mContext;
    protected RelativeLayout mToolbar;

    /**
     * These toolbar views are assigned only by initToolBar(true). When needToolBar() returns false
     * or bindLayout() returns -1 they stay null, so the title and toolbar setters below must only
     * be used on screens that have the toolbar.
     */
    TextView mTvToolbarTitle, mTvToolbarRightText, toolbar_left_text, mToolbarMine, mToolbarIntegral;
    private ImageView mToolbarLeftIV;
    private ImageView mIvToolbarRightImageView;
    FrameLayout mContentLayout;
    private View.OnClickListener mRightTitleTextClickListener;
    protected ActivityManager activityManager;
    /**
     * Reassigned in both onCreate and onNewIntent, so it holds the most recently delivered intent.
     */
    protected Intent baseIntent;
    /**
     * Overlay container, separate from the content frame, that showLoading and finishLoading fill
     * and empty. Its click listener reruns the data load.
     */
    private RelativeLayout loadingAnchor;
    private View errorView;
    private View emptyView;
    private View loadView;
    private View loadingView;
    private TextView tv_content;
    private int errorLayout;
    private int emptyLayout;
    private String emptyContent;
    View mToobarView;
    private ImageView iv_run_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shared frame must be set before the findViewById calls below, because the content
        // and loading containers live in it.
        setContentView(R.layout.layout_base_activity);
        mContext = this;
        AppManager.getAppManager().addActivity(this);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        processExtraData();
        mContentLayout = this.findViewById(R.id.content);
        loadingAnchor = findViewById(R.id.loading_anchor);
        loadingAnchor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshLoading();
            }
        });
        // A bindLayout() of -1 means there is no subclass layout. In that case addContentView and
        // initView are skipped and every toolbar field stays null, but initData still runs on each
        // onResume.
        if (bindLayout() != -1) {
            addContentView(bindLayout(), needToolBar());
            initView();
        }
    }

    /**
     * Reload hook used by the loading overlay's click. It simply calls initData again.
     */
    protected void refreshLoading() {
        initData();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come before processExtraData. Otherwise getIntent() would keep returning
        // the intent that first started the activity.
        this.setIntent(intent);
        processExtraData();
    }

    /**
     * Same as initToolBar(true).
     */
    void initToolBar() {
        initToolBar(true);
    }

    private void processExtraData() {
        baseIntent = getIntent();
    }


    /**
     * With hasBackIcon true, it looks up every toolbar view, hides the action bar's own title,
     * routes right-text clicks to the stored listener, and makes the left text hide the keyboard
     * and finish. With false, it only hides the toolbar and leaves the other view fields null.
     */
    protected void initToolBar(boolean hasBackIcon) {
        mToolbar = findViewById(R.id.toolbar);

        if (hasBackIcon) {
            mTvToolbarTitle = findViewById(R.id.toolbar_title);
            mTvToolbarRightText = findViewById(R.id.toolbar_right_text);
            mIvToolbarRightImageView = findViewById(R.id.toolbar_right_iv);
            toolbar_left_text = findViewById(R.id.toolbar_left_text);
            mToobarView = findViewById(R.id.toolbar_view);
            mToolbarMine = findViewById(R.id.toolbar_mine_text);
            mToolbarIntegral = findViewById(R.id.toolbar_integral_text);
            mToolbarLeftIV = findViewById(R.id.toolbar_left_iv);
            iv_run_title = findViewById(R.id.iv_run_title);
            ActionBar actionBar = getSupportActionBar();
            if (null != actionBar) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowTitleEnabled(false);
            }
            mTvToolbarRightText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so setOnTitleRightTextClickListener
                    // works whether it is called before or after this setup.
                    if (mRightTitleTextClickListener != null) {
                        mRightTitleTextClickListener.onClick(v);
                    }
                }
            });

            toolbar_left_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The keyboard is dismissed before finish so it does not stay open over the
                    // previous screen.
                    hideInput();
                    finish();
                }
            });
        } else {
            mToolbar.setVisibility(View.GONE);
        }
    }

    public void hideToolBar() {
        hideToolBar(true);
    }

    public void showToolBar() {
        hideToolBar(false);
    }

    /**
     * Needs initToolBar(true) to have run. Otherwise toolbar_left_text is null.
     */
    public void hideReturn() {
        toolbar_left_text.setVisibility(View.GONE);
    }

    /**
     * Needs mToolbar, which initToolBar assigns. It is never assigned when bindLayout() returns
     * -1.
     */
    private void hideToolBar(boolean hidden) {
        if (hidden) {
            mToolbar.setVisibility(View.GONE);
        } else {
            mToolbar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces the default handler from initToolBar, so the left text no longer hides the keyboard
     * and finishes unless the new listener does so.
     */
    public void setLeftListent(View.OnClickListener listener) {
        toolbar_left_text.setOnClickListener(listener);
    }

    /**
     * The layout is inflated against mContentLayout for its layout params but not attached, then
     * the container is cleared so only one content view remains. ButterKnife binds only after the
     * view is in the hierarchy, so the view lookups find the new views. The toolbar is set up
     * last.
     */
    void addContentView(@LayoutRes int layoutResID, boolean hasToolBar) {
        View view = LayoutInflater.from(this).inflate(layoutResID, mContentLayout, false);
        mContentLayout.removeAllViews();
        mContentLayout.addView(view);
        bind = ButterKnife.bind(this);
        initToolBar(hasToolBar);
    }

    public FrameLayout getContentLayout() {
        return mContentLayout;
    }


    /**
     * Writes to the custom toolbar title, not the action bar. String arguments pick this overload
     * over Activity's CharSequence version.
     */
    public void setTitle(String title) {
        mTvToolbarTitle.setText(title);
    }

    /**
     * Resolves the string resource, then uses the String overload, so the text also goes to the
     * custom toolbar.
     */
    @Override
    public void setTitle(@StringRes int titleId) {
        setTitle(getString(titleId));
    }

    public void showTitleImage() {
        iv_run_title.setVisibility(View.VISIBLE);
    }

    public void hihtTitleImage() {
        iv_run_title.setVisibility(View.GONE);
    }


    /**
     * Switches the toolbar into home mode: the title is hidden and the left icon, points text,
     * divider view and "mine" text are shown. The first listener is attached to the "mine" text
     * and the second to the points text.
     */
    public void setHomeListent(View.OnClickListener listentrt, View.OnClickListener listentIntegral) {
        mTvToolbarTitle.setVisibility(View.GONE);
        mToolbarLeftIV.setVisibility(View.VISIBLE);
        mToolbarIntegral.setVisibility(View.VISIBLE);
        mToobarView.setVisibility(View.VISIBLE);
        mToolbarMine.setVisibility(View.VISIBLE);
        mToolbarMine.setOnClickListener(listentrt);
        mToolbarIntegral.setOnClickListener(listentIntegral);
    }

    /**
     * Prepends the fixed points label to the given value. For example, "120" is shown as the label
     * followed by 120.
     */
    public void setIntegral(String intr) {
        mToolbarIntegral.setText("积分" + intr);
    }

    /**
     * Reverses the visibility changes made by setHomeListent. Its click listeners stay attached.
     */
    public void setHideHome() {
        mTvToolbarTitle.setVisibility(View.VISIBLE);
        mToolbarLeftIV.setVisibility(View.GONE);
        mToolbarIntegral.setVisibility(View.GONE);
        mToobarView.setVisibility(View.GONE);
        mToolbarMine.setVisibility(View.GONE);
    }


    @Override
    public boolean onSupportNavigateUp() {
        // Returns true to report the up navigation as handled after the back press.
        onBackPressed();
        return true;
    }

    /**
     * Takes a color value, not a color resource id.
     */
    public void setTotileBackgroud(int color) {
        mToolbar.setBackgroundColor(color);
    }

    /**
     * The color is a color value. The title needs the full toolbar from initToolBar(true).
     */
    public void setNoReturn(int color, String title) {
        toolbar_left_text.setVisibility(View.GONE);
        mToolbar.setBackgroundColor(color);
        mTvToolbarTitle.setText(title);
    }


    /**
     * Only stores the listener. The wrapper set up in initToolBar calls it when the right text is
     * clicked.
     */
    public void setOnTitleRightTextClickListener(View.OnClickListener listener, String title) {
        this.mRightTitleTextClickListener = listener;
        mTvToolbarRightText.setText(title);
    }


    public void setOnTitleRightImageViewClickListener(View.OnClickListener listener) {
        mIvToolbarRightImageView.setOnClickListener(listener);
    }


    /**
     * Sets the drawable only. Visibility is controlled separately through setShowRightImageView
     * and setHihtRightImageView.
     */
    public void setRightImage(int RightImg) {
        mIvToolbarRightImageView.setImageResource(RightImg);
    }

    public void setShowRightImageView() {
        mIvToolbarRightImageView.setVisibility(View.VISIBLE);
    }

    public void setHihtRightImageView() {
        mIvToolbarRightImageView.setVisibility(View.GONE);
    }


    public void setOnTitleRightTextClickListener(View.OnClickListener listener, @StringRes int titleText) {
        setOnTitleRightTextClickListener(listener, getString(titleText));
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (!appVisible) {
            appVisible = true;
        }
        // Runs on every resume, including the first one right after onCreate. Subclass initData
        // implementations must therefore handle being called repeatedly.
        checkNetWorkAndInitData();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void checkNetWorkAndInitData() {
        // Data loading is attempted before the connectivity check, so it is tried even when
        // offline.
        initData();
        checkNetWork();
    }

    /**
     * Public so fragments can ask the host to show the offline warning. It does so only when
     * disconnected and isCheckedNetWork is set, and any exception while building the snackbar is
     * logged instead of thrown.
     */
    public void checkNetWork() {
        if (!NetworkUtils.isConnected() && isCheckedNetWork && getWindow().getDecorView() != null) {
            try {
                initSnackBar(getWindow().getDecorView());
            } catch (Exception e) {
                Log.w(TAG, e.getMessage());
            }
        }
    }

    /**
     * Created once with a short duration and a settings action, then only shown again on later
     * calls.
     */
    protected void initSnackBar(View decorView) {
        if (snackbar == null) {
            snackbar = Snackbar.make(decorView, getString(R.string.network_unnormal), Snackbar.LENGTH_SHORT);
            snackbar.setAction(getString(R.string.setting), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The action opens the system wireless settings.
                    NetworkUtils.openWirelessSettings();
                }
            });
        }
        snackbar.show();
    }

    protected void setStatuBarGone() {
        // setSystemUiVisibility replaces all current flags, so layout flags set earlier by the
        // other status-bar helpers are dropped.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    /**
     * Takes a color resource id and resolves it. The translucent flag is cleared and drawing of
     * system bar backgrounds is enabled, so the chosen color is shown instead of a system scrim.
     */
    public void setStatusBarColor(@ColorRes int statusColor) {
        Window window = this.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        //设置状态栏颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(getResources().getColor(statusColor));
        }
    }

    /**
     * Makes the status bar transparent with content laid out beneath it on API 21 and above. On
     * API 19 and 20 it falls back to the translucent-status flag, and below API 19 it does
     * nothing.
     */
    protected void setStatusBarAlph() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            window.getDecorView().setSystemUiVisibility(option);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = this.getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Same as setStatusBarAlph, but from API 23 on it also sets the light-status-bar flag, so
     * icons are drawn dark over the transparent bar.
     */
    protected void setStatusBarTar() {
        Window window = this.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(option);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(option);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @SuppressLint("ResourceAsColor")
    protected void setStatusBarWhite(int statusbar) {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        //设置状态栏颜色
        window.setStatusBarColor(statusbar);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // The first child of the system content view is the layout_base_activity root set in
        // onCreate. Marking it fitsSystemWindows pads it below the status bar even though
        // LAYOUT_FULLSCREEN lets the window draw underneath.
        ViewGroup mContentView = window.findViewById(Window.ID_ANDROID_CONTENT);
        View mChildView = mContentView.getChildAt(0);
        if (mChildView != null) {
            ViewCompat.setFitsSystemWindows(mChildView, true);
            ViewCompat.requestApplyInsets(mChildView);
        }
    }

    /**
     * Lets content extend under the status bar, made transparent on API 21 and above, without
     * padding the content.
     */
    protected void setStatuBarLayoutUp() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);//全屏，状态栏悬浮于界面之上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }


    public void startActivity(Class<?> cls) {
        this.startActivity(new Intent(this, cls));
    }

    /**
     * A null bundle is allowed and simply adds no extras.
     */
    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        this.startActivity(intent);
    }

    /**
     * The result comes back to onActivityResult with the given requestCode. A null bundle adds no
     * extras.
     */
    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        this.startActivityForResult(intent, requestCode);
    }


    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // AppUtils.isAppForeground checks the whole app, so moving between this app's own
        // activities leaves appVisible true.
        if (!AppUtils.isAppForeground()) {
            appVisible = false;
        }
    }

    @Override
    protected void onDestroy() {
        // The activity is passed to AppManager.finishActivity before super.onDestroy, followed by
        // the view unbind.
        if (!isConfigChange) {
            AppManager.getAppManager().finishActivity(this);
        }

        if (bind != null) {
            bind.unbind();
        }

        // Glide's memory cache is cleared while mContext is still set. After this step, helpers
        // that use mContext, such as showLoading's inflation, can no longer work.
        Glide.get(mContext).clearMemory();
        mContext = null;
        super.onDestroy();
    }


    /**
     * Return the content layout resource id, or -1 for none.
     */
    public abstract int bindLayout();

    public abstract void initView();

    /**
     * Called on every onResume and again by refreshLoading.
     */
    public abstract void initData();

    /**
     * Override to return false to hide the toolbar. The toolbar view fields then stay null.
     */
    public boolean needToolBar() {
        return true;
    }

    /**
     * Passing false stops checkNetWork from showing the offline snackbar.
     */
    public void setCheckedNetWork(boolean checkedNetWork) {
        isCheckedNetWork = checkedNetWork;
    }

    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    public void showToast(int msg) {
        showToast(getResources().getString(msg));
    }

    public void showLongToast(int msg) {
        showLongToast(getResources().getString(msg));
    }

    public void showLongToast(String msg) {
        ToastUtils.showLong(msg);
    }

    protected void exitApp() {
        // Delegates to AppManager.finishAllActivity.
        AppManager.getAppManager().finishAllActivity();
    }


    /**
     * Sets the status bar to R.color.black on every API level. On API 23 and above it also calls
     * StatusBarUtil.StatusBarLightMode with false.
     */
    public void setWhiteStatusBarAfterBuildM() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setStatusBarColor(R.color.black);
            StatusBarUtil.StatusBarLightMode(this, false);
        } else {
            setStatusBarColor(R.color.black);
        }
    }

    /**
     * Uses the main color resource, then applies StatusBarUtil's dark-mode setting.
     */
    public void setMainColorStatusBarDarkMode() {
        setStatusBarColor(R.color.main_color);
        StatusBarUtil.StatusBarDarktMode(this);
    }

    /**
     * Calls DeviceUtil.getViewHeight on the toolbar and ignores its return value, then returns the
     * toolbar's measured height. That height is 0 if the toolbar was never measured.
     */
    public int getToolBarHeight() {
        DeviceUtil.getViewHeight(mToolbar);
        return mToolbar.getMeasuredHeight();
    }


    public void showLoading() {
        // finishLoading removes any previous child first. loadingView is inflated once and cached,
        // and adding it again while it still had a parent would throw IllegalStateException.
        finishLoading();
        loadingAnchor.setVisibility(View.VISIBLE);
        loadingAnchor.setClickable(false);
        if (loadingView == null) {
            loadingView = LayoutInflater.from(mContext).inflate(R.layout.loading_loading_view, loadingAnchor, false);
        }
        loadingAnchor.addView(loadingView);
    }


    /**
     * Only stores the layout id. Nothing in this class inflates it.
     */
    protected void setErrorLayout(int errorLayout) {
        this.errorLayout = errorLayout;
    }

    protected void setEmptyLayout(int emptyLayout) {
        this.emptyLayout = emptyLayout;
    }


    /**
     * The value is always stored. The visible text changes only when tv_content exists and the
     * value is non-empty; a null or empty value leaves the old text shown.
     */
    protected void setEmptyContent(String emptyContent) {
        this.emptyContent = emptyContent;
        if (tv_content != null && !TextUtils.isEmpty(this.emptyContent)) {
            tv_content.setText(emptyContent);
        }
    }

    /**
     * Removes every child, so calling it when no loading view is shown just hides the anchor.
     */
    public void finishLoading() {
        loadingAnchor.removeAllViews();
        loadingAnchor.setVisibility(View.GONE);
        loadingAnchor.setClickable(false);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Calling getResources() triggers the font-scale reset below whenever the new
        // configuration carries a non-default scale.
        if (newConfig.fontScale != 1) {
            getResources();
        }
    }


    /**
     * Pins text to the default font scale. For example, a system large-text setting of fontScale
     * 1.3 makes the check true, and the resources are updated with a default Configuration whose
     * fontScale is 1, so sp sizes render as at 1.0.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        if (res.getConfiguration().fontScale != 1) { //非默认值
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults(); //设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    /**
     * The displayId argument is ignored. The method always returns the device's stable density.
     */
    public int getDefaultDisplayDensity(int displayId) {
        return DisplayMetrics.DENSITY_DEVICE_STABLE;
    }

    /**
     * On API 24 and above, it edits the Configuration object returned by getConfiguration in
     * place, setting densityDpi to the stable density, and then applies it to the context's
     * resources.
     */
    public void setDefaultDisplay(Context context) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {         // 将不同密度的Resource的效果统一
            Configuration newConfig = context.getResources().getConfiguration();
            newConfig.densityDpi = getDefaultDisplayDensity(Display.DEFAULT_DISPLAY);
            context.getResources().updateConfiguration(newConfig, context.getResources().getDisplayMetrics());
        }
    }


    /**
     * peekDecorView returns null before the decor view exists. In that case there is no window
     * token and nothing is hidden.
     */
    protected void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

}
