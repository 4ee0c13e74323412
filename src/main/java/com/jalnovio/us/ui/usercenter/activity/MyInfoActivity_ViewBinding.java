/*
 * Ties MyInfoActivity's four view fields and its single onClick handler to the inflated layout.
 * The constructor finds the avatar image and the name, mobile and mTvShenhe views. It then
 * registers debouncing listeners on the back, exit, modify-avatar and nickname rows, each
 * forwarding the tapped view so onClick can switch on its id. unbind reverses this once: it clears
 * the fields, removes each listener and drops the stored views.
 */
package com.jalnovio.us.ui.usercenter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnovio.dompet.R;
import com.jalnovio.us.views.CircleImageView;

public class MyInfoActivity_ViewBinding implements Unbinder {
  private MyInfoActivity target;

  /**
   * The four clickable views are kept only so unbind can detach their listeners.
   */
  private View backView;

  private View exitView;

  private View modifyAvatarView;

  private View nickView;

  @UiThread
  public MyInfoActivity_ViewBinding(final MyInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the id is missing or the view has another type, so a layout
    // change breaks at bind time rather than later.
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatar'", CircleImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mPhone'", TextView.class);
    target.mTvShenhe = Utils.findRequiredViewAsType(source, R.id.tv_shenhe, "field 'mTvShenhe'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exit, "method 'onClick'");
    exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_modify_avatar, "method 'onClick'");
    modifyAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_nick, "method 'onClick'");
    nickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInfoActivity target = this.target;
    // Guards against a second unbind; target is set to null right after, so any later call reaches
    // this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mName = null;
    target.mPhone = null;
    target.mTvShenhe = null;

    // Each listener is cleared before its view reference is dropped, so no tap can reach the
    // activity after unbinding.
    backView.setOnClickListener(null);
    backView = null;
    exitView.setOnClickListener(null);
    exitView = null;
    modifyAvatarView.setOnClickListener(null);
    modifyAvatarView = null;
    nickView.setOnClickListener(null);
    nickView = null;
  }
}
