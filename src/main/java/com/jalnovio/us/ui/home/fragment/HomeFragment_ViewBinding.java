/*
 * Connects HomeFragment's view fields to the inflated layout and releases them again. The
 * constructor looks up each id in source and stores it in the matching field, then routes clicks
 * on iv_refresh to onViewClicked through a debouncing listener. unbind clears the target, every
 * field and that listener, and may run only once.
 */
package com.jalnovio.us.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnovio.dompet.R;
import com.jalnovio.us.views.raduisiamge.RadiusImageView;
import com.jalnovio.us.widget.RecyclerView;
import com.jalnovio.us.widget.bgabanner.BGABanner;
import com.scwang.smartrefresh.layout.a.j;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Kept only so that unbind can remove the click listener set on it.
   */
  private View viewRefresh;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when an id is missing or its view has a different type, so the
    // layout must contain every id bound here.
    target.mHomeRv = Utils.findRequiredViewAsType(source, R.id.home_rv, "field 'mHomeRv'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mRefreshLayout'", j.class);
    target.mLlNoWifi = Utils.findRequiredViewAsType(source, R.id.ll_no_wifi, "field 'mLlNoWifi'", LinearLayout.class);
    target.mHomeBanner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'mHomeBanner'", BGABanner.class);
    target.mTopContent = Utils.findRequiredViewAsType(source, R.id.ll_top_content, "field 'mTopContent'", LinearLayout.class);
    target.mCvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mCvLogo'", RadiusImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'mTvTag'", TextView.class);
    target.mLoanMoney = Utils.findRequiredViewAsType(source, R.id.tv_loan_money, "field 'mLoanMoney'", TextView.class);
    target.mTagNew = Utils.findRequiredViewAsType(source, R.id.tv_tag_new, "field 'mTagNew'", TextView.class);
    target.mRvCard = Utils.findRequiredViewAsType(source, R.id.rv_card, "field 'mRvCard'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_refresh, "method 'onViewClicked'");
    viewRefresh = view;
    // The debouncing listener drops a click that closely follows another, before the fragment's
    // own isFastClick check runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Because these fields become null, HomeFragment checks mRefreshLayout before use in
    // finishRefreshing.
    target.mHomeRv = null;
    target.mRefreshLayout = null;
    target.mLlNoWifi = null;
    target.mHomeBanner = null;
    target.mTopContent = null;
    target.mCvLogo = null;
    target.mTvName = null;
    target.mTvTag = null;
    target.mLoanMoney = null;
    target.mTagNew = null;
    target.mRvCard = null;

    viewRefresh.setOnClickListener(null);
    viewRefresh = null;
  }
}
