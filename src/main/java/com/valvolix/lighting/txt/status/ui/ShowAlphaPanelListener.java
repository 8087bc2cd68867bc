/*
 * Switches the edit screen to its opacity tool. A click hides the frame, sticker, text-sticker,
 * online-sticker and background panels, shows the size seek bar, and replaces the image's touch
 * listener. It also shows only option label 7 and sets the tool icons.
 */
package com.valvolix.lighting.txt.status.ui;

import android.view.View;

import com.valvolix.lighting.txt.status.pe.listener.EmptyTouchListener;

class ShowAlphaPanelListener implements View.OnClickListener {
    final Lighting_Txt_Status_Palladium_EditActivity activity;
    ShowAlphaPanelListener(Lighting_Txt_Status_Palladium_EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.frameRecycler.setVisibility(View.GONE);
        this.activity.textStickerRecycler.setVisibility(View.GONE);
        this.activity.stickerRecycler.setVisibility(View.GONE);
        Lighting_Txt_Status_Palladium_EditActivity.backgroundGrid.setVisibility(View.GONE);
        this.activity.onlineStickerRecycler.setVisibility(View.GONE);
        // The seek bar is set visible, not toggled, so repeated clicks keep it shown.
        this.activity.sizeSeekBar.setVisibility(View.VISIBLE);
        // This replaces any touch listener another tool put on the image, such as the sticker
        // edit-clearing one.
        this.activity.touchImageView.setOnTouchListener(new EmptyTouchListener());
        this.activity.optionLabel1.setVisibility(View.GONE);
        this.activity.optionLabel2.setVisibility(View.GONE);
        this.activity.optionLabel3.setVisibility(View.GONE);
        this.activity.optionLabel4.setVisibility(View.GONE);
        this.activity.optionLabel5.setVisibility(View.GONE);
        this.activity.optionLabel6.setVisibility(View.GONE);
        this.activity.optionLabel7.setVisibility(View.VISIBLE);
        this.activity.optionLabel8.setVisibility(View.GONE);
        this.activity.optionLabel9.setVisibility(View.GONE);
        this.activity.optionLabel10.setVisibility(View.GONE);
        this.activity.backToOfflineButton.setVisibility(View.GONE);
        this.activity.stickerView.setImageResource(2131165379);
        this.activity.galleryView.setImageResource(2131165387);
        this.activity.textStickerView.setImageResource(2131165469);
        this.activity.textEditorView.setImageResource(2131165396);
        // The opacity icon gets a resource the other panel listeners do not give it, which marks
        // this tool as active; the rest match their usual resources.
        this.activity.opacityView.setImageResource(2131165363);
        this.activity.flipVerticalView.setImageResource(2131165399);
        this.activity.hFlipView.setImageResource(2131165388);
        this.activity.eraserView.setImageResource(2131165384);
    }
}
