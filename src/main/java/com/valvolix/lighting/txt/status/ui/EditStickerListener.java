/*
 * Reacts to events from one sticker on the edit screen by changing the edit activity's shared
 * sticker state. Selecting moves edit mode from the previously selected sticker to the tapped one.
 * Removing drops the sticker from both the activity's sticker list and its canvas frame.
 */
package com.valvolix.lighting.txt.status.ui;

import com.valvolix.lighting.txt.status.ui.Class.StickerView;
import com.valvolix.lighting.txt.status.pe.listener.EmptyTouchListener;

class EditStickerListener implements StickerView.ElementListener {
    final Lighting_Txt_Status_Palladium_EditActivity activity;
    final StickerView sticker;

    EditStickerListener(Lighting_Txt_Status_Palladium_EditActivity lighting_Txt_Status_Palladium_EditActivity, StickerView stickerView) {
        this.activity = lighting_Txt_Status_Palladium_EditActivity;
        this.sticker = stickerView;
    }

    @Override
    public void onMove(StickerView stickerView) {
    }

    @Override
    public void onSelect(StickerView stickerView) {
        // Requires a sticker to be selected already; the old one leaves edit mode before the field
        // is replaced, so only one sticker is in edit mode at a time.
        this.activity.selectedSticker.setInEdit(false);
        this.activity.displayImage.setOnTouchListener(new EmptyTouchListener());
        this.activity.selectedSticker = stickerView;
        this.activity.selectedSticker.setInEdit(true);
    }

    @Override
    public void onRemove() {
        this.activity.displayImage.setOnTouchListener(new EmptyTouchListener());
        // Removes the sticker this listener was built for, not a passed-in one, from both the list
        // and the frame so the two stay in step.
        this.activity.stickerViews.remove(this.sticker);
        this.activity.canvasFrame.removeView(this.sticker);
    }
}
