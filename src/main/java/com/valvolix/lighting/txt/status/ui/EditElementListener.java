/*
 * Handles a sticker view's element callbacks on the edit screen. Removal drops the sticker from
 * the activity's sticker list and canvas. Selection moves edit mode to the chosen sticker. Moves
 * are ignored.
 */
package com.valvolix.lighting.txt.status.ui;

import com.valvolix.lighting.txt.status.ui.Class.StickerView;
import com.valvolix.lighting.txt.status.pe.listener.EmptyTouchListener;

class EditElementListener implements StickerView.ElementListener {
    final Lighting_Txt_Status_Palladium_EditActivity activity;
    final StickerView element;
    EditElementListener(Lighting_Txt_Status_Palladium_EditActivity activity, StickerView element) {
        this.activity = activity;
        this.element = element;
    }

    @Override
    public void onRemove() {
        // The list and the canvas must both drop the same view so the activity's tracked stickers
        // match what is drawn.
        this.activity.stickerViews.remove(this.element);
        this.activity.canvasFrame.removeView(this.element);
        this.activity.touchImageView.setOnTouchListener(new EmptyTouchListener());
    }

    @Override
    public void onSelect(StickerView v) {
        // Needs a sticker to be selected already; the old one leaves edit mode before the chosen
        // one enters it, so the previous sticker stops showing edit mode.
        this.activity.selectedSticker.setInEdit(false);
        this.activity.selectedSticker = v;
        this.activity.selectedSticker.setInEdit(true);
        this.activity.touchImageView.setOnTouchListener(new EmptyTouchListener());
    }

    @Override
    public void onMove(StickerView stickerView) {
    }
}
