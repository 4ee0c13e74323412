/*
 * Attaches ModifyNicknameActivity's fields and click routing to its layout. It binds the nickname
 * EditText and the save TextView, and puts debouncing listeners on save, clear and back that all
 * forward to the single onClick. Each clickable view is held in a field so unbind can remove its
 * listener, and unbind may be called only once.
 */
package com.jalnovio.us.ui.usercenter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnovio.dompet.R;

public class ModifyNicknameActivity_ViewBinding implements Unbinder {
  private ModifyNicknameActivity target;

  private View saveNickView;

  private View clearView;

  private View backView;

  @UiThread
  public ModifyNicknameActivity_ViewBinding(final ModifyNicknameActivity target, View source) {
    this.target = target;

    View view;
    target.mNick = Utils.findRequiredViewAsType(source, R.id.et_nick, "field 'mNick'", EditText.class);
    // The save view is both the mSave field and a click source, so it is looked up once and then
    // cast, not fetched twice.
    view = Utils.findRequiredView(source, R.id.tv_save_nick, "field 'mSave' and method 'onClick'");
    target.mSave = Utils.castView(view, R.id.tv_save_nick, "field 'mSave'", TextView.class);
    saveNickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear, "method 'onClick'");
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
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
    ModifyNicknameActivity target = this.target;
    // Throws on a repeated unbind, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNick = null;
    target.mSave = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the released activity.
    saveNickView.setOnClickListener(null);
    saveNickView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
