/*
 * Serialises a pair keyed "token" to JSON and posts it as an application/json body. On success the
 * returned boolean goes to the attached view. On failure the error message is shown as a toast and
 * the view is not called.
 */
package com.jalnovio.us.test;

import android.util.Pair;

import com.a.a.g;
import com.jalnovio.us.base.BasePresenter;
import com.jalnovio.us.http.ApiSubscriber;
import com.jalnovio.us.http.RetrofitClient;
import com.jalnovio.us.utils.JsonUtils;
import com.jalnovio.us.utils.toast.ToastUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class NetworkTestPresenter extends BasePresenter<NetworkTestContract.View> {

    public void requestToken(String token) {
        String json = JsonUtils.toJson(Pair.create("token", token));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        subscribe(RetrofitClient.getApiService().postToken(body), new ApiSubscriber<Boolean>() {
            @Override
            protected void onRequestStart() {

            }

            @Override
            protected void onSuccess(Boolean result) {
                g.a("请求成功_onNext(Object bean)");
                // view is the one attached by the activity's initView, and this runs only after
                // the request succeeds.
                view.onTokenSaved(result);
            }

            @Override
            protected void onFailure(String errorMsg, int code) {
                // The numeric error code is ignored here, and only the message reaches the user.
                ToastUtils.show(errorMsg);
            }
        });
    }
}
