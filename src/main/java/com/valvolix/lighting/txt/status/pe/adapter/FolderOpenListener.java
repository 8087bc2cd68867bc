/*
 * Opens a dialog listing the image files of one local sticker folder in a three-column grid.
 * Tapping a file hands it, through StickerFileSelectListener, to the edit activity as a sticker
 * and closes the dialog. The folder is ApiUrls.stickerPath plus the name the LocalFileAdapter cell
 * passed in, and the dialog and grid are built on that adapter's context.
 */
package com.valvolix.lighting.txt.status.pe.adapter;

import android.app.Dialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valvolix.lighting.txt.status.ui.Class.ApiUrls;
import com.valvolix.lighting.txt.status.ui.Class.RecyclerItemClickListener;
import com.valvolix.lighting.txt.status.ui.R;

import java.io.File;

class FolderOpenListener implements View.OnClickListener {
    final LocalFileAdapter adapter;
    final String folderName;
    FolderOpenListener(LocalFileAdapter localFileAdapter,String folderName) {
        adapter = localFileAdapter;
        this.folderName = folderName;
    }
    @Override
    public void onClick(View v) {
        final Dialog dialog = new Dialog(adapter.context);
        View dialogView = dialog.getLayoutInflater().inflate(R.layout.lightingtxtstatus_palldium_rowlayout1, null, false);
        dialog.setContentView(dialogView);
        RecyclerView recyclerView = (RecyclerView) dialogView.findViewById(R.id.recycler);
        // The name is appended to stickerPath with no separator added, the same way openSticker
        // builds a pack path.
        File folder = new File(ApiUrls.stickerPath + folderName);
        java.util.List positions = new java.util.ArrayList();
        String[] listOfFiles = folder.list();
        java.util.ArrayList fileNames = new java.util.ArrayList();
        // folder.list returns null when the folder is missing; the grid is then empty.
        if (listOfFiles != null) {
            for (String name : listOfFiles) {
                fileNames.add(name);
            }
        }

        for (int i = 0; i < fileNames.size(); i++) {
            positions.add(i);
        }
        // The same fileNames list feeds both the grid and the click listener, so a tapped position
        // maps to the file shown in that cell.
        LocalStickerAdapter stickerAdapter = new LocalStickerAdapter(adapter.context, fileNames, folder.getAbsolutePath());
        recyclerView.setLayoutManager(new GridLayoutManager(adapter.context, 3));
        recyclerView.setAdapter(stickerAdapter);
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(adapter.context, recyclerView, new StickerFileSelectListener(this, folder, fileNames, dialog)));
        dialog.show();
    }
}
