/*
 * Disables the TextView for 60 seconds while showing the seconds left, then puts back the text it
 * had when start was called and enables it again.
 */
package com.jalnovio.us.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that, once started, is disabled for 60 s showing the seconds left, then gets its text back.
 */
public class CountDownTextView extends TextView {
    private static final long DURATION = 60000;

    public CountDownTextView(Context context) {
        this(context, null);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        // Captured before the countdown overwrites it, so onFinish can restore it.
        final CharSequence text = getText();
        setEnabled(false);
        new CountDownTimer(DURATION, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up, so 59,001 ms shows 60s and 1 ms shows 1s, and the count never shows
                // 0s.
                setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                setText(text);
                setEnabled(true);
            }
        }.start();
    }
}
