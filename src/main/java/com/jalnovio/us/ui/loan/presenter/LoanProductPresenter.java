/*
 * Drives the loan product list screen by sending JSON requests and handing the results to the
 * attached ProductListView. Each method builds a body with JsonUtils from key/value pairs, usually
 * adding the account id read from SpUtils under "uid", and posts it through the shared
 * RetrofitClient. It passes an ApiSubscriber to the inherited subscribe, so the outcome arrives in
 * onSuccess or onFailure. The callbacks use the inherited view and context fields directly.
 */
package com.jalnovio.us.ui.loan.presenter;

import android.util.Pair;

import com.jalnovio.us.base.BasePresenter;
import com.jalnovio.us.http.ApiSubscriber;
import com.jalnovio.us.http.RetrofitClient;
import com.jalnovio.us.ui.home.bean.MerchantClickLogBean;
import com.jalnovio.us.ui.home.bean.ProductDetail;
import com.jalnovio.us.ui.loan.bean.LoanProductListBean;
import com.jalnovio.us.ui.loan.bean.PopLabelBean;
import com.jalnovio.us.ui.loan.contract.ProductListContract;
import com.jalnovio.us.ui.main.bean.DetermineWhetherRealNameVerificationBean;
import com.jalnovio.us.utils.AppInfoUtils;
import com.jalnovio.us.utils.JsonUtils;
import com.jalnovio.us.utils.SpUtils;
import com.jalnovio.us.utils.toast.ToastUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LoanProductPresenter extends BasePresenter<ProductListContract.ProductListView> {

    /**
     * Logs a product click and then, unless isMiddlePage is -1, continues to the view; -1 means
     * log only. The position is sent as text, so position 3 goes out as "3".
     */
    public void logProductClick(final int clickPosition, String clickPositionType, final String productId, final String flag, final int isMiddlePage, final ProductDetail product) {
        String json = JsonUtils.toJson(
                Pair.create("productId", productId),
                Pair.create("accountId", SpUtils.getString("uid")),
                Pair.create("flag", flag),
                Pair.create("newChannel", AppInfoUtils.getChannel(context)),
                Pair.create("position", clickPosition + ""),
                Pair.create("clickPosition", clickPositionType)
        );
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        subscribe(RetrofitClient.getInstance().logMerchantClick(body), new ApiSubscriber<MerchantClickLogBean>() {
            @Override
            protected void onRequestStart() {

            }
            @Override
            protected void onSuccess(MerchantClickLogBean data) {

                if (isMiddlePage != -1) {
                    // On success the view also receives the log response as an extra argument.
                    view.onProductClickWithLog(isMiddlePage, product, productId, data);
                }
            }
            @Override
            protected void onFailure(String msg, int code) {
                if (isMiddlePage != -1) {
                    // A failed log still lets the click go on to the view, only without the log
                    // data.
                    view.onProductClick(isMiddlePage, product, productId);
                }
            }
        });
    }


    /**
     * Fetches details for one product; position is not sent and is only echoed back to the view,
     * so the result can be matched to its list row.
     */
    public void loadProductDetail(final String productId, final int position) {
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
                // A null body is dropped with no view callback and no message.
                if(data == null) {
                    return;
                }
                view.onProductResult(data, productId, position);
            }

            @Override
            protected void onFailure(String msg, int code) {
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * Requests one page of products; every filter is sent as the string given, with moneyDate sent
     * as "loanDate" and labelValue as "labelType".
     */
    public void loadProductList(String sort, String amount, String moneyDate,
                               String labelValue, String currentPage, String pageSize) {
        String json = JsonUtils.toJson(
                Pair.create("sort", sort),
                Pair.create("amount", amount),
                Pair.create("loanDate", moneyDate),
                Pair.create("labelType", labelValue),
                Pair.create("currentPage", currentPage),
                Pair.create("pageSize", pageSize),
                Pair.create("accountId", SpUtils.getString("uid")));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        subscribe(RetrofitClient.getInstance().getLoanProductList(body), new ApiSubscriber<LoanProductListBean>() {

            @Override
            protected void onRequestStart() {

            }

            @Override
            protected void onSuccess(LoanProductListBean data) {
                view.showProductList(data);
            }

            @Override
            protected void onFailure(String msg, int code) {
                // The server message is not passed on; the view decides how to show the failure.
                view.onProductListFailed();
            }
        });
    }

    public void loadPopLabels() {
        // The body is an empty string sent with a JSON content type, so the request carries no
        // fields.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "");
        subscribe(RetrofitClient.getInstance().getPopLabels(body), new ApiSubscriber<PopLabelBean>() {
            @Override
            protected void onRequestStart() {

            }

            @Override
            protected void onSuccess(PopLabelBean data) {
                view.showPopLabel(data);
            }

            @Override
            protected void onFailure(String msg, int code) {
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * Asks the server for the account's real-name verification status.
     */
    public void checkRealNameVerification() {
        String json = JsonUtils.toJson(Pair.create("accountId",
                SpUtils.getString("uid")));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        subscribe(RetrofitClient.getInstance().determineRealNameVerification(body), new ApiSubscriber<DetermineWhetherRealNameVerificationBean>() {
            @Override
            protected void onRequestStart() {

            }

            @Override
            protected void onSuccess(DetermineWhetherRealNameVerificationBean bean) {
                // A null result is ignored, and so is any failure below, so the view hears back
                // only when a result arrives.
                if (null != bean)
                    view.showRealNameCheck(bean);
            }

            @Override
            protected void onFailure(String msg, int code) {
            }
        });
    }
}
