/*
 * Click handler for an online pack cell. It stores the pack's name in StickerAdapter's static
 * currentFolder, which the download and local-grid code read, then opens that pack.
 */
package com.valvolix.lighting.txt.status.pe.adapter;

import android.view.View;

class StickerClickListener implements View.OnClickListener {
    final StickerAdapter adapter;
    final int position;
    StickerClickListener(StickerAdapter stickerAdapter, int position) {
        adapter = stickerAdapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        adapter.currentFolder = adapter.items.get(position).getName();
        adapter.openSticker(adapter.currentFolder,position);
    }
}
