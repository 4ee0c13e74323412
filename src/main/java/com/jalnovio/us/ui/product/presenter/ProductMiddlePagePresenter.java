/*
 * Fetches a product's detail and its eligibility result and passes each to the view. Both calls
 * build a JSON body from the product id and the uid read from SpUtils, send it as UTF-8 JSON, and
 * subscribe through the base presenter. The two requests are independent, so neither waits for the
 * other.
 */
package com.jalnovio.us.ui.product.presenter;

import android.util.Pair;

import com.jalnovio.dompet.R;
import com.jalnovio.us.base.BasePresenter;
import com.jalnovio.us.http.ApiSubscriber;
import com.jalnovio.us.http.RetrofitClient;
import com.jalnovio.us.ui.product.bean.ProductMiddlePageDetailBean;
import com.jalnovio.us.ui.product.contract.ProductMiddlePageContract;
import com.jalnovio.us.utils.JsonUtils;
import com.jalnovio.us.utils.SpUtils;
import com.jalnovio.us.utils.toast.ToastUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ProductMiddlePagePresenter extends BasePresenter<ProductMiddlePageContract.ProductMiddlePageView> {

    // 加载具体产品信息
    public void loadProductDetail(String productId) {
        // The account id is read from stored preferences at call time, so the body carries
        // whatever SpUtils returns for it then.
        String json = JsonUtils.toJson(
                Pair.create("productId", productId),
                Pair.create("accountId", SpUtils.getString("uid"))
        );

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        subscribe(RetrofitClient.getApiService().getProductMiddlePageDetail(body), new ApiSubscriber<ProductMiddlePageDetailBean>() {
            @Override
            protected void onRequestStart() {

            }

            @Override
            protected void onSuccess(ProductMiddlePageDetailBean data) {
                view.showPageDetail(data);
            }

            @Override
            protected void onFailure(String msg, int code) {
                // Failure only stops the refresh, with no message, so the page keeps showing what
                // it had before.
                view.finishRefresh();
            }
        });
    }

    // 查询该产品的判断结果并交给页面
    public void loadEligibility(String productId) {
        String json = JsonUtils.toJson(
                Pair.create("productId", productId),
                Pair.create("accountId", SpUtils.getString("uid"))
        );
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        subscribe(RetrofitClient.getApiService().checkEligibility(body), new ApiSubscriber<Boolean>() {
            @Override
            protected void onRequestStart() {

            }

            @Override
            protected void onSuccess(Boolean data) {
                view.showEligibility(data);
            }

            @Override
            protected void onFailure(String msg, int code) {
                // Unlike detail loading, a failure here shows the network error toast and does not
                // call the view.
                ToastUtils.show(R.string.http_exception_network);
            }
        });
    }
}
