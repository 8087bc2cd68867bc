/*
 * Forwards a tap on its view to undoStroke on the edit activity it was built with; it keeps no
 * state of its own.
 */
package com.valvolix.lighting.txt.status.ui;

import android.view.View;

class UndoClickListener implements View.OnClickListener {
    final Lighting_Txt_Status_Palladium_EditActivity activity;

    UndoClickListener(Lighting_Txt_Status_Palladium_EditActivity lighting_Txt_Status_Palladium_EditActivity) {
        this.activity = lighting_Txt_Status_Palladium_EditActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.undoStroke();
    }
}
