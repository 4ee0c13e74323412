/*
 * Detects the soft keyboard by watching the window's visible frame height on every global layout
 * pass. The first pass records a baseline. A drop of more than 200 px reports the keyboard shown
 * and a rise of more than 200 px reports it hidden. Example: 1920 to 1100 gives
 * onKeyboardShown(820), and back to 1920 gives onKeyboardHidden(820).
 */
package com.jalnovio.us.keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardWatcher {


    private KeyboardListener listener;
    private View decorView;
    /**
     * Zero means no baseline has been recorded yet.
     */
    int previousHeight;

    public KeyboardWatcher(Activity activity) {
        decorView = activity.getWindow().getDecorView();

        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                int height = rect.height();
                if (previousHeight != 0) {
                    if (previousHeight == height) {
                        return;
                    }
                } else {
                    previousHeight = height;
                    return;
                }

                // The threshold is raw pixels, not dp.
                if (previousHeight - height > 200) {
                    if (listener != null) {
                        listener.onKeyboardShown(previousHeight - height);
                    }
                } else if (height - previousHeight > 200) {
                    if (listener != null) {
                        listener.onKeyboardHidden(height - previousHeight);
                    }
                } else {
                    // Smaller changes leave the baseline unchanged, so several small shrinks add
                    // up until they pass 200.
                    return;
                }

                previousHeight = height;
            }
        });
    }


    private void setOnSoftKeyBoardChangeListener(KeyboardListener listener) {
        this.listener = listener;
    }


    public interface KeyboardListener {
        void onKeyboardShown(int height);

        void onKeyboardHidden(int height);
    }

    /**
     * The watcher is not returned; the layout listener keeps it alive with the decor view, and it
     * is never removed.
     */
    public static void attach(Activity activity, KeyboardListener onSoftKeyBoardChangeListener) {
        KeyboardWatcher keyboardWatcher = new KeyboardWatcher(activity);
        keyboardWatcher.setOnSoftKeyBoardChangeListener(onSoftKeyBoardChangeListener);
    }
}
