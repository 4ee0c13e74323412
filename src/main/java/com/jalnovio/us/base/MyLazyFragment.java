/*
 * Adds BaseFragment-style setup (view binding, presenter, TitleBar) to the lazy fragment, plus
 * login-gated and plain navigation helpers. Binding and onViewReady run on each view creation,
 * while initView and initData stay deferred until the fragment is first visible.
 */
package com.jalnovio.us.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalnovio.us.app.App;
import com.jalnovio.us.utils.ClassUtils;
import com.jalnovio.us.utils.LoadingDialog;
import com.jalnovio.us.utils.TitleBar;

/**
 * 实现了懒加载的fragment
 */
public abstract class MyLazyFragment<T extends BasePresenter> extends BaseLazyFragment implements BaseView {

    protected View rootView;
    public Context context;
    private Unbinder unbinder;
    protected TitleBar viewHelper;

    public T presenter;

    /**
     * When not logged in, the intent is dropped and the login screen opens from the host activity.
     */
    protected void startActivityIfLoggedIn(Intent intent) {
        if (!App.getUserManager().isLoggedIn()) {
            App.startLoginActivity(getActivity());
        } else {
            startActivity(intent);
        }

    }

    public void navigateTo(Class<?> clz) {
        navigateWithExtras(clz, null);
    }


    /**
     * Uses the activity captured in BaseLazyFragment.onAttach as the intent's package context.
     */
    public void navigateWithExtras(Class<?> clz, Bundle bd) {
        Intent intent = new Intent();
        intent.setClass(activity, clz);
        if (bd != null) {
            intent.putExtras(bd);
        }
        startActivity(intent);
    }

    @Override
    public void showMessage(String msg, boolean cancelable) {
        LoadingDialog.showLoading(activity, msg, cancelable);
    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismissLoading();
    }



    public abstract void onViewReady();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // super returns the cached root when one exists, so binding is redone on the same view.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        context = getContext();
        presenter = (T) ClassUtils.getGenericInstance(this, 0);
        viewHelper = new TitleBar(activity, rootView);
        // Runs before onActivityCreated, so on first creation it precedes the lazy initView and
        // initData.
        onViewReady();
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (presenter != null) {
            // A fresh presenter is built on the next onCreateView.
            presenter.onDestroy();
        }
    }
}
