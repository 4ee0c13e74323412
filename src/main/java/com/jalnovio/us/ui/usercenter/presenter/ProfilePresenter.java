/*
 * Saves a new nickname to the user's profile for a nickname view, reporting success to the view
 * and errors as toasts.
 */
package com.jalnovio.us.ui.usercenter.presenter;

import android.util.Pair;

import com.jalnovio.us.base.BasePresenter;
import com.jalnovio.us.http.ApiSubscriber;
import com.jalnovio.us.http.RetrofitClient;
import com.jalnovio.us.ui.usercenter.contract.NicknameContract;
import com.jalnovio.us.utils.JsonUtils;
import com.jalnovio.us.utils.SpUtils;
import com.jalnovio.us.utils.toast.ToastUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ProfilePresenter extends BasePresenter<NicknameContract.NicknameView> {

    /**
     * Sends accountId from the cached uid, the given nickname and an empty userAvatar to the same
     * update endpoint that AccountPresenter.updateAvatar uses. The nickname is not checked before
     * it is sent.
     */
    public void updateNickname(String nickName) {
        String jsonStr = JsonUtils.toJson(
                Pair.create("accountId", SpUtils.getString("uid")),
                Pair.create("nickName", nickName),
                Pair.create("userAvatar", "")
        );
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        subscribe(RetrofitClient.getApiService().updateUserInfo(body), new ApiSubscriber() {

            @Override
            protected void onRequestStart() {
            }

            @Override
            protected void onSuccess(Object data) {
                view.onNicknameSaved();
            }

            @Override
            protected void onFailure(String errMsg, int errCode) {
                ToastUtils.show(errMsg);
            }
        });
    }
}
