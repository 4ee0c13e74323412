/*
 * RecyclerView that keeps an optional empty view in sync with the adapter's item count. setAdapter
 * moves a data observer from the old adapter to the new one, and each observed change, as well as
 * setting the adapter or the empty view, rechecks the count and shows the empty view only at zero.
 */
package com.jalnovio.us.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * RecyclerView that shows an empty view while its adapter has no items.
 */
public class RecyclerView extends android.support.v7.widget.RecyclerView {
    private View emptyView;
    /**
     * Only changes that can alter the item count are observed; range changes and moves leave the
     * count as it is.
     */
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyView();
        }
    };

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The observer is detached from the old adapter first, so that adapter's later changes no
        // longer toggle the empty view.
        if (getAdapter() != null) {
            getAdapter().unregisterAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        // Rechecks at once, so a new adapter that is empty or already filled shows the right state
        // without waiting for a change.
        updateEmptyView();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        updateEmptyView();
    }

    private void updateEmptyView() {
        // Nothing happens until both the empty view and the adapter are set, so they can be set in
        // either order.
        if (emptyView != null && getAdapter() != null) {
            emptyView.setVisibility(getAdapter().getItemCount() == 0 ? VISIBLE : GONE);
        }
    }
}
