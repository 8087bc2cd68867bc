/*
 * Click handler for a ResourceListAdapter cell: it looks up the resource id stored at its position
 * and asks the edit activity to add it as a sticker. The adapter's context must be that activity,
 * and the entry must be an Integer.
 */
package com.valvolix.lighting.txt.status.pe.adapter;

import android.view.View;

import com.valvolix.lighting.txt.status.ui.Lighting_Txt_Status_Palladium_EditActivity;

class ResourceClickListener implements View.OnClickListener {
    final ResourceListAdapter adapter;
    final int position;
    ResourceClickListener(ResourceListAdapter resourceListAdapter,int position) {
        adapter = resourceListAdapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        ((Lighting_Txt_Status_Palladium_EditActivity)adapter.context).addStickerFromResource(((Integer) adapter.resourceIds.get(position)).intValue());
    }
}
