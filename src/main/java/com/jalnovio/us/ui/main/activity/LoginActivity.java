/*
 * Runs the phone-number and verification-code sign-in screen. Tapping the code text validates the
 * phone and calls presenter.checkPhone. onLoginModeChanged then records loginType and requests a
 * code, and onCodeSent starts the countdown. Text watchers enable the login button only once
 * both fields are long enough, and the button calls login or register depending on loginType.
 * Either success callback stores the user and reports the install. Debug builds then open the main
 * screen. Otherwise the flow goes on to real-name verification through checkRealName or
 * navigateAfterLogin.
 */
package com.jalnovio.us.ui.main.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalnovio.dompet.R;
import com.jalnovio.us.app.App;
import com.jalnovio.us.base.BaseActivity;
import com.jalnovio.us.events.ResultEvent;
import com.jalnovio.us.ui.main.contract.LoginContract;
import com.jalnovio.us.ui.main.presenter.LoginPresenter;
import com.jalnovio.us.ui.main.bean.DetermineWhetherRealNameVerificationBean;
import com.jalnovio.us.ui.main.bean.UserBean;
import com.jalnovio.us.utils.DeviceUtils;
import com.jalnovio.us.utils.SpUtils;
import com.jalnovio.us.utils.toast.ToastUtils;
import com.jalnovio.us.widget.ClearAbleEditText;
import com.jalnovio.us.widget.CountDownTextView;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/user/Login")
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.LoginView {

    @BindView(R.id.et_phone)
    ClearAbleEditText mEtPhone;
    /**
     * The code-request button; it is also the widget whose countdown starts once a code is sent.
     */
    @BindView(R.id.tv_verify)
    CountDownTextView mCountDown;
    @BindView(R.id.et_verify)
    EditText mEtCode;
    @BindView(R.id.iv_login)
    TextView mLogin;

    // "0" or "1", set when the code is requested; selects the presenter call of the login button
    private String loginType = "1";

    /**
     * Example: a 12-character phone and a 4-character code give the dark background and a
     * clickable button, while deleting one code digit turns it back to the light background and
     * unclickable. Longer input still passes because both checks use >=.
     */
    private void updateLoginButton() {
        if (mEtPhone.getText().toString().length() >= 12 &&
                mEtCode.getText().toString().length() >= 4) {
            mLogin.setBackground(getResources().getDrawable(R.drawable.shape_corner_029b38_2dp));
            mLogin.setClickable(true);
        } else {
            mLogin.setBackground(getResources().getDrawable(R.drawable.shape_corner_80cd9b_2dp));
            mLogin.setClickable(false);
        }
    }

    /**
     * Because the switch value is the constant 2, every call opens verification with a return
     * button and then finishes; the default branch, the only path that leaves the activity open,
     * is never reached.
     */
    private void navigateAfterLogin() {
        boolean needReturnBtn = false;
        // Fixed mode: 0 just closes, 1 opens real-name verification without and 2 with a return button
        switch (2) {
            case 0:
                break;
            case 1:
                needReturnBtn = false;
                navigateRealNameVerification(needReturnBtn);
                break;
            case 2:
                needReturnBtn = true;
                navigateRealNameVerification(needReturnBtn);
                break;
            default:
                return;
        }
        finish();
    }

    /**
     * Passes the return-button choice and the fixed origin "LoginActivity" as extras, with the
     * fade transition.
     */
    private void navigateRealNameVerification(boolean isNeedReturnBtn) {
        ARouter.getInstance().build("/auth/realNameVerification").
                withTransition(R.anim.common_popup_fade_in, R.anim.common_popup_fade_out)
                .withBoolean("isNeedReturnBtn", isNeedReturnBtn)
                .withString("from", "LoginActivity")
                .navigation();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * A value of exactly 1 means verified: the flag is stored as true and the screen closes. Any
     * other value stores false and falls through to navigateAfterLogin.
     */
    @Override
    public void showRealNameVerification(DetermineWhetherRealNameVerificationBean entity) {
        if (entity.getIsRealNameVerification() == 1) {
            SpUtils.putBoolean("USER_IS_REAL_NAME_VERIFICATION", true);

            finish();
        } else {
            SpUtils.putBoolean("USER_IS_REAL_NAME_VERIFICATION", false);

            navigateAfterLogin();
        }
    }

    /**
     * Unlike showLoginSuccess, a non-debug build does not call checkRealName here; it goes
     * straight to navigateAfterLogin.
     */
    @Override
    public void showRegisterSuccess(UserBean userBean) {
        ToastUtils.show(getString(R.string.registration_successful));

        String createTime = userBean.createTime;

        SpUtils.putBoolean("APP_LOGIN_STATUS_CHANGED", true);
        App.getUserManager().saveUser(userBean);
        presenter.reportInstall();

        // The flag defaults to true when it was never stored, so the first successful sign-in
        // writes false and later ones leave it unchanged.
        if (SpUtils.getBoolean("THE_FIRST_TIME_THE_USER_USES_THE_APP", true)) {
            SpUtils.putBoolean("THE_FIRST_TIME_THE_USER_USES_THE_APP", false);
        }
        ResultEvent event = new ResultEvent(48, "1005", userBean);
        EventBus.getDefault().post(event);

        // A debug build skips real-name handling entirely and jumps to the main route.
        if (App.debugEnabled) {
            ARouter.getInstance().build("/main/Main")
                    .withTransition(R.anim.common_popup_fade_in, R.anim.common_popup_fade_out)
                    .navigation();
            finish();
        } else {
            navigateAfterLogin();
        }
    }

    /**
     * Example: isNewUser false stores "0" and requests code type "2", so the button later calls
     * login. isNewUser true stores "1" and requests type "8", so the button later calls register.
     */
    @Override
    public void onLoginModeChanged(boolean isNewUser) {
        if (!isNewUser) {
            loginType = "0";
            presenter.sendCode(mEtPhone.getText().toString(), "2");
        } else {
            loginType = "1";
            presenter.sendCode(mEtPhone.getText().toString(), "8");
        }
    }

    /**
     * Attaching here lets the presenter call back into this view for every later request made from
     * initData and the click handler.
     */
    @Override
    public void initView() {
        presenter.attachView(this);
    }

    /**
     * In a non-debug build the screen stays open after this and asks the presenter to check
     * real-name status instead of navigating.
     */
    @Override
    public void showLoginSuccess(UserBean userBean) {
        ToastUtils.show(getString(R.string.login_successful));

        SpUtils.putBoolean("APP_LOGIN_STATUS_CHANGED", true);
        App.getUserManager().saveUser(userBean);
        presenter.reportInstall();

        if (SpUtils.getBoolean("THE_FIRST_TIME_THE_USER_USES_THE_APP", true)) {
            SpUtils.putBoolean("THE_FIRST_TIME_THE_USER_USES_THE_APP", false);
        }
        ResultEvent event = new ResultEvent(48, "1005", userBean);
        EventBus.getDefault().post(event);
        if (App.debugEnabled) {
            ARouter.getInstance().build("/main/Main")
                    .withTransition(R.anim.common_popup_fade_in, R.anim.common_popup_fade_out)
                    .navigation();

            finish();
        } else {
            presenter.checkRealName();
        }
    }

    /**
     * The button starts unclickable; both watchers re-run the same check after every edit, so a
     * change in either field can enable or disable it.
     */
    @Override
    public void initData() {
        mLogin.setClickable(false);
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateLoginButton();
            }
        });
        mEtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateLoginButton();
            }
        });
    }

    /**
     * Called once a code has been sent: starts the resend countdown and shows the code-sent toast.
     */
    @Override
    public void onCodeSent() {
        mCountDown.start();
        ToastUtils.show(getString(R.string.send_code_successful));
    }

    @Override
    public void closePage() {
        finish();
    }

    /**
     * isFastClick adds a second guard on top of the binding's debouncing listener before the id is
     * dispatched.
     */
    @OnClick({R.id.tv_verify, R.id.iv_login, R.id.iv_close_login})
    public void onViewClicked(View view) {
        if (DeviceUtils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.tv_verify:
                // An empty field also fails the length check, so any phone under 12 characters
                // shows the phone-number error and skips checkPhone.
                if (TextUtils.isEmpty(mEtPhone.getText().toString()) ||
                        mEtPhone.getText().toString().length() < 12) {
                    ToastUtils.show(getString(R.string.phone_number_error));
                    return;
                }
                presenter.checkPhone(mEtPhone.getText().toString());
                break;
            case R.id.iv_login:
                // loginType only ever holds "0" or "1", so one of the two branches always runs.
                if ("0".equals(loginType)) {
                    presenter.login(mEtPhone.getText().toString(), mEtCode.getText().toString());
                } else if ("1".equals(loginType)) {
                    presenter.register(mEtPhone.getText().toString(), mEtCode.getText().toString());
                }
                break;
            case R.id.iv_close_login:
                finish();
                break;
        }
    }
}
