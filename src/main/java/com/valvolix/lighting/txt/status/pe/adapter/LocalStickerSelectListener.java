/*
 * Item click handler for the downloaded-pack grid built by StickerAdapter.showLocalStickers. A tap
 * decodes the file at that position from the pack folder, adds it to the edit activity as a
 * sticker and closes the dialog; long clicks do nothing.
 */
package com.valvolix.lighting.txt.status.pe.adapter;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.valvolix.lighting.txt.status.ui.Class.RecyclerItemClickListener;
import com.valvolix.lighting.txt.status.ui.Lighting_Txt_Status_Palladium_EditActivity;

import java.io.File;

class LocalStickerSelectListener implements RecyclerItemClickListener.OnItemClickListener {
    final StickerAdapter adapter;
    final File folder;
    final java.util.ArrayList files;
    final Dialog dialog;
    LocalStickerSelectListener(StickerAdapter stickerAdapter, File folder, java.util.ArrayList files, Dialog dialog) {
        adapter = stickerAdapter;
        this.folder = folder;
        this.files = files;
        this.dialog = dialog;
    }
    @Override
    public void onItemClick(View view, int position) {
        // files is the same list the grid displays, so position selects the tapped image; the cast
        // below needs the adapter's activity to be the edit activity.
        Bitmap sBitmap = BitmapFactory.decodeFile(folder.getAbsolutePath() + "/" + files.get(position));
        ((Lighting_Txt_Status_Palladium_EditActivity) adapter.activity).addStickerBitmap(sBitmap);
        dialog.dismiss();
    }
    @Override
    public void onItemLongClick(View view, int position) {
    }
}
