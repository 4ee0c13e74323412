package com.jalnovio.us.widget.tab;

import android.graphics.drawable.Drawable;

/**
 * The values of one tab, as set on a TabBuilder.
 */
public class TabItem implements Cloneable {
    Drawable normalDrawable;
    Drawable selectedDrawable;
    String text;
    int iconWidth;
    int iconHeight;
    float selectedIconScale = 1f;
    // 1: fit the icon into the icon size keeping its aspect ratio; otherwise stretch it
    int iconMode;
    int normalColor;
    int selectedColor;
    int normalTextSize;
    int selectedTextSize;
    // 1 left, 2 top, 3 right, 4 bottom of the text
    int iconPosition = 2;
    int iconTextGap;
    int paddingTop;
    // true: tint the icon with the text colour
    boolean dynamicIconColor;

    @Override
    protected TabItem clone() {
        try {
            return (TabItem) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
