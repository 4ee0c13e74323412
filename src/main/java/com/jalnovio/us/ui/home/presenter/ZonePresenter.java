/*
 * Serves a zone's product list through the ProductListContract view by loading the zone's
 * products, fetching a product's detail and logging clicks. Each method posts a UTF-8 JSON body
 * through RetrofitClient's API service and routes the ApiSubscriber callbacks to the view. The
 * click-log and detail calls follow HomePresenter's, but take an int position and a single index
 * instead of a section and an index.
 */
package com.jalnovio.us.ui.home.presenter;

import android.util.Pair;

import com.jalnovio.us.base.BasePresenter;
import com.jalnovio.us.http.ApiSubscriber;
import com.jalnovio.us.http.RetrofitClient;
import com.jalnovio.us.ui.home.contract.ProductListContract;
import com.jalnovio.us.ui.home.bean.MerchantClickLogBean;
import com.jalnovio.us.ui.home.bean.ProductBean;
import com.jalnovio.us.ui.home.bean.ProductDetail;
import com.jalnovio.us.utils.AppInfoUtils;
import com.jalnovio.us.utils.JsonUtils;
import com.jalnovio.us.utils.SpUtils;
import com.jalnovio.us.utils.toast.ToastUtils;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ZonePresenter extends BasePresenter<ProductListContract.View> {

    /**
     * Follows the same flow as the home version. Success passes the MerchantClickLogBean to
     * onProductClickLogged, failure calls onProductClick so the view still proceeds, and an
     * isMiddlePage of -1 silences both. position is an int here, so position + "" yields text such
     * as 3.
     */
    public void logProductClick(final int position, final String clickPosition, final String productId, final String flag, final int isMiddlePage, final ProductDetail productDetail) {
        final String json = JsonUtils.toJson(
                Pair.create("productId", productId),
                Pair.create("accountId", SpUtils.getString("uid")),
                Pair.create("flag", flag),
                Pair.create("newChannel", AppInfoUtils.getChannel(context)),
                Pair.create("position",   position + ""),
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
     * Posts zoneId with the account id and passes the returned list to showProducts as received; a
     * failure only shows a toast.
     */
    public void loadProducts(final String zoneId) {
        final String json = JsonUtils.toJson(
                Pair.create("accountId", SpUtils.getString("uid")),
                Pair.create("zoneId", zoneId));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        subscribe(RetrofitClient.getApiService().getZoneProducts(body), new ApiSubscriber<List<ProductBean>>() {
            @Override
            protected void onRequestStart() {
            }

            @Override
            protected void onFailure(final String message, final int code) {
                ToastUtils.show(message);
            }

            @Override
            protected void onSuccess(final List<ProductBean> products) {
                view.showProducts(products);
            }
        });
    }

    /**
     * Unlike the home version, the result goes to onProductAction together with productId and
     * index without a null check; a failure shows a toast.
     */
    public void requestProductDetail(final String productId, final int index) {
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
                view.onProductAction(productDetail, productId, index);
            }

            @Override
            protected void onFailure(final String message, final int code) {
                ToastUtils.show(message);
            }
        });
    }
}
