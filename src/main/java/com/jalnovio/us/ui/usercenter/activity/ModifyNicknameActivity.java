/*
 * Screen for editing the nickname. It prefills the field from the "nickName" extra, keeps the save
 * button enabled only while non-blank text is present, and validates the text before asking
 * ProfilePresenter to update it. When the presenter calls onNicknameSaved, the new text goes back
 * to the caller as the "Result" extra with RESULT_OK, a ResultEvent is posted, and the screen
 * closes.
 */
package com.jalnovio.us.ui.usercenter.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalnovio.dompet.R;
import com.jalnovio.us.base.BaseActivity;
import com.jalnovio.us.events.ResultEvent;
import com.jalnovio.us.ui.usercenter.contract.NicknameContract;
import com.jalnovio.us.ui.usercenter.presenter.ProfilePresenter;
import com.jalnovio.us.utils.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class ModifyNicknameActivity extends BaseActivity<ProfilePresenter> implements NicknameContract.NicknameView {
    @BindView(R.id.et_nick)
    EditText mNick;
    @BindView(R.id.tv_save_nick)
    TextView mSave;

    /**
     * Returns true at the first character Character.isDigit accepts, e.g. "abc1" matches at index
     * 3. An empty string gives false, and null throws at s.length().
     */
    public static boolean containsDigit(String s) {
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            if (Character.isDigit(ch)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_nickname_layout;
    }

    @Override
    public void initData() {
        presenter.attachView(this);
    }

    @Override
    public void initView() {
        mNick.setText(getIntent().getStringExtra("nickName"));
        // Places the cursor after the prefilled text.
        mNick.setSelection(mNick.getText().toString().length());
        // The watcher is added after setText, so the prefill itself does not run the enable check;
        // only later edits do.
        mNick.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming means input made only of spaces disables save and greys the button,
                // e.g. "  " has a trimmed length of 0.
                if (mNick.getText().toString().trim().length() > 0) {
                    mSave.setEnabled(true);
                    mSave.setTextColor(getResources().getColor(R.color.color_54C38F));
                } else {
                    mSave.setEnabled(false);
                    mSave.setTextColor(getResources().getColor(R.color.color_E1E1E1));
                }
            }
        });
    }

    @Override
    public void onNicknameSaved() {
        Intent intent = new Intent();
        // The caller reads this "Result" extra in its onActivityResult to update the name it
        // shows.
        intent.putExtra("Result", mNick.getText().toString());
        setResult(RESULT_OK, intent);
        ToastUtils.show(R.string.modify_nikename_successful);
        EventBus.getDefault().post(new ResultEvent(48, "1004", ""));
        finish();
    }

    public void submitNickname() {
        // Empty text is rejected first, then any text containing a digit; only text passing both
        // reaches the presenter.
        if (TextUtils.isEmpty(mNick.getText().toString())) {
            ToastUtils.show(R.string.nike_name_not_null);
            return;
        }
        if (containsDigit(mNick.getText().toString())) {
            ToastUtils.show(R.string.nike_name_not_number);
            return;
        }

        presenter.updateNickname(mNick.getText().toString());
    }

    @OnClick({R.id.iv_clear, R.id.tv_save_nick, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_clear:
                // Clearing the field fires the text watcher, which disables the save button.
                mNick.setText("");
                break;
            case R.id.tv_save_nick:
                submitNickname();
                break;
            default:
                break;
        }
    }
}
