/*
 * Drives the home screen by posting JSON requests through RetrofitClient's API service and
 * reporting each result to the HomeContract view. Every method builds a JSON body from string
 * pairs and wraps it as UTF-8 JSON; most bodies include the account id that SpUtils stores under
 * uid. Each method then subscribes an ApiSubscriber whose callbacks call back into the view.
 * loadProducts shares state across runs through the SpUtils home-product cache: it shows the
 * cached list first, then replaces and re-renders it only when the server's list differs. Detail
 * lookups and click logging carry the caller's indexes and objects through to the view unchanged.
 */
package com.jalnovio.us.ui.home.presenter;

import android.util.Pair;

import com.google.gson.Gson;
import com.jalnovio.us.base.BasePresenter;
import com.jalnovio.us.http.ApiSubscriber;
import com.jalnovio.us.http.RetrofitClient;
import com.jalnovio.us.ui.home.contract.HomeContract;
import com.jalnovio.us.ui.home.bean.HomeBanner;
import com.jalnovio.us.ui.home.bean.HomeProductBean;
import com.jalnovio.us.ui.home.bean.JinGangBean;
import com.jalnovio.us.ui.home.bean.MerchantClickLogBean;
import com.jalnovio.us.ui.home.bean.ProductDetail;
import com.jalnovio.us.ui.main.bean.DetermineWhetherRealNameVerificationBean;
import com.jalnovio.us.utils.AppInfoUtils;
import com.jalnovio.us.utils.GsonUtils;
import com.jalnovio.us.utils.JsonUtils;
import com.jalnovio.us.utils.SpUtils;
import com.jalnovio.us.utils.toast.ToastUtils;
import com.jalnovio.us.widget.TextDecoder;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HomePresenter extends BasePresenter<HomeContract.View> {

    /**
     * Fetches the detail of productId and, when the result is not null, calls onProductAction with
     * sectionIndex and index exactly as passed in. A null result does nothing, and a failure only
     * shows the message as a toast.
     */
    public void requestProductDetail(final String productId, final int sectionIndex, final int index) {
        // The body carries productId, appName as the text 5 made by String.valueOf, and the
        // account id read from SpUtils under uid.
        final String json = JsonUtils.toJson(
                Pair.create("productId", productId),
                Pair.create("appName", String.valueOf(5)),
                Pair.create("accountId", SpUtils.getString("uid")));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        subscribe(RetrofitClient.getApiService().getProductDetail(body), new ApiSubscriber<ProductDetail>() {
            @Override
            protected void onRequestStart() {
            }

            @Override
            protected void onSuccess(final ProductDetail productDetail) {
                if (productDetail == null) {
                    return;
                }
                view.onProductAction(productDetail, productId, sectionIndex, index);
            }

            @Override
            protected void onFailure(final String message, final int code) {
                ToastUtils.show(message);
            }
        });
    }


    /**
     * Logs a product click, then lets the view continue. Success calls onProductClickLogged with
     * the server's MerchantClickLogBean; failure calls onProductClick without it, so the view
     * proceeds either way. Passing isMiddlePage as -1 suppresses both callbacks and makes this a
     * log-only call.
     */
    public void logProductClick(final String position, final String clickPosition, final String productId, final String flag,
                                final int isMiddlePage, final ProductDetail productDetail) {
        // position + "" turns the argument into text, so a null position is sent as the four
        // letters null; newChannel comes from AppInfoUtils for the presenter's context.
        final String json = JsonUtils.toJson(
                Pair.create("productId", productId),
                Pair.create("accountId", SpUtils.getString("uid")),
                Pair.create("flag", flag),
                Pair.create("newChannel", AppInfoUtils.getChannel(context)),
                Pair.create("position", position + ""),
                Pair.create("clickPosition", clickPosition));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        subscribe(RetrofitClient.getApiService().merchantClickLog(body), new ApiSubscriber<MerchantClickLogBean>() {

            @Override
            protected void onRequestStart() {

            }

            @Override
            protected void onSuccess(final MerchantClickLogBean productClickLogBean) {
                if (isMiddlePage != -1) {
                    view.onProductClickLogged(isMiddlePage, productDetail, productId, productClickLogBean);
                }
            }

            @Override
            protected void onFailure(final String message, final int code) {
                if (isMiddlePage != -1) {
                    view.onProductClick(isMiddlePage, productDetail, productId);
                }
            }
        });
    }


    /**
     * Requests banners of type 1 and hands the list to showBanners as received. Only the failure
     * path calls onLoadFinished, which runs before the toast.
     */
    public void loadBanners() {
        final String json = JsonUtils.toJson(
                Pair.create("bannerType", "1"));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        subscribe(RetrofitClient.getApiService().getBanners(body), new ApiSubscriber<List<HomeBanner>>() {
            @Override
            protected void onRequestStart() {
            }

            @Override
            protected void onFailure(final String message, final int code) {
                view.onLoadFinished();
                ToastUtils.show(message);
            }

            @Override
            protected void onSuccess(final List<HomeBanner> banners) {
                view.showBanners(banners);
            }
        });
    }


    /**
     * Requests entries for zone type 1. On failure it shows a toast but, unlike loadBanners, does
     * not call onLoadFinished.
     */
    public void loadJinGangEntries() {
        final String json = JsonUtils.toJson(
                Pair.create("zoneType", "1"));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        subscribe(RetrofitClient.getApiService().getJinGangZones(body), new ApiSubscriber<List<JinGangBean>>() {
            @Override
            protected void onRequestStart() {
            }

            @Override
            protected void onFailure(final String message, final int code) {
                ToastUtils.show(message);
            }

            @Override
            protected void onSuccess(final List<JinGangBean> entries) {
                view.showJinGangEntries(entries);
            }
        });
    }

    /**
     * Shows the cached product list at once, then asks the server for page 1 with a page size of
     * 31. It re-renders only if the server's answer differs from the cache.
     */
    public void loadProducts() {

        // getHomeProduct is read twice, once for this test and once for use. hideLoading runs
        // whenever a cached bean exists, but a null or empty cached list draws nothing.
        if (SpUtils.getHomeProduct() != null) {
            HomeProductBean homeProductBean = SpUtils.getHomeProduct();
            view.hideLoading();

            if (homeProductBean != null && homeProductBean.list != null && homeProductBean.list.size() > 0) {
                boolean isShowTitle;
                // A mainZoneSwitch of 2 gives isShowTitle false; 1, or any other number, gives
                // true. The same switch is repeated in onSuccess.
                switch (homeProductBean.getMainZoneSwitch()) {
                    case 2:
                        // 1 有标题 2无标题
                        isShowTitle = false;
                        break;
                    default:
                        isShowTitle = true;
                }
                view.showProductList(homeProductBean.list, isShowTitle);
            }
        }

        final String json = JsonUtils.toJson(
                Pair.create("lableName", "今日推荐"),
                Pair.create("phoneNum", ""),
                Pair.create("pageIndex", "1"),
                Pair.create("pageSize", "31"),
                Pair.create("fourFlag", "1"),
                Pair.create("accountId", SpUtils.getString("uid")));

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        subscribe(RetrofitClient.getApiService().getHomeProducts(body), new ApiSubscriber<HomeProductBean>() {
            @Override
            protected void onRequestStart() {
            }

            @Override
            protected void onSuccess(final HomeProductBean productBean) {
                // Loading is hidden before any checks, so even a null or empty response clears it
                // while leaving any cached list on screen.
                view.hideLoading();
                if (productBean != null) {
                    if (productBean.list != null && productBean.list.size() > 0) {
                        // The response is turned into Gson JSON and compared with the decoded
                        // string stored under HomeProductBean. The match holds only when that
                        // stored text decodes to exactly the same JSON string.
                        Gson gson = GsonUtils.getGson();

                        //本地缓存数据
                        String cacheData = TextDecoder.decode(SpUtils.getString("HomeProductBean"));
                        //请求数据
                        String data = gson.toJson(productBean);

                        //相等 --> 不刷新,不缓存
                        //不相等 --> 刷新,缓存
                        if (data.equals(cacheData)) {
                            return;
                        }

                        // Saving comes before rendering, so the next loadProducts call shows this
                        // list from cache first.
                        SpUtils.saveHomeProduct(productBean);
                        boolean isShowTitle;
                        switch (productBean.getMainZoneSwitch()) {
                            case 2:
                                // 1 有标题 2无标题
                                isShowTitle = false;
                                break;
                            default:
                                isShowTitle = true;
                        }
                        view.showProductList(productBean.list, isShowTitle);
                    }
                }
            }

            @Override
            protected void onFailure(final String message, final int code) {
                // On failure, any cached list already shown stays in place, and onLoadFinished is
                // called as in loadBanners' failure path.
                view.hideLoading();
                view.onLoadFinished();
            }
        });
    }


    /**
     * Asks about the account's real-name verification. view.showMessage is called with empty text
     * and true before the request, and both outcomes end with hideLoading; a null config skips
     * onRealNameChecked.
     */
    public void checkRealNameVerification() {
        view.showMessage("", true);

        final String json = JsonUtils.toJson(
                Pair.create("accountId", SpUtils.getString("uid")));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        subscribe(RetrofitClient.getApiService().determineWhetherRealNameVerification(body), new ApiSubscriber<DetermineWhetherRealNameVerificationBean>() {
            @Override
            protected void onRequestStart() {
            }

            @Override
            protected void onSuccess(final DetermineWhetherRealNameVerificationBean config) {
                view.hideLoading();
                if (config != null) {
                    view.onRealNameChecked(config);
                }
            }

            @Override
            protected void onFailure(final String message, final int code) {
                view.hideLoading();
            }
        });
    }
}
