/*
 * Base for fragments hosted by BaseActivity. onCreateView wraps the subclass layout from
 * bindLayout() in a shared frame with its own loading overlay, and onViewCreated binds views and
 * calls initView(). initData() runs whenever the fragment becomes visible while resumed.
 * Visibility arrives by one of two paths: setUserVisibleHint for pager hosts or onHiddenChanged
 * for show/hide transactions, and isViewpager records whether the hint path has been seen. Title,
 * toolbar, status-bar and navigation calls are forwarded to the host activity, so they need
 * onAttach to have run.
 */
package com.ixvoto.runtaixing.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvoto.runtaixing.R;

public abstract class ParentFragment extends Fragment {

    /**
     * Assigned in onAttach by casting the context. A host that is not a BaseActivity throws
     * ClassCastException there.
     */
    protected BaseActivity mActivity;
    private FrameLayout flContainer;
    private RelativeLayout loadingAnchor;
    private View errorView;
    private View emptyView;
    private View loadingView;
    protected View mContextView;
    private TextView tv_content;
    private int errorLayout;
    private int emptyLayout = 0;
    private String emptyContent;
    protected final String TAG = this.getClass().getSimpleName();
    /**
     * Return the layout resource id, or -1 to leave the container empty.
     */
    public abstract int bindLayout();

    public abstract void initView();

    public abstract void initData();
    protected Unbinder bind;
    /**
     * True from onResume until onStop, not onPause, so visibility changes while paused but not
     * stopped still trigger loading.
     */
    private boolean isResumed = false;
    private boolean isVsibleHint = false;
    /**
     * Becomes true on the first setUserVisibleHint call and is never reset. From then on, onResume
     * replays the hint instead of the hidden state.
     */
    private boolean isViewpager = false;
    private boolean isHidden = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected BaseActivity getHoldingActivity() {
        return mActivity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (BaseActivity) context;
    }

    public void setTitle(String title) {
        getHoldingActivity().setTitle(title);
    }

    public void hideToolBar() {
        getHoldingActivity().hideToolBar();
    }

    public void showToolBar() {
        getHoldingActivity().showToolBar();
    }

    protected void setStatusBarColor(@ColorRes int statusColor) {
        getHoldingActivity().setStatusBarColor(statusColor);
    }


    public void setTitle(@StringRes int titleId) {
        getHoldingActivity().setTitle(titleId);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The subclass layout is inflated against flContainer for its layout params and then added
        // as its only child.
        mContextView = inflater.inflate(R.layout.layout_base_fragment, container, false);
        flContainer = mContextView.findViewById(R.id.fl_container);
        loadingAnchor = mContextView.findViewById(R.id.rl_anchor);
        if (bindLayout() != -1) {
            View view = LayoutInflater.from(getContext()).inflate(bindLayout(), flContainer, false);
            flContainer.removeAllViews();
            flContainer.addView(view);
        }
        return mContextView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds against the whole shared frame, so views in both the subclass layout and the
        // overlay can be bound.
        bind = ButterKnife.bind(this, mContextView);
        initView();
    }

    /**
     * Loads only when resumed and visible. A hint that arrives before resume is just recorded; for
     * example, true arriving early sets isVsibleHint, and onResume then calls this method again,
     * which now loads.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isVsibleHint = true;
        } else {
            isVsibleHint = false;
        }
        if (isResumed && isVisibleToUser) {
            checkNetWorkAndInitData();
        }

        if (!isViewpager) {
            isViewpager = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
        // Replays whichever visibility path applies so a resume of a visible fragment loads data
        // once. Pager fragments reuse the stored hint, and other fragments reuse the hidden flag.
        if (isViewpager) {
            if (isVsibleHint) {
                setUserVisibleHint(true);
            }
        } else {
            if (!isHidden) {
                onHiddenChanged(false);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        isResumed = false;
    }

    private void checkNetWorkAndInitData() {
        // The host shows its offline snackbar, subject to its own isCheckedNetWork setting.
        // initData runs whether or not there is a connection.
        if (!NetworkUtils.isConnected() && getHoldingActivity() != null) {
            getHoldingActivity().checkNetWork();
        }
        initData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            isHidden = false;
        } else {
            isHidden = true;
        }
        // Showing the fragment while it is resumed reloads data. Hiding it only records the state.
        if (isResumed && !hidden) {
            checkNetWorkAndInitData();
        }
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        // The intent is built against and started from the host activity, so any result goes to
        // the activity rather than to this fragment.
        intent.setClass(getHoldingActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        getHoldingActivity().startActivity(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void startActivity(Class<?> cls) {
        // Uses the Fragment's own startActivity(Intent) with the host activity as the intent's
        // context.
        startActivity(new Intent(getHoldingActivity(), cls));
    }

    @Override
    public void onDestroy() {
        // bind is set in onViewCreated, so it is still null if the view was never created.
        if (bind != null) {
            bind.unbind();
        }
        super.onDestroy();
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

    /**
     * Reload hook that calls initData again.
     */
    protected void refreshLoading() {
        initData();
    }

    public void showLoading() {
        // The previous child is removed before the cached loadingView is added, so it is never
        // added twice. The view is inflated with the host activity's context.
        finishLoading();
        loadingAnchor.setVisibility(View.VISIBLE);
        loadingAnchor.setClickable(false);
        if (loadingView == null) {
            loadingView = LayoutInflater.from(getHoldingActivity()).inflate(R.layout.loading_loading_view, loadingAnchor, false);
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
     * The value is always stored. The text changes only when tv_content exists and the value is
     * non-empty.
     */
    protected void setEmptyContent(String emptyContent) {
        this.emptyContent = emptyContent;
        if (tv_content != null && !TextUtils.isEmpty(this.emptyContent)) {
            tv_content.setText(emptyContent);
        }
    }

    public void finishLoading() {
        loadingAnchor.removeAllViews();
        loadingAnchor.setVisibility(View.GONE);
        loadingAnchor.setClickable(false);
    }

    /**
     * Hides the host toolbar and then applies the host's main-color status bar in dark mode.
     */
    protected void setHomeMainColorStatusBar() {
        hideToolBar();
        getHoldingActivity().setMainColorStatusBarDarkMode();
    }

    protected void setWhiteStatusBarAfterBuildM() {
        getHoldingActivity().setWhiteStatusBarAfterBuildM();
    }

    /**
     * Delegates to the host, which returns the toolbar's measured height.
     */
    protected int getToolBarHeight() {
        return getHoldingActivity().getToolBarHeight();
    }

}
