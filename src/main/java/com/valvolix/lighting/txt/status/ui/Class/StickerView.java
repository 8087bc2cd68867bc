package com.valvolix.lighting.txt.status.ui.Class;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

/**
 * A full-size overlay view holding one bitmap sticker. One finger drags the sticker, two fingers
 * scale and rotate it. While in edit it shows a frame around the sticker and a delete handle at
 * the sticker's top-left corner. Touches that miss the sticker are not taken, so the views below
 * still get them.
 */
public class StickerView extends View {

    /**
     * Receives what the user does to one sticker.
     */
    public interface ElementListener {
        void onRemove();

        void onSelect(StickerView stickerView);

        void onMove(StickerView stickerView);
    }

    static final int MODE_NONE = 0;
    static final int MODE_DRAG = 1;
    static final int MODE_PINCH = 2;
    static final int MODE_DELETE = 3;

    /** Maps the sticker bitmap onto the view: position, scale and rotation. */
    final Matrix matrix = new Matrix();
    /**
     * Bitmap filtering smooths the sticker when it is scaled or rotated.
     */
    final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final Paint crossPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 14 dp in pixels, for example 42 px at density 3. The radius stays fixed on screen however
     * the sticker is scaled.
     */
    final float handleRadius;

    Bitmap bitmap;
    boolean inEdit;
    /** False until the sticker has been centred in a laid-out view. */
    boolean placed;
    ElementListener listener;

    int mode = MODE_NONE;
    float lastX, lastY;
    float lastDistance, lastAngle, lastMidX, lastMidY;

