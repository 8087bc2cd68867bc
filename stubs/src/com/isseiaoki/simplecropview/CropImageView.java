// Stand-in for com.isseiaoki.simplecropview.CropImageView (the SimpleCropView library is not
// served here), with only what the crop screen calls: show a bitmap, rotate it, drag a crop frame
// by its corners in custom mode, and hand back the pixels inside the frame.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * ImageView that draws a crop frame over its bitmap. The frame is kept in bitmap pixels and covers
 * the whole bitmap until a corner is dragged.
 */
public class CropImageView extends ImageView {

    public enum CropMode {
        /**
         * Corners move freely here with no ratio kept, while the library's CUSTOM mode holds the
         * ratio given to setCustomRatio.
         */
        CUSTOM
    }

    public enum RotateDegrees {
        ROTATE_90D(90), ROTATE_M90D(-90);

        private final int value;

        RotateDegrees(int value) {
            this.value = value;
        }
    }

    private static final float MIN_FRAME = 16f;
    private Bitmap bitmap;
    private final RectF frame = new RectF();
    private CropMode cropMode;
    /** Corner being dragged: 0 top left, 1 top right, 2 bottom right, 3 bottom left, -1 none. */
    private int dragCorner = -1;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float touchRadius;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = getResources().getDisplayMetrics().density;
        touchRadius = 24f * density;
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2f * density);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        if (bm != null) {
            frame.set(0, 0, bm.getWidth(), bm.getHeight());
        }
        super.setImageBitmap(bm);
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
        invalidate();
    }

    /**
     * Turns the bitmap by the given angle and shows it; the frame goes back to the whole image.
     */
    public void rotateImage(RotateDegrees degrees) {
        if (bitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees.value);
        setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
    }

    /**
     * The pixels of the bitmap inside the frame, or null when no bitmap is set.
     */
    public Bitmap getCroppedBitmap() {
        if (bitmap == null) {
            return null;
        }
        int left = Math.max(0, Math.min(bitmap.getWidth() - 1, Math.round(frame.left)));
        int top = Math.max(0, Math.min(bitmap.getHeight() - 1, Math.round(frame.top)));
        int width = Math.max(1, Math.min(bitmap.getWidth(), Math.round(frame.right)) - left);
        int height = Math.max(1, Math.min(bitmap.getHeight(), Math.round(frame.bottom)) - top);
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }

    /**
     * Maps bitmap pixels to view coordinates, the way ImageView draws its drawable.
     */
    private Matrix bitmapToView() {
        Matrix matrix = new Matrix(getImageMatrix());
        Drawable drawable = getDrawable();
        if (drawable != null) {
            matrix.preScale((float) drawable.getBounds().width() / bitmap.getWidth(),
                    (float) drawable.getBounds().height() / bitmap.getHeight());
        }
        matrix.postTranslate(getPaddingLeft(), getPaddingTop());
        return matrix;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        RectF shown = new RectF();
        bitmapToView().mapRect(shown, frame);
        canvas.drawRect(shown, framePaint);
        if (cropMode == CropMode.CUSTOM) {
            float[] corners = {shown.left, shown.top, shown.right, shown.top,
                    shown.right, shown.bottom, shown.left, shown.bottom};
            for (int i = 0; i < 8; i += 2) {
                canvas.drawCircle(corners[i], corners[i + 1], touchRadius / 3, framePaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || cropMode != CropMode.CUSTOM) {
            return super.onTouchEvent(event);
        }
        Matrix toView = bitmapToView();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float[] corners = {frame.left, frame.top, frame.right, frame.top,
                        frame.right, frame.bottom, frame.left, frame.bottom};
                toView.mapPoints(corners);
                dragCorner = -1;
                for (int i = 0; i < 4; i++) {
                    if (Math.hypot(event.getX() - corners[2 * i], event.getY() - corners[2 * i + 1]) <= touchRadius) {
                        dragCorner = i;
                        break;
                    }
                }
                // Only a corner starts a drag; a touch inside the frame does not move the frame,
                // as it does in the library.
                return dragCorner != -1;
            case MotionEvent.ACTION_MOVE:
                if (dragCorner == -1) {
                    return false;
                }
                Matrix toBitmap = new Matrix();
                toView.invert(toBitmap);
                float[] point = {event.getX(), event.getY()};
                toBitmap.mapPoints(point);
                moveCorner(Math.max(0, Math.min(bitmap.getWidth(), point[0])),
                        Math.max(0, Math.min(bitmap.getHeight(), point[1])));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragCorner = -1;
                return true;
            default:
                return dragCorner != -1;
        }
    }

    /**
     * Puts the dragged corner at (x, y) in bitmap pixels, keeping the frame at least MIN_FRAME
     * pixels (or the bitmap's size) across.
     */
    private void moveCorner(float x, float y) {
        float min = Math.min(MIN_FRAME, Math.min(bitmap.getWidth(), bitmap.getHeight()));
        if (dragCorner == 0 || dragCorner == 3) {
            frame.left = Math.min(x, frame.right - min);
        } else {
            frame.right = Math.max(x, frame.left + min);
        }
        if (dragCorner == 0 || dragCorner == 1) {
            frame.top = Math.min(y, frame.bottom - min);
        } else {
            frame.bottom = Math.max(y, frame.top + min);
        }
    }
}
