/*
 * Backs the product search screen with keyword search, hot-search suggestions, product detail
 * lookups and click logging. Each is a JSON POST through the shared RetrofitClient whose result
 * goes to the SearchResultView. JsonUtils builds the body from pairs, the inherited subscribe runs
 * the call, and onSuccess or onFailure forwards to the view or shows a toast. Only the click log
 * and the detail calls carry the account id read from SpUtils under "uid".
 */
package com.jalnovio.us.ui.loan.presenter;

import android.content.Context;
import android.util.Pair;

import com.jalnovio.us.base.BasePresenter;
import com.jalnovio.us.http.ApiSubscriber;
import com.jalnovio.us.http.RetrofitClient;
import com.jalnovio.us.ui.home.bean.MerchantClickLogBean;
import com.jalnovio.us.ui.home.bean.ProductDetail;
import com.jalnovio.us.ui.loan.bean.HotSearchProductBean;
import com.jalnovio.us.ui.loan.bean.SearchProductBean;
import com.jalnovio.us.ui.loan.contract.SearchContract;
import com.jalnovio.us.utils.AppInfoUtils;
import com.jalnovio.us.utils.JsonUtils;
import com.jalnovio.us.utils.NavigationUtils;
import com.jalnovio.us.utils.SpUtils;
import com.jalnovio.us.utils.toast.ToastUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SearchPresenter extends BasePresenter<SearchContract.SearchResultView> {

    /**
     * Works like the loan list version: an isMiddlePage of -1 only logs the click. Any other value
     * continues to the view, with the log response if logging succeeded and without it if logging
     * failed.
     */
    public void logProductClick(final int clickPosition, String clickPositionType, final String productId, String flag, final int isMiddlePage, final ProductDetail product) {
        String json = JsonUtils.toJson(
                Pair.create("productId", productId),
                Pair.create("accountId", SpUtils.getString("uid")),
                Pair.create("flag", flag),
                Pair.create("newChannel", AppInfoUtils.getChannel(context)),
                Pair.create("position", clickPosition + ""),
                Pair.create("clickPosition", clickPositionType));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        subscribe(RetrofitClient.getInstance().logMerchantClick(body), new ApiSubscriber<MerchantClickLogBean>() {
            @Override
            protected void onRequestStart() {

            }


            @Override
            protected void onSuccess(MerchantClickLogBean data) {
                if (isMiddlePage != -1) {
                    view.onProductClickWithLog(isMiddlePage, product, productId, data);
                }
            }

            @Override
            protected void onFailure(String msg, int code) {
                if (isMiddlePage != -1) {
                    view.onProductClick(isMiddlePage, product, productId);
                }
            }
        });
    }


    /**
     * Sends the same detail request as loadProductDetail but handles failure differently: instead
     * of a toast, it opens the given url with the given context.
     */
    public void openProductDetail(final Context context, final String productId, final String url) {
        String json = JsonUtils.toJson(
                Pair.create("productId", productId),
                Pair.create("appName", String.valueOf(5)),
                Pair.create("accountId", SpUtils.getString("uid")));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        subscribe(RetrofitClient.getInstance().getProductDetail(body), new ApiSubscriber<ProductDetail>() {
            @Override
            protected void onRequestStart() {

            }


            @Override
            protected void onFailure(String msg, int code) {
                NavigationUtils.openUrl(context, url);
            }

            @Override
            protected void onSuccess(ProductDetail data) {
                // The result is not null-checked here before it reaches the view.
                view.onProductDetailLoaded(data, productId);
            }
        });
    }

    public void searchProducts(String keyword) {
        // Only the keyword is sent, under "keyWords", with no account id.
        String json = JsonUtils.toJson(Pair.create("keyWords", keyword));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        subscribe(RetrofitClient.getInstance().searchProduct(body), new ApiSubscriber<SearchProductBean>() {
            @Override
            protected void onRequestStart() {

            }

            @Override
            protected void onSuccess(SearchProductBean data) {
                view.showSearchResults(data);
            }

            @Override
            protected void onFailure(String msg, int code) {
                // On failure the view is not called; only the server message is shown.
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * Same request and success path as openProductDetail, but a failure shows a toast instead of
     * opening a link.
     */
    public void loadProductDetail(final String productId) {
        String json = JsonUtils.toJson(
                Pair.create("productId", productId),
                Pair.create("appName", String.valueOf(5)),
                Pair.create("accountId", SpUtils.getString("uid")));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        subscribe(RetrofitClient.getInstance().getProductDetail(body), new ApiSubscriber<ProductDetail>() {
            @Override
            protected void onRequestStart() {

            }

            @Override
            protected void onSuccess(ProductDetail data) {
                view.onProductDetailLoaded(data, productId);
            }

            @Override
            protected void onFailure(String msg, int code) {
                ToastUtils.show(msg);
            }
        });
    }


    /**
     * Requests the hot-search list with a fixed body whose key and value are sent exactly as
     * written, so any change to them changes the request.
     */
    public void loadHotSearch() {
        String json = JsonUtils.toJson(
                Pair.create("seartchType", "1"));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        subscribe(RetrofitClient.getInstance().getHotSearchProducts(body), new ApiSubscriber<HotSearchProductBean>() {
            @Override
            protected void onRequestStart() {

            }

            @Override
            protected void onSuccess(HotSearchProductBean data) {
                view.showHotSearch(data);
            }

            @Override
            protected void onFailure(String msg, int code) {
                ToastUtils.show(msg);
            }
        });
    }

}
