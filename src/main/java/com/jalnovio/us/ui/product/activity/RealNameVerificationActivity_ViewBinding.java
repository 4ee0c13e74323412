/*
 * Binds RealNameVerificationActivity's seven view fields from a root view and wires the back icon
 * and the save button to onViewClicked. unbind clears them and throws if it is called a second
 * time. Here the back icon, not the back frame, carries the click handler.
 */
package com.jalnovio.us.ui.product.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnovio.dompet.R;

public class RealNameVerificationActivity_ViewBinding implements Unbinder {
  private RealNameVerificationActivity target;

  /**
   * Kept so unbind can detach the listener after target.tvBack has been set to null.
   */
  private View viewTvBack;

  private View viewTvSave;

  @UiThread
  public RealNameVerificationActivity_ViewBinding(final RealNameVerificationActivity target,
      View source) {
    this.target = target;

    View view;
    // The back icon is both a field and a click target, so it is found once, cast, and kept for
    // the listener.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", ImageView.class);
    viewTvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.flBack = Utils.findRequiredViewAsType(source, R.id.fl_back, "field 'flBack'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRealNamePhoneContent = Utils.findRequiredViewAsType(source, R.id.tv_real_name_phone_content, "field 'tvRealNamePhoneContent'", TextView.class);
    target.edtRealNameContent = Utils.findRequiredViewAsType(source, R.id.edt_real_name_content, "field 'edtRealNameContent'", EditText.class);
    target.edtRealNameIdcardContent = Utils.findRequiredViewAsType(source, R.id.edt_real_name_idcard_content, "field 'edtRealNameIdcardContent'", EditText.class);
    // The save button is bound the same way; onViewClicked tells the two apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_save_real_name_vertification_info, "field 'tvSaveRealNameVertificationInfo' and method 'onViewClicked'");
    target.tvSaveRealNameVertificationInfo = Utils.castView(view, R.id.tv_save_real_name_vertification_info, "field 'tvSaveRealNameVertificationInfo'", TextView.class);
    viewTvSave = view;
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
    RealNameVerificationActivity target = this.target;
    // A binding is single-use: once target is null, another unbind is refused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.flBack = null;
    target.tvTitle = null;
    target.tvRealNamePhoneContent = null;
    target.edtRealNameContent = null;
    target.edtRealNameIdcardContent = null;
    target.tvSaveRealNameVertificationInfo = null;

    // Listeners are removed through the binding's own references, because the activity's fields
    // were already reset above.
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
  }
}
