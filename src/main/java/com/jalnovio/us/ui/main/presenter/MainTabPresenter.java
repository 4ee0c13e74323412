/*
 * Serves the tabbed main screen. It fetches the bottom icon list, checks the stored user's
 * real-name status and reports the install. Each method serializes pairs with JsonUtils.toJson
 * into a UTF-8 JSON RequestBody and subscribes an ApiSubscriber whose callbacks notify the view.
 * The account id is the "uid" string in SpUtils preferences.
 */
package com.jalnovio.us.ui.main.presenter;

import android.util.Pair;

import com.jalnovio.us.app.App;
import com.jalnovio.us.base.BasePresenter;
import com.jalnovio.us.http.ApiSubscriber;
import com.jalnovio.us.http.RetrofitClient;
import com.jalnovio.us.ui.main.contract.BottomIconContract;
import com.jalnovio.us.ui.main.bean.BottomIcon;
import com.jalnovio.us.ui.main.bean.DetermineWhetherRealNameVerificationBean;
import com.jalnovio.us.utils.AppInfoUtils;
import com.jalnovio.us.utils.DeviceUtils;
import com.jalnovio.us.utils.JsonUtils;
import com.jalnovio.us.utils.SpUtils;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MainTabPresenter extends BasePresenter<BottomIconContract.MainTabView> {

    /**
     * Requests icons with appType "1" and dynamicFlag "1".
     */
    public void loadBottomIcons() {
        String data = JsonUtils.toJson(
                Pair.create("appType", "1"),
                Pair.create("dynamicFlag", "1"));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);
        subscribe(RetrofitClient.getApiService().getBottomIcons(body), new ApiSubscriber<List<BottomIcon>>() {
            @Override
            protected void onRequestStart() {

            }

            // Failures are swallowed, so the view gets no call when the icon list cannot be
            // loaded.
            @Override
            protected void onFailure(String msg, int errorCode) {
            }

            @Override
            protected void onSuccess(List<BottomIcon> list) {
                // The list is passed unsorted. BottomIcon.compareTo is available if the view needs
                // position order.
                view.showBottomIcons(list);
            }
        });
    }

    /**
     * Same request as LoginPresenter.checkRealName, but failures call onRealNameFailed instead of
     * closing a page.
     */
    public void checkRealName() {
        String data = JsonUtils.toJson(
                Pair.create("accountId", SpUtils.getString("uid"))
        );
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);
        subscribe(RetrofitClient.getApiService().checkRealName(body), new ApiSubscriber<DetermineWhetherRealNameVerificationBean>() {
            @Override
            protected void onRequestStart() {

            }

            @Override
            protected void onSuccess(DetermineWhetherRealNameVerificationBean determineWhetherRealNameVerificationBean) {
                // A null reply reaches neither callback, so the view hears nothing at all.
                if (determineWhetherRealNameVerificationBean != null)
                    view.showRealNameStatus(determineWhetherRealNameVerificationBean);
            }

            @Override
            protected void onFailure(String msg, int errorCode) {
                view.onRealNameFailed();
            }

            @Override
            public void onError(Throwable t) {
                view.onRealNameFailed();
            }
        });
    }

    /**
     * Matches LoginPresenter.reportInstall except that appName is "lzh" and a failure shows no
     * toast. Both outcomes are silent.
     */
    public void reportInstall() {
        String data = JsonUtils.toJson(
                Pair.create("customerId", SpUtils.getString("uid")),
                Pair.create("deviceId", DeviceUtils.getDeviceId(App.getAppContext())),
                Pair.create("appChannelName", AppInfoUtils.getChannel(context)),
                Pair.create("appName", "lzh"),
                Pair.create("appType", "2"),
                Pair.create("appVersion", AppInfoUtils.getVersionName())
        );
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);
        subscribe(RetrofitClient.getApiService().reportInstall(body), new ApiSubscriber<Boolean>() {
            @Override
            protected void onRequestStart() {

            }

            @Override
            protected void onSuccess(Boolean aBoolean) {
            }

            @Override
            protected void onFailure(String msg, int errorCode) {
            }
        });
    }


}
