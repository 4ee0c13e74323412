/*
 * Defers initView and initData until the fragment is first visible, then runs them once. A pager's
 * setUserVisibleHint or, when no hint ever arrives, onActivityCreated triggers the load. Later
 * visible hints call onVisibleAgain instead. The root view is cached and reused when the framework
 * recreates the view.
 */
package com.jalnovio.us.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;

public abstract class BaseLazyFragment extends Fragment {
    private boolean isVisible;
    /**
     * One-shot guard that stays true once loading starts, so lazyLoad never reloads.
     */
    private boolean isDataLoaded;
    private View rootView;
    public BaseActivity activity;
    protected abstract int getLayoutId();

    protected abstract void initView();
    protected abstract void initData();

    @Override
    public View getView(){
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A fragment that never got a hint loads at once. One whose hint arrived earlier loads
        // only if that hint was visible.
        if (!hasVisibilityHint || this.isVisible) {
            this.lazyLoad();
        }
    }

    protected void lazyLoad() {
        if (!isDataLoaded) {
            isDataLoaded = true;
            loadData();
        }
    }

    protected void loadData() {
        initView();
        initData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (BaseActivity) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is kept across onCreateView calls. It is removed from any old parent
        // because a view can have only one parent.
        if (rootView == null && getLayoutId() > 0) {
            rootView = inflater.inflate(getLayoutId(), null);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // Clears the support Fragment's private child-manager field on detach. If the field is
            // absent, the error is rethrown as RuntimeException.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * Becomes true on the first setUserVisibleHint call, which tells onActivityCreated a pager
     * controls visibility.
     */
    private boolean hasVisibilityHint;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        hasVisibilityHint = true;
        this.isVisible = isVisibleToUser;
        // getView returns the cached root, so a hint before onCreateView only records isVisible.
        // Example: an offscreen pager page gets false, skips loading in onActivityCreated, then
        // loads here when swiped to.
        if (isVisibleToUser && this.getView() != null) {
            if (!this.isDataLoaded) {
                this.lazyLoad();
            } else {
                onVisibleAgain();
            }
        }
    }

    protected void onVisibleAgain() {

    }
}
