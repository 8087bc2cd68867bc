/*
 * Item click handler for the folder grid built by FolderOpenListener. A tap decodes the file at
 * that position from the folder, adds it to the edit activity as a sticker and closes the dialog;
 * long clicks do nothing.
 */
package com.valvolix.lighting.txt.status.pe.adapter;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.valvolix.lighting.txt.status.ui.Class.RecyclerItemClickListener;
import com.valvolix.lighting.txt.status.ui.Lighting_Txt_Status_Palladium_EditActivity;

import java.io.File;

class StickerFileSelectListener implements RecyclerItemClickListener.OnItemClickListener {
    final FolderOpenListener owner;
    final File folder;
    final java.util.ArrayList files;
    final Dialog dialog;
    StickerFileSelectListener(FolderOpenListener folderOpenListener, File folder, java.util.ArrayList files, Dialog dialog) {
        owner = folderOpenListener;
        this.folder = folder;
        this.files = files;
        this.dialog = dialog;
    }
    @Override
    public void onItemClick(View view, int position) {
        // The activity comes from the owning FolderOpenListener's adapter context, which must be
        // the edit activity for the cast below to succeed.
        Bitmap sBitmap = BitmapFactory.decodeFile(folder.getAbsolutePath() + "/" + files.get(position));
        ((Lighting_Txt_Status_Palladium_EditActivity) owner.adapter.context).addStickerBitmap(sBitmap);
        dialog.dismiss();
    }
    @Override
    public void onItemLongClick(View view, int position) {
    }
}
