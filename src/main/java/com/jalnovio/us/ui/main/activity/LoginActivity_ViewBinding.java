/*
 * Binds LoginActivity's phone field, code field, countdown button and login button from the
 * inflated layout, and routes clicks on the countdown, login and close views to the activity's
 * onViewClicked through debouncing listeners. The constructor must run once with the root view
 * before the activity's text watchers or click handling run. unbind() nulls the activity fields,
 * removes the three listeners and clears the stored views, and throws on a second call.
 */
package com.jalnovio.us.ui.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnovio.dompet.R;
import com.jalnovio.us.widget.ClearAbleEditText;
import com.jalnovio.us.widget.CountDownTextView;

public class LoginActivity_ViewBinding implements Unbinder {

    /**
     * Cleared by unbind; the null then signals that the bindings are gone.
     */
    private LoginActivity target;

    /**
     * The stored views exist only so unbind can remove their listeners; the close view has no
     * activity field, so viewCloseLogin is its only reference.
     */
    private View viewLogin;
    private View viewVerify;
    private View viewCloseLogin;

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", ClearAbleEditText.class);
        // tv_verify must be a CountDownTextView, since castView checks the type and fails the
        // binding if it differs.
        view = Utils.findRequiredView(source, R.id.tv_verify, "field 'mCountDown' and method 'onViewClicked'");
        target.mCountDown = Utils.castView(view, R.id.tv_verify, "field 'mCountDown'", CountDownTextView.class);
        viewVerify = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_verify, "field 'mEtCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_login, "field 'mLogin' and method 'onViewClicked'");
        target.mLogin = Utils.castView(view, R.id.iv_login, "field 'mLogin'", TextView.class);
        viewLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The close view is bound only for clicks; the activity receives no field for it.
        view = Utils.findRequiredView(source, R.id.iv_close_login, "method 'onViewClicked'");
        viewCloseLogin = view;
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
        LoginActivity target = this.target;
        // this.target is nulled before the fields, so any repeat call throws here rather than
        // touching the cleared views.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mEtPhone = null;
        target.mCountDown = null;
        target.mEtCode = null;
        target.mLogin = null;
        viewVerify.setOnClickListener(null);
        viewVerify = null;
        viewLogin.setOnClickListener(null);
        viewLogin = null;
        viewCloseLogin.setOnClickListener(null);
        viewCloseLogin = null;
    }
}
