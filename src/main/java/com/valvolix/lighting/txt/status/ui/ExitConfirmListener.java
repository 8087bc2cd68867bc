/*
 * Confirm button of the exit dialog. It clears the static savedBitmap and CropActivity.bitmap, so
 * later erase or flip attempts find no picture, then finishes the holder's activity.
 */
package com.valvolix.lighting.txt.status.ui;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener {
    final ExitDialogHolder holder;

    ExitConfirmListener(ExitDialogHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        Lighting_Txt_Status_Palladium_EditActivity.savedBitmap = null;
        Lighting_Txt_Status_Palladium_CropActivity.bitmap = null;
        holder.activity.finish();
    }
}
