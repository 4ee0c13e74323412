/*
 * Arranges children in rows that wrap. onMeasure measures the children, assigns each one a left
 * and top position row by row with an 8 dp gap, shifts each finished row by the type's alignment,
 * and stores the positions in lefts and tops. onLayout only reads those arrays, so it relies on a
 * measure pass over the same children having run before it.
 */
package com.jalnovio.us.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right, starting a new row when the next child does not fit.
 * The type aligns each row: 1 left (default), 2 centre, 3 right.
 */
public class WrapLinearLayoutContainerView extends ViewGroup {
    /**
     * Spacing in px between children in a row and between rows, fixed at 8 dp.
     */
    private final int gap;
    private int type = 1;
    /**
     * Positions per child index, filled in onMeasure and read in onLayout.
     */
    private int[] lefts = new int[0];
    private int[] tops = new int[0];

    public WrapLinearLayoutContainerView(Context context) {
        this(context, null);
    }

    public WrapLinearLayoutContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = Math.round(8 * getResources().getDisplayMetrics().density);
    }

    public void setType(int type) {
        this.type = type;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int avail = width - getPaddingLeft() - getPaddingRight();
        int count = getChildCount();
        lefts = new int[count];
        tops = new int[count];
        int top = getPaddingTop();
        int x = 0;
        int rowHeight = 0;
        int rowStart = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // x > 0 means a child is never wrapped when it is the first in its row, so a child
            // wider than the row still gets a row of its own.
            if (x > 0 && x + child.getMeasuredWidth() > avail) {
                // x includes a trailing gap after the last child, so the gap is added back. For
                // example, avail 300 and children 100 and 120 make x = 236 with an 8 px gap, so
                // free = 72.
                alignRow(rowStart, i, avail - x + gap);
                top += rowHeight + gap;
                x = 0;
                rowHeight = 0;
                rowStart = i;
            }
            lefts[i] = getPaddingLeft() + x;
            tops[i] = top;
            x += child.getMeasuredWidth() + gap;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // The last row is aligned once the loop ends, because no further child triggers a wrap for
        // it.
        alignRow(rowStart, count, avail - x + gap);
        // Height is the last row's top plus its tallest child and bottom padding, fitted to the
        // parent's spec.
        setMeasuredDimension(width, resolveSize(top + rowHeight + getPaddingBottom(), heightMeasureSpec));
    }

    private void alignRow(int from, int to, int free) {
        for (int i = from; i < to; i++) {
            // (type - 1) / 2 gives offset 0 for type 1, half the free space for type 2 and all of
            // it for type 3. For example, free 72 gives 0, 36 or 72.
            lefts[i] += free * (type - 1) / 2;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(lefts[i], tops[i], lefts[i] + child.getMeasuredWidth(), tops[i] + child.getMeasuredHeight());
        }
    }
}
