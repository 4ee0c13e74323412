/*
 * Butter Knife binding that fills the activity's mRvZone from rv_zone. unbind clears that field
 * and refuses to run twice.
 */
package com.jalnovio.us.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovio.dompet.R;

public class ZoneActivity_ViewBinding implements Unbinder {
  private ZoneActivity target;

  @UiThread
  public ZoneActivity_ViewBinding(ZoneActivity target, View source) {
    this.target = target;

    // Throws if rv_zone is missing from the layout or is not a RecyclerView, so the field is never
    // left null after binding.
    target.mRvZone = Utils.findRequiredViewAsType(source, R.id.rv_zone, "field 'mRvZone'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZoneActivity target = this.target;
    // A cleared target means unbind already ran, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvZone = null;
  }
}
