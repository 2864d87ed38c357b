/*
 * Binds EveryDaySentenceFragment's list field to the RecyclerView with id sentence_rv, failing if
 * the view is missing or of another type. unbind clears the field and throws when called again
 * after target has already been released, so it succeeds once per binding.
 */
package com.ixvoto.runtaixing.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoto.runtaixing.R;

public class EveryDaySentenceFragment_ViewBinding implements Unbinder {
    private EveryDaySentenceFragment target;

    @UiThread
    public EveryDaySentenceFragment_ViewBinding(EveryDaySentenceFragment target, View source) {
        this.target = target;

        target.mSentenceRv = Utils.findRequiredViewAsType(source, R.id.sentence_rv, "field 'mSentenceRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EveryDaySentenceFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mSentenceRv = null;
    }
}
