package com.jalnovio.us.widget.tab;

import android.graphics.drawable.Drawable;

/**
 * Fluent builder of TabItems; values stay set for the next build.
 */
public class TabBuilder {
    private final TabItem item = new TabItem();

    public TabBuilder setNormalDrawable(Drawable drawable) {
        item.normalDrawable = drawable;
        return this;
    }

    public TabBuilder setSelectedDrawable(Drawable drawable) {
        item.selectedDrawable = drawable;
        return this;
    }

    public TabBuilder setText(String text) {
        item.text = text;
        return this;
    }

    public TabBuilder setIconSize(int width, int height) {
        item.iconWidth = width;
        item.iconHeight = height;
        return this;
    }

    public TabBuilder setSelectedIconScale(float scale) {
        item.selectedIconScale = scale;
        return this;
    }

    public TabBuilder setIconMode(int mode) {
        item.iconMode = mode;
        return this;
    }

    public TabBuilder setColor(int normal, int selected) {
        item.normalColor = normal;
        item.selectedColor = selected;
        return this;
    }

    public TabBuilder setTextSize(int normal, int selected) {
        item.normalTextSize = normal;
        item.selectedTextSize = selected;
        return this;
    }

    /**
     * @param position 1 left, 2 top, 3 right, 4 bottom of the text
     * @param iconTextGap space between icon and text (px)
     * @param paddingTop space above the tab content (px)
     */
    public TabBuilder setIconPosition(int position, int iconTextGap, int paddingTop) {
        item.iconPosition = position;
        item.iconTextGap = iconTextGap;
        item.paddingTop = paddingTop;
        return this;
    }

    public TabBuilder setDynamicIconColor(boolean dynamic) {
        item.dynamicIconColor = dynamic;
        return this;
    }

    public TabItem build() {
        return item.clone();
    }
}