    public StickerView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        this.handleRadius = 14 * density;
        this.framePaint.setStyle(Paint.Style.STROKE);
        this.framePaint.setStrokeWidth(2 * density);
        this.framePaint.setColor(Color.WHITE);
        this.handlePaint.setColor(Color.RED);
        this.crossPaint.setColor(Color.WHITE);
        this.crossPaint.setStrokeWidth(2 * density);
    }

    /**
     * Shows the given drawable resource as the sticker; drawables that are not bitmaps are drawn
     * into one at their own size.
     */
    public void setImageResource(int resId) {
        Drawable drawable = getResources().getDrawable(resId);
        if (drawable instanceof BitmapDrawable) {
            setBitmap(((BitmapDrawable) drawable).getBitmap());
            return;
        }
        // Drawables with no intrinsic size report -1. The max keeps the bitmap at least 1×1,
        // because createBitmap rejects sizes of zero or less.
        Bitmap rendered = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, rendered.getWidth(), rendered.getHeight());
        drawable.draw(new Canvas(rendered));
        setBitmap(rendered);
    }

    /**
     * Shows the bitmap as the sticker, centred in the view once the view has a size.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // Clearing the flag makes a new bitmap be centred again instead of keeping the old
        // sticker's position, scale and rotation.
        this.placed = false;
        // Before layout this does nothing, and onSizeChanged places the sticker later.
        placeSticker();
        invalidate();
    }

    /**
     * Turns the frame and the delete handle on or off.
     */
    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(ElementListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Once the sticker is placed, a resize leaves the user's position, scale and rotation
        // alone.
        if (!this.placed) {
            placeSticker();
        }
    }

    /**
     * Centres the sticker in the view at its own size, shrunk if needed so its longer side is at
     * most half the view's shorter side. Waits until both the bitmap and the view size are known.
     */
    void placeSticker() {
        int w = getWidth();
        int h = getHeight();
        if (this.bitmap == null || w <= 0 || h <= 0) {
            return;
        }
        int bw = this.bitmap.getWidth();
        int bh = this.bitmap.getHeight();
        // Example: in a 1080×1920 view, an 800×600 bitmap gets 540 / 800 = 0.675. Bitmaps already
        // small enough keep scale 1 and are never enlarged.
        float scale = Math.min(1f, Math.min(w, h) * 0.5f / Math.max(bw, bh));
        this.matrix.reset();
        this.matrix.postScale(scale, scale);
        // Centring uses the scaled size: 800 × 0.675 = 540 wide gives x = (1080 - 540) / 2 = 270.
        this.matrix.postTranslate((w - bw * scale) / 2f, (h - bh * scale) / 2f);
        this.placed = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.bitmap == null) {
            return;
        }
        canvas.drawBitmap(this.bitmap, this.matrix, this.bitmapPaint);
        // The frame and handle are drawn over the bitmap, and only while in edit.
        if (!this.inEdit) {
            return;
        }
        float[] corners = stickerCorners();
        // Frame: top-left, top-right, bottom-right, bottom-left and back.
        for (int i = 0; i < 4; i++) {
            int next = (i + 1) % 4;
            canvas.drawLine(corners[i * 2], corners[i * 2 + 1], corners[next * 2], corners[next * 2 + 1], this.framePaint);
        }
        // Delete handle: a red disc with a white cross on the top-left corner.
        float cx = corners[0];
        float cy = corners[1];
        // Each cross arm reaches 45% of the radius each way. Its tips sit about 0.64 of the radius
        // from the centre, so the cross stays inside the disc.
        float arm = this.handleRadius * 0.45f;
        canvas.drawCircle(cx, cy, this.handleRadius, this.handlePaint);
        canvas.drawLine(cx - arm, cy - arm, cx + arm, cy + arm, this.crossPaint);
        canvas.drawLine(cx - arm, cy + arm, cx + arm, cy - arm, this.crossPaint);
    }

    /**
     * The sticker's four corners in view coordinates, clockwise from top-left, as x,y pairs.
     */
    float[] stickerCorners() {
        // The bitmap must be non-null here. onDraw and isOnDeleteHandle check it before calling.
        float bw = this.bitmap.getWidth();
        float bh = this.bitmap.getHeight();
        float[] corners = {0, 0, bw, 0, bw, bh, 0, bh};
        // Mapping the corners follows the rotation, so the frame is the sticker's turned outline,
        // not an axis-aligned box.
        this.matrix.mapPoints(corners);
        return corners;
    }

    /**
     * Whether a view point falls on the sticker bitmap, found by mapping the point back through
     * the inverse of the matrix.
     */
    boolean isOnSticker(float x, float y) {
        // A matrix scaled to zero cannot be inverted, and such a sticker counts as not hit.
        Matrix inverse = new Matrix();
        if (this.bitmap == null || !this.matrix.invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        // The bounds are inclusive, so a point on the bitmap's edge counts as on the sticker.
        return point[0] >= 0 && point[0] <= this.bitmap.getWidth() && point[1] >= 0 && point[1] <= this.bitmap.getHeight();
    }

    /**
     * The hit circle is centred on the mapped top-left corner, so it turns and moves with the
     * sticker.
     */
    boolean isOnDeleteHandle(float x, float y) {
        if (this.bitmap == null) {
            return false;
        }
        float[] corners = stickerCorners();
        return Math.hypot(x - corners[0], y - corners[1]) <= this.handleRadius;
    }

    /**
     * Down on the delete handle (in edit) arms a delete that a lift on the handle carries out. Down
     * on the sticker selects it and starts a drag; a second finger turns the drag into a pinch
     * that scales and rotates about the fingers' midpoint. Down anywhere else is not taken.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The handle is tested first because it overlaps the sticker's corner and must win
                // there.
                if (this.inEdit && isOnDeleteHandle(x, y)) {
                    this.mode = MODE_DELETE;
                    return true;
                }
                if (!isOnSticker(x, y)) {
                    // Returning false on DOWN means this view gets no more events of this gesture,
                    // so the views below handle it.
                    return false;
                }
                this.mode = MODE_DRAG;
                this.lastX = x;
                this.lastY = y;
                dispatchSelect();
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger during a delete press, or with no drag under way, changes
                // nothing.
                if (this.mode == MODE_DRAG || this.mode == MODE_PINCH) {
                    this.mode = MODE_PINCH;
                    rememberPinch(event);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (this.mode == MODE_DRAG) {
                    this.matrix.postTranslate(x - this.lastX, y - this.lastY);
                    this.lastX = x;
                    this.lastY = y;
                    invalidate();
                    dispatchMove();
                } else if (this.mode == MODE_PINCH && event.getPointerCount() >= 2) {
                    pinch(event);
                    invalidate();
                    dispatchMove();
                }
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                if (this.mode == MODE_PINCH) {
                    // The finger left down carries on dragging from where it is.
                    int remaining = event.getActionIndex() == 0 ? 1 : 0;
                    this.mode = MODE_DRAG;
                    this.lastX = event.getX(remaining);
                    this.lastY = event.getY(remaining);
                }
                return true;
            case MotionEvent.ACTION_UP:
                // The delete fires only if the finger lifts while still on the handle; sliding off
                // before lifting drops it.
                if (this.mode == MODE_DELETE && isOnDeleteHandle(x, y)) {
                    this.mode = MODE_NONE;
                    dispatchRemove();
                    return true;
                }
                this.mode = MODE_NONE;
                return true;
            case MotionEvent.ACTION_CANCEL:
                this.mode = MODE_NONE;
                return true;
            default:
                return true;
        }
    }

    /**
     * Stores the distance, angle and midpoint of the first two fingers.
     */
    void rememberPinch(MotionEvent event) {
        float dx = event.getX(1) - event.getX(0);
        float dy = event.getY(1) - event.getY(0);
        this.lastDistance = (float) Math.hypot(dx, dy);
        this.lastAngle = (float) Math.toDegrees(Math.atan2(dy, dx));
        this.lastMidX = (event.getX(0) + event.getX(1)) / 2f;
        this.lastMidY = (event.getY(0) + event.getY(1)) / 2f;
    }

    /**
     * Scales by the change in finger distance and rotates by the change in finger angle, both
     * about the last midpoint, then moves with the midpoint.
     */
    void pinch(MotionEvent event) {
        float previousDistance = this.lastDistance;
        float previousAngle = this.lastAngle;
        float previousMidX = this.lastMidX;
        float previousMidY = this.lastMidY;
        rememberPinch(event);
        // Fingers on the same spot give no usable ratio.
        if (previousDistance >= 1f && this.lastDistance >= 1f) {
            // Example: fingers going from 100 to 150 pixels apart scale by 1.5. There is no clamp,
            // so the sticker can grow or shrink without limit.
            float scale = this.lastDistance / previousDistance;
            this.matrix.postScale(scale, scale, previousMidX, previousMidY);
        }
        // Rotation applies even when the scale step was skipped. Example: fingers turning from 0
        // to 30 degrees turn the sticker 30 degrees clockwise on screen.
        this.matrix.postRotate(this.lastAngle - previousAngle, previousMidX, previousMidY);
        this.matrix.postTranslate(this.lastMidX - previousMidX, this.lastMidY - previousMidY);
    }

    /** Tells the listener the delete handle was tapped. */
    protected void dispatchRemove() {
        if (this.listener != null) {
            this.listener.onRemove();
        }
    }

    /** Tells the listener the sticker was touched. */
    protected void dispatchSelect() {
        if (this.listener != null) {
            this.listener.onSelect(this);
        }
    }

    /** Tells the listener the sticker was moved, scaled or rotated. */
    protected void dispatchMove() {
        if (this.listener != null) {
            this.listener.onMove(this);
        }
    }
}
