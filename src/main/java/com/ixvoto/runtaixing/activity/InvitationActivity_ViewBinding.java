/*
 * Connects InvitationActivity to its views: it stores the tv_my_invitation text view in the
 * activity field and routes clicks on tv_integral to onViewClicked through a debouncing listener.
 * unbind reverses both, clearing the field and removing the listener, and may be called only once.
 */
package com.ixvoto.runtaixing.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvoto.runtaixing.R;

public class InvitationActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, when it is cleared to mark the bindings as
     * released.
     */
    private InvitationActivity target;

    /**
     * Kept only so unbind can remove the click listener from it.
     */
    private View tvIntegralView;

    @UiThread
    public InvitationActivity_ViewBinding(InvitationActivity target) {
        // With no source view given, views are looked up in the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InvitationActivity_ViewBinding(final InvitationActivity target, View source) {
        this.target = target;

        View view;
        // The required lookup fails with an exception if the view is missing or is not a TextView.
        target.tvMyInvitation = Utils.findRequiredViewAsType(source, R.id.tv_my_invitation, "field 'tvMyInvitation'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_integral, "method 'onViewClicked'");
        tvIntegralView = view;
        // The debouncing listener drops clicks that follow too closely on an earlier one, so rapid
        // taps open one share panel.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InvitationActivity target = this.target;
        // A second unbind fails here instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.tvMyInvitation = null;

        tvIntegralView.setOnClickListener(null);
        tvIntegralView = null;
    }
}
