/*
 * Test screen: pressing the button sends a fixed token string through the presenter, and the
 * presenter's boolean result is logged as saved or not saved.
 */
package com.jalnovio.us.test;

import butterknife.OnClick;

import com.jalnovio.dompet.R;
import com.jalnovio.us.base.BaseActivity;
import com.jalnovio.us.utils.log.Logger;

/**
 * 功能: 测试网络
 */

public class NetworkTestActivity extends BaseActivity<NetworkTestPresenter> implements NetworkTestContract.View{

    @Override
    public int getLayoutId() {
        return R.layout.activity_networktest;
    }

    @Override
    public void initData() {
    }

    @Override
    public void onTokenSaved(Boolean saved) {
        if (saved){
            Logger.info("token保存成功");
        }else {
            Logger.info("token保存失败");
        }
    }

    @Override
    public void initView() {
        // The presenter's success callback calls this view, so it must be attached before the
        // button can trigger a request.
        presenter.attachView(this);
    }

    @OnClick(R.id.btn_0)
    public void onViewClicked() {
        presenter.requestToken("1234567890");
    }
}
