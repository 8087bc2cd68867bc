/*
 * Asks the user to confirm deleting a creation, using an AlertDialog built on the row's context.
 * Because the dialog cannot be dismissed by back or outside taps, it ends only through Yes or No.
 * Yes hands this listener's adapter and position to DeleteConfirmListener; No leaves the file in
 * place.
 */
package com.valvolix.lighting.txt.status.pe.adapter;

import android.support.v7.app.AlertDialog;
import android.view.View;

class DeleteClickListener implements View.OnClickListener {
    final CreationAdapter.CreationViewHolder holder;
     final int position ;
    final CreationAdapter adapter;
     DeleteClickListener( CreationAdapter adapter, CreationAdapter.CreationViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }
    public void onClick(View view) {

        AlertDialog.Builder builder = new AlertDialog.Builder(holder.itemView.getContext());
        builder.setMessage("Sure To Delete This Image?");
        builder.setCancelable(false);
        builder.setPositiveButton("Yes", new DeleteConfirmListener(this));
        builder.setNegativeButton("No", new DeleteCancelListener(this));
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
}
