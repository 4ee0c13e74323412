/*
 * Shows a paged loan product list that can be filtered by up to three label drop-downs and
 * refreshed by pulling or by events, backed by LoanProductPresenter through the ProductListView
 * callbacks. Filter taps open a shared popup filled from the label lists, store the chosen label
 * code, and reload page one with all four codes. Every list request goes through the presenter
 * with a page number and a fixed size of 15, and showProductList or onProductListFailed then
 * settles pageNumber, isLoadingMore and the empty or no-network panel. Product taps either open a
 * middle page or a URL, log the click, and may remove the tapped row depending on its hide code.
 */
package com.jalnovio.us.ui.loan.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalnovio.dompet.R;
import com.jalnovio.us.app.App;
import com.jalnovio.us.base.MyLazyFragment;
import com.jalnovio.us.events.ResultEvent;
import com.jalnovio.us.ui.home.adapter.ProductClickListener;
import com.jalnovio.us.ui.home.bean.MerchantClickLogBean;
import com.jalnovio.us.ui.home.bean.ProductBean;
import com.jalnovio.us.ui.home.bean.ProductDetail;
import com.jalnovio.us.ui.loan.activity.LoanSearchActivity;
import com.jalnovio.us.ui.loan.adapter.LoanAdapter;
import com.jalnovio.us.ui.loan.adapter.PopProductListAdapter;
import com.jalnovio.us.ui.loan.bean.LoanProductListBean;
import com.jalnovio.us.ui.loan.bean.PopLabelBean;
import com.jalnovio.us.ui.loan.contract.ProductListContract;
import com.jalnovio.us.ui.loan.presenter.LoanProductPresenter;
import com.jalnovio.us.ui.main.bean.DetermineWhetherRealNameVerificationBean;
import com.jalnovio.us.ui.product.activity.ProductMiddlePageActivity;
import com.jalnovio.us.utils.DeviceUtils;
import com.jalnovio.us.utils.LoanSelectPwUtils;
import com.jalnovio.us.utils.NavigationUtils;
import com.jalnovio.us.utils.NetworkUtils;
import com.jalnovio.us.utils.ProductStatusUtils;
import com.jalnovio.us.utils.SpUtils;
import com.jalnovio.us.utils.StatusBarUtils;
import com.jalnovio.us.utils.log.Logger;
import com.jalnovio.us.utils.toast.ToastUtils;
import com.jalnovio.us.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.b.b;
import com.scwang.smartrefresh.layout.b.d;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页-贷款
 */
