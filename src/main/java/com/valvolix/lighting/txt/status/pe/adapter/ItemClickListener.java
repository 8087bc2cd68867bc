/*
 * Click handler for one grid cell: it stores the tapped item's name in OnlineStickerAdapter's
 * static categoryFolder, which later steps read, then opens the download or sticker dialog.
 */
package com.valvolix.lighting.txt.status.pe.adapter;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    OnlineStickerAdapter adapter;
    int position;

    ItemClickListener(OnlineStickerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        OnlineStickerAdapter.categoryFolder = adapter.items.get(this.position).getName();
        adapter.showDownloadDialog(OnlineStickerAdapter.categoryFolder, this.position);
    }
}
