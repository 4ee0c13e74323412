/*
 * Drives a loan product search screen. initData registers for EventBus, wires the result list and
 * search box, and asks the presenter for hot-search labels; each text change then sends the query
 * to presenter.searchProducts, and showSearchResults refills the shared searchResults list.
 * Tapping a result records it in a recently-viewed string stored under the SpUtils key "tag",
 * then, like a hot label tap, goes through searchProduct, which requires login before
 * presenter.loadProductDetail. A loaded detail arrives in onProductDetailLoaded, is classified by
 * ProductStatusUtils and routed by handleProductAction, and onProductClick or
 * onProductClickWithLog opens either the middle page or the product URL. History labels are
 * rebuilt from the stored string on every onResume and open through openProductDetail.
 */
package com.jalnovio.us.ui.loan.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalnovio.dompet.R;
import com.jalnovio.us.app.App;
import com.jalnovio.us.base.BaseActivity;
import com.jalnovio.us.events.ResultEvent;
import com.jalnovio.us.ui.home.bean.MerchantClickLogBean;
import com.jalnovio.us.ui.home.bean.ProductDetail;
import com.jalnovio.us.ui.loan.adapter.SearchAdapter;
import com.jalnovio.us.ui.loan.bean.HotSearchProductBean;
import com.jalnovio.us.ui.loan.bean.SearchProductBean;
import com.jalnovio.us.ui.loan.contract.SearchContract;
import com.jalnovio.us.ui.loan.presenter.SearchPresenter;
import com.jalnovio.us.ui.main.activity.LoginActivity;
import com.jalnovio.us.ui.product.activity.ProductMiddlePageActivity;
import com.jalnovio.us.utils.DeviceUtils;
import com.jalnovio.us.utils.ImageLoader;
import com.jalnovio.us.utils.NavigationUtils;
import com.jalnovio.us.utils.ProductStatusUtils;
import com.jalnovio.us.utils.SpUtils;
import com.jalnovio.us.utils.toast.ToastUtils;
import com.jalnovio.us.views.CircleImageView;
import com.jalnovio.us.views.WrapLinearLayoutContainerView;
import com.jalnovio.us.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索借款
 *
 */
