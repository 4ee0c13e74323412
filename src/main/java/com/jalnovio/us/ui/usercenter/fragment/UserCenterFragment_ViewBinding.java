/*
 * Connects UserCenterFragment's views to its fields and its clicks to its onViewClicked handler.
 * The constructor looks up each required view in the inflated layout, sets the three bound fields
 * and attaches a debouncing click listener to each of the five clickable views. It keeps those
 * views so that unbind can later detach the listeners. unbind undoes all of this and can run only
 * once.
 */
package com.jalnovio.us.ui.usercenter.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnovio.dompet.R;
import com.jalnovio.us.views.CircleImageView;

public class UserCenterFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null means the bindings are already gone.
     */
    private UserCenterFragment target;

    /**
     * Clickable views are kept only so that unbind can remove their listeners.
     */
    private View viewFeedback;
    private View viewLogOut;
    private View viewCheckUpdate;
    private View viewProtocol;
    private View viewLogin;

    @UiThread
    public UserCenterFragment_ViewBinding(final UserCenterFragment target, View source) {
        this.target = target;

        View view;
        // A required lookup throws an exception naming the field when the view is missing or has
        // another type, so a layout change shows up at bind time.
        target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'mUserNameTv'", TextView.class);
        target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", CircleImageView.class);
        // The log-out view is both a bound field and a click source, so it is found once and then
        // cast to TextView.
        view = Utils.findRequiredView(source, R.id.tv_log_out, "field 'mTvLogOut' and method 'onViewClicked'");
        target.mTvLogOut = Utils.castView(view, R.id.tv_log_out, "field 'mTvLogOut'", TextView.class);
        viewLogOut = view;
        // Every listener forwards to the same onViewClicked, which tells the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.yjfk_tv, "method 'onViewClicked'");
        viewFeedback = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.jcgx_tv, "method 'onViewClicked'");
        viewCheckUpdate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_login, "method 'onViewClicked'");
        viewLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'onViewClicked'");
        viewProtocol = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserCenterFragment target = this.target;
        // A second call throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets the fragment drop its references to the old view tree.
        target.mUserNameTv = null;
        target.mIvLogo = null;
        target.mTvLogOut = null;

        // Removing the listeners stops each anonymous listener from holding the fragment through
        // its captured target.
        viewLogOut.setOnClickListener(null);
        viewLogOut = null;
        viewFeedback.setOnClickListener(null);
        viewFeedback = null;
        viewCheckUpdate.setOnClickListener(null);
        viewCheckUpdate = null;
        viewLogin.setOnClickListener(null);
        viewLogin = null;
        viewProtocol.setOnClickListener(null);
        viewProtocol = null;
    }
}
