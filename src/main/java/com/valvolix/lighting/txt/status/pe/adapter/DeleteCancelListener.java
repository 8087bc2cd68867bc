/*
 * Handles the No button of the delete dialog by doing nothing; AlertDialog closes on the button
 * press and the image stays.
 */
package com.valvolix.lighting.txt.status.pe.adapter;

import android.content.DialogInterface;

class DeleteCancelListener implements DialogInterface.OnClickListener {
    final DeleteClickListener owner;
     DeleteCancelListener(DeleteClickListener owner) {
        this.owner = owner;
    }
    public void onClick(DialogInterface dialog, int which) {
    }
}