@Route(path = "/loan/Search")
public class LoanSearchActivity extends BaseActivity<SearchPresenter> implements
        SearchContract.SearchResultView{

    @BindView(R.id.searchView)
    SearchView mSearchView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.labelContainer)
    WrapLinearLayoutContainerView lcContainer;
    @BindView(R.id.historyLabelContainer)
    WrapLinearLayoutContainerView mHistoryTag;
    @BindView(R.id.textView_delete)
    TextView mTextViewDelete;
    private final String loanType = "1";
    private SearchView.SearchAutoComplete searchAutoComplete;
    /**
     * Passed as the mode argument of every logProductClick call made by handleProductAction.
     */
    private final String searchMode ="0";
    /**
     * Used as the position for clicks that come from a loaded detail, and as the middle-page
     * argument when a click is logged for product status 0 or 3.
     */
    private final int noIndex = -1;


    /**
     * This is the list handed to SearchAdapter, so showSearchResults clears and refills it in
     * place instead of replacing it.
     */
    private List<SearchProductBean.SearchProduct> searchResults = new ArrayList<>();

    private SearchAdapter searchAdapter;
    //history
    private String historyData;
    /**
     * The four history lists are parallel: index i in each describes the same stored entry, and
     * the history label built for it gets view id i.
     */
    private List<String> historyNames=new ArrayList<>();
    private List<String> historyProductIds=new ArrayList<>();
    private List<String> historyImages=new ArrayList<>();
    private List<String> historyUrls=new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }


    @Override
    public void initView() {
        // Must run before initData, because initData already calls the presenter.
        presenter.attachView(this);
    }

    @Override
    public void initData() {
        // Paired with unregister in onDestroy, so events stop reaching a destroyed activity.
        EventBus.getDefault().register(this);
        initEvents();
        presenter.loadHotSearch();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ResultEvent event) {
        // Only a ResultEvent with code 48 re-runs initEvents, which rebuilds the adapter and
        // re-wires the search view; any other code is ignored.
        if (event != null && event.getCode() == 48) {
            initEvents();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Empties the query each time the screen returns; searchAutoComplete is only assigned in
        // initSearchView, so this depends on initEvents having run first.
        searchAutoComplete.getText().clear();
        // Rebuilds the history labels, since a result tap may have added an entry before leaving
        // the screen.
        refreshHistory();
    }

    /**
     * 处理产品点击
     *
     * @param position          控件位置
     * @param clickPositionType 点击位置
     * @param productStatus     产品状态
     * @param productDetail     产品详情
     * @param productId         产品ID
     */
    private void handleProductAction(int position, String clickPositionType, int productStatus, ProductDetail productDetail, String productId) {
        // Status 1 goes on to the click log with the middle-page flag, 0 shows a reminder dialog,
        // 3 shows a qualification toast, and any other status does nothing.
        switch (productStatus) {
            case 1:
                if (productDetail == null) {
                    ToastUtils.show(R.string.http_exception_network);
                }
                // With a null detail the toast is shown, and the middle-page value sent falls back
                // to 0.
                presenter.logProductClick(position, clickPositionType, productId, searchMode,
                        productDetail != null ? productDetail.getIsMiddlePage() : 0, productDetail);
                break;
            case 0:
                presenter.logProductClick(position, clickPositionType, productId, searchMode, noIndex, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(getString(R.string.reminder));
                builder.setMessage(getString(R.string.lending_tomorrow));
                builder.setPositiveButton(getString(R.string.iknow), (dialog, which) -> onIknowClick(dialog, which));
                builder.create().show();
                break;
            case 3:
                presenter.logProductClick(position, clickPositionType, productId, searchMode, noIndex, null);
                ToastUtils.show(getString(R.string.qualification_error));
                break;
            default:
                break;
        }
    }

    private static void onIknowClick(DialogInterface dialog, int which) {

    }



    private void showHotLabels(List<HotSearchProductBean.ListBean> popLabelList) {
        // Old labels are removed first, so a repeated hot-search result replaces the labels
        // instead of stacking; an empty or null list leaves the container empty.
        if(lcContainer.getChildCount()>0){
            lcContainer.removeAllViews();
        }
        if (popLabelList == null || popLabelList.size() == 0) {
            return;
        }
        for (int i = 0; i < popLabelList.size(); i++) {
            View label = LayoutInflater.from(this).inflate(R.layout.loan_search_hotlabel, null);
            final int finalI = i;
            // The view id is the list index, so the click listener finds the right item through
            // v.getId().
            label.setId(finalI);
            CircleImageView lableIcon = label.findViewById(R.id.lableIcon);

            ImageLoader.loadImage(popLabelList.get(finalI).productImg, lableIcon, null);
            TextView labelName = label.findViewById(R.id.labelName);
            labelName.setText(popLabelList.get(finalI).content);
            lcContainer.addView(label);
            label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Debounces rapid taps so one label does not start several detail loads.
                    if (DeviceUtils.isFastClick()) {
                        return;
                    }
                    // A label opens only when it has both a product id and display text.
                    if (TextUtils.isEmpty(popLabelList.get(v.getId()).productId) || TextUtils.isEmpty(popLabelList.get(v.getId()).content)) {
                        ToastUtils.show(getString(R.string.product_no_detail));
                    } else {
                        searchProduct(popLabelList.get(v.getId()).productId);
                    }
                }
            });
        }

    }


    @Override
    public void onProductClick(int isMiddlePage, ProductDetail productDetail, String productId) {
        // A null detail is ignored, so no page opens.
        if (productDetail==null){
            return;
        }
        // Only 1 opens the in-app middle page; every other value opens the product URL through
        // NavigationUtils.
        switch (isMiddlePage) {
            case 1:
                openProductPage(productDetail, productId);
                break;
            default:
                NavigationUtils.openUrl(this, productDetail.getProductUrl());
                break;
        }
    }

    @Override
    public void onProductClickWithLog(int isMiddlePage, ProductDetail productDetail, String productId, MerchantClickLogBean clickLogBean) {
        if (productDetail==null){
            return;
        }
        switch (isMiddlePage) {
            case 1:
                openProductPage(productDetail, productId);
                break;
            default:
                NavigationUtils.openUrl(this, productDetail.getProductUrl());
                break;
        }
    }

    private void openProductPage(ProductDetail productDetail, String productId) {
        Intent intent = new Intent(activity, ProductMiddlePageActivity.class);
        Bundle bundle = new Bundle();
        // The URL and id travel to ProductMiddlePageActivity under the keys productUrl and
        // productId.
        bundle.putString("productUrl", productDetail.getProductUrl());
        bundle.putString("productId", productId);
        intent.putExtras(bundle);
        startActivityIfLoggedIn(intent);
    }

    /**
     * 处理搜索历史
     *
     */
    private void loadHistory(String historyData) {
        // Stored history is ";"-separated entries, each "name,productId,image,url"; for example
        // "A,12,a.png,u1;B,15,b.png,u2" gives two entries.
        String[] historyItems = historyData.split(";");
        // Clearing first keeps the lists from gaining duplicates when onResume calls this again.
        if (historyNames != null) {
            historyNames.clear();
        }
        if (historyProductIds != null) {
            historyProductIds.clear();
        }
        if (historyImages != null) {
            historyImages.clear();
        }
        if (historyUrls != null) {
            historyUrls.clear();
        }
        for (int i = 0; i < historyItems.length; i++) {
            // The limit -1 keeps trailing empty fields, so "A,12,a.png," still yields four fields,
            // with an empty URL.
            String[] hisData = historyItems[i].split(",", -1);
            historyNames.add(hisData[0]);
            historyProductIds.add(hisData[1]);
            historyImages.add(hisData[2]);
            historyUrls.add(hisData[3]);
        }
        if (historyNames != null && historyNames.size() != 0) {
            for (int i = 0; i < historyNames.size(); i++) {
                View label = LayoutInflater.from(this).inflate(R.layout.loan_search_hotlabel, null);
                final int finalI = i;
                label.setId(finalI);
                TextView labelName = label.findViewById(R.id.labelName);
                labelName.setText(historyNames.get(finalI));

                CircleImageView lableIcon = label.findViewById(R.id.lableIcon);

                ImageLoader.loadImage(historyImages.get(finalI), lableIcon, null);
                mHistoryTag.addView(label);
                label.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (DeviceUtils.isFastClick()) {
                            return;
                        }
                        // Needs both a non-empty URL and product id for that index; otherwise the
                        // no-detail toast is shown.
                        if (historyUrls != null && historyProductIds != null &&
                                !TextUtils.isEmpty(historyUrls.get(v.getId())) &&
                                !TextUtils.isEmpty(historyProductIds.get(v.getId()))) {
                            openProductDetail(historyProductIds.get(v.getId()), historyUrls.get(v.getId()));
                        } else {
                            ToastUtils.show(getString(R.string.product_no_detail));
                        }

                    }
                });
            }
        }

    }

    /**
     * 绑定视图
     */
    private void initEvents() {
        lcContainer.setType(2);
        mHistoryTag.setType(2);
        // Must run before the listener is set below, because it creates searchAdapter.
        initRecyclerView();

        initSearchView();
        //item点击事件
        searchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (DeviceUtils.isFastClick()) {
                    return;
                }
                // A result is saved and opened only when it has both a product id and a name.
                if (searchResults != null && searchResults.size() > 0 && !TextUtils.isEmpty(searchResults.get(position).productId)
                        && !TextUtils.isEmpty(searchResults.get(position).productName)) {
                    // Reads the latest stored string, so history saved elsewhere is not
                    // overwritten with stale data.
                    historyData = SpUtils.getString("tag", "");
                    if(!TextUtils.isEmpty(historyData)){
                        // The check is a substring test on the whole stored string: a product is
                        // prepended only when its name does not already appear anywhere in it.
                        if(!historyData.contains(searchResults.get(position).productName)){
                            // The newest entry goes first, which is the order loadHistory shows.
                            historyData = searchResults.get(position).productName + ","
                                    + searchResults.get(position).productId + ","
                                    + searchResults.get(position).productImg + ","
                                    + searchResults.get(position).productUrl + ";" + historyData;
                        }
                    }else{
                        // A first entry ends with ";"; split(";") drops the trailing empty piece,
                        // so it counts as one entry.
                        historyData = searchResults.get(position).productName + ","
                                + searchResults.get(position).productId + ","
                                + searchResults.get(position).productImg + ","
                                + searchResults.get(position).productUrl + ";";
                    }


                    // Keeps at most three entries, newest first: with "D;A;B;C;" the split gives
                    // four items, and "D;A;B" is saved without a trailing ";".
                    if (historyData.split(";").length > 3) {
                        String[] historyItems = historyData.split(";");
                        String saveHistoryData = historyItems[0] + ";"
                                + historyItems[1] + ";"
                                + historyItems[2];
                        SpUtils.putString("tag", saveHistoryData);
                    } else {
                        SpUtils.putString("tag", historyData);
                    }
                    // Opens the tapped result through the same login-gated detail load that hot
                    // labels use.
                    searchProduct(searchResults.get(position).productId);

                }
            }
        });
    }

    /**
     * 设置RecyclerView
     */
    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        searchAdapter = new SearchAdapter(R.layout.item_search_product, searchResults);
        mRecyclerView.setAdapter(searchAdapter);
    }

    /**
     * 设置SearchView
     */
    private void initSearchView() {
        // Keeps the search field expanded instead of collapsing to an icon.
        mSearchView.setIconifiedByDefault(false);

        // search_src_text, search_mag_icon and search_close_btn are the appcompat SearchView's
        // internal view ids.
        searchAutoComplete = mSearchView.findViewById(R.id.search_src_text);
        searchAutoComplete.setTextColor(getResources().getColor(R.color.color_333333));
        searchAutoComplete.setTextSize(12f);

        mSearchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus on the query field closes the whole screen.
                if (!hasFocus) {
                    finish();
                }
            }
        });
        //搜索图标
        ImageView searchImage = mSearchView.findViewById(R.id.search_mag_icon);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        searchImage.setLayoutParams(layoutParams);
        searchImage.setImageResource(R.drawable.loan_search_grey);

        //关闭按钮
        ImageView closeButton = mSearchView.findViewById(R.id.search_close_btn);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_VERTICAL;
        closeButton.setPadding(8, 0, 5, 0);
        closeButton.setLayoutParams(lp);
        closeButton.setImageResource(R.drawable.ic_delete);

        bindQueryListener();
    }

    private void refreshHistory() {
        // loadHistory only adds views, so existing labels are removed here first.
        mHistoryTag.removeAllViews();
        // A local read that is separate from the historyData field written by the item click
        // listener.
        String historyData = SpUtils.getString("tag", "");
        if (!TextUtils.isEmpty(historyData)) {
            // The delete control and history area are shown only while stored history exists.
            mTextViewDelete.setVisibility(View.VISIBLE);
            mHistoryTag.setVisibility(View.VISIBLE);
            loadHistory(historyData);
        } else {
            mTextViewDelete.setVisibility(View.GONE);
            mHistoryTag.setVisibility(View.GONE);
        }
    }

    private void bindQueryListener() {
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to SearchView's default handling; results are
                // requested only on text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Every non-empty change sends a request; clearing the text only hides the list,
                // and searchResults keeps its last contents.
                if (!TextUtils.isEmpty(newText)) {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    presenter.searchProducts(newText);
                } else {
                    mRecyclerView.setVisibility(View.GONE);
                }
                return false;
            }
        });
    }

    @Override
    public void onProductDetailLoaded(ProductDetail productDetail, String productId) {
        if (productDetail == null) {
            ToastUtils.show(getString(R.string.product_no_detail));
            return;
        }
        // Detail loads are handled with noIndex as the position and "搜索" as the click position
        // type.
        handleProductAction(noIndex, "搜索", ProductStatusUtils.getProductStatus(productDetail), productDetail, productId);
    }

    @Override
    public void showHotSearch(HotSearchProductBean hotSearchProductBean) {
        // An empty or missing hot list leaves any labels already shown untouched.
        if (hotSearchProductBean == null || hotSearchProductBean.list == null
                || hotSearchProductBean.list.size() <= 0) {
        } else {
            showHotLabels(hotSearchProductBean.list);
        }
    }

    @Override
    public void showSearchResults(SearchProductBean searchProductBean) {
        if (searchProductBean == null || searchProductBean.searchBarList == null
                || searchProductBean.searchBarList.size() <= 0) {
            searchResults.clear();
        } else {
            searchResults.clear();
            searchResults.addAll(searchProductBean.searchBarList);
        }
        // Called on both branches, so an empty response also clears the visible list.
        searchAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.iv_back, R.id.textView_cancel, R.id.textView_delete})
    public void onViewClicked(View view) {
        if (DeviceUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.textView_cancel:
                // Cancel re-runs the search with the current query, or hides the list when the
                // query is empty.
                if (DeviceUtils.isFastClick()) {
                    return;
                }
                if (!TextUtils.isEmpty(mSearchView.getQuery().toString())) {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    presenter.searchProducts(mSearchView.getQuery().toString());
                } else {
                    mRecyclerView.setVisibility(View.GONE);
                }
                break;
            case R.id.textView_delete:
                // Removing the key makes refreshHistory hide the history area and the delete
                // control.
                SpUtils.remove("tag");
                refreshHistory();
                break;
        }
    }

    public void searchProduct(String productId) {
        // Logged-out users are sent to LoginActivity, and no detail request is made.
        if (App.getUserManager().isLoggedIn()) {
            presenter.loadProductDetail(productId);
        } else {
            //没登录跳到登录
            context.startActivity(new Intent(context, LoginActivity.class));
        }
    }

    public void openProductDetail(String productId, String url) {
        if (App.getUserManager().isLoggedIn()) {
            // Passes this activity to the presenter together with the product id and URL.
            presenter.openProductDetail(this, productId, url);
        } else {
            context.startActivity(new Intent(context, LoginActivity.class));
        }
    }

}
