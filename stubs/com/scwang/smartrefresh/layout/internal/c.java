// Stands in for SmartRefreshLayout's progress drawable: an open ring that the caller spins.
package com.scwang.smartrefresh.layout.internal;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class c extends Drawable {
    private final int size = (int) (24 * Resources.getSystem().getDisplayMetrics().density);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public c() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(size / 10f);
    }

    // Sets the ring colour.
    public void a(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        RectF ring = new RectF(getBounds());
        // Half the stroke width, so the stroke centred on the arc stays inside the bounds: density
        // 2 gives size 48, stroke 4.8, inset 2.4.
        float inset = paint.getStrokeWidth() / 2;
        ring.inset(inset, inset);
        canvas.drawArc(ring, 0, 270, false, paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
