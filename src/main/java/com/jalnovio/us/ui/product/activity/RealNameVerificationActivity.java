/*
 * Collects a user's name and ID number, shows the stored mobile number, and submits all three
 * through the presenter for real-name verification. The view setup applies the routed back-button
 * flag, limits the name input, and enables saving only when every field is filled and the ID is
 * longer than 15 characters. Back actions open a confirm dialog, and its cancel button leaves the
 * page. navigateBack, called through the contract, and that cancel button both pick where to go
 * from fromPage.
 */
package com.jalnovio.us.ui.product.activity;

import android.app.Dialog;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalnovio.dompet.R;
import com.jalnovio.us.base.BaseActivity;
import com.jalnovio.us.ui.product.contract.RealNameContract;
import com.jalnovio.us.ui.product.presenter.RealNameVerificationPresenter;
import com.jalnovio.us.ui.product.bean.RealNameVerificationInfoBean;
import com.jalnovio.us.utils.DeviceUtils;
import com.jalnovio.us.utils.SpUtils;
import com.jalnovio.us.utils.toast.ToastUtils;
import com.jalnovio.us.utils.FormCompletionWatcher;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Route(path = "/auth/realNameVerification")
public class RealNameVerificationActivity extends BaseActivity<RealNameVerificationPresenter>
        implements RealNameContract.RealNameView {

    @BindView(R.id.tv_back)
    ImageView tvBack;
    @BindView(R.id.fl_back)
    FrameLayout flBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_real_name_phone_content)
    TextView tvRealNamePhoneContent;
    @BindView(R.id.edt_real_name_content)
    EditText edtRealNameContent;
    @BindView(R.id.edt_real_name_idcard_content)
    EditText edtRealNameIdcardContent;
    @BindView(R.id.tv_save_real_name_vertification_info)
    TextView tvSaveRealNameVertificationInfo;

    /**
     * true: 显示返回按钮 false: 不显示返回按钮
     */
    @Autowired(name = "isNeedReturnBtn")
    boolean needReturnBtn = true;

    @Autowired(name = "from")//跳转意图来自于哪一页
    String fromPage = null;

    /**
     * Created lazily on the first save and reused after that, with every field overwritten on each
     * submit.
     */
    private RealNameVerificationInfoBean verificationInfo = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_real_name_vertification;
    }

    @Override
    public void initData() {
        // Attaching the view lets the presenter call back into this activity, for example
        // navigateBack.
        presenter.attachView(this);
    }

    @Override
    public void initView() {
        initViews();
        initCompleteWatcher();
    }

    private void initViews() {
        // Both the frame and the icon are hidden or shown together. The binding puts the click
        // handler on the icon, so hiding it also removes the on-screen way back.
        flBack.setVisibility(needReturnBtn ? View.VISIBLE : View.GONE);
        tvBack.setVisibility(needReturnBtn ? View.VISIBLE : View.GONE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.real_name_verification));
        //设置手机号
        tvRealNamePhoneContent.setText(SpUtils.getString("mobileNumber"));
        // Every insertion passes nameFilter first, then a cap of 50 characters.
        edtRealNameContent.setFilters(new InputFilter[]{nameFilter, new InputFilter.LengthFilter(50)});
    }

    private void initCompleteWatcher() {
        //监听填写完成状态
        new FormCompletionWatcher(tvRealNamePhoneContent, edtRealNameContent, edtRealNameIdcardContent)
                .setOnCompleteListener(this::updateSaveButton);
    }

    private void updateSaveButton(boolean isAllComplete) {
        // The ID text must be at least 16 characters long. For example, a 15-character ID keeps
        // the button disabled even when every field is filled, and 16 characters enable it. The
        // save click checks the same bound again.
        tvSaveRealNameVertificationInfo.setEnabled(isAllComplete && edtRealNameIdcardContent.getText().toString().length() > 15);
        // The background colour follows the same condition as the enabled state: one colour when
        // enabled, the other when disabled.
        tvSaveRealNameVertificationInfo.setBackgroundColor(getResources().getColor
                (isAllComplete && edtRealNameIdcardContent.getText().toString().length() > 15 ? R.color.color_029B38 : R.color.color_F2F2F2));
    }

    /**
     * Judges each inserted chunk as a whole. If every character is an ASCII letter, a character in
     * U+4E00 to U+9FA5, '.' or '|', it returns null and the text is kept. Otherwise it returns ""
     * and the whole chunk is dropped, so pasting "Li 2" inserts nothing because of the space and
     * digit.
     */
    InputFilter nameFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // The pattern is compiled again on every call to the filter.
            Pattern pattern = Pattern.compile("[a-zA-Z|\u4e00-\u9fa5|.]+");
            Matcher matcher = pattern.matcher(source.toString());
            if (!matcher.matches()) {
                return "";
            }
            return null;
        }
    };

    @OnClick({R.id.tv_back, R.id.tv_save_real_name_vertification_info})
    public void onViewClicked(View v) {
        // Taps that isFastClick rejects are ignored, on top of the binding's own debouncing.
        if (DeviceUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_back:
                // The back icon goes through onBackPressed, so it opens the exit dialog instead of
                // closing directly.
                onBackPressed();
                break;
            case R.id.tv_save_real_name_vertification_info:
                // Re-checks the ID even though the button is only enabled for 16 or more
                // characters, and shows a toast for an empty or shorter value.
                if (TextUtils.isEmpty(edtRealNameIdcardContent.getText().toString())
                        || edtRealNameIdcardContent.getText().toString().length() < 16) {
                    ToastUtils.show(getString(R.string.input_correct_idcard));
                    return;
                }
                saveVerificationInfo();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    /**
     * @Description 显示是否退出
     */
    private void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The dialog layout is inflated with no parent and handed to the builder as the dialog's
        // whole content.
        View confirm = LayoutInflater.from(context).inflate(R.layout.dialog_real_name_vertification_exit_page, null);
        TextView tvOK = confirm.findViewById(R.id.tv_ok);
        TextView tvCancel = confirm.findViewById(R.id.tv_cancel);
        builder.setView(confirm);
        Dialog dialog = builder.create();
        dialog.show();
        // Cancel dismisses the dialog and then leaves: from SplashActivity it opens the main
        // screen, from LoginActivity or MainActivity it finishes. Any other or null fromPage only
        // dismisses.
        tvCancel.setOnClickListener(view -> {
            if (DeviceUtils.isFastClick()) {
                return;
            }
            dialog.dismiss();
            if (fromPage != null) {
                switch (fromPage) {
                    case "SplashActivity":
                       navigateToMain();
                        break;
                    case "LoginActivity":
                    case "MainActivity":
                        finish();
                        break;
                }
            }
        });
        // OK only dismisses the dialog and keeps the user on this page.
        tvOK.setOnClickListener(v -> dismissDialog(dialog, v));
    }

    private static void dismissDialog(Dialog dialog, View v) {
        if (DeviceUtils.isFastClick()) {
            return;
        }
        dialog.dismiss();
    }

    @Override
    public void navigateBack() {
        if (TextUtils.equals(fromPage, "SplashActivity")) {
            navigateToMain();
        } else if (TextUtils.equals(fromPage, "LoginActivity")) {
            finish();
        } else if (TextUtils.equals(fromPage, "MainActivity")) {
            finish();
        }
    }

    private void navigateToMain() {
        // Opens the main route with fade transitions, then finishes this page so it is not left
        // below the main screen.
        ARouter.getInstance().build("/main/Main")
                .withTransition(R.anim.common_popup_fade_in, R.anim.common_popup_fade_out)
                .navigation();
        finish();
    }

    private void saveVerificationInfo() {
        if (verificationInfo == null) {
            verificationInfo = new RealNameVerificationInfoBean();
        }
        verificationInfo.setIdCardNo(edtRealNameIdcardContent.getText().toString());
        verificationInfo.setName(edtRealNameContent.getText().toString());
        verificationInfo.setPhoneNum(tvRealNamePhoneContent.getText().toString());
        // The presenter takes the request from here; it can call navigateBack when it is done.
        presenter.submitRealNameVerification(verificationInfo);
    }
}
