/*
 * Crops an ImageView's drawing to the largest centred circle that fits. onDraw lets ImageView draw
 * into an offscreen layer, erases everything outside the circle with a DST_OUT paint, then
 * composites the layer back.
 */
package com.jalnovio.us.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose content is cut to the largest circle that fits in the view.
 */
public class CircleImageView extends ImageView {
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mask = new Path();

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // DST_OUT clears the destination pixels wherever the mask path is painted, which turns the
        // path into an eraser.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // The offscreen layer confines the erasing to the image; without it DST_OUT would also
        // clear whatever lies behind the view.
        int layer = canvas.saveLayer(0, 0, w, h, null, Canvas.ALL_SAVE_FLAG);
        super.onDraw(canvas);
        // Erase everything outside the circle
        mask.rewind();
        // Inverse fill paints the area outside the circle, which is the part to erase.
        mask.setFillType(Path.FillType.INVERSE_WINDING);
        // Centre and radius from the smaller side. For example, 200×100 gives centre (100, 50) and
        // radius 50.
        mask.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        canvas.drawPath(mask, maskPaint);
        canvas.restoreToCount(layer);
    }
}
