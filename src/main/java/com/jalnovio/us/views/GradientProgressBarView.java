/*
 * Draws a full-width rounded grey track, then the filled share on top with a light-to-dark green
 * gradient. setProgress stores a percent and invalidates, and onDraw reads it.
 */
package com.jalnovio.us.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal, rounded progress bar whose filled part is a green gradient.
 */
public class GradientProgressBarView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();
    private int progress;

    public GradientProgressBarView(Context context) {
        this(context, null);
    }

    public GradientProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param progress filled part in percent (0..100)
     */
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A radius of half the height makes both ends of the bar semicircles.
        float r = getHeight() / 2f;
        bar.set(0, 0, getWidth(), getHeight());
        // The shader is cleared first because the paint still holds the gradient from the previous
        // draw, which would otherwise cover the grey track.
        paint.setShader(null);
        paint.setColor(0xFFE8E8E8);
        canvas.drawRoundRect(bar, r, r, paint);
        // For example, width 300 and progress 40 gives a right edge of 120.
        bar.right = getWidth() * progress / 100f;
        // The gradient spans the whole width, so a partial bar shows only the left part of it; at
        // 40 % it ends at 40 % of the way from light to dark green.
        paint.setShader(new LinearGradient(0, 0, getWidth(), 0, 0xFF80CD9B, 0xFF029B38, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(bar, r, r, paint);
    }
}
