/*
 * Shows one product's detail page and starts its application. initView attaches the presenter and
 * reads productId and productUrl from the intent. initData and pull-to-refresh both ask the
 * presenter for the detail, which comes back through showPageDetail. The apply button asks for
 * eligibility, and showEligibility then opens productUrl in the web view or sends the user to
 * real-name verification. productName is filled only by showPageDetail, so it is null if the user
 * applies before the detail has loaded.
 */
package com.jalnovio.us.ui.product.activity;

import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.reflect.TypeToken;
import com.jalnovio.dompet.R;
import com.jalnovio.us.base.BaseActivity;
import com.jalnovio.us.ui.home.bean.HomeProductBean;
import com.jalnovio.us.ui.product.bean.ProductMiddlePageDetailBean;
import com.jalnovio.us.ui.product.contract.ProductMiddlePageContract;
import com.jalnovio.us.ui.product.presenter.ProductMiddlePagePresenter;
import com.jalnovio.us.utils.GsonUtils;
import com.jalnovio.us.utils.ImageLoader;
import com.jalnovio.us.utils.NumberFormatUtils;
import com.jalnovio.us.views.GradientProgressBarView;
import com.jalnovio.us.views.raduisiamge.RadiusImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class ProductMiddlePageActivity extends BaseActivity<ProductMiddlePagePresenter>
        implements ProductMiddlePageContract.ProductMiddlePageView {

    @BindView(R.id.tv_back)
    ImageView tvBack;
    @BindView(R.id.fl_back)
    FrameLayout flBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_logo)
    RadiusImageView mIvLogo;
    @BindView(R.id.tv_name)
    TextView mTvName;
    /**
     * Shows the first product label as the score.
     */
    @BindView(R.id.score_tv)
    TextView mScore;
    @BindView(R.id.progress_view)
    GradientProgressBarView mProgressView;
    @BindView(R.id.tv_progress)
    TextView mTvProgress;
    @BindView(R.id.tv_loan_money)
    TextView mTvLoanMoney;
    @BindView(R.id.tv_money_range)
    TextView mTvMoneyRange;
    /**
     * Shows the unit of the term, days or months, despite its field name.
     */
    @BindView(R.id.tv_time_type)
    TextView mTvLimitType;
    @BindView(R.id.tv_loan_date)
    TextView mTvLoanDate;
    @BindView(R.id.tv_time_range)
    TextView mTvTimeRange;
    @BindView(R.id.tv_left_tip)
    TextView mTvLeftTip;
    @BindView(R.id.tv_right_tip)
    TextView mTvRightTip;
    @BindView(R.id.scroll_view)
    NestedScrollView mScrollView;
    @BindView(R.id.swipe_refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_application_process)
    TextView tvApplicationProcess;
    @BindView(R.id.tv_application_process1)
    TextView tvApplicationProcess1;
    @BindView(R.id.tv_application_process_arrow1)
    ImageView tvApplicationProcessArrow1;
    @BindView(R.id.tv_application_process2)
    TextView tvApplicationProcess2;
    @BindView(R.id.tv_application_process_arrow2)
    ImageView tvApplicationProcessArrow2;
    @BindView(R.id.tv_application_process3)
    TextView tvApplicationProcess3;
    @BindView(R.id.tv_application_process_arrow3)
    ImageView tvApplicationProcessArrow3;
    @BindView(R.id.tv_application_process4)
    TextView tvApplicationProcess4;
    @BindView(R.id.tv_application_process_arrow4)
    ImageView tvApplicationProcessArrow4;
    @BindView(R.id.tv_application_process5)
    TextView tvApplicationProcess5;
    @BindView(R.id.ll_application_process)
    LinearLayout llApplicationProcess;
    @BindView(R.id.tv_application_conditions)
    TextView tvApplicationConditions;
    @BindView(R.id.tv_application_conditions_detail)
    TextView tvApplicationConditionsDetail;
    @BindView(R.id.tv_loan_review_details)
    TextView tvLoanReviewDetails;
    @BindView(R.id.tv_loan_review_details_detail)
    TextView tvLoanReviewDetailsDetail;
    @BindView(R.id.tv_beginner_guide)
    TextView tvBeginnerGuide;
    @BindView(R.id.tv_beginner_guide_detail)
    TextView tvBeginnerGuideDetail;

    /**
     * Null if the launching intent did not carry the "productId" extra.
     */
    private String productId;
    private String productUrl;
    private String productName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_product_middle_page;
    }

    @Override
    public void initView() {
        // Must run before any load, since every result comes back through this view.
        presenter.attachView(this);
        productId = getIntent().getStringExtra("productId");
        productUrl = getIntent().getStringExtra("productUrl");
        // A refresh reloads the same id, and the reply stops the spinner through finishRefresh.
        mRefreshLayout.setOnRefreshListener(() -> presenter.loadProductDetail(productId));
    }

    @Override
    public void initData() {
        // The pull-to-refresh indicator also serves as the first-load spinner.
        showLoading(true);
        presenter.loadProductDetail(productId);
    }

    @OnClick({R.id.fl_back, R.id.tv_apply})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.tv_apply:
                // tv_apply has no bound field, and this click is its only wiring.
                presenter.loadEligibility(productId);
                break;
        }
    }

    @Override
    public void showPageDetail(ProductMiddlePageDetailBean data) {
        // Stops the spinner first, so it is already stopped if a later line throws.
        finishRefresh();
        productName = data.getProductName();
        tvTitle.setText(productName);
        mTvName.setText(productName);
        ImageLoader.loadImage(data.getProductImg(), mIvLogo, null);
        // The score is the first product label; a number gets the star.
        List<HomeProductBean.ProductLabel> labels = GsonUtils.getGson().fromJson(data.getProductLabel(),
                new TypeToken<List<HomeProductBean.ProductLabel>>() {
                }.getType());
        // A null or empty label list gives a null score, which leaves the text empty and shows no
        // star.
        String score = labels != null && !labels.isEmpty() ? labels.get(0).lableName : null;
        mScore.setText(score);
        // The pattern matches positive numbers: "4.5" matches the first alternative and "0.8" the
        // second, while "0", "0.0" or "High" match neither and get drawable 0, meaning no icon.
        mScore.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                score != null && score.matches("([1-9]\\d*\\.?\\d*)|(0\\.\\d*[1-9])") ? R.drawable.star : 0, 0);
        // Today's applications against the daily quota.
        int percent = TextUtils.isEmpty(data.getApplyAllNum()) || "0".equals(data.getApplyAllNum()) ? 0
                : Math.min(100, Integer.parseInt(data.getApplyNum()) * 100 / Integer.parseInt(data.getApplyAllNum()));
        // For example, applyNum "45" with applyAllNum "60" gives 4500 / 60 = 75 by integer
        // division. More applications than the total cap at 100, and an empty or "0" total shows 0
        // without dividing.
        mProgressView.setProgress(percent);
        mTvProgress.setText(percent + "%");
        String yuan = getString(R.string.yuan);
        // The headline amount is the top of the range, and the range line below repeats it as its
        // upper bound.
        mTvLoanMoney.setText(yuan + NumberFormatUtils.formatWithCommas(String.valueOf(data.getLoanRangeMax())));
        mTvMoneyRange.setText(yuan + NumberFormatUtils.formatWithCommas(String.valueOf(data.getLoanRangeMin()))
                + " - " + NumberFormatUtils.formatWithCommas(String.valueOf(data.getLoanRangeMax())));
        mTvLoanDate.setText(data.getTimeLimitMax());
        // Type 2 shows months, and any other value shows days.
        mTvLimitType.setText(data.getTimeLimitType() == 2 ? R.string.months : R.string.days);
        mTvTimeRange.setText(data.getTimeLimitMin() + " - " + data.getTimeLimitMax());
        mTvLeftTip.setText(data.getAbstractOne());
        mTvRightTip.setText(data.getAbstractTwo());
        // A comma-separated flow such as "Register, Verify, Apply" becomes three trimmed steps,
        // while a null or empty flow hides every step.
        showProcess(TextUtils.isEmpty(data.getApplicationFlow()) ? new String[0] : data.getApplicationFlow().split(","));
        tvApplicationConditionsDetail.setText(data.getApplicationRequirement());
        tvLoanReviewDetailsDetail.setText(data.getCheckWay());
        tvBeginnerGuideDetail.setText(data.getBeginnerGuide());
    }

    // Shows the steps of the flow, an arrow before each but the first.
    private void showProcess(String[] flow) {
        // At most five steps are shown, so entries after the fifth are dropped. With three steps,
        // steps 1 to 3 and arrows 1 and 2 are visible, and steps 4 and 5 with arrows 3 and 4 are
        // hidden.
        TextView[] steps = {tvApplicationProcess1, tvApplicationProcess2, tvApplicationProcess3,
                tvApplicationProcess4, tvApplicationProcess5};
        ImageView[] arrows = {tvApplicationProcessArrow1, tvApplicationProcessArrow2,
                tvApplicationProcessArrow3, tvApplicationProcessArrow4};
        for (int i = 0; i < steps.length; i++) {
            int visibility = i < flow.length ? View.VISIBLE : View.GONE;
            // Clears the text of hidden steps so that text from an earlier load does not remain
            // after a refresh.
            steps[i].setText(i < flow.length ? flow[i].trim() : null);
            steps[i].setVisibility(visibility);
            if (i > 0) {
                // Arrow i-1 sits before step i and takes that step's visibility, so the first step
                // never has an arrow.
                arrows[i - 1].setVisibility(visibility);
            }
        }
    }

    @Override
    public void showLoading(boolean isLoading) {
        // The refresh layout's refreshing state is the only loading indicator on this screen.
        mRefreshLayout.setRefreshing(isLoading);
    }

    @Override
    public void finishRefresh() {
        showLoading(false);
    }

    @Override
    public void showEligibility(Boolean eligible) {
        if (eligible) {
            // Passes the needHeader flag with the same "1" value that NavigationUtils.openUrl
            // uses, and adds the product's name and id.
            ARouter.getInstance().build("/main/webView")
                    .withString("url", productUrl)
                    .withString("needHeader", "1")
                    .withString("productName", productName)
                    .withString("productId", productId)
                    .navigation(this);
        } else {
            // "MainActivity": the verification page finishes back to this one
            ARouter.getInstance().build("/auth/realNameVerification")
                    .withTransition(R.anim.common_popup_fade_in, R.anim.common_popup_fade_out)
                    .withBoolean("isNeedReturnBtn", true)
                    .withString("from", "MainActivity")
                    .navigation(this);
        }
    }
}
