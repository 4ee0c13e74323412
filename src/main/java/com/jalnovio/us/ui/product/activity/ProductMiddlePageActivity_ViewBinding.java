/*
 * Binds a product detail activity's views from a root view into its fields and wires two click
 * targets. The constructor looks up every id under source and assigns it to target; the lookups
 * throw if a view is missing or has the wrong type. It keeps the two clickable views in its own
 * fields, because unbind nulls the activity's fields before it detaches their listeners. Both
 * listeners forward to target.onViewClicked with the clicked view, so the activity tells the back
 * frame from the apply button by id. unbind works only once: it clears target first, so a second
 * call throws IllegalStateException.
 */
package com.jalnovio.us.ui.product.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnovio.dompet.R;
import com.jalnovio.us.views.GradientProgressBarView;
import com.jalnovio.us.views.raduisiamge.RadiusImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProductMiddlePageActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards, which is how a repeated unbind is
   * detected.
   */
  private ProductMiddlePageActivity target;

  /**
   * Own reference to the back frame, kept so unbind can still remove its listener after
   * target.flBack has been set to null.
   */
  private View viewFlBack;

  /**
   * The apply button has no field on the activity, only a click handler, so this reference is the
   * only handle unbind has to detach it.
   */
  private View viewTvApply;

  /**
   * Must run on the main thread. Any id absent from source makes construction fail rather than
   * leave a field null.
   */
  @UiThread
  public ProductMiddlePageActivity_ViewBinding(final ProductMiddlePageActivity target,
      View source) {
    this.target = target;

    View view;
    // The back icon is bound as a plain field with no click handler; on this page only the
    // surrounding frame reacts to clicks.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", ImageView.class);
    // A lookup and cast in two steps, unlike the one-call lookups below, so the untyped view can
    // also be stored in viewFlBack for its listener. The description string only feeds the error
    // message.
    view = Utils.findRequiredView(source, R.id.fl_back, "field 'flBack' and method 'onViewClicked'");
    target.flBack = Utils.castView(view, R.id.fl_back, "field 'flBack'", FrameLayout.class);
    viewFlBack = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables itself, then
    // calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on, each view needs no listener, so lookup and cast are done in one call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The layout must declare these ids with these exact custom types (RadiusImageView,
    // GradientProgressBarView), or the cast throws.
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", RadiusImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mScore = Utils.findRequiredViewAsType(source, R.id.score_tv, "field 'mScore'", TextView.class);
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", GradientProgressBarView.class);
    target.mTvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'mTvProgress'", TextView.class);
    target.mTvLoanMoney = Utils.findRequiredViewAsType(source, R.id.tv_loan_money, "field 'mTvLoanMoney'", TextView.class);
    target.mTvMoneyRange = Utils.findRequiredViewAsType(source, R.id.tv_money_range, "field 'mTvMoneyRange'", TextView.class);
    target.mTvLimitType = Utils.findRequiredViewAsType(source, R.id.tv_time_type, "field 'mTvLimitType'", TextView.class);
    target.mTvLoanDate = Utils.findRequiredViewAsType(source, R.id.tv_loan_date, "field 'mTvLoanDate'", TextView.class);
    target.mTvTimeRange = Utils.findRequiredViewAsType(source, R.id.tv_time_range, "field 'mTvTimeRange'", TextView.class);
    target.mTvLeftTip = Utils.findRequiredViewAsType(source, R.id.tv_left_tip, "field 'mTvLeftTip'", TextView.class);
    target.mTvRightTip = Utils.findRequiredViewAsType(source, R.id.tv_right_tip, "field 'mTvRightTip'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
    // The refresh container is bound from id swipe_refresh_layout, a different name from its
    // field.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // The application-process row binds a heading, five step texts and four arrow icons in
    // between. Step 5 has no arrow after it.
    target.tvApplicationProcess = Utils.findRequiredViewAsType(source, R.id.tv_application_process, "field 'tvApplicationProcess'", TextView.class);
    target.tvApplicationProcess1 = Utils.findRequiredViewAsType(source, R.id.tv_application_process1, "field 'tvApplicationProcess1'", TextView.class);
    target.tvApplicationProcessArrow1 = Utils.findRequiredViewAsType(source, R.id.tv_application_process_arrow1, "field 'tvApplicationProcessArrow1'", ImageView.class);
    target.tvApplicationProcess2 = Utils.findRequiredViewAsType(source, R.id.tv_application_process2, "field 'tvApplicationProcess2'", TextView.class);
    target.tvApplicationProcessArrow2 = Utils.findRequiredViewAsType(source, R.id.tv_application_process_arrow2, "field 'tvApplicationProcessArrow2'", ImageView.class);
    target.tvApplicationProcess3 = Utils.findRequiredViewAsType(source, R.id.tv_application_process3, "field 'tvApplicationProcess3'", TextView.class);
    target.tvApplicationProcessArrow3 = Utils.findRequiredViewAsType(source, R.id.tv_application_process_arrow3, "field 'tvApplicationProcessArrow3'", ImageView.class);
    target.tvApplicationProcess4 = Utils.findRequiredViewAsType(source, R.id.tv_application_process4, "field 'tvApplicationProcess4'", TextView.class);
    target.tvApplicationProcessArrow4 = Utils.findRequiredViewAsType(source, R.id.tv_application_process_arrow4, "field 'tvApplicationProcessArrow4'", ImageView.class);
    target.tvApplicationProcess5 = Utils.findRequiredViewAsType(source, R.id.tv_application_process5, "field 'tvApplicationProcess5'", TextView.class);
    target.llApplicationProcess = Utils.findRequiredViewAsType(source, R.id.ll_application_process, "field 'llApplicationProcess'", LinearLayout.class);
    target.tvApplicationConditions = Utils.findRequiredViewAsType(source, R.id.tv_application_conditions, "field 'tvApplicationConditions'", TextView.class);
    target.tvApplicationConditionsDetail = Utils.findRequiredViewAsType(source, R.id.tv_application_conditions_detail, "field 'tvApplicationConditionsDetail'", TextView.class);
    target.tvLoanReviewDetails = Utils.findRequiredViewAsType(source, R.id.tv_loan_review_details, "field 'tvLoanReviewDetails'", TextView.class);
    target.tvLoanReviewDetailsDetail = Utils.findRequiredViewAsType(source, R.id.tv_loan_review_details_detail, "field 'tvLoanReviewDetailsDetail'", TextView.class);
    target.tvBeginnerGuide = Utils.findRequiredViewAsType(source, R.id.tv_beginner_guide, "field 'tvBeginnerGuide'", TextView.class);
    target.tvBeginnerGuideDetail = Utils.findRequiredViewAsType(source, R.id.tv_beginner_guide_detail, "field 'tvBeginnerGuideDetail'", TextView.class);
    // Looked up only for its click; no field is assigned, so the message names just the method.
    view = Utils.findRequiredView(source, R.id.tv_apply, "method 'onViewClicked'");
    viewTvApply = view;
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
    ProductMiddlePageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields are reset marks the binding as used, even if a
    // later line throws.
    this.target = null;

    // Each bound field is reset so the activity no longer holds views after unbind.
    target.tvBack = null;
    target.flBack = null;
    target.tvTitle = null;
    target.mIvLogo = null;
    target.mTvName = null;
    target.mScore = null;
    target.mProgressView = null;
    target.mTvProgress = null;
    target.mTvLoanMoney = null;
    target.mTvMoneyRange = null;
    target.mTvLimitType = null;
    target.mTvLoanDate = null;
    target.mTvTimeRange = null;
    target.mTvLeftTip = null;
    target.mTvRightTip = null;
    target.mScrollView = null;
    target.mRefreshLayout = null;
    target.tvApplicationProcess = null;
    target.tvApplicationProcess1 = null;
    target.tvApplicationProcessArrow1 = null;
    target.tvApplicationProcess2 = null;
    target.tvApplicationProcessArrow2 = null;
    target.tvApplicationProcess3 = null;
    target.tvApplicationProcessArrow3 = null;
    target.tvApplicationProcess4 = null;
    target.tvApplicationProcessArrow4 = null;
    target.tvApplicationProcess5 = null;
    target.llApplicationProcess = null;
    target.tvApplicationConditions = null;
    target.tvApplicationConditionsDetail = null;
    target.tvLoanReviewDetails = null;
    target.tvLoanReviewDetailsDetail = null;
    target.tvBeginnerGuide = null;
    target.tvBeginnerGuideDetail = null;

    // The listeners are removed through the binding's own references, because the matching
    // activity fields are already null at this point.
    viewFlBack.setOnClickListener(null);
    viewFlBack = null;
    viewTvApply.setOnClickListener(null);
    viewTvApply = null;
  }
}
