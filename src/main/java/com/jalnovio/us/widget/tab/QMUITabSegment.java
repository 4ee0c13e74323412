/*
 * Horizontal row of equal-width tabs, each a TextView with a compound icon, described by a
 * TabItem. Clicking a tab calls the listener, marks the tab selected and, when a ViewPager is
 * attached, jumps to its page; swiping the pager marks the matching tab. Selecting re-renders
 * every tab so only the selected one uses its selected colour, text size, icon and icon scale.
 */
package com.jalnovio.us.widget.tab;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of equally wide tabs (icon + text); the selected one shows its selected icon and colour.
 */
public class QMUITabSegment extends LinearLayout {
    /**
     * TabItems in the same order as the child TextViews; render relies on item i matching child i.
     */
    private final List<TabItem> items = new ArrayList<>();
    private OnTabClickListener onTabClickListener;
    private ViewPager viewPager;
    /**
     * -1 means no tab is selected, so every tab renders in its normal state.
     */
    private int selected = -1;

    public interface OnTabClickListener {
        void onTabClick(int index);
    }

    public QMUITabSegment(Context context) {
        this(context, null);
    }

    public QMUITabSegment(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * @return a new builder for tabs
     */
    public TabBuilder tabBuilder() {
        return new TabBuilder();
    }

    /**
     * Adds a tab.
     */
    public QMUITabSegment addTab(TabItem item) {
        // The tab's index is its position at the time it is added, captured for the click lambda.
        final int index = items.size();
        TextView tab = new TextView(getContext());
        tab.setGravity(Gravity.CENTER_HORIZONTAL);
        tab.setPadding(0, item.paddingTop, 0, 0);
        tab.setCompoundDrawablePadding(item.iconTextGap);
        tab.setText(item.text);
        // The listener runs before the selection changes, then selectTab updates the tabs and the
        // pager.
        tab.setOnClickListener(v -> {
            if (onTabClickListener != null) {
                onTabClickListener.onTabClick(index);
            }
            selectTab(index);
        });
        items.add(item);
        // Width 0 with weight 1 gives every tab an equal share of the row.
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        // Renders the new tab once, in its normal state unless its index is already selected.
        render(index);
        return this;
    }

    /**
     * Selects a tab and, when set up with one, shows its page.
     */
    public void selectTab(int index) {
        select(index);
        if (viewPager != null) {
            // Jumps without animation; the pager's listener then calls select again with the same
            // index.
            viewPager.setCurrentItem(index, false);
        }
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        onTabClickListener = listener;
    }

    /**
     * Ties tabs and pages together; with useAdapterTitle the tabs take the adapter's page titles.
     */
    public void setupWithViewPager(ViewPager pager, boolean useAdapterTitle) {
        viewPager = pager;
        PagerAdapter adapter = pager.getAdapter();
        // Tab i takes page title i, so the adapter needs at least as many pages as there are tabs.
        if (useAdapterTitle) {
            for (int i = 0; i < items.size(); i++) {
                ((TextView) getChildAt(i)).setText(adapter.getPageTitle(i));
            }
        }
        // Swipes only update the tabs through select, not selectTab, so the pager is not moved
        // back from this callback.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Matches the tabs to the pager's current page at setup time.
        select(pager.getCurrentItem());
    }

    /**
     * Every tab is re-rendered, since the previously selected one has to return to its normal
     * state.
     */
    private void select(int index) {
        selected = index;
        for (int i = 0; i < items.size(); i++) {
            render(i);
        }
    }

    private void render(int index) {
        TabItem item = items.get(index);
        TextView tab = (TextView) getChildAt(index);
        boolean on = index == selected;
        int color = on ? item.selectedColor : item.normalColor;
        tab.setTextColor(color);
        // Text sizes are taken as raw pixels, not sp.
        tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, on ? item.selectedTextSize : item.normalTextSize);
        // A selected tab without a selected drawable falls back to the normal drawable.
        Drawable icon = on && item.selectedDrawable != null ? item.selectedDrawable : item.normalDrawable;
        Drawable[] drawables = new Drawable[4];
        if (icon != null) {
            // An icon width or height of 0 or less means the drawable's intrinsic size is used.
            int w = item.iconWidth > 0 ? item.iconWidth : icon.getIntrinsicWidth();
            int h = item.iconHeight > 0 ? item.iconHeight : icon.getIntrinsicHeight();
            if (item.iconMode == 1) {
                // Mode 1 fits the icon in the box while keeping its aspect ratio. For example,
                // intrinsic 48×24 in a 30×30 box gives fit 0.625 and a size of 30×15.
                float fit = Math.min((float) w / icon.getIntrinsicWidth(), (float) h / icon.getIntrinsicHeight());
                w = Math.round(icon.getIntrinsicWidth() * fit);
                h = Math.round(icon.getIntrinsicHeight() * fit);
            }
            float scale = on ? item.selectedIconScale : 1f;
            // The extra scale applies only when selected. For example, 30×15 at 1.2 gives 36×18.
            icon.setBounds(0, 0, Math.round(w * scale), Math.round(h * scale));
            if (item.dynamicIconColor) {
                // Mutating gives this drawable its own state, so the tint does not spread to other
                // users of the same resource.
                icon = icon.mutate();
                icon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }
            // iconPosition 1 to 4 picks the left, top, right or bottom slot, in
            // setCompoundDrawables order.
            drawables[item.iconPosition - 1] = icon;
        }
        tab.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }
}
