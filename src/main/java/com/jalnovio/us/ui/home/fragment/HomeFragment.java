/*
 * Drives the home tab: it requests jin-gang zone entries, banners and the product list through
 * HomePresenter, and renders whatever the presenter returns through the HomeContract.View
 * callbacks. Loading starts from initData, the refresh button, pull-to-refresh and EventBus
 * ResultEvents, and every result callback calls finishRefreshing so the refresh layout stops
 * whichever path started it. Product, card, zone and banner taps are logged through
 * presenter.logProductClick or requestProductDetail before navigating, and most navigation
 * requires the user to be logged in. dataList is the one backing list shared by showProductList,
 * onRefresh and the adapter. A static instance field holds the last created fragment until its
 * view is destroyed.
 */
package com.jalnovio.us.ui.home.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.reflect.TypeToken;
import com.jalnovio.dompet.R;
import com.jalnovio.us.app.App;
import com.jalnovio.us.arouter.RouteChecker;
import com.jalnovio.us.base.MyLazyFragment;
import com.jalnovio.us.events.ResultEvent;
import com.jalnovio.us.ui.home.activity.ZoneActivity;
import com.jalnovio.us.ui.home.adapter.HomeAdapter;
import com.jalnovio.us.ui.home.adapter.ProductClickListener;
import com.jalnovio.us.ui.home.bean.HomeBanner;
import com.jalnovio.us.ui.home.bean.HomeFooterBean;
import com.jalnovio.us.ui.home.bean.HomeProductBean;
import com.jalnovio.us.ui.home.bean.JinGangBean;
import com.jalnovio.us.ui.home.bean.MerchantClickLogBean;
import com.jalnovio.us.ui.home.bean.ProductBean;
import com.jalnovio.us.ui.home.bean.ProductDetail;
import com.jalnovio.us.ui.home.contract.HomeContract;
import com.jalnovio.us.ui.home.presenter.HomePresenter;
import com.jalnovio.us.ui.main.bean.DetermineWhetherRealNameVerificationBean;
import com.jalnovio.us.ui.product.activity.ProductMiddlePageActivity;
import com.jalnovio.us.utils.DeviceUtils;
import com.jalnovio.us.utils.GsonUtils;
import com.jalnovio.us.utils.ImageLoader;
import com.jalnovio.us.utils.NavigationUtils;
import com.jalnovio.us.utils.NetworkUtils;
import com.jalnovio.us.utils.NumberFormatUtils;
import com.jalnovio.us.utils.ProductStatusUtils;
import com.jalnovio.us.utils.SpUtils;
import com.jalnovio.us.utils.StatusBarHelper;
import com.jalnovio.us.utils.UrlParams;
import com.jalnovio.us.utils.UrlParser;
import com.jalnovio.us.utils.toast.ToastUtils;
import com.jalnovio.us.views.raduisiamge.RadiusImageView;
import com.jalnovio.us.widget.RecyclerView;
import com.jalnovio.us.widget.bgabanner.BGABanner;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.b.b;
import com.scwang.smartrefresh.layout.b.d;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <pre>
 *     desc   : 首页
 * </pre>
 */
