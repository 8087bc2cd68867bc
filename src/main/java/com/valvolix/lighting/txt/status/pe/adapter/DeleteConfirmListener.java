/*
 * Runs when the user confirms deletion: it asks CreationAdapter.removeItem to delete the file and
 * the list entry at the stored position, then shows a short toast.
 */
package com.valvolix.lighting.txt.status.pe.adapter;

import android.content.DialogInterface;
import android.widget.Toast;

import java.io.File;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final DeleteClickListener owner;
     DeleteConfirmListener(DeleteClickListener owner) {
        this.owner = owner;
    }
    public void onClick(DialogInterface dialog, int which) {
        owner .adapter.removeItem(owner.position);
        new File(String.valueOf(owner.adapter.bitmap)).delete();
        Toast.makeText(owner.adapter.activity, "Delete", Toast.LENGTH_SHORT).show();
    }
}
