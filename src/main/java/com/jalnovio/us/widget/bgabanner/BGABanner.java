/*
 * Image banner on a ViewPager. setData builds one ImageView per model up front, lets the Adapter
 * fill each one, hands them to a fixed PagerAdapter and starts auto-play. Auto-play posts a
 * runnable that moves to the next page every 3 seconds, wrapping at the end, and reposts itself
 * until stopAutoPlay removes it. The Adapter must be set before setData; the Delegate only needs
 * to be set before a click.
 */
package com.jalnovio.us.widget.bgabanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner: one ImageView page per model in a ViewPager, filled by an Adapter, with optional auto-play.
 */
public class BGABanner extends RelativeLayout {
    /**
     * Delay in ms between automatic page changes.
     */
    private static final long AUTO_PLAY_INTERVAL = 3000;
    private final ViewPager pager;
    private Adapter adapter;
    private Delegate delegate;
    private boolean autoPlayAble = true;
    /**
     * Reschedules itself after each move, so one post keeps the banner cycling until
     * removeCallbacks is called.
     */
    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            // Wraps to the first page after the last. For example, with 3 pages, page 2 goes to 0.
            pager.setCurrentItem((pager.getCurrentItem() + 1) % pager.getAdapter().getCount());
            postDelayed(this, AUTO_PLAY_INTERVAL);
        }
    };

    /**
     * Fills each page view from its model when setData runs.
     */
    public interface Adapter<V extends View, M> {
        void fillBannerItem(BGABanner banner, V itemView, M model, int position);
    }

    /**
     * Receives clicks on a page together with its model and position.
     */
    public interface Delegate<V extends View, M> {
        void onBannerItemClick(BGABanner banner, V itemView, M model, int position);
    }

    public BGABanner(Context context) {
        this(context, null);
    }

    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Must be set before setData, which calls it for every model.
     */
    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Takes effect at the next startAutoPlay, including the one setData runs; a cycle already
     * running continues.
     */
    public void setAutoPlayAble(boolean autoPlayAble) {
        this.autoPlayAble = autoPlayAble;
    }

    @Override
    public void setOverScrollMode(int overScrollMode) {
        super.setOverScrollMode(overScrollMode);
        // Called by View's constructor before the pager exists
        if (pager != null) {
            pager.setOverScrollMode(overScrollMode);
        }
    }

    /**
     * Shows one page per model; tips are not displayed.
     */
    public void setData(final List<?> models, List<String> tips) {
        // Stops any running cycle so it does not advance the pager while its adapter is replaced.
        stopAutoPlay();
        final List<View> pages = new ArrayList<>();
        for (int i = 0; i < models.size(); i++) {
            final ImageView page = new ImageView(getContext());
            // A copy of the index for the click lambda, which reports this page's model and
            // position.
            final int position = i;
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The delegate is read at click time, so one set after setData still receives clicks.
            page.setOnClickListener(v -> {
                if (delegate != null) {
                    delegate.onBannerItemClick(this, page, models.get(position), position);
                }
            });
            adapter.fillBannerItem(this, page, models.get(i), i);
            pages.add(page);
        }
        // The page views are prebuilt, so the PagerAdapter only attaches and detaches them and
        // never creates views.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page view is also its own key object, returned by instantiateItem.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Auto-play restarts only when it is enabled and there are at least two pages.
        startAutoPlay();
    }

    public void startAutoPlay() {
        // Removing any pending post first means repeated calls never schedule two cycles at once.
        stopAutoPlay();
        // Requires at least two pages; with zero or one there is nothing to cycle, and the modulo
        // in nextPage never sees a zero count.
        if (autoPlayAble && pager.getAdapter() != null && pager.getAdapter().getCount() > 1) {
            postDelayed(nextPage, AUTO_PLAY_INTERVAL);
        }
    }

    public void stopAutoPlay() {
        removeCallbacks(nextPage);
    }
}
