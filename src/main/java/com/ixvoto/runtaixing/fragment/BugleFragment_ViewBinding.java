/*
 * Connects BugleFragment's four button fields to views in an inflated layout and clears them
 * again. The constructor looks up each id in source as an ImageView and fails if one is missing or
 * of another type; unbind nulls the fields and may succeed only once.
 */
package com.ixvoto.runtaixing.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoto.runtaixing.R;

public class BugleFragment_ViewBinding implements Unbinder {
    private BugleFragment target;

    @UiThread
    public BugleFragment_ViewBinding(BugleFragment target, View source) {
        this.target = target;

        target.mStoryTv = Utils.findRequiredViewAsType(source, R.id.story_tv, "field 'mStoryTv'", ImageView.class);
        target.mSentenceTv = Utils.findRequiredViewAsType(source, R.id.sentence_tv, "field 'mSentenceTv'", ImageView.class);
        target.mVanguardTv = Utils.findRequiredViewAsType(source, R.id.vanguard_tv, "field 'mVanguardTv'", ImageView.class);
        target.mRedTaiXingTv = Utils.findRequiredViewAsType(source, R.id.red_taixing_tv, "field 'mRedTaiXingTv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target before the fields makes a second unbind throw instead of running again.
        BugleFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mStoryTv = null;
        target.mSentenceTv = null;
        target.mVanguardTv = null;
        target.mRedTaiXingTv = null;
    }
}
