package com.jalnovio.us.utils;

import android.app.Activity;

public class StatusBarHelper {

    /**
     * Paints the status bar with color (null: transparent) over the content.
     */
    public static void setStatusBarColor(Activity activity, Integer color) {
        StatusBarUtils.setTranslucent(activity, color);
    }

    public static void setStatusBarTransparent(Activity activity) {
        StatusBarUtils.setTranslucent(activity, null);
    }
}
