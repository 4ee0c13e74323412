/*
 * Butter Knife binding that finds btn_0 and routes its clicks to onViewClicked through a
 * debouncing listener. unbind removes that listener and drops both references. A second unbind
 * fails.
 */
package com.jalnovio.us.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnovio.dompet.R;

public class NetworkTestActivity_ViewBinding implements Unbinder {
    private NetworkTestActivity target;

    private View btn0View;

    @UiThread
    public NetworkTestActivity_ViewBinding(final NetworkTestActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_0, "method 'onViewClicked'");
        btn0View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NetworkTestActivity target = this.target;
        // A null target means unbind already ran, so a repeated call throws instead of silently
        // passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the listener stops the button from holding a reference back to the activity
        // after unbinding.
        btn0View.setOnClickListener(null);
        btn0View = null;
    }
}
