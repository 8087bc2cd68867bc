/*
 * Handles the download button in a pack's dialog. It names the archive, starts the background
 * download, saves the pack thumbnail through ImageSaver and closes the dialog, which a successful
 * download reopens with the stickers.
 */
package com.valvolix.lighting.txt.status.pe.adapter;

import android.app.Dialog;
import android.view.View;

import com.squareup.picasso.Picasso;

class DownloadClickListener implements View.OnClickListener {
    final StickerAdapter adapter;
    final int position;
    final Dialog dialog;
    final String fileName;
    DownloadClickListener(StickerAdapter stickerAdapter, int position, Dialog dialog, String fileName) {
        adapter = stickerAdapter;
        this.position = position;
        this.dialog = dialog;
        this.fileName = fileName;
    }
    @Override
    public void onClick(View v) {
        String url = adapter.items.get(position).getZipUrl();
        // Set before the Downloader starts because its task saves the archive under this name. For
        // example, ".../hearts.zip" becomes "hearts" after the next line; a last segment with no
        // '.' makes substring(0, -1) throw.
        adapter.fileName = url.substring(url.lastIndexOf('/') + 1);
        adapter.fileName = adapter.fileName.substring(0, adapter.fileName.lastIndexOf('.'));
        adapter.new Downloader(adapter.activity, url, dialog);
        Picasso.with(adapter.activity).load(adapter.items.get(position).getThumbUrl()).into(new ImageSaver(this));
        dialog.dismiss();
    }
}
