/*
 * Shows the user-center screen with the user's name, an avatar and a log-out entry, switching
 * between a logged-in and a logged-out look. The shown state comes from three places: the user
 * manager and the cached name when the view is built, EventBus result events while the view
 * exists, and LogoutPresenter, which calls back into onSettingsRefresh after the log-out request.
 * One handler takes the clicks on the feedback, update check, login, log-out and privacy entries
 * and tells them apart by view id.
 */
package com.jalnovio.us.ui.usercenter.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalnovio.dompet.R;
import com.jalnovio.us.app.App;
import com.jalnovio.us.base.MyLazyFragment;
import com.jalnovio.us.events.ResultEvent;
import com.jalnovio.us.ui.main.bean.UserBean;
import com.jalnovio.us.ui.usercenter.activity.FeedBackActivity;
import com.jalnovio.us.ui.usercenter.presenter.LogoutPresenter;
import com.jalnovio.us.ui.usercenter.contract.SettingsContract;
import com.jalnovio.us.utils.DeviceUtils;
import com.jalnovio.us.utils.ImageLoader;
import com.jalnovio.us.utils.SpUtils;
import com.jalnovio.us.utils.StatusBarUtils;
import com.jalnovio.us.utils.toast.ToastUtils;
import com.jalnovio.us.views.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserCenterFragment extends MyLazyFragment<LogoutPresenter> implements SettingsContract.SettingsView {

    @BindView(R.id.user_name_tv)
    TextView mUserNameTv;
    @BindView(R.id.iv_logo)
    CircleImageView mIvLogo;
    @BindView(R.id.tv_log_out)
    TextView mTvLogOut;

    /**
     * Only fills in the logged-in look, so when logged out the layout's own defaults stay shown.
     * The name is read from the cached "username" value, not from the user manager.
     */
    private void refreshLoginState() {
        if (App.getUserManager().isLoggedIn()) {
            String userName = SpUtils.getString("username");
            mUserNameTv.setText(userName);
            ImageLoader.loadResId(R.drawable.ic_logined_avatar, mIvLogo);
            mTvLogOut.setVisibility(View.VISIBLE);
        }
    }

    /**
     * LogoutPresenter calls this after the log-out request, on success and on failure alike. It
     * marks the login status as changed in preferences, drops the in-memory user and resets the
     * views to the logged-out look.
     */
    @Override
    public void onSettingsRefresh() {
        SpUtils.putBoolean("APP_LOGIN_STATUS_CHANGED", true);
        App.getUserManager().setUserInfo(null);
        mUserNameTv.setText(getString(R.string.please_login));
        ImageLoader.loadResId(R.drawable.ic_default_avatar, mIvLogo);
        mTvLogOut.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_usercenter;
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroyView, so events reach this fragment only
        // while its views exist and the bound fields can be used.
        EventBus.getDefault().register(this);
        StatusBarUtils.setTranslucent(getActivity(), null);
        StatusBarUtils.setLightMode(getActivity());
        refreshLoginState();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onViewReady() {
        // Attaches this fragment as the presenter's view; the presenter's log-out callback calls
        // onSettingsRefresh on that view.
        presenter.attachView(this);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initView; without it the bus would keep delivering events
        // to a fragment whose views are gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because the handler changes views. A null event is ignored, as
     * is any code other than the two cases below.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ResultEvent event) {
        if (event != null) {
            switch (event.getCode()) {
                // logged in
                case 48: {
                    // Only login events whose type is "1005" update the screen; any other type
                    // returns and leaves the views as they are.
                    if (!"1005".equals(event.getType())) {
                        return;
                    }
                    UserBean user = event.getUser();
                    // The name shown here comes from the event's user, whereas refreshLoginState
                    // reads the cached name.
                    mUserNameTv.setText(user.nikename);
                    ImageLoader.loadResId(R.drawable.ic_logined_avatar, mIvLogo);
                    mTvLogOut.setVisibility(View.VISIBLE);
                    break;
                }

                // logged out
                case 34:
                    mUserNameTv.setText(getString(R.string.please_login));
                    ImageLoader.loadResId(R.drawable.ic_default_avatar, mIvLogo);
                    mTvLogOut.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @OnClick({R.id.ll_login, R.id.tv_log_out,  R.id.yjfk_tv,R.id.jcgx_tv, R.id.tv_protocol})
    public void onViewClicked(View view) {
        // Drops the click when DeviceUtils reports a fast repeat, on top of the debouncing that
        // the generated binding already adds.
        if (DeviceUtils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.yjfk_tv: {//意见反馈
                Intent intent = new Intent(getActivity(), FeedBackActivity.class);
                startActivityIfLoggedIn(intent);
                break;
            }
            case R.id.jcgx_tv: {//检测更新
                // No update request is made; the same toast is shown on every tap.
                ToastUtils.show(R.string.now_is_new_version);
                break;
            }

            case R.id.ll_login:
                // Tapping the header while logged in does nothing.
                if (!App.getUserManager().isLoggedIn()) {
                    App.startLoginActivity(getActivity());
                }
                break;

            case R.id.tv_log_out:
                // Asks for confirmation first. Only the positive button calls presenter.logout,
                // whose callback then resets the screen through onSettingsRefresh, and the
                // negative button does nothing beyond the dialog's own dismissal.
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(getString(R.string.reminder));
                builder.setMessage(getString(R.string.confirm_to_log_out));
                builder.setPositiveButton(getString(R.string.confirm), (dialog, which) ->
                        presenter.logout());
                builder.setNegativeButton(getString(R.string.cancel), (dialog, which) -> {

                });
                builder.create().show();
                break;

            case R.id.tv_protocol:{
                // Opens the privacy page through the ARouter web-view route, passing the page
                // address, a needHeader flag of "1" and the localized title as string extras.
                ARouter.getInstance().build("/main/webView")
                        .withString("url","http://www.appsite.example/html/privacy_xy.html")
                        .withString("needHeader","1")
                        .withString("title",getString(R.string.privacy_agreement))
                        .navigation();
                break;
            }
        }
    }
}
