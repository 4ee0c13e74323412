/*
 * Attaches a LoanFragment to its inflated layout by looking up each view by id, writing it into
 * the matching fragment field, and sending clicks on five of those views to the fragment's single
 * onViewClicked handler. The constructor must run once with the root view before the fragment
 * touches any bound field. unbind() reverses every step: it nulls the fragment's fields, detaches
 * the listeners and drops the stored views, so it may only be called once per binding.
 */
package com.jalnovio.us.ui.loan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnovio.dompet.R;
import com.jalnovio.us.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LoanFragment_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind; the null afterwards is the marker unbind uses to
     * refuse a second call.
     */
    private LoanFragment target;

    /**
     * These references exist only so unbind can detach the listeners; for the search view this is
     * the only reference kept, since the fragment has no field for it.
     */
    private View viewAllLoan;
    private View viewAllIdentity;
    private View viewAllFour;
    private View viewSearch;
    private View viewRefresh;

    /**
     * Each description string names the field or method being bound and feeds the library's error
     * message when a required view is missing or has the wrong type, so layout changes fail here,
     * at bind time.
     */
    @UiThread
    public LoanFragment_ViewBinding(final LoanFragment target, View source) {
        this.target = target;

        View view;
        target.mLoanRv = Utils.findRequiredViewAsType(source, R.id.loan_rv, "field 'mLoanRv'", RecyclerView.class);
        target.mTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTip'", TextView.class);
        // Looked up and cast in two steps because the same view is both stored in a field and
        // given a click listener; the reused local view carries it between the two.
        view = Utils.findRequiredView(source, R.id.cb_default, "field 'mAllLoan' and method 'onViewClicked'");
        target.mAllLoan = Utils.castView(view, R.id.cb_default, "field 'mAllLoan'", CheckBox.class);
        viewAllLoan = view;
        // All five listeners forward to the same onViewClicked, so the fragment has to tell the
        // clicks apart by the id of v.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_allproduct, "field 'mAllIdentity' and method 'onViewClicked'");
        target.mAllIdentity = Utils.castView(view, R.id.cb_allproduct, "field 'mAllIdentity'", CheckBox.class);
        viewAllIdentity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_four, "field 'mAllFour' and method 'onViewClicked'");
        target.mAllFour = Utils.castView(view, R.id.cb_four, "field 'mAllFour'", CheckBox.class);
        viewAllFour = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout_sort, "field 'mLayout'", LinearLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mLlNoWifi = Utils.findRequiredViewAsType(source, R.id.ll_no_wifi, "field 'mLlNoWifi'", LinearLayout.class);
        target.mStateImg = Utils.findRequiredViewAsType(source, R.id.state_img, "field 'mStateImg'", ImageView.class);
        target.mStateTv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'mStateTv'", TextView.class);
        // The view with id iv_refresh is cast to TextView, so the layout must declare a TextView
        // or a subclass of it there.
        view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'mIvRrefresh' and method 'onViewClicked'");
        target.mIvRrefresh = Utils.castView(view, R.id.iv_refresh, "field 'mIvRrefresh'", TextView.class);
        viewRefresh = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tv_search is wired for clicks only; no fragment field receives it.
        view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
        viewSearch = view;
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
        LoanFragment target = this.target;
        // A second unbind reaches this check after this.target was nulled below and throws instead
        // of clearing views again.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mLoanRv = null;
        target.mTip = null;
        target.mAllLoan = null;
        target.mAllIdentity = null;
        target.mAllFour = null;
        target.mLayout = null;
        target.mRefreshLayout = null;
        target.mLlNoWifi = null;
        target.mStateImg = null;
        target.mStateTv = null;
        target.mIvRrefresh = null;
        // Removing each listener breaks the path from the view to the anonymous listener, which
        // holds the fragment, so the views no longer keep the fragment reachable.
        viewAllLoan.setOnClickListener(null);
        viewAllLoan = null;
        viewAllIdentity.setOnClickListener(null);
        viewAllIdentity = null;
        viewAllFour.setOnClickListener(null);
        viewAllFour = null;
        viewRefresh.setOnClickListener(null);
        viewRefresh = null;
        viewSearch.setOnClickListener(null);
        viewSearch = null;
    }
}
