/*
 * Serves the main screen with three independent requests: a merchant click log, an update check
 * and a pop-up window list. Each builds a JSON body from pairs, wraps it as a UTF-8 RequestBody,
 * and subscribes an ApiSubscriber whose callbacks report to the view.
 */
package com.jalnovio.us.ui.main.presenter;

import android.util.Pair;

import com.jalnovio.us.base.BasePresenter;
import com.jalnovio.us.http.ApiSubscriber;
import com.jalnovio.us.http.RetrofitClient;
import com.jalnovio.us.ui.home.bean.MerchantClickLogBean;
import com.jalnovio.us.ui.main.contract.UpdateContract;
import com.jalnovio.us.ui.main.bean.UpdateBean;
import com.jalnovio.us.ui.usercenter.bean.PopWindowEntity;
import com.jalnovio.us.utils.AppInfoUtils;
import com.jalnovio.us.utils.JsonUtils;
import com.jalnovio.us.utils.SpUtils;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MainPresenter extends BasePresenter<UpdateContract.MainView> {


    /**
     * Fire-and-forget logging: productId takes merchantId, accountId comes from the stored "uid",
     * and both result callbacks are empty, so the caller never hears back.
     */
    public void logMerchantClick(String merchantId, String flag) {
        String data = JsonUtils.toJson(
                Pair.create("productId", merchantId),
                Pair.create("accountId", SpUtils.getString("uid")),
                Pair.create("flag", flag),
                Pair.create("newChannel", AppInfoUtils.getChannel(context))
        );
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);
        subscribe(RetrofitClient.getApiService().logMerchantClick(body), new ApiSubscriber<MerchantClickLogBean>() {
            @Override
            protected void onRequestStart() {

            }

            @Override
            protected void onSuccess(MerchantClickLogBean merchantClickLogBean) {
            }

            @Override
            protected void onFailure(String msg, int errorCode) {

            }
        });
    }

    /**
     * Sends the fixed values appType "4" and versionType "3".
     */
    public void checkUpdate() {
        String data = JsonUtils.toJson(
                Pair.create("appType", "4"),
                Pair.create("versionType", "3"));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);
        subscribe(RetrofitClient.getApiService().checkUpdate(body), new ApiSubscriber<UpdateBean>() {

            @Override
            protected void onRequestStart() {

            }

            @Override
            protected void onSuccess(UpdateBean bean) {
                // The UpdateBean is handed over as received. Any comparison of versionNumber or
                // use of md5 happens in the view.
                view.showUpdate(bean);
            }

            @Override
            protected void onFailure(String msg, int errorCode) {
                view.onUpdateFailed();
            }

            // Overridden so that transport errors also reach onUpdateFailed, giving the view a
            // single failure signal.
            @Override
            public void onError(Throwable t) {
                view.onUpdateFailed();
            }
        });
    }

    /**
     * Requests pop-ups for location "1". onError is not overridden here, so only onFailure reaches
     * onPopWindowsFailed.
     */
    public void loadPopWindows() {
        String data = JsonUtils.toJson(Pair.create("location", "1"));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);
        subscribe(RetrofitClient.getApiService().getPopWindows(body), new ApiSubscriber<List<PopWindowEntity>>() {
            @Override
            protected void onRequestStart() {

            }

            @Override
            protected void onFailure(String msg, int errorCode) {
                view.onPopWindowsFailed();
            }

            @Override
            protected void onSuccess(List<PopWindowEntity> popWindowEntity) {
                view.showPopWindows(popWindowEntity);
            }
        });
    }
}