public class HomeFragment extends MyLazyFragment<HomePresenter>
        implements HomeContract.View, ProductClickListener {

    @BindView(R.id.home_rv)
    RecyclerView mHomeRv;

    /**
     * Typed by the one-letter class j; initRefreshLayout configures it and registers the listeners
     * that call onRefresh and returnToMain.
     */
    @BindView(R.id.swipe_refresh_layout)
    j mRefreshLayout;

    @BindView(R.id.ll_no_wifi)
    LinearLayout mLlNoWifi;

    @BindView(R.id.home_banner)
    BGABanner mHomeBanner;

    @BindView(R.id.ll_top_content)
    LinearLayout mTopContent;

    @BindView(R.id.iv_logo)
    RadiusImageView mCvLogo;
    @BindView(R.id.tv_name)
    TextView       mTvName;
    @BindView(R.id.tv_tag)
    TextView       mTvTag;
    @BindView(R.id.tv_loan_money)
    TextView       mLoanMoney;
    @BindView(R.id.tv_tag_new)
    TextView       mTagNew;
    /**
     * Container for the single highlighted product; showProductList makes it visible only when
     * results arrive with cardBanner true.
     */
    @BindView(R.id.rv_card)
    RelativeLayout mRvCard;

    /**
     * Shared singleton: getInstance reuses it and onDestroyView resets it to null, so the next
     * getInstance call builds a fresh fragment.
     */
    public static HomeFragment instance;

    /**
     * The param argument is ignored, and every caller gets the same fragment while instance is
     * non-null.
     */
    public static HomeFragment getInstance(String param) {
        if (instance == null) {
            instance = new HomeFragment();
        }
        return instance;
    }

    private final String defaultType = "1";
    private final String noneType    = "0";
    /**
     * Passed as the position for taps that have no list position, such as card and banner taps,
     * and as the middle-page value in logProductClick for product statuses 0 and 3.
     */
    private final int    invalidPosition = -1;

    /**
     * Set once in initView from the default locale; showProductCard formats the amount only for
     * "zh" and "in".
     */
    private String           language = "";
    /**
     * Backing list for the adapter, holding ProductBean items and an optional trailing
     * HomeFooterBean; it is created in initData, so the refresh path relies on initData having run
     * first.
     */
    private List<Object>     dataList;
    private HomeAdapter      adapter;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        language = Locale.getDefault().getLanguage();
        initStatusBar();
        initRecyclerView();
        initRefreshLayout();
    }

    private void initStatusBar() {
        StatusBarHelper.setStatusBarColor(getActivity(), null);
        StatusBarHelper.setStatusBarTransparent(getActivity());
    }

    private void initRecyclerView() {
        mHomeRv.setLayoutManager(new LinearLayoutManager(context));
        mHomeRv.setFocusable(false);
        mHomeRv.setNestedScrollingEnabled(false);
        mHomeRv.setHasFixedSize(true);
        // The fragment registers itself as the listener, so taps on adapter rows arrive in
        // onProductClick, onProductClickLogged and onProductAction.
        adapter = new HomeAdapter(context);
        mHomeRv.setAdapter(adapter);
        adapter.setOnProductClickListener(this);
    }

    private void initRefreshLayout() {
        mRefreshLayout.o(true);
        mRefreshLayout.h(0.9f);
        mRefreshLayout.g(0.9f);
        mRefreshLayout.l(true);
        mRefreshLayout.m(true);
        mRefreshLayout.n(false);
        mRefreshLayout.k(true);
        mRefreshLayout.e(300);
        mRefreshLayout.b(new LinearInterpolator());
        mRefreshLayout.j(2.0f);
        mRefreshLayout.i(3.0f);
        // The casts pick between two listener overloads of b: the d-typed callback runs onRefresh
        // and the b-typed one runs returnToMain.
        mRefreshLayout.b((d) refreshLayout -> onRefresh(refreshLayout));
        mRefreshLayout.b((b) refreshLayout -> returnToMain(refreshLayout));
    }



    @Override
    protected void onVisibleAgain() {
        super.onVisibleAgain();
        initStatusBar();
    }

    @Override
    protected void initData() {
        // This registration is paired with the unregister in onDestroyView; EventBus throws when
        // the same subscriber registers twice, so the two calls must stay balanced.
        EventBus.getDefault().register(this);
        dataList = new ArrayList<>();
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtils.show(R.string.http_exception_network);
            // With no network nothing is requested; the no-wifi layout becomes the list's empty
            // view, and the refresh button is the way to retry.
            mHomeRv.setEmptyView(mLlNoWifi);
        } else {
            loadHomeData();
        }
    }


    @Override
    public void onViewReady() {
        presenter.attachView(this);
    }
    private void loadHomeData() {
        // The only difference from loadHomeContent is this showMessage call, so button and event
        // loads make it and pull-to-refresh does not.
        showMessage("", true);
        // The two literals differ, so this condition is always true: the jin-gang list is always
        // requested and the else branch never runs.
        if (!"inds_uangc".equals("inds_uangd")) {
            presenter.loadJinGangEntries();
        } else {
            mTopContent.setVisibility(View.GONE);
        }
        // Here the literals are equal, so the negated check is false and loadBanners is never
        // called from this method.
        if (!"inds_uangd".equals("inds_uangd")) {
            presenter.loadBanners();
        }
        // The product list is requested every time, whatever the two checks above decide.
        presenter.loadProducts();
    }
    /**
     * Makes the same requests as loadHomeData without the showMessage call; onRefresh uses it after
     * clearing dataList.
     */
    private void loadHomeContent() {
        if (!"inds_uangc".equals("inds_uangd")) {
            presenter.loadJinGangEntries();
        } else {
            mTopContent.setVisibility(View.GONE);
        }
        if (!"inds_uangd".equals("inds_uangd")) {
            presenter.loadBanners();
        }
        presenter.loadProducts();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the static reference lets getInstance create a new fragment next time.
        instance = null;
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ResultEvent event) {
        if (event != null) {
            // Code 48 reloads everything through loadHomeData, while 46 and 10050 refresh only the
            // product list; any other code is ignored.
            switch (event.getCode()) {
                case 48:
                    loadHomeData();
                    break;
                case 46:
                    presenter.loadProducts();
                    break;
                case 10050:
                    presenter.loadProducts();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adapter != null) {
            adapter.setBannerPlaying(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.setBannerPlaying(true);
        }
    }

    @OnClick(R.id.iv_refresh)
    public void onViewClicked(View view) {
        // Returns early when DeviceUtils.isFastClick reports a rapid repeat, on top of the
        // debouncing listener installed by the view binding.
        if (DeviceUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_refresh:
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    ToastUtils.show(R.string.http_exception_network);
                    mHomeRv.setEmptyView(mLlNoWifi);
                } else {
                    // Debug builds and logged-out users load at once; a logged-in user goes
                    // through the real-name check first, and that path also ends in loadHomeData.
                    if (App.debugEnabled || !App.getUserManager().isLoggedIn()) {
                        loadHomeData();
                    } else {
                        checkRealNameVerification();
                    }
                }
                break;
        }
    }

    private void checkRealNameVerification() {
        // The cached flag is written by onRealNameChecked; once it is true, later refreshes skip
        // the server query.
        boolean isRealName = SpUtils.getBoolean("USER_IS_REAL_NAME_VERIFICATION", false);
        if (isRealName) {
            loadHomeData();
        } else {
            presenter.checkRealNameVerification();
        }
    }

    private void goToRealNameVerification() {
        // realType is fixed at 2, so only the last case runs: load the data, then open
        // verification with a return button.
        byte realType = 2;
        switch (realType) {
            case 0:
                loadHomeData();
                break;
            case 1:
                loadHomeData();
                navigateToRealNameVerification(false);
                break;
            case 2:
                loadHomeData();
                navigateToRealNameVerification(true);
                break;
            default:
                break;
        }
    }

    /**
     * Opens the verification route with fade animations and forwards isNeedReturnBtn unchanged.
     */
    private void navigateToRealNameVerification(boolean isNeedReturnBtn) {
        ARouter.getInstance()
                .build("/auth/realNameVerification")
                .withTransition(R.anim.common_popup_fade_in, R.anim.common_popup_fade_out)
                .withBoolean("isNeedReturnBtn", isNeedReturnBtn)
                .withString("from", "MainActivity")
                .navigation();
    }

    @Override
    public void onProductClick(int address, ProductDetail productDetail, String buriedPointId) {
        // A null detail ends the tap quietly, before any navigation.
        if (productDetail == null) {
            return;
        }
        handleProductClick(address, productDetail, buriedPointId);
    }

    @Override
    public void onProductClickLogged(int address, ProductDetail productDetail,
                                     String buriedPointId, MerchantClickLogBean merchantClickLogBean) {
        if (productDetail == null) {
            return;
        }
        handleProductClick(address, productDetail, buriedPointId);
        // Hide codes 1 and 2 re-request the product list and post ResultEvent 10051 carrying the
        // product id and hide code; any other code only navigates.
        switch (merchantClickLogBean.getHideCode()) {
            case 1:
            case 2:
                // 强制刷新产品列表，并更新布局
                presenter.loadProducts();
                EventBus.getDefault().post(
                        new ResultEvent(10051, buriedPointId,
                                merchantClickLogBean.getHideCode()));
                break;
            default:
                break;
        }
    }

    private void handleProductClick(int address, ProductDetail productDetail,
                                    String buriedPointId) {
        // Address 1 opens the native middle page; every other value opens the product URL through
        // NavigationUtils.
        switch (address) {
            case 1:
                openProductDetail(productDetail, buriedPointId);
                break;
            default:
                NavigationUtils.openPage(context, productDetail.getProductUrl());
                break;
        }
    }

    private void openProductDetail(ProductDetail productDetail, String buriedPointId) {
        Intent intent = new Intent(context, ProductMiddlePageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("productUrl", productDetail.getProductUrl());
        // The productId extra holds the buriedPointId argument, not a field read from
        // productDetail.
        bundle.putString("productId", buriedPointId);
        intent.putExtras(bundle);
        // The intent goes to startActivityIfLoggedIn from the base class rather than being started
        // directly.
        startActivityIfLoggedIn(intent);
    }

    /**
     * 上拉时跳转到主页
     */
    private static void returnToMain(j refreshLayout) {
        refreshLayout.j();
        // Posts ResultEvent 45 before routing to the main screen with select set to 1; this
        // fragment's own handler ignores code 45.
        EventBus.getDefault().post(new ResultEvent(45));
        ARouter.getInstance()
                .build("/main/Main")
                .withInt("select", 1)
                .navigation();
    }

    /**
     * 刷新
     */
    private void onRefresh(j refreshLayout) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtils.show(R.string.http_exception_network);
            // No presenter callback follows when offline, so the layout gets the same k() call
            // that finishRefreshing makes.
            mRefreshLayout.k();
        } else {
            // Cleared before the new requests so old products are not kept; showProductList clears
            // it again when the results arrive.
            dataList.clear();
            loadHomeContent();
        }
    }

    @Override
    public void onProductAction(ProductDetail info, String key, int action, int position) {
        // Only index 1 is ever changed, to "1" for list and operating-slot taps; indexes 0 and 3,
        // read for statuses 0 and 3, always stay "0".
        String[] buriedPointStrArray = {"0", "0", "0", "0"};
        String clickPlace = "";
        String clickPlaceID = "";
        switch (action) {
            case 0:
                clickPlace = "首页icon";
                // Icon taps are numbered from 1, so position 0 is logged as "1".
                clickPlaceID = (position + 1) + "";
                break;
            case 1:
                buriedPointStrArray[1] = "1";
                // 【数据统计】点击产品_ID：竖排列表的产品列表按照位置的第N行，位置标识：第N个字母B
                clickPlace = "首页竖排列表";
                // Example: a tap on position 2 of the vertical list is logged as "3B".
                clickPlaceID = (position + 1) + "B";
                break;
            case 2:
                buriedPointStrArray[1] = "1";
                clickPlace = "首页运营位";
                // Operating-slot positions are logged as they are, without the +1 the other two
                // sources add.
                clickPlaceID = position + "";
                break;
            default:
                // Unknown actions return before any status lookup or logging.
                return;
        }
        int productStatus = ProductStatusUtils.getProductStatus(info);
        handleLoanClick(clickPlaceID, clickPlace, productStatus, info, key, buriedPointStrArray);
    }

    private void handleLoanClick(String clickPlaceID, String clickPlace, int productStatus,
                                 ProductDetail info, String key, String[] buriedPointStrArray) {
        switch (productStatus) {
            // Status 1 logs with the product's middle-page value; a null info still logs, with
            // value 0, after the network toast is shown.
            case 1:
                if (info == null) {
                    ToastUtils.show(R.string.http_exception_network);
                }
                presenter.logProductClick(clickPlaceID, clickPlace, key,
                        buriedPointStrArray[1],
                        info != null ? info.getIsMiddlePage() : 0,
                        info);
                break;
            // Status 3 logs without a product and then shows the qualification toast.
            case 3:
                presenter
                        .logProductClick(clickPlaceID, clickPlace, key,
                                buriedPointStrArray[3], invalidPosition,
                                null);
                ToastUtils.show(getString(R.string.qualification_error));
                break;
            // Status 0 logs and then shows a reminder dialog with a single button.
            case 0:
                presenter
                        .logProductClick(clickPlaceID, clickPlace, key,
                                buriedPointStrArray[0], invalidPosition,
                                null);
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(getString(R.string.reminder));
                builder.setMessage(getString(R.string.lending_tomorrow));
                builder.setPositiveButton(getString(R.string.iknow),
                        (DialogInterface dialog, int which) -> onIKnowClick(dialog, which));
                builder.create().show();
                break;
            // Any other status neither logs nor shows anything.
            default:
                break;
        }
    }


    /**
     * An AlertDialog's positive button dismisses the dialog by default, so the dialog closes with
     * no code here.
     */
    private static void onIKnowClick(DialogInterface dialog, int which) {
        // 我知道了
    }

    @Override
    public void onRealNameChecked(DetermineWhetherRealNameVerificationBean
                                          determineWhetherRealNameVerificationBean) {
        // Any value other than 1 counts as unverified; both branches update the cached flag before
        // loading.
        if (determineWhetherRealNameVerificationBean.getIsRealNameVerification() == 1) {
            SpUtils.putBoolean("USER_IS_REAL_NAME_VERIFICATION", true);
            loadHomeData();
        } else {
            SpUtils.putBoolean("USER_IS_REAL_NAME_VERIFICATION", false);
            goToRealNameVerification();
        }
    }

    @Override
    public void onProductClick(String productId, int location, int realPosition) {
        // Logged-out users are sent to login and the click is not reported.
        if (!App.getUserManager().isLoggedIn()) {
            App.startLoginActivity(getActivity());
            return;
        }
        presenter.requestProductDetail(productId, location, realPosition);
    }
    /**
     * @param banners 显示banners
     */
    @Override
    public void showBanners(List<HomeBanner> banners) {
        finishRefreshing();
        // A null or empty list leaves the current banner as it is.
        if (banners != null && banners.size() > 0) {
            setupBanner(banners);
        }
    }

    /**
     * @param banners 显示banners
     */
    private void setupBanner(final List<HomeBanner> banners) {
        mHomeBanner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(
                    BGABanner banner, ImageView itemView,
                    String model, int position) {
                ImageLoader.loadImage(model, itemView, null);
            }
        });
        mHomeBanner.setOverScrollMode(View.OVER_SCROLL_ALWAYS);

        List<String> imgs = new ArrayList<>();
        for (int i = 0; i < banners.size(); i++) {
            imgs.add(banners.get(i).image);
        }

        // Auto-play is turned on only when there are two or more images.
        if (imgs.size() <= 1) {
            mHomeBanner.setAutoPlayAble(false);
        } else {
            mHomeBanner.setAutoPlayAble(true);
        }
        mHomeBanner.setData(imgs, null);
        // The delegate's position indexes banners directly, which works because imgs was built
        // from banners in the same order.
        mHomeBanner.setDelegate((BGABanner.Delegate<ImageView, String>) (banner, itemView, model, position)
                -> onBannerClick(banners, banner, itemView, model, position));
    }

    private void onBannerClick(List<HomeBanner> banners, BGABanner banner,
                               ImageView itemView, String model, int position) {
        // Both query values fall back to the empty string when absent or empty, and only productId
        // is sent to logProductClick.
        UrlParams params = UrlParser.parseUrlParams(banners.get(position).url);
        String webUrl = "";
        if (!TextUtils.isEmpty(params.getValue("productUrl"))) {
            webUrl = params.getValue("productUrl");
        }
        String productId = "";
        if (!TextUtils.isEmpty(params.getValue("productId"))) {
            productId = params.getValue("productId");
        }
        String merchantModelType = "0";
        // Banner taps log their 1-based position with merchant type "0" and no product detail,
        // then open the full banner URL.
        presenter.logProductClick(String.valueOf(position + 1),
                "首页banner", productId,
                merchantModelType, invalidPosition, null);
        openUrl(banners.get(position).url);
    }

    private void openUrl(String url) {
        if (!App.getUserManager().isLoggedIn()) {
            App.startLoginActivity(context);
            return;
        }
        Postcard postcard;
        // App URIs are routed straight through ARouter; any other URL opens the web view route,
        // which receives it as the "url" extra.
        if (RouteChecker.isAppUri(url)) {
            postcard = ARouter.getInstance().build(Uri.parse(url));
        } else {
            postcard = ARouter.getInstance().build("/main/webView")
                    .withString("url", url);
        }
        postcard.navigation();
    }

    @Override
    public void showProductList(List<ProductBean> productList,boolean cardBanner) {
        finishRefreshing();
        int size;
        if (productList != null && productList.size() > 0) {
            // The literal comparison is always false, so its negation is true and cardBanner alone
            // picks the branch.
            if (!"inds_tunais".equals("inds_uangd") && cardBanner) {
                mRvCard.setVisibility(View.VISIBLE);
                // In card mode the first product fills the card and only the rest are listed: 11
                // products give 10 rows plus a footer, while a single product leaves the list
                // empty.
                showProductCard(productList.get(0));
                dataList.clear();
                dataList.addAll(productList.subList(1,productList.size()));
                size = productList.subList(1,productList.size()).size();
                if(size >= 10){
                    dataList.add(new HomeFooterBean());
                }
            }else{
                mRvCard.setVisibility(View.GONE);
                dataList.clear();
                dataList.addAll(productList);
                size = productList.size();
                // Without the card every product is listed, and the footer appears only at 10 or
                // more items, so 9 products get no footer.
                if(size >= 10){
                    dataList.add(new HomeFooterBean());
                }
            }
            updateAdapter();
        } else{
            // A null or empty result hides the card and clears the adapter, but leaves dataList as
            // it was.
            mRvCard.setVisibility(View.GONE);
            adapter.clear();
        }

    }

    /**
     * Accepts null and then does nothing; showProductList calls it with the first product.
     */
    public void showProductCard(ProductBean entity) {
        if (entity != null) {
            ImageLoader.loadImage(entity.productImg, mCvLogo, null);
            mTvName.setText(entity.productName);
            mTvTag.setText(entity.recommendReason);
            long maxAmount = entity.loanRangeMax;
            // "zh" shows the plain amount, any other language the currency and grouped digits.
            if (language.equals("zh")) {
                mLoanMoney.setText(maxAmount + "");
            } else {
                mLoanMoney.setText(context.getString(R.string.yuan) + NumberFormatUtils.formatWithCommas("" + maxAmount));
            }
            String tags = entity.productLabel;
            // productLabel is parsed as a JSON array; only its first label is shown, and the tag
            // is hidden when the array is empty or parses to null.
            List<HomeProductBean.ProductLabel> listTag = GsonUtils.getGson().fromJson(tags, new TypeToken<List<HomeProductBean.ProductLabel>>() {
            }.getType());
            if (listTag != null && listTag.size() > 0) {
                mTagNew.setVisibility(View.VISIBLE);
                HomeProductBean.ProductLabel productLabel = listTag.get(0);
                mTagNew.setText(productLabel.lableName);
            } else {
                mTagNew.setVisibility(View.GONE);
            }
            // Each call replaces the earlier click listener, so the card always opens the product
            // shown last.
            mRvCard.setOnClickListener(v -> onProductCardClick(entity,v));

        }
    }

    private void onProductCardClick(ProductBean data,View view) {
        if (DeviceUtils.isFastClick()) {
            return;
        }
        // Card taps report location 2 with invalidPosition and pass the same login check as other
        // product clicks.
        onProductClick(data.productId, 2, invalidPosition);
    }

    @Override
    public void onLoadFinished() {
        finishRefreshing();
    }

    @Override
    public void showJinGangEntries(List<JinGangBean> entries) {
        finishRefreshing();
        if (entries != null && entries.size() > 0) {
            showZoneEntries(entries);
        }
    }

    private void showZoneEntries(final List<JinGangBean> entries) {
        // Removing the old children first stops repeated calls from adding duplicate entries.
        mTopContent.removeAllViews();
        int dpHeight = DeviceUtils.dp2px(context, 40.0f);
        int topTextPx = DeviceUtils.dp2px(context, 6.0f);
        for (int i = 0; i < entries.size(); i++) {
            final int index = i;
            final JinGangBean item = entries.get(i);

            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setGravity(Gravity.CENTER);


            // Zero width with weight 1 splits the row evenly, so four entries each take a quarter
            // of the width.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.weight = 1.0f;
            linearLayout.setLayoutParams(layoutParams);

            ImageView imageView = new ImageView(context);
            imageView.setLayoutParams(
                    new LinearLayout.LayoutParams(dpHeight, dpHeight));
            ImageLoader.loadImage(item.labelBackgroundImg, imageView,null);
            linearLayout.addView(imageView);

            TextView tvType = new TextView(context);
            tvType.setTextSize(12f);
            tvType.setTextColor(getResources().getColor(R.color.color_333333));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, topTextPx, 0, 0);
            tvType.setLayoutParams(params);
            tvType.setText(item.zoneName);
            linearLayout.addView(tvType);

            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DeviceUtils.isFastClick()) {
                        return;
                    }
                    // jumpType 1 opens the entry's first product and reports location 0 with the
                    // entry index; 2 opens ZoneActivity with a 1-based Position; other types do
                    // nothing.
                    switch (item.jumpType) {
                        case 1:
                            if (item.productList != null && item.productList.size() > 0) {
                                onProductClick(item.productList.get(0).productId,
                                        0, index);
                            } else {
                                ToastUtils.show(getString(R.string.no_shop));
                            }
                            break;
                        case 2:// Zone打开
                            Intent intent = new Intent(context, ZoneActivity.class);
                            intent.putExtra("ZoneName", item.zoneName);
                            intent.putExtra("ZoneId", item.zoneId);
                            intent.putExtra("Position", index + 1);
                            intent.putExtra("ZoneBgImg", item.insidePicture);
                            startActivityIfLoggedIn(intent);
                            break;
                        default:
                            break;
                    }
                }
            });
            mTopContent.addView(linearLayout);
        }
    }

    /**
     * 完成刷新
     */
    private void finishRefreshing() {
        // The binding's unbind sets mRefreshLayout to null, so this check covers presenter
        // callbacks that arrive after the view is gone.
        if (mRefreshLayout != null) {
            mRefreshLayout.k();
        }
    }

    /**
     * 刷新适配器
     */
    private void updateAdapter() {
        // Hands over the shared dataList, so callers must rebuild it before calling this.
        adapter.setItems(dataList);
    }
}
