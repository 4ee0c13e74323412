/*
 * Sends the log-out request for the settings view and tells the view to refresh whatever the
 * request's outcome.
 */
package com.jalnovio.us.ui.usercenter.presenter;

import android.util.Pair;

import com.jalnovio.us.base.BasePresenter;
import com.jalnovio.us.http.ApiSubscriber;
import com.jalnovio.us.http.RetrofitClient;
import com.jalnovio.us.ui.usercenter.contract.SettingsContract;
import com.jalnovio.us.utils.JsonUtils;
import com.jalnovio.us.utils.SpUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LogoutPresenter extends BasePresenter<SettingsContract.SettingsView> {

    /**
     * Posts the cached account token as JSON. Both success and failure call onSettingsRefresh, so
     * the view's reset runs even when the server call fails.
     */
    public void logout() {
        String jsonStr = JsonUtils.toJson(
                Pair.create("token", SpUtils.getString("CACHE_ACCOUNT_TOKEN")));

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        subscribe(RetrofitClient.getApiService().logout(body), new ApiSubscriber() {

            @Override
            protected void onRequestStart() {

            }

            @Override
            protected void onSuccess(Object data) {
                view.onSettingsRefresh();
            }

            @Override
            protected void onFailure(String errMsg, int errCode) {
                view.onSettingsRefresh();
            }
        });
    }
}
