/*
 * Runs the account requests for a MyInfoContract view: uploading an avatar file, writing a new
 * avatar to the profile, loading the user's info and logging out. Each method builds its request
 * body, passes the API call and an ApiSubscriber to the base subscribe, and reports the result by
 * calling a method on the attached view. Failures show the error message as a toast, except in
 * loadMyInfo, which ignores them, and in logout, which handles them the same way as success.
 */
package com.jalnovio.us.ui.usercenter.presenter;

import android.util.Pair;

import com.jalnovio.us.base.BasePresenter;
import com.jalnovio.us.http.ApiSubscriber;
import com.jalnovio.us.http.RetrofitClient;
import com.jalnovio.us.ui.usercenter.bean.MyInfoBean;
import com.jalnovio.us.ui.usercenter.bean.UploadImgBean;
import com.jalnovio.us.ui.usercenter.contract.MyInfoContract;
import com.jalnovio.us.utils.JsonUtils;
import com.jalnovio.us.utils.SpUtils;
import com.jalnovio.us.utils.toast.ToastUtils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AccountPresenter extends BasePresenter<MyInfoContract.MyInfoView> {

    /**
     * Sends the file as a multipart part named "file" with a generic binary content type, plus a
     * second part holding the fixed value "1". On success the UploadImgBean, with its url field,
     * goes to the view unchanged.
     */
    public void uploadAvatar(File file) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        //获得MultipartBody.Part
        MultipartBody.Part formData = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        RequestBody type = RequestBody.create(MediaType.parse("multipart/form-data"), "1");
        subscribe(RetrofitClient.getApiService().uploadImage(formData, type), new ApiSubscriber<UploadImgBean>() {
            @Override
            protected void onRequestStart() {
            }

            @Override
            protected void onSuccess(UploadImgBean data) {
                view.showUploadResult(data);
            }

            @Override
            protected void onFailure(String errMsg, int errCode) {
                ToastUtils.show(errMsg);
            }
        });

    }

    /**
     * Posts the cached account token as a JSON field named token. onLoggedOut runs on success and
     * on failure alike, so the view is told the session ended whatever the server answers.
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
                view.onLoggedOut();
            }

            @Override
            protected void onFailure(String errMsg, int errCode) {
                view.onLoggedOut();
            }
        });
    }

    /**
     * Passes the fetched profile to the view; a failed request is silent and makes no view call.
     */
    public void loadMyInfo() {
        subscribe(RetrofitClient.getApiService().getMyInfo(), new ApiSubscriber<MyInfoBean>() {
            @Override
            protected void onRequestStart() {

            }

            @Override
            protected void onSuccess(MyInfoBean data) {
                view.showUserInfo(data);
            }

            @Override
            protected void onFailure(String errMsg, int errCode) {
            }
        });
    }

    /**
     * Sends accountId from the cached uid, the new avatar address and an empty nickName.
     * ProfilePresenter uses the same body shape with the two roles swapped. Success notifies the
     * view and failure shows the server message.
     */
    public void updateAvatar(String avatarUrl) {
        String jsonStr = JsonUtils.toJson(
                Pair.create("accountId", SpUtils.getString("uid")),
                Pair.create("nickName", ""),
                Pair.create("userAvatar", avatarUrl)
        );
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        subscribe(RetrofitClient.getApiService().updateUserInfo(body), new ApiSubscriber() {

            @Override
            protected void onRequestStart() {
            }

            @Override
            protected void onSuccess(Object data) {
                view.onAvatarUploaded();
            }

            @Override
            protected void onFailure(String errMsg, int errCode) {
                ToastUtils.show(errMsg);
            }
        });
    }
}
