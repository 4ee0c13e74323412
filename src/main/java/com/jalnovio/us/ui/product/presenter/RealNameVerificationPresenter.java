/*
 * Submits the ID card number, name and phone number from a verification bean as a JSON body and
 * reacts to the server's boolean answer. On success it goes back when the answer is true and shows
 * a save-failed toast when it is false.
 */
package com.jalnovio.us.ui.product.presenter;

import android.util.Pair;

import com.jalnovio.dompet.R;
import com.jalnovio.us.base.BasePresenter;
import com.jalnovio.us.http.ApiSubscriber;
import com.jalnovio.us.http.RetrofitClient;
import com.jalnovio.us.ui.product.bean.RealNameVerificationInfoBean;
import com.jalnovio.us.ui.product.contract.RealNameContract;
import com.jalnovio.us.utils.JsonUtils;
import com.jalnovio.us.utils.toast.ToastUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RealNameVerificationPresenter extends BasePresenter<RealNameContract.RealNameView> {

    // 提交实名认证信息
    public void submitRealNameVerification(RealNameVerificationInfoBean realNameVerificationInfoBean) {

        // Runs before the request; both callbacks call hideLoading first, so the view is reset on
        // every outcome.
        view.showMessage("", false);

        String json = JsonUtils.toJson(
                Pair.create("idCardNo", realNameVerificationInfoBean.getIdCardNo()),
                Pair.create("name", realNameVerificationInfoBean.getName()),
                Pair.create("phoneNum", realNameVerificationInfoBean.getPhoneNum())
        );

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        subscribe(RetrofitClient.getApiService().saveRealNameInfo(body), new ApiSubscriber<Boolean>() {
            @Override
            protected void onRequestStart() {

            }

            @Override
            protected void onSuccess(Boolean data) {
                view.hideLoading();
                // Unboxes the Boolean, so a null result would throw NullPointerException; false
                // shows the same toast as a network failure.
                if (data) {
                    // 保存成功，返回上一页
                    view.navigateBack();
                } else {
                    // 保存失败
                    ToastUtils.show(R.string.save_message_fail);
                }
            }

            @Override
            protected void onFailure(String msg, int code) {
                view.hideLoading();
                // A network or server error gives the same save-failed message as a false result,
                // so the user cannot tell them apart.
                ToastUtils.show(R.string.save_message_fail);
            }
        });
    }
}
