/*
 * Makes an activity draw its content under the status bar. setTranslucent does all the work;
 * setStatusBar and both setup overloads only forward to it, with a null colour meaning a
 * transparent bar. setLightMode separately turns the status bar icons dark on Android 6 and later.
 */
package com.jalnovio.us.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar looks: the content drawn under a transparent (or given colour) status bar.
 */
public class StatusBarUtils {

    /**
     * Same as setTranslucent with a null colour, which gives a transparent bar.
     */
    public static void setStatusBar(Activity activity) {
        setTranslucent(activity, null);
    }

    public static void setup(Activity activity) {
        setTranslucent(activity, null);
    }

    public static void setup(Activity activity, Integer color) {
        setTranslucent(activity, color);
    }

    /**
     * Lays the content under the status bar, painted with color (null: transparent).
     */
    public static void setTranslucent(Activity activity, Integer color) {
        Window window = activity.getWindow();
        // Before Lollipop the bar colour cannot be set, so the window only gets the translucent
        // flag and color is ignored.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            return;
        }
        // setStatusBarColor only takes effect when FLAG_TRANSLUCENT_STATUS is cleared and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, so both flags are adjusted first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color == null ? Color.TRANSPARENT : color);
        View decor = window.getDecorView();
        // OR-ing keeps flags already set, such as the light-icon flag from setLightMode;
        // LAYOUT_FULLSCREEN lays content under the bar and LAYOUT_STABLE keeps the layout insets
        // steady.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * Dark status bar icons, for light pages (Android 6+).
     */
    public static void setLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            // Adds to the existing flags instead of replacing them, so the layout flags set by
            // setTranslucent survive, whichever of the two runs first.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
