/*
 * Dialog button listener whose onClick does nothing, so choosing that button runs no app code.
 */
package com.valvolix.lighting.txt.status.ui;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener {
    final ExitDialogHolder holder;

    NoOpDialogListener(ExitDialogHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {

    }
}
