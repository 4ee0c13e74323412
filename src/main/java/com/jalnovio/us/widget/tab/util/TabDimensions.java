package com.jalnovio.us.widget.tab.util;

import android.content.Context;
import android.util.TypedValue;

/**
 * sp/dp to pixel conversions for the tab bar.
 */
public class TabDimensions {

    public static int sp2px(Context context, int sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics()));
    }

    public static int dp2px(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }
}
