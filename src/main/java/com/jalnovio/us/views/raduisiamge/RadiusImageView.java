/*
 * Rounds an ImageView's corners with an 8 dp radius. onDraw draws the image into an offscreen
 * layer the size of the view, erases everything outside a rounded rectangle with a DST_OUT paint,
 * then composites the layer back.
 */
package com.jalnovio.us.views.raduisiamge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView with rounded corners (8dp).
 */
public class RadiusImageView extends ImageView {
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mask = new Path();
    private final RectF bounds = new RectF();
    private final float radius;

    public RadiusImageView(Context context) {
        this(context, null);
    }

    public RadiusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The radius is fixed in px at construction, for example 16 px at density 2.
        radius = 8 * getResources().getDisplayMetrics().density;
        // DST_OUT clears the destination pixels wherever the mask path is painted.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        // The layer keeps the erasing to the image; without it the mask would also clear what lies
        // behind the view.
        int layer = canvas.saveLayer(bounds, null, Canvas.ALL_SAVE_FLAG);
        super.onDraw(canvas);
        // Erase everything outside the rounded rectangle
        mask.rewind();
        // Inverse fill covers only the area outside the rounded rectangle, which is the part to
        // erase.
        mask.setFillType(Path.FillType.INVERSE_WINDING);
        mask.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        canvas.drawPath(mask, maskPaint);
        canvas.restoreToCount(layer);
    }
}
