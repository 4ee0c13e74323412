// Stands in for SmartRefreshLayout: the support SwipeRefreshLayout (pull-down refresh) plus pull-up load-more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;

import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.b.b;
import com.scwang.smartrefresh.layout.b.d;

public class SmartRefreshLayout extends SwipeRefreshLayout implements j {
    // The spinner's default pull distance (64dp); the rates below are shares of it.
    private final float unit = 64 * getResources().getDisplayMetrics().density;
    private float loadMoreDistance = unit;
    private float maxPullUp = 2 * unit;
    private boolean loadMoreEnabled = true;
    private boolean overScrollDrag = true;
    private boolean bounce = true;
    private boolean autoLoadMore;
    private boolean loadMoreWhenContentNotFull;
    private int reboundDuration = 300;
    private Interpolator reboundInterpolator;
    private d refreshListener;
    private b loadMoreListener;
    private boolean loading;
    private boolean noMoreData;
    // Whether the current gesture may still fire a load-more, how far it has pulled up past the end.
    private boolean armed;
    private float pulled;
    private float lastY;
    // The spinner view the support layout adds for itself; the other child is the content.
    private final View spinner = getChildAt(0);

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View content = getChildAt(getChildAt(0) == spinner ? 1 : 0);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                armed = true;
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = lastY - ev.getY();
                lastY = ev.getY();
                if (armed && canLoadMore(content) && (pulled > 0 || dy > 0 && !content.canScrollVertically(1))) {
                    pulled = Math.max(0, pulled + dy);
                    if (overScrollDrag) {
                        content.setTranslationY(-Math.min(pulled, maxPullUp));
                    }
                    if (pulled > (autoLoadMore ? 0 : loadMoreDistance)) {
                        armed = false;
                        loading = true;
                        loadMoreListener.onLoadMore(this);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulled > 0) {
                    if (bounce) {
                        content.animate().translationY(0).setDuration(reboundDuration).setInterpolator(reboundInterpolator);
                    } else {
                        content.setTranslationY(0);
                    }
                }
                pulled = 0;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean canLoadMore(View content) {
        return loadMoreEnabled && loadMoreListener != null && !loading && !noMoreData && !isRefreshing()
                && (loadMoreWhenContentNotFull || content.canScrollVertically(-1));
    }

    // Enables pull-down refresh.
    public void b(boolean enabled) {
        setEnabled(enabled);
    }

    // Sets the pull-down distance that triggers a refresh, as a share of the spinner's default distance.
    public void e(float rate) {
        setDistanceToTriggerSync((int) (rate * unit));
    }

    // Sets the pull-up distance that triggers a load-more, as a share of the same distance.
    public void f(float rate) {
        loadMoreDistance = rate * unit;
    }

    // Enables pull-up load-more.
    public void f(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    // Lets the content follow the finger when pulled up past its end.
    public void d(boolean enabled) {
        overScrollDrag = enabled;
    }

    // Allows load-more when the content does not fill the layout.
    public void c(boolean enabled) {
        loadMoreWhenContentNotFull = enabled;
    }

    // Lets this layout pass nested scrolls on to its own parents.
    public void i(boolean enabled) {
        setNestedScrollingEnabled(enabled);
    }

    // Sets how long the content takes to spring back after a pull-up, in ms.
    public void b(int durationMillis) {
        reboundDuration = durationMillis;
    }

    // Sets the spring-back interpolator.
    public void a(Interpolator interpolator) {
        reboundInterpolator = interpolator;
    }

    // Sets how far the spinner can be pulled down, as a share of its default distance.
    public void c(float rate) {
        setSlingshotDistance((int) (rate * unit));
    }

    // Sets how far the content can be pulled up, as a share of the same distance.
    public void d(float rate) {
        maxPullUp = rate * unit;
    }

    // Animates the spring-back after a pull-up (otherwise the content jumps back).
    public void e(boolean enabled) {
        bounce = enabled;
    }

    // Loads more as soon as the end is reached while dragging, with no extra pull.
    public void g(boolean enabled) {
        autoLoadMore = enabled;
    }

    // Sets the refresh listener.
    public void a(d listener) {
        refreshListener = listener;
        setOnRefreshListener(() -> listener.onRefresh(this));
    }

    // Sets the load-more listener.
    public void a(b listener) {
        loadMoreListener = listener;
    }

    // Finishes the load-more after delayMillis; noMoreData stops further load-mores until f().
    // (success has no footer to show it in.)
    public void a(int delayMillis, boolean success, boolean noMoreData) {
        postDelayed(() -> {
            loading = false;
            this.noMoreData = noMoreData;
        }, delayMillis);
    }

    // Finishes the refresh.
    public void g() {
        setRefreshing(false);
    }

    // Allows load-more again after "no more data" (a fresh first page).
    public void f() {
        noMoreData = false;
    }

    // Refreshes now, as if pulled down: shows the spinner and calls the refresh listener.
    public void i() {
        setRefreshing(true);
        refreshListener.onRefresh(this);
    }

    // The interface's names, handed on to the ones above.

    @Override
    public void o(boolean enabled) {
        b(enabled);
    }

    @Override
    public void h(float rate) {
        e(rate);
    }

    @Override
    public void g(float rate) {
        f(rate);
    }

    @Override
    public void l(boolean enabled) {
        f(enabled);
    }

    @Override
    public void m(boolean enabled) {
        d(enabled);
    }

    @Override
    public void n(boolean enabled) {
        g(enabled);
    }

    @Override
    public void k(boolean enabled) {
        c(enabled);
    }

    @Override
    public void e(int durationMillis) {
        b(durationMillis);
    }

    @Override
    public void b(Interpolator interpolator) {
        a(interpolator);
    }

    @Override
    public void j(float rate) {
        c(rate);
    }

    @Override
    public void i(float rate) {
        d(rate);
    }

    @Override
    public void b(d listener) {
        a(listener);
    }

    @Override
    public void b(b listener) {
        a(listener);
    }

    @Override
    public void j() {
        a(0, true, false);
    }

    @Override
    public void k() {
        g();
    }
}
