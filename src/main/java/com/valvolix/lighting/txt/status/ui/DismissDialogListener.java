/*
 * Dialog button listener bound to the edit activity whose onClick body is empty, so pressing the
 * button runs no code of its own.
 */
package com.valvolix.lighting.txt.status.ui;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final Lighting_Txt_Status_Palladium_EditActivity activity;
    DismissDialogListener(Lighting_Txt_Status_Palladium_EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
