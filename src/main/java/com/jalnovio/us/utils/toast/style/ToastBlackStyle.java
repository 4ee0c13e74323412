package com.jalnovio.us.utils.toast.style;

/**
 * Toast look: white text on a rounded, slightly translucent black box.
 */
public class ToastBlackStyle {

    public int getBackgroundColor() {
        return 0xCC000000;
    }

    public int getTextColor() {
        return 0xFFFFFFFF;
    }

    /**
     * Corner radius, in dp.
     */
    public int getCornerRadius() {
        return 8;
    }

    /**
     * Vertical padding, in dp (twice that horizontally).
     */
    public int getPadding() {
        return 10;
    }
}
