/*
 * Screen that collects feedback text and a phone number, checks both locally, and hands them to
 * FeedbackPresenter. The presenter is attached in initData, and the submit button is routed
 * through onViewClicked. The presenter later calls back onFeedbackSuccess, which shows the given
 * message and closes the screen.
 */
package com.jalnovio.us.ui.usercenter.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalnovio.dompet.R;
import com.jalnovio.us.base.BaseActivity;
import com.jalnovio.us.ui.usercenter.contract.FeedbackContract;
import com.jalnovio.us.ui.usercenter.presenter.FeedbackPresenter;
import com.jalnovio.us.utils.DeviceUtils;
import com.jalnovio.us.utils.toast.ToastUtils;

public class FeedBackActivity extends BaseActivity<FeedbackPresenter> implements FeedbackContract.FeedbackView {

    @BindView(R.id.edit_feedback)
    EditText mEditFeedback;
    @BindView(R.id.phone_et)
    EditText mPhoneEt;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    public void onFeedbackSuccess(String msg) {
        ToastUtils.show(msg);
        finish();
    }

    @Override
    public void initData() {
        presenter.attachView(this);
    }

    @Override
    public void initView() {
        viewHelper.setup(true, R.drawable.ic_back, null, android.R.color.white, getString(R.string.feedback_title));
    }

    @OnClick(R.id.commit_tv)
    public void onViewClicked(View view) {
        // A tap that DeviceUtils.isFastClick reports as a rapid repeat is ignored, so quick double
        // taps do not send the feedback twice.
        if (DeviceUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.commit_tv:
                // Feedback text is checked before the phone number, so with both empty only the
                // content prompt appears; whitespace-only text passes because isEmpty does not
                // trim.
                if (TextUtils.isEmpty(mEditFeedback.getText().toString())) {
                    ToastUtils.show(getString(R.string.feedback_content));
                    return;
                }
                if (TextUtils.isEmpty(mPhoneEt.getText().toString())) {
                    ToastUtils.show(R.string.feedback_input_phone);
                    return;
                }
                // Arguments go phone first, then feedback text.
                presenter.submitFeedback(mPhoneEt.getText().toString(), mEditFeedback.getText().toString());
                break;
            default:
                break;
        }
    }
}
