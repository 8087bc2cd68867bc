package com.valvolix.lighting.txt.status.ui;

import android.content.Intent;
import android.view.View;

/**
 * Next button of the editor: ends sticker editing, keeps the canvas with its stickers and text in
 * savedBitmap and opens the filter screen.
 */
class NextClickListener implements View.OnClickListener {
    final Lighting_Txt_Status_Palladium_EditActivity activity;

    NextClickListener(Lighting_Txt_Status_Palladium_EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The edit frames would otherwise be drawn into the kept picture.
        if (this.activity.selectedSticker != null) {
            this.activity.selectedSticker.setInEdit(false);
        }
        if (this.activity.selectedTextItem != null) {
            this.activity.selectedTextItem.setInEdit(false);
        }
        // The snapshot is taken before the filter screen starts, so that screen finds it ready.
        this.activity.cacheViewImage(this.activity.canvasFrame);
        this.activity.startActivity(new Intent(this.activity, Lighting_Txt_Status_Palladium_FilterActivity.class));
    }
}
