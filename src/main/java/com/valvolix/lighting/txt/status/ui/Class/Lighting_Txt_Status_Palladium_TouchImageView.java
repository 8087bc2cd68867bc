package com.valvolix.lighting.txt.status.ui.Class;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * An ImageView that shows its image through a Matrix, drawn from the top-left corner at scale 1
 * to start with. Two fingers zoom about their midpoint and move the image with it; one finger
 * pans while pan is on. The matrix only ever holds a uniform scale and a translation, so a view
 * point (x, y) lies over image pixel ((x - trans.x) / zoom, (y - trans.y) / zoom).
 */
public class Lighting_Txt_Status_Palladium_TouchImageView extends ImageView {

    /**
     * Only zoom() applies these bounds. Panning never touches the scale, and the start scale is 1,
     * so the zoom always stays between 1 and 5.
     */
    static final float MIN_ZOOM = 1f;
    static final float MAX_ZOOM = 5f;

    static final int MODE_NONE = 0;
    static final int MODE_PAN = 1;
    static final int MODE_ZOOM = 2;

    /**
     * This one matrix is edited in place. setImageMatrix is called after every change so the view
     * draws with the new values.
     */
    final Matrix matrix = new Matrix();
    /**
     * A scratch buffer reused by both getters, so no array is allocated on each touch event.
     */
    final float[] values = new float[9];
    boolean pan = true;

    int mode = MODE_NONE;
    float lastX, lastY;
    float lastDistance, lastMidX, lastMidY;

    public Lighting_Txt_Status_Palladium_TouchImageView(Context context) {
        super(context);
        setup();
    }

    public Lighting_Txt_Status_Palladium_TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public Lighting_Txt_Status_Palladium_TouchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup();
    }

    /**
     * Draws the image through the view's own matrix, which starts as the identity.
     */
    void setup() {
        setScaleType(ScaleType.MATRIX);
        setImageMatrix(this.matrix);
    }

    /**
     * Turns one-finger panning on or off; two-finger zoom and move work either way.
     */
    public void setPan(boolean pan) {
        this.pan = pan;
    }

    /**
     * The current zoom factor, 1 at start.
     */
    public float getCurrentZoom() {
        this.matrix.getValues(this.values);
        // MSCALE_X is the zoom only because the matrix holds no rotation and scales x and y alike.
        return this.values[Matrix.MSCALE_X];
    }

    /**
     * The image's offset from the view's top-left corner: the matrix's translation.
     */
    public PointF getTransForm() {
        this.matrix.getValues(this.values);
        return new PointF(this.values[Matrix.MTRANS_X], this.values[Matrix.MTRANS_Y]);
    }

    /**
     * One finger pans (when pan is on); a second finger switches to zooming by the change in
     * finger distance, kept between MIN_ZOOM and MAX_ZOOM, while the image follows the midpoint.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.lastX = event.getX();
                this.lastY = event.getY();
                this.mode = MODE_PAN;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // The distance and midpoint are read from pointers 0 and 1, so a pinch needs at
                // least two fingers down.
                if (event.getPointerCount() >= 2) {
                    rememberPinch(event);
                    this.mode = MODE_ZOOM;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (this.mode == MODE_ZOOM && event.getPointerCount() >= 2) {
                    zoom(event);
                } else if (this.mode == MODE_PAN && this.pan) {
                    // This moves by the change since the last event, then records the new position
                    // so the next move is measured from here.
                    this.matrix.postTranslate(event.getX() - this.lastX, event.getY() - this.lastY);
                    this.lastX = event.getX();
                    this.lastY = event.getY();
                    setImageMatrix(this.matrix);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (this.mode == MODE_ZOOM) {
                    // The finger left down carries on panning from where it is.
                    int remaining = event.getActionIndex() == 0 ? 1 : 0;
                    this.lastX = event.getX(remaining);
                    this.lastY = event.getY(remaining);
                    this.mode = MODE_PAN;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.mode = MODE_NONE;
                break;
            default:
                break;
        }
        // The view always claims the event; otherwise it would get nothing after ACTION_DOWN and
        // no pan or pinch could follow.
        return true;
    }

    /**
     * Stores the distance and midpoint of the first two fingers.
     */
    void rememberPinch(MotionEvent event) {
        this.lastDistance = (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
        this.lastMidX = (event.getX(0) + event.getX(1)) / 2f;
        this.lastMidY = (event.getY(0) + event.getY(1)) / 2f;
    }

    /**
     * Scales about the last midpoint by the change in finger distance, then moves the image with
     * the midpoint. For example, fingers going from 100 to 200 pixels apart double the zoom.
     */
    void zoom(MotionEvent event) {
        // Keep the previous pinch before rememberPinch overwrites it with this event's fingers.
        float previousDistance = this.lastDistance;
        float previousMidX = this.lastMidX;
        float previousMidY = this.lastMidY;
        rememberPinch(event);
        // A distance under one pixel gives no usable ratio. The scale step is skipped, but the
        // midpoint shift below still applies.
        if (previousDistance >= 1f && this.lastDistance >= 1f) {
            float current = getCurrentZoom();
            // Example: at zoom 4, fingers going from 100 to 200 apart ask for 8. That is clamped
            // to 5, so the factor is 1.25.
            float target = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, current * this.lastDistance / previousDistance));
            float factor = target / current;
            // Scaling about the previous midpoint keeps the image point under it fixed. The
            // translation then carries that point to the new midpoint.
            this.matrix.postScale(factor, factor, previousMidX, previousMidY);
        }
        this.matrix.postTranslate(this.lastMidX - previousMidX, this.lastMidY - previousMidY);
        setImageMatrix(this.matrix);
    }
}
