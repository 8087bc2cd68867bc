/*
 * Handles the download button: it takes the archive name from the item's zip URL, starts a
 * FileDownloader, and also saves the item's thumbnail through ImageSaveCallback.
 */
package com.valvolix.lighting.txt.status.pe.adapter;

import com.squareup.picasso.Picasso;
import android.app.Dialog;
import android.view.View;

class OnlineStickerDownloadClickListener implements View.OnClickListener {
    OnlineStickerAdapter adapter;
    int position;
    Dialog dialog;
    String fileName;

    OnlineStickerDownloadClickListener(OnlineStickerAdapter adapter, int position, Dialog dialog, String fileName) {
        this.adapter = adapter;
        this.position = position;
        this.dialog = dialog;
        this.fileName = fileName;
    }

    @Override
    public void onClick(View view) {
        String zipUrl = adapter.items.get(this.position).getZipUrl();
        String zipName = zipUrl.substring(zipUrl.lastIndexOf('/') + 1);
        // For ".../packs/hearts.zip", zipName is "hearts.zip" and downloadFileName "hearts"; it
        // must be set before the downloader is built, since its task reads it.
        adapter.downloadFileName = zipName.substring(0, zipName.lastIndexOf('.'));
        adapter.new FileDownloader(adapter.activity, zipUrl, this.dialog);
        Picasso.with(adapter.activity).load(adapter.items.get(this.position).getThumbUrl()).into(new ImageSaveCallback(this));
    }
}
