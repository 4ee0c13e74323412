/*
 * Submits user feedback to the server and reports the result to a FeedbackContract view, or shows
 * the error message as a toast when the request fails.
 */
package com.jalnovio.us.ui.usercenter.presenter;

import android.util.Pair;

import com.jalnovio.us.base.BasePresenter;
import com.jalnovio.us.http.ApiSubscriber;
import com.jalnovio.us.http.RetrofitClient;
import com.jalnovio.us.ui.usercenter.contract.FeedbackContract;
import com.jalnovio.us.utils.JsonUtils;
import com.jalnovio.us.utils.SpUtils;
import com.jalnovio.us.utils.toast.ToastUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FeedbackPresenter extends BasePresenter<FeedbackContract.FeedbackView> {

    /**
     * The JSON body takes feedbackPerson from the cached uid, with the given phone as mobile and
     * the content as feedbackReason. The success payload is cast to String and passed to the view
     * as its message.
     */
    public void submitFeedback(String phone, String content) {
        String jsonStr = JsonUtils.toJson(Pair.create("feedbackPerson", SpUtils.getString("uid")),
                Pair.create("mobile", phone),
                Pair.create("feedbackReason", content));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        subscribe(RetrofitClient.getApiService().submitFeedback(body), new ApiSubscriber() {
            @Override
            protected void onRequestStart() {
            }

            @Override
            protected void onSuccess(Object data) {
                notifySuccess((String) data);
            }

            @Override
            protected void onFailure(String errMsg, int errCode) {
                ToastUtils.show(errMsg);
            }

            protected void notifySuccess(String message) {
                view.onFeedbackSuccess(message);
            }
        });
    }
}
