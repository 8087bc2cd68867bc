/*
 * Handles taps in the sticker grid: it opens the edit activity with the tapped file's full path
 * and closes the dialog; long presses do nothing.
 */
package com.valvolix.lighting.txt.status.pe.adapter;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.valvolix.lighting.txt.status.ui.Class.RecyclerItemClickListener;
import com.valvolix.lighting.txt.status.ui.Lighting_Txt_Status_Palladium_EditActivity;

import java.io.File;
import java.util.ArrayList;

class StickerPickListener implements RecyclerItemClickListener.OnItemClickListener {
    OnlineStickerAdapter adapter;
    File folder;
    ArrayList names;
    Dialog dialog;

    StickerPickListener(OnlineStickerAdapter adapter, File folder, ArrayList names, Dialog dialog) {
        this.adapter = adapter;
        this.folder = folder;
        this.names = names;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(View view, int i) {
        Intent intent = new Intent(adapter.activity, Lighting_Txt_Status_Palladium_EditActivity.class);
        // names must be the list the grid shows, so position i is the same file; e.g. folder
        // /x/hearts and name "a.png" give /x/hearts/a.png under the "sticker" extra.
        intent.putExtra("sticker", this.folder.getAbsolutePath() + "/" + this.names.get(i));
        adapter.activity.startActivity(intent);
        dialog.dismiss();
    }

    @Override
    public void onItemLongClick(View view, int i) {
    }
}
