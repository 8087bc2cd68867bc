/*
 * Touch listener that sets the activity's selected sticker, when there is one, out of edit mode;
 * returning false leaves the touch unconsumed for the view's other handling.
 */
package com.valvolix.lighting.txt.status.ui;

import android.view.MotionEvent;
import android.view.View;

class DismissEditTouchListener implements View.OnTouchListener {

    final EditTouchOwner touchOwner;

    DismissEditTouchListener(EditTouchOwner owner){

        touchOwner = owner;

    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        if (touchOwner.activity.selectedSticker != null) {

            touchOwner.activity.selectedSticker.setInEdit(false);

        }

        return false;

    }
}
