/*
 * Scales pages down as they move away from the centre of a ViewPager, by up to 15 %, pivoting on
 * the edge that faces the current page.
 */
package com.jalnovio.us.views;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Shrinks the pages beside the current one down to 85 %.
 */
public class ScaleInTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        // Clamped to 1, so scale goes from 1 at position 0, to 0.925 at ±0.5, down to 0.85 at ±1
        // and beyond.
        float offset = Math.min(Math.abs(position), 1f);
        float scale = 1f - (1f - MIN_SCALE) * offset;
        // Pages to the left shrink toward their right edge and pages to the right toward their
        // left edge, so gaps open on the far sides.
        page.setPivotX(position < 0 ? page.getWidth() : 0);
        page.setPivotY(page.getHeight() / 2f);
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
