package com.valvolix.lighting.txt.status.pe.listener;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that does nothing with a touch but consumes it, so the view it is set on (the
 * edit screen's image) neither moves nor zooms.
 */
public class EmptyTouchListener implements View.OnTouchListener {

    /**
     * Returning true also keeps click and long-click listeners on that view from firing.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Consumed so the view's own onTouchEvent (pan and pinch zoom) never sees it.
        return true;
    }
}
