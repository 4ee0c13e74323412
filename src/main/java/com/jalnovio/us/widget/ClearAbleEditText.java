/*
 * EditText with a clear icon in the right compound slot. A text change or focus change recomputes
 * whether the icon shows, and a touch released over the icon's area empties the field. The other
 * three compound drawables are kept as they were.
 */
package com.jalnovio.us.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.jalnovio.dompet.R;

/**
 * EditText showing a clear icon at its end while focused and not empty; tapping the icon clears it.
 */
public class ClearAbleEditText extends EditText {

    public ClearAbleEditText(Context context) {
        this(context, null);
    }

    public ClearAbleEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateClearIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    private void updateClearIcon() {
        // The icon shows only while the field has focus and holds text; losing focus or becoming
        // empty removes it.
        Drawable clear = hasFocus() && length() > 0 ? ContextCompat.getDrawable(getContext(), R.drawable.ic_delete) : null;
        Drawable[] d = getCompoundDrawables();
        // Only the right slot changes; left, top and bottom are passed back as they were.
        setCompoundDrawablesWithIntrinsicBounds(d[0], d[1], clear, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 is the right compound drawable; it is null while the icon is hidden, so taps
        // then behave normally.
        Drawable clear = getCompoundDrawables()[2];
        // Hit test on release only: x must fall within the icon's width left of the right padding.
        // For example, width 400, right padding 20 and icon 48 accept x ≥ 332.
        if (clear != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - clear.getBounds().width()) {
            setText("");
            // Consuming the event keeps EditText from also handling this release, for example by
            // moving the cursor.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
