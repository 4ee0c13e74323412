/*
 * Drives the phone login screen. It asks whether a number is new, sends verification codes, logs
 * in or registers, reports installs and checks real-name status. Each method builds key/value
 * pairs, serializes them with JsonUtils.toJson into a UTF-8 JSON RequestBody, and hands the
 * matching api call plus an ApiSubscriber to the inherited subscribe. Success routes the result to
 * the view, and failures mostly show the server message as a toast. The "uid" and
 * "APP_START_UP_TIME" values come from SpUtils preferences, while view and context come from
 * BasePresenter.
 */
package com.jalnovio.us.ui.main.presenter;

import android.util.Pair;

import com.jalnovio.us.app.App;
import com.jalnovio.us.base.BasePresenter;
import com.jalnovio.us.http.ApiSubscriber;
import com.jalnovio.us.http.RetrofitClient;
import com.jalnovio.us.ui.main.contract.LoginContract;
import com.jalnovio.us.ui.main.bean.DetermineWhetherRealNameVerificationBean;
import com.jalnovio.us.ui.main.bean.UserBean;
import com.jalnovio.us.utils.AppHeaders;
import com.jalnovio.us.utils.AppInfoUtils;
import com.jalnovio.us.utils.DeviceUtils;
import com.jalnovio.us.utils.JsonUtils;
import com.jalnovio.us.utils.SpUtils;
import com.jalnovio.us.utils.toast.ToastUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LoginPresenter extends BasePresenter<LoginContract.LoginView> {

    /**
     * Sends only phoneNum. The Boolean reply is passed to onLoginModeChanged so the view can
     * choose between login and register.
     */
    public void checkPhone(String phone) {
        String data = JsonUtils.toJson(Pair.create("phoneNum", phone));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);
        subscribe(RetrofitClient.getApiService().checkPhone(body), new ApiSubscriber<Boolean>() {
            @Override
            protected void onRequestStart() {

            }

            @Override
            protected void onSuccess(Boolean isNewUser) {
                view.onLoginModeChanged(isNewUser);
            }

            @Override
            protected void onFailure(String msg, int errorCode) {
                ToastUtils.show(msg);
            }
        });
    }

    public void login(String phone, String phoneCode) {
        // Same body as register except codeType, which is "2" here and "8" there. password and
        // gtClientId go out empty, and startupTime falls back to "" when the preference was never
        // stored.
        String data = JsonUtils.toJson(
                Pair.create("phoneNum", phone),
                Pair.create("password", ""),
                Pair.create("verifyCode", phoneCode),
                Pair.create("codeType", "2"),
                Pair.create("source", "1"),
                Pair.create("phoneType", AppHeaders.getPhoneModel()),//手机类型
                Pair.create("channel", AppInfoUtils.getChannel(context)),
                Pair.create("deviceId", DeviceUtils.getDeviceId(App.getAppContext())),
                Pair.create("gtClientId", ""),
                Pair.create("startupTime", SpUtils.getString("APP_START_UP_TIME", ""))
        );
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);
        subscribe(RetrofitClient.getApiService().login(body), new ApiSubscriber<UserBean>() {
            @Override
            protected void onRequestStart() {

            }

            @Override
            protected void onSuccess(UserBean userBean) {
                // The returned user is passed to the view untouched. Anything done with its
                // loginToken happens there.
                view.showLoginSuccess(userBean);
            }

            @Override
            protected void onFailure(String msg, int errorCode) {
                // A failed login only shows the message, and the view receives no callback, so it
                // stays on the form.
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * Calls the register endpoint with the login fields, differing only in codeType "8". Success
     * goes to showRegisterSuccess instead of showLoginSuccess.
     */
    public void register(String phone, String phoneCode) {
        String data = JsonUtils.toJson(
                Pair.create("phoneNum", phone),
                Pair.create("password", ""),
                Pair.create("verifyCode", phoneCode),
                Pair.create("codeType", "8"),
                Pair.create("source", "1"),
                Pair.create("phoneType", AppHeaders.getPhoneModel()),//手机类型
                Pair.create("channel", AppInfoUtils.getChannel(context)),
                Pair.create("deviceId", DeviceUtils.getDeviceId(App.getAppContext())),
                Pair.create("gtClientId", ""),
                Pair.create("startupTime", SpUtils.getString("APP_START_UP_TIME", ""))
        );
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);
        subscribe(RetrofitClient.getApiService().register(body), new ApiSubscriber<UserBean>() {
            @Override
            protected void onRequestStart() {

            }

            @Override
            protected void onSuccess(UserBean userBean) {
                view.showRegisterSuccess(userBean);
            }

            @Override
            protected void onFailure(String msg, int errorCode) {
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * Reports the install with customerId read from the stored "uid". appName is the string form
     * of 5, and appType is fixed at "2".
     */
    public void reportInstall() {
        String data = JsonUtils.toJson(
                Pair.create("customerId", SpUtils.getString("uid")),
                Pair.create("deviceId", DeviceUtils.getDeviceId(App.getAppContext())),
                Pair.create("appChannelName", AppInfoUtils.getChannel(context)),
                Pair.create("appName", String.valueOf(5)),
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
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * Unlike login and register, the caller chooses codeType, so the same method serves both
     * flows.
     */
    public void sendCode(String phone, String codeType) {
        String data = JsonUtils.toJson(
                Pair.create("phoneNum", phone),
                Pair.create("codeType", codeType)
        );
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);
        // A raw ApiSubscriber is used, so the reply arrives as Object and is discarded. The view
        // only learns that the code was sent.
        subscribe(RetrofitClient.getApiService().sendCode(body), new ApiSubscriber() {
            @Override
            protected void onRequestStart() {

            }

            @Override
            protected void onSuccess(Object o) {
                view.onCodeSent();
            }

            @Override
            protected void onFailure(String msg, int errorCode) {
                ToastUtils.show(msg);
            }
        });
    }


    /**
     * Looks up real-name status for the stored "uid".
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
                // A null reply is dropped without calling the view, so the page neither shows
                // status nor closes.
                if (determineWhetherRealNameVerificationBean != null)
                    view.showRealNameVerification(determineWhetherRealNameVerificationBean);
            }

            @Override
            protected void onFailure(String msg, int errorCode) {
                // Both a server failure and a transport error close the page instead of toasting.
                view.closePage();
            }

            @Override
            public void onError(Throwable t) {
                view.closePage();
            }
        });
    }
}
