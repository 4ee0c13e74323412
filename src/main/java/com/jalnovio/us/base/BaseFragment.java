/*
 * Fragment counterpart of BaseActivity. Each onCreateView inflates the layout, binds views, builds
 * the presenter from the first type argument, creates a TitleBar and then runs initView and
 * initData. onDestroyView unbinds and destroys the presenter.
 */
package com.jalnovio.us.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalnovio.us.utils.ClassUtils;
import com.jalnovio.us.utils.TitleBar;

/**
 * fragment基类
 */
public abstract class BaseFragment<T extends BasePresenter> extends Fragment implements BaseView {
    protected View rootView;
    public BaseActivity activity;
    public Context context;
    protected TitleBar viewHelper;
    public T presenter;
    private Unbinder unbinder;

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // With a null parent, the layout_* attributes of the layout's root are ignored.
        rootView = inflater.inflate(getLayoutId(), null);
        unbinder = ButterKnife.bind(this, rootView);
        context = getContext();
        // The host must be a BaseActivity, otherwise this cast throws ClassCastException.
        activity = (BaseActivity) getActivity();
        presenter = (T) ClassUtils.getGenericInstance(this, 0);
        viewHelper = new TitleBar(activity, rootView);
        initView();
        initData();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (presenter != null) {
            // Tied to the view: a fragment kept on the back stack gets a new presenter on its next
            // onCreateView.
            presenter.onDestroy();
        }
    }
}
