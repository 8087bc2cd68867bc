/*
 * Opens the creation preview screen for the tapped row, passing under the extra key path the full
 * path built the same way CreationAdapter decodes it (folder, a slash, the file name). It then
 * finishes the activity that owns the adapter, which removes the list screen from the back stack.
 */
package com.valvolix.lighting.txt.status.pe.adapter;

import android.content.Intent;
import android.view.View;

import com.valvolix.lighting.txt.status.ui.Lighting_Txt_Status_Palladium_Creation_Preview;

class CreationClickListener implements View.OnClickListener {
    final CreationAdapter adapter;
     final int position;
    final CreationAdapter.CreationViewHolder holder;
     CreationClickListener( CreationAdapter adapter, CreationAdapter.CreationViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }
    public void onClick(View view) {
        Intent intent = new Intent(holder.itemView.getContext(), Lighting_Txt_Status_Palladium_Creation_Preview.class);
        intent.putExtra("path", adapter.folder + "/" + adapter.paths.get(position));
        holder.itemView.getContext().startActivity(intent);
        adapter.activity.finish();

    }
}
