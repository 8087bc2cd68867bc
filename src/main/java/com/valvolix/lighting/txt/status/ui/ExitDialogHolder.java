/*
 * Asks for confirmation before the editor closes. The Yes and No buttons get separate listener
 * objects built with this holder, so they can reach the editor through its activity field.
 */
package com.valvolix.lighting.txt.status.ui;

import android.app.AlertDialog;
import android.view.View;

/**
 * Back arrow of the editor; asks before leaving, like the device's Back.
 */
class ExitDialogHolder implements View.OnClickListener {
    final Lighting_Txt_Status_Palladium_EditActivity activity;

    ExitDialogHolder(Lighting_Txt_Status_Palladium_EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("Are you sure to exit?");
        // Back and taps outside the dialog cannot dismiss it, so only Yes or No closes it.
        builder.setCancelable(false);
        builder.setPositiveButton("Yes", new ExitConfirmListener(this));
        builder.setNegativeButton("No", new NoOpDialogListener(this));
        builder.create().show();
    }
}
