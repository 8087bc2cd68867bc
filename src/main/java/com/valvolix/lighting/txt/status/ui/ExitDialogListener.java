/*
 * On the exit dialog's button, clears the static bitmaps held by the edit and crop screens and
 * then finishes the edit activity.
 */
package com.valvolix.lighting.txt.status.ui;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {
    final Lighting_Txt_Status_Palladium_EditActivity activity;
    ExitDialogListener(Lighting_Txt_Status_Palladium_EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // These fields are static, so nulling them drops references that would otherwise outlive
        // this activity.
        Lighting_Txt_Status_Palladium_EditActivity.savedBitmap = null;
        Lighting_Txt_Status_Palladium_CropActivity.bitmap = null;
        this.activity.finish();
    }
}
