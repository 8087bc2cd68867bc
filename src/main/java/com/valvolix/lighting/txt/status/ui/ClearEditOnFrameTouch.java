/*
 * On a touch of the selected frame view, takes the selected sticker, if any, out of edit mode
 * through the panel listener's activity.
 */
package com.valvolix.lighting.txt.status.ui;

import android.view.MotionEvent;
import android.view.View;

class ClearEditOnFrameTouch implements View.OnTouchListener {
    final ShowTextStickerPanelListener panel;
    ClearEditOnFrameTouch(ShowTextStickerPanelListener panel) {
        this.panel = panel;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (this.panel.activity.selectedSticker != null) {
            this.panel.activity.selectedSticker.setInEdit(false);
        }
        // False lets the touch continue to the frame view's own handling instead of being
        // swallowed here.
        return false;
    }
}
