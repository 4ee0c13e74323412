/*
 * Binds LoanSearchActivity's view fields from a root view by resource id and routes clicks on the
 * delete, cancel and back views to onViewClicked through DebouncingOnClickListener. The
 * constructor does all the lookups, and any missing view or wrong view type makes it throw. unbind
 * undoes both halves: it nulls the activity's fields, detaches the three listeners and clears its
 * own target. Because target is cleared, a second unbind throws IllegalStateException.
 */
package com.jalnovio.us.ui.loan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnovio.dompet.R;
import com.jalnovio.us.views.WrapLinearLayoutContainerView;
import com.jalnovio.us.widget.RecyclerView;

public class LoanSearchActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings are already cleared.
   */
  private LoanSearchActivity target;

  /**
   * The three click views are kept only so unbind can remove their listeners.
   */
  private View viewDelete;

  private View viewCancel;

  private View viewBack;

  @UiThread
  public LoanSearchActivity_ViewBinding(final LoanSearchActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from source or the view has the wrong type; the quoted text names
    // the field in that error.
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'mSearchView'", SearchView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.lcContainer = Utils.findRequiredViewAsType(source, R.id.labelContainer, "field 'lcContainer'", WrapLinearLayoutContainerView.class);
    target.mHistoryTag = Utils.findRequiredViewAsType(source, R.id.historyLabelContainer, "field 'mHistoryTag'", WrapLinearLayoutContainerView.class);
    // One lookup serves both the mTextViewDelete field and its click handler, so the same view is
    // cast and then given a listener.
    view = Utils.findRequiredView(source, R.id.textView_delete, "field 'mTextViewDelete' and method 'onViewClicked'");
    target.mTextViewDelete = Utils.castView(view, R.id.textView_delete, "field 'mTextViewDelete'", TextView.class);
    viewDelete = view;
    // DebouncingOnClickListener drops further clicks until its pending re-enable runs, on top of
    // the isFastClick check inside onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_cancel, "method 'onViewClicked'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoanSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated call fails at the check above instead of
    // touching the fields twice.
    this.target = null;

    target.mSearchView = null;
    target.mRecyclerView = null;
    target.lcContainer = null;
    target.mHistoryTag = null;
    target.mTextViewDelete = null;

    // Listeners are removed so the views no longer reference the activity through these callbacks.
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