public class LoanFragment extends MyLazyFragment<LoanProductPresenter>
        implements ProductClickListener, ProductListContract.ProductListView {

    @BindView(R.id.iv_refresh)
    TextView mIvRrefresh;
    @BindView(R.id.loan_rv)
    RecyclerView mLoanRv;
    @BindView(R.id.layout_sort)
    LinearLayout mLayout;
    @BindView(R.id.swipe_refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.cb_default)
    CheckBox mAllLoan;
    @BindView(R.id.cb_allproduct)
    CheckBox mAllIdentity;
    @BindView(R.id.cb_four)
    CheckBox mAllFour;
    @BindView(R.id.ll_no_wifi)
    LinearLayout mLlNoWifi;
    @BindView(R.id.tv_tip)
    TextView mTip;
    @BindView(R.id.state_img)
    ImageView mStateImg;
    @BindView(R.id.state_tv)
    TextView mStateTv;
    /**
     * Set by getInstance and cleared in onDestroyView, so a later getInstance call after the view
     * is gone builds a fresh fragment instead of returning the old one.
     */
    public static LoanFragment fragmentInstance = null;

    /**
     * Passed to presenter.logProductClick as the flag argument: value_on only for product status
     * 1, value_off for statuses 0 and 3.
     */
    private final String value_on = "1";
    private final String value_off = "0";
    /**
     * nopress
     */
    private final int noPress = -1;
    /**
     * 当前下拉条件类型
     */
    private int select;

    /**
     * 是否为加载更多
     */
    private boolean isLoadingMore;
    /**
     * product list adapter
     */
    private LoanAdapter loanAdapter = null;

    /**
     * 当前下拉标签
     */
    private List<PopLabelBean.ProductTagBean> currentLabels = new ArrayList<>();
    /**
     * queryList1
     */
    private List<PopLabelBean.ProductTagBean> labelList1 = null;
    /**
     * queryList2
     */
    private List<PopLabelBean.ProductTagBean> labelList2 = null;
    /**
     * queryList4
     */
    private List<PopLabelBean.ProductTagBean> labelList4 = null;
    /**
     * The label pops up
     */
    private LoanSelectPwUtils selectPopup = null;
    /**
     * The label popup adapter
     */
    private PopProductListAdapter popProductAdapter = null;

    /**
     * label code
     */
    private String labelCode1 = null;
    /**
     * Like labelCode1, these start as null and are sent unchanged in every product list request
     * until a label is picked; an empty string is stored instead when the picked label has no code
     * or no name.
     */
    private String labelCode2 = null;
    private String labelCode3 = null;
    private String labelCode4 = null;

    /**
     * 商品列表页码
     */
    private int pageNumber = 1;


    /**************************************************
     * LazyLoad
     **************************************************/
    public static LoanFragment getInstance(String title) {
        // The title argument plays no part; callers share one instance while fragmentInstance is
        // set.
        if (fragmentInstance == null) {
            fragmentInstance = new LoanFragment();
        }
        return fragmentInstance;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_loan;
    }


    @Override
    protected void onVisibleAgain() {
        super.onVisibleAgain();
        initStatusBar();
    }

    @Override
    protected void initView() {
        initStatusBar();
        // The filter boxes stay disabled until showPopLabel finds a non-empty list for each, which
        // keeps showLabelPopup from reading a label list that is still null.
        disableFilterBoxes();
        initRecyclerView();
        initRefreshLayout();
    }

    /**
     * 加载列表数据
     */
    @Override
    protected void loadData() {
        // Labels and the first page are requested together; page "1" and size "15" match what
        // loadFirstPage would send.
        presenter.loadPopLabels();
        presenter.loadProductList(labelCode1, labelCode2, labelCode3, labelCode4, "1", "15");
    }


    /**************************************************
     * V层view
     **************************************************/
    @Override
    public void showRealNameCheck(DetermineWhetherRealNameVerificationBean bean) {
        // 用户是否实名认证：0.否；1是;
        if (bean.getIsRealNameVerification() == 1) {
            // 实名认证
            SpUtils.putBoolean("USER_IS_REAL_NAME_VERIFICATION", true);
            // The flag stored just above lets checkRealNameAndLoad skip the server check on later
            // retries.
            loadFirstPage();
        } else {
            // 未实名认证
            SpUtils.putBoolean("USER_IS_REAL_NAME_VERIFICATION", false);
            loadAndVerifyRealName();
        }

    }

    @Override
    public void showProductList(LoanProductListBean productListBean) {
        App.dismissDialog();
        // A non-null result with at least one product replaces the list on a refresh and appends
        // to it on a load-more; isLoadingMore decides which.
        if (productListBean != null && productListBean.productList.size() > 0) {
            mLlNoWifi.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            if (isLoadingMore) {
                loanAdapter.addProducts(productListBean.productList);
                mRefreshLayout.a(0, true, false);
            } else {
                loanAdapter.setProducts(productListBean.productList);
                mRefreshLayout.g();
                mRefreshLayout.f();
            }
        } else {
            if (isLoadingMore)
                mRefreshLayout.a(0, true, true);
            else
                mRefreshLayout.g();
            // An empty page rolls back the page counter. Example: load-more asked for page 3 and
            // got nothing, so pageNumber returns to 2 and the next pull asks for page 3 again; an
            // empty first page drops it to 0, which shows the no-data panel and clears the
            // adapter.
            --pageNumber;
            if (pageNumber == 0) {
                mLlNoWifi.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.GONE);
                mStateImg.setImageResource(R.drawable.no_data_img);
                mStateTv.setText(getString(R.string.no_data));
                mIvRrefresh.setVisibility(View.GONE);
                loanAdapter.clearProducts();

            }
        }


    }

    @Override
    public void showPopLabel(PopLabelBean labelBean) {
        if (labelBean != null) {
            // Each list is kept and its box enabled only when it has entries, so a box with no
            // labels stays disabled and its list field can stay null.
            if (labelBean.queryList1 != null && labelBean.queryList1.size() > 0) {
                labelList1 = labelBean.queryList1;
                mAllLoan.setEnabled(true);

            }
            if (labelBean.queryList2 != null && labelBean.queryList2.size() > 0) {
                labelList2 = labelBean.queryList2;
                mAllIdentity.setEnabled(true);
            }
            if (labelBean.queryList4 != null && labelBean.queryList4.size() > 0) {
                labelList4 = labelBean.queryList4;
                mAllFour.setEnabled(true);
            }
        }
    }

    @Override
    public void onProductListFailed() {
        App.dismissDialog();
        // Only the load-more path rolls back pageNumber, because a refresh already set it to 1
        // before the request.
        if (isLoadingMore) {
            --pageNumber;
            ToastUtils.show(R.string.http_exception_network);
            mRefreshLayout.a(0, false, false);
        } else {
            ToastUtils.show(R.string.http_exception_network);
            mRefreshLayout.g();
        }

    }

    @Override
    public void onViewReady() {
        // The presenter is attached before initView so the views and adapter exist before any
        // presenter callback or event-triggered reload can reach them.
        presenter.attachView(this);
        // views are ready before the first visit: events may reload the list earlier
        initView();
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, longer than the view, so handlers below
        // check loanAdapter for null before using it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        fragmentInstance = null;
        // Dropping the adapter marks the view as gone for the event handlers, which test it before
        // touching the list.
        loanAdapter = null;

    }

    /**
     * 事件监听回调
     *
     * @param event event
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)  // 在ui线程执行
    public void onEventMainThread(ResultEvent event) {
        if (event != null) {
            switch (event.getCode()) {
                /** 刷新列表*/
                case 47:
                // Codes 47 and 48 both reload page one with the current label codes.
                case 48:
                    Logger.log("LoanFragment刷新列表");
                    loadFirstPage();
                    break;
                case 45:
                    // Scrolling is skipped when the list is empty; the refresh-layout call below
                    // runs either way.
                    if (loanAdapter != null && loanAdapter.getItemCount() > 0)
                        mLoanRv.smoothScrollToPosition(0);
                    mRefreshLayout.i();
                    break;
                /** 移除沉底通知*/
                case 10051:
                    Logger.log("LoanFragment  移除沉底商户  " + event.getText());
                    if (loanAdapter != null && loanAdapter.getProducts() != null
                            && loanAdapter.getProducts().size() > 0) {
                        String productId = event.getText();
                        for (int i = 0; i < loanAdapter.getProducts().size(); i++) {
                            // The product id arrives as the event text; the first row with that id
                            // is removed when its own hide code is 0 or the event count is 2, and
                            // the return stops the scan after that first match whether or not it
                            // was removed.
                            if (productId.equals(loanAdapter.getProducts().get(i).productId)) {
                                if (loanAdapter.getProducts().get(i).getHideCode() == 0
                                        || event.getCount() == 2
                                        )
                                    loanAdapter.removeProduct(i);
                                return;
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @OnClick({
            R.id.iv_refresh,
            R.id.cb_default,
            R.id.cb_allproduct,
            R.id.cb_four,
            R.id.tv_search
    })
    public void onViewClicked(View view) {
        // 双击
        if (DeviceUtils.isFastClick()) {
            // Repeated fast taps are dropped before any branch runs, so a double tap cannot open
            // the popup twice or fire two retries.
            return;
        }
        switch (view.getId()) {
            case R.id.iv_refresh://重试
                // The loading dialog is shown up front and dismissed either right here when
                // offline or by showProductList or onProductListFailed after the request.
                App.showMessage(activity,"",true);
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    ToastUtils.show(R.string.http_exception_network);
                    mRefreshLayout.setVisibility(View.GONE);
                    mLlNoWifi.setVisibility(View.VISIBLE);
                    mStateImg.setImageResource(R.drawable.ic_no_network);
                    mStateTv.setText(getString(R.string.http_exception_network));
                    mIvRrefresh.setVisibility(View.VISIBLE);
                    App.dismissDialog();
                } else {
                    presenter.loadPopLabels();
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    mLlNoWifi.setVisibility(View.GONE);
                    // Debug builds and logged-out users load straight away; logged-in users go
                    // through the cached or server real-name check first.
                    if (App.debugEnabled || !App.getUserManager().isLoggedIn()) {
                        loadFirstPage();
                    } else {
                        // 已登录用户需要实名认证
                        checkRealNameAndLoad();
                    }
                }

                break;
            case R.id.cb_default://默认全部下拉
                // The numbers 1, 2 and 4 are the filter types that showFilterPopup, showLabelPopup
                // and onLabelItemClick all branch on; type 3 has a label code slot but no box.
                showFilterPopup(1);
                break;

            case R.id.cb_allproduct://全额标识全部下拉
                showFilterPopup(2);
                break;

            case R.id.cb_four://贷款四要素全部下拉
                showFilterPopup(4);
                break;

            case R.id.tv_search://搜索框
                navigateTo(LoanSearchActivity.class);
                break;

        }
    }

    @Override
    public void onProductResult(ProductDetail productDetail, String productId, int position) {
        // The adapter position is zero-based while the logged click position is one-based:
        // position 0 is logged as 1.
        handleLoanClickResult(position + 1, "贷款大全",
                ProductStatusUtils.getProductStatus(productDetail), productDetail, productId);
    }

    /**
     * 列表点击事件
     *
     * @param isMiddlePage   1中间页，其他打开链接
     * @param productDetail  商品详情对象
     * @param productId      商品编号
     */
    @Override
    public void onProductClick(int isMiddlePage, ProductDetail productDetail, String productId) {
        // A value of 1 opens the in-app middle page; any other value hands the product URL to
        // NavigationUtils.
        if (productDetail == null) return;
        switch (isMiddlePage) {

            case 1:
                openProductDetail(productDetail, productId);
                break;
            default:
                NavigationUtils.openUrl(context, productDetail.getProductUrl());
                break;
        }


    }

    @Override
    public void onProductClick(String productId, int location, int position) {
        // Logged-out users are sent to login and no detail request is made; otherwise the detail
        // is loaded with the row position.
        if (!App.getUserManager().isLoggedIn()) {
            App.startLoginActivity(getActivity());
        }else {
            presenter.loadProductDetail(productId, position);
        }
    }

    /**
     * 列表点击事件（带点击日志）
     *
     * @param isMiddlePage     1中间页，其他打开链接
     * @param productDetail    商品详情对象
     * @param productId        商品编号
     * @param merchantClickLog 点击日志
     */
    @Override
    public void onProductClickWithLog(int isMiddlePage, ProductDetail productDetail, String productId,
                                      MerchantClickLogBean merchantClickLog) {
        // Navigation happens first; the hide-code handling below only changes the list afterwards.
        if (productDetail == null) return;
        switch (isMiddlePage) {
            case 1:
                openProductDetail(productDetail, productId);
                break;
            default:
                NavigationUtils.openUrl(context, productDetail.getProductUrl());
                break;
        }
        // Hide codes 1 and 2 in the click log trigger removal of the tapped row, but only when the
        // row's own hide code is 0 or 2; a removed row is announced with event 10050, and the scan
        // stops at the first id match.
        switch (merchantClickLog.getHideCode()) {
            case 1:
            case 2:
                Logger.log("收到沉底通知");
                if (loanAdapter != null && loanAdapter.getProducts() != null
                        && loanAdapter.getProducts().size() != 0) {
                    for (int i = 0; i < loanAdapter.getProducts().size(); i++) {
                        if (productId.equals(loanAdapter.getProducts().get(i).productId)) {
                            if (loanAdapter.getProducts().get(i).getHideCode() == 0
                                    || loanAdapter.getProducts().get(i).getHideCode() == 2) {
                                loanAdapter.removeProduct(i);
                                EventBus.getDefault().post(new ResultEvent(10050));
                            }
                            return;
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 初始化状态栏
     */
    private void initStatusBar() {

        // Both setup overloads are called, first with a null second argument and then with the
        // activity alone.
        StatusBarUtils.setup(getActivity(), null);
        StatusBarUtils.setup(getActivity());
    }

    /**
     * 禁用筛选选框
     */
    private void disableFilterBoxes() {
        mAllLoan.setEnabled(false);
        mAllIdentity.setEnabled(false);
        mAllFour.setEnabled(false);
    }

    /**
     * 初始化rv
     */
    private void initRecyclerView() {
        mLoanRv.setLayoutManager(new LinearLayoutManager(context));
        loanAdapter = new LoanAdapter(context);
        mLoanRv.setAdapter(loanAdapter);
        // The no-network panel with its retry button is shown at start when offline; otherwise the
        // refresh layout is shown and the panel hidden.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            mRefreshLayout.setVisibility(View.GONE);
            mLlNoWifi.setVisibility(View.VISIBLE);
            mStateImg.setImageResource(R.drawable.ic_no_network);
            mStateTv.setText(getString(R.string.http_exception_network));
            mIvRrefresh.setVisibility(View.VISIBLE);
        } else {
            mRefreshLayout.setVisibility(View.VISIBLE);
            mLlNoWifi.setVisibility(View.GONE);
        }
        // The fragment receives all row callbacks, which is how taps reach onProductClick and
        // onProductClickWithLog.
        loanAdapter.setOnProductClickListener(this);
    }

    /**
     * 设置上拉下拉刷新
     */
    private void initRefreshLayout() {
        mRefreshLayout.b(true);
        mRefreshLayout.e(0.9f);
        mRefreshLayout.f(0.7f);
        mRefreshLayout.f(true);
        mRefreshLayout.d(true);
        mRefreshLayout.c(true);
        mRefreshLayout.i(true);
        mRefreshLayout.b(300);
        mRefreshLayout.a(new LinearInterpolator());
        mRefreshLayout.c(2.0f);               //快速滚动时饱和度
        mRefreshLayout.d(3.0f);               //滚动最大速度
        mRefreshLayout.e(true);               //越界回弹
        mRefreshLayout.g(false);
        // The first lambda forwards to onRefresh and the second to loadMore, so the page
        // bookkeeping lives in those two methods.
        mRefreshLayout.a((d) refreshLayout -> onRefresh(refreshLayout));
        mRefreshLayout.a((b) refreshLayout -> loadMore(refreshLayout));

    }


    /**
     * 下拉刷新，加载第一页
     */
    private void onRefresh(j refreshLayout) {
        // Offline pulls make no request, so pageNumber and isLoadingMore keep their previous
        // values.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtils.show(R.string.http_exception_network);
            mRefreshLayout.g();
        } else {
            // 下拉加载第一页数据
            pageNumber = 1;
            isLoadingMore = false;
            presenter.loadProductList(labelCode1, labelCode2, labelCode3, labelCode4, String.valueOf(pageNumber), "15");
        }
    }

    /**
     * 上拉加载下一页
     */
    private void loadMore(j refreshLayout) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtils.show(R.string.http_exception_network);
            mRefreshLayout.a(0, false, false);
        } else {
            // The counter is raised before the request; an empty or failed reply lowers it again,
            // so a page is never skipped.
            pageNumber++;
            isLoadingMore = true;
            presenter.loadProductList(labelCode1, labelCode2, labelCode3, labelCode4, String.valueOf(pageNumber), "15");
        }
    }

    /**
     * 跳转实名认证
     *
     * @param isNeedReturnBtn 是否需要返回键
     */
    private void jumpToRealNameVerification(boolean isNeedReturnBtn) {
        // The route carries whether a back button is wanted and a fixed "from" value of
        // "MainActivity".
        ARouter.getInstance().build("/auth/realNameVerification")
                .withTransition(R.anim.common_popup_fade_in, R.anim.common_popup_fade_out)
                .withBoolean("isNeedReturnBtn", isNeedReturnBtn)
                .withString("from", "MainActivity")
                .navigation();
    }

    /**
     * 替换标签数据
     *
     * @param type 下拉选择类型
     */
    private void showLabelPopup(int type) {
        // The shared list is refilled for each opening; onLabelItemClick later reads the picked
        // label from it by position, so it must hold the same labels the popup shows.
        currentLabels.clear();
        if (type == 1) {
            currentLabels.addAll(labelList1);
        } else if (type == 2) {
            currentLabels.addAll(labelList2);
        } else if (type == 4) {
            currentLabels.addAll(labelList4);
        }
        // With no labels nothing is shown in the popup and no item click listener is set, though
        // showFilterPopup has already called showAsDropDown.
        if (currentLabels.size() == 0) {
            return;
        }
        selectPopup.showProducts(currentLabels);
        popProductAdapter = selectPopup.getAdapter();
        // 设置蒙阴关闭事件
        selectPopup.getBottomView().setOnClickListener(view -> onPopupCancelClick(view));
        if (type == 1) {
            // The box text, trimmed, tells the popup which label is currently selected, since a
            // picked label's name is written into the box text.
            popProductAdapter.setSelectedLabel(mAllLoan.getText().toString().trim());
        } else if (type == 2) {
            popProductAdapter.setSelectedLabel(mAllIdentity.getText().toString().trim());
        } else if (type == 4) {
            popProductAdapter.setSelectedLabel(mAllFour.getText().toString().trim());
        }
        // 设置标签点击事件
        popProductAdapter.setOnItemClickListener((adapter, view, position) -> {
            onLabelItemClick(type, adapter, view, position);
        });
    }

    private void onLabelItemClick(int type, BaseQuickAdapter adapter, View view, int position) {

        // A label with both a code and a name sets that filter's code; otherwise the code becomes
        // an empty string, clearing that filter for the next request.
        if (currentLabels != null && currentLabels.size() > 0
                && !TextUtils.isEmpty(currentLabels.get(position).labelCode)
                && !TextUtils.isEmpty(currentLabels.get(position).labelName)) {
            if (type == 1) {
                labelCode1 = currentLabels.get(position).labelCode;
            } else if (type == 2) {
                labelCode2 = currentLabels.get(position).labelCode;

            } else if (type == 3) {
                labelCode3 = currentLabels.get(position).labelCode;

            } else if (type == 4) {
                labelCode4 = currentLabels.get(position).labelCode;

            }
        } else {
            if (type == 1) {
                labelCode1 = "";
            } else if (type == 2) {
                labelCode2 = "";

            } else if (type == 3) {
                labelCode3 = "";

            } else if (type == 4) {
                labelCode4 = "";

            }
        }
        // A named label other than the "unlimited" string (or, for type 4, the "all requirements"
        // string) is shown in the box in the highlight color; those catch-all names restore the
        // default box text and color.
        if (type == 1 && !TextUtils.isEmpty(currentLabels.get(position).labelName)) {
            // 配置选中的文字
            if (!TextUtils.equals(currentLabels.get(position).labelName,
                    getString(R.string.unlimited))) {
                mAllLoan.setText(currentLabels.get(position).labelName);
                mAllLoan.setTextColor(getResources().getColor(R.color.color_029B38));
            } else {
                mAllLoan.setText(R.string.home_loan_order);
                mAllLoan.setTextColor(Color.parseColor("#393F51"));
            }

        } else if (type == 2 && !TextUtils.isEmpty(currentLabels.get(position).labelName)) {
            if (!TextUtils.equals(currentLabels.get(position).labelName,
                    getString(R.string.unlimited))) {
                mAllIdentity.setText(currentLabels.get(position).labelName);
                mAllIdentity.setTextColor(getResources().getColor(R.color.color_029B38));
            } else {
                mAllIdentity.setText(R.string.home_loan_);
                mAllIdentity.setTextColor(Color.parseColor("#393F51"));
            }
        } else if (type == 4 && !TextUtils.isEmpty(currentLabels.get(position).labelName)) {
            if (!TextUtils.equals(currentLabels.get(position).labelName,
                    getString(R.string.all_the_requirements))) {
                mAllFour.setText(currentLabels.get(position).labelName);
                mAllFour.setTextColor(getResources().getColor(R.color.color_029B38));
            } else {
                mAllFour.setText(R.string.home_loan_type);
                mAllFour.setTextColor(Color.parseColor("#393F51"));
            }
        }
        // Any label pick restarts paging from page one with the updated codes, replacing the
        // current list.
        isLoadingMore = false;
        pageNumber = 1;
        presenter.loadProductList(labelCode1, labelCode2, labelCode3, labelCode4, "1",
                "15");
        // Only the box for this type is unchecked here; the other boxes were already unchecked
        // when the popup opened.
        if (type == 1) {
            mAllLoan.setChecked(false);
        } else if (type == 2) {
            mAllIdentity.setChecked(false);
        } else if (type == 4) {
            mAllFour.setChecked(false);
        }
        selectPopup.dismiss();
    }

    /**
     * 权限控制与跳转
     *
     * @param clickPosition 点击位置
     * @param productDetail productDetail
     * @param productId     productId
     */
    private void handleLoanClickResult(int clickPosition, String title, int productStatus,
                                       final ProductDetail productDetail, final String productId) {
        // Status 0 logs the click as off and shows a reminder dialog; status 1 logs it as on with
        // the detail; status 3 logs it as off and shows a qualification toast; any other status
        // does nothing.
        switch (productStatus) {
            case 0:
                // 埋点日志
                presenter.logProductClick(clickPosition, title, productId, value_off,
                        -1, null);

                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(getString(R.string.reminder));
                builder.setMessage(getString(R.string.lending_tomorrow));
                builder.setPositiveButton(getString(R.string.iknow),
                        (dialog, which) -> {

                        });
                builder.create().show();

                break;
            case 1:
                // A null detail only shows a toast; the click is still logged below with
                // isMiddlePage 0 and a null detail.
                if (productDetail == null) {
                    ToastUtils.show(R.string.http_exception_network);
                }
                // 埋点日志
                int isMiddlePage = productDetail != null ? productDetail.getIsMiddlePage() : 0;
                presenter.logProductClick(clickPosition, title, productId,
                        value_on, isMiddlePage, productDetail);
                break;
            case 3:
                // 埋点日志
                presenter.logProductClick(clickPosition, title, productId, value_off,
                        -1, null);
                ToastUtils.show(getString(R.string.qualification_error));
                break;
            default:
                break;
        }
    }

    /**
     * 跳转商品详情
     *
     * @param productDetail 商品详情
     * @param productId     商品ID
     */
    private void openProductDetail(ProductDetail productDetail, String productId) {
        // The middle page receives the product URL and id as the extras "productUrl" and
        // "productId".
        Intent intent = new Intent(context, ProductMiddlePageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("productUrl", productDetail.getProductUrl());
        bundle.putString("productId", productId);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 显示筛选列表
     */
    public void showFilterPopup(int type) {
        // The type is stored even when the method returns early, so uncheckSelectedBox acts on the
        // most recently tapped box.
        this.select = type;
        // A CheckBox toggles before its click handler runs, so an unchecked box here means this
        // tap turned it off, and no popup is opened.
        if (!mAllLoan.isChecked() && type == 1) {
            //关闭筛选时，再次点击无操作
            return;

        } else if (!mAllIdentity.isChecked() && type == 2) {
            return;

        } else if (!mAllFour.isChecked() && type == 4) {
            return;
        }


        // One popup is created on first use and reused for every filter type.
        if (selectPopup == null) {
            selectPopup = new LoanSelectPwUtils(getContext());
        }
        selectPopup.showAsDropDown(mLayout);
        showLabelPopup(type);
        //对应的选框点击方法
        if (type == 1) {
            mAllIdentity.setChecked(false);
            mAllFour.setChecked(false);
        } else if (type == 2) {
            mAllLoan.setChecked(false);
            mAllFour.setChecked(false);
        } else if (type == 4) {
            mAllLoan.setChecked(false);
            mAllIdentity.setChecked(false);

        }
        // The dismiss listener is set again on each opening so it captures the current type.
        selectPopup.setOnDismissListener(() -> uncheckOthers(type));

    }

    /**
     * 将所有非选中的筛选条件对应选框状态置为未选中
     *
     * @param type 当前下拉条件类型
     */
    private void uncheckOthers(int type) {
        // The box for the current type keeps its state here; the label click path and
        // onPopupCancelClick are what uncheck it.
        if (type != 1)
            mAllLoan.setChecked(false);
        if (type != 2)
            mAllIdentity.setChecked(false);
        if (type != 4)
            mAllFour.setChecked(false);
    }


    /**
     * popup 关闭事件回调
     *
     * @param view 视图
     */
    private void onPopupCancelClick(View view) {
        uncheckSelectedBox();
        selectPopup.dismiss();
    }

    /**
     * 取消当前下拉条件对应选框状态为未选中
     */
    private void uncheckSelectedBox() {
        // Uses the select field instead of a parameter, so it unchecks the box whose popup was
        // opened last.
        if (select == 1)
            mAllLoan.setChecked(false);
        if (select == 2)
            mAllIdentity.setChecked(false);
        if (select == 4)
            mAllFour.setChecked(false);
    }

    /**
     * 加载首页
     */
    private void loadFirstPage() {
        // Resetting both fields here makes showProductList replace the list and count pages from
        // one again.
        pageNumber = 1;
        isLoadingMore = false;
        presenter.loadProductList(labelCode1, labelCode2, labelCode3, labelCode4,
                String.valueOf(pageNumber), "15");
    }

    /**
     * 检测是否需要跳转实名认证
     */
    private void checkRealNameAndLoad() {
        // A cached true flag skips the server check; a false or missing flag asks the presenter,
        // whose answer arrives in showRealNameCheck.
        if (SpUtils.getBoolean("USER_IS_REAL_NAME_VERIFICATION", false)) {
            loadFirstPage();
        } else {
            presenter.checkRealNameVerification();
        }
    }

    /**
     * 加载首页，并按实名认证模式跳转实名认证页面
     */
    private void loadAndVerifyRealName() {
        // The switch value is a constant 2, so each call loads the first page and then opens
        // verification with a back button.
        switch (2) {
            case 0://只加载首页
                loadFirstPage();
                break;
            case 1://不带返回键
                loadFirstPage();
                jumpToRealNameVerification(false);
                break;
            case 2://带返回键
                loadFirstPage();
                jumpToRealNameVerification(true);
                break;
            default:
                break;
        }
    }

}
