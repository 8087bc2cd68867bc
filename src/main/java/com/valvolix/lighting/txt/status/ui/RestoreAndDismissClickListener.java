package com.valvolix.lighting.txt.status.ui;

import android.app.Dialog;
import android.view.View;

/**
 * Done button inside the erase dialog. It shows drawingLayer in the main image and then closes the
 * dialog.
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
        // Copies the erase result back before the dialog is dismissed, so the main view shows the
        // edited layer.
        owner.activity.displayImage.setImageBitmap(owner.activity.drawingLayer);
        dialog.dismiss();
    }
}
