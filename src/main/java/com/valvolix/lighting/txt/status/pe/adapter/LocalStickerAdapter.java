/*
 * RecyclerView adapter for the sticker grid inside a pack dialog; each cell decodes one name from
 * fileNames under folderPath and shows it. Callers keep the list they pass in and index it in
 * their click listeners, so item positions match what is displayed.
 */
package com.valvolix.lighting.txt.status.pe.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valvolix.lighting.txt.status.ui.R;

public class LocalStickerAdapter extends RecyclerView.Adapter<LocalStickerAdapter.LocalStickerViewHolder> {
    /**
     * Static, so the path from the most recent constructor call applies to the binds of every
     * instance.
     */
    public static String folderPath;
    /**
     * Static and overwritten by each bind, so it holds the image of the most recently bound cell.
     */
    public static Bitmap currentBitmap;
    public java.util.ArrayList fileNames;
    Context context;

    public LocalStickerAdapter(Context context, java.util.ArrayList fileNames, String folderPath) {
        this.fileNames = fileNames;
        this.context = context;
        this.folderPath = folderPath;
    }

    @Override
    public void onBindViewHolder(LocalStickerAdapter.LocalStickerViewHolder holder, int position) {
        // The file is read from disk on the main thread at bind time.
        currentBitmap = BitmapFactory.decodeFile(folderPath + "/" + fileNames.get(position));
        holder.imageView.setImageBitmap(currentBitmap);
    }

    @Override
    public LocalStickerAdapter.LocalStickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lightingtxtstatus_palldium_sticker_adapter_item, parent, false);
        return new LocalStickerAdapter.LocalStickerViewHolder(inflatedView);
    }

    @Override
    public int getItemCount() {
        return fileNames.size();
    }

    public class LocalStickerViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        public LocalStickerViewHolder(View itemView) {
            super(itemView);
            this.imageView = (ImageView) itemView.findViewById(R.id.img);
        }
    }
}
