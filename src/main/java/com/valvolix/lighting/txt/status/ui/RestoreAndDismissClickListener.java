package com.valvolix.lighting.txt.status.ui;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;

/**
 * Done button inside the erase dialog. It makes a copy of drawingLayer the main image and then
 * closes the dialog.
 */
class RestoreAndDismissClickListener implements View.OnClickListener {
    final EraseModeClickListener owner;
    final Dialog dialog;

    RestoreAndDismissClickListener(EraseModeClickListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // A copy of the erase result becomes the editor's picture before the dialog is dismissed,
        // so the main view shows it and the next erase session starts from it.
        Lighting_Txt_Status_Palladium_EditActivity.savedBitmap = owner.activity.drawingLayer.copy(Bitmap.Config.ARGB_8888, true);
        owner.activity.displayImage.setImageBitmap(Lighting_Txt_Status_Palladium_EditActivity.savedBitmap);
        dialog.dismiss();
    }
}
