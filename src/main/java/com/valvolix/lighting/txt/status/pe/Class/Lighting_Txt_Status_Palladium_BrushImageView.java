/*
 * Draws a brush marker over the image: a translucent red disc centred offsetY above the point
 * (centerX, centerY), plus a small solid red dot at that point while the offset is positive. The
 * public fields hold the geometry in pixels and are read on every onDraw. Both constructors seed
 * them with fixed values multiplied by the truncated screen density.
 */
package com.valvolix.lighting.txt.status.pe.Class;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

public class Lighting_Txt_Status_Palladium_BrushImageView extends AppCompatImageView {
    public float centerX, centerY, offsetY, innerRadius, outerRadius;
    DisplayMetrics metrics = getResources().getDisplayMetrics();
    /**
     * Truncated to a whole number. On a 2.75 density screen it is 2, so every size below is scaled
     * by 2 rather than 2.75. On a density below 1 it becomes 0 and all sizes are 0.
     */
    int density = (int) metrics.density;

    /**
     * Alpha of the brush disc out of 255, so it is about 78% opaque; the dot drawn first stays
     * fully opaque.
     */
    int alpha = 200;

    public Lighting_Txt_Status_Palladium_BrushImageView(Context context) {
        super(context);
        // With density 2 this gives an offset of 200 px, a centre at (332, 400), an outer radius
        // of 66 px and an inner radius of 6 px, so the disc is centred at y = 200.
        offsetY = 100 * density;
        centerX = 166 * density;
        centerY = 200 * density;
        outerRadius = 33 * density;
        innerRadius = 3 * density;

    }

    public Lighting_Txt_Status_Palladium_BrushImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Same defaults as the single-argument constructor, so views built from code and from XML
        // start the same.
        offsetY = 100 * density;
        centerX = 166 * density;
        centerY = 200 * density;
        outerRadius = 33 * density;
        innerRadius = 3 * density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        // Saved here and restored at the end, so each redraw leaves the canvas as it found it.
        canvas.save();

        // Vector Offset circle
        if (offsetY > 0) {
            // Skipped when offsetY is 0 or negative, so the dot marking the real point shows only
            // while the disc is shifted away from it.
            Paint drawingPaint = new Paint();
            drawingPaint.setColor(Color.argb(255, 255, 0, 0));
            drawingPaint.setAntiAlias(true);

            canvas.drawCircle(centerX, centerY, innerRadius, drawingPaint);
        }

        // Brush circle
        Paint drawingPaint = new Paint();
        drawingPaint.setColor(Color.argb(alpha, 255, 0, 0));
        drawingPaint.setAntiAlias(true);

        // Drawn second so the translucent disc lies over the dot where they overlap. centerY -
        // offsetY lifts it above the point, e.g. 400 - 200 = 200.
        canvas.drawCircle(centerX, centerY - offsetY, outerRadius, drawingPaint);
        canvas.restore();

    }
}
