/*
 * RecyclerView adapter with one cell per image file in folderPath. Each cell decodes its image and
 * shows the file name without its extension. A tap opens, through FolderOpenListener, the sticker
 * folder that has the same name, and that listener builds its dialog on this adapter's context.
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
import android.widget.TextView;

import com.valvolix.lighting.txt.status.ui.R;

import java.util.ArrayList;

public class LocalFileAdapter extends RecyclerView.Adapter<LocalFileAdapter.LocalFileViewHolder> {
    Context context;
    public ArrayList<String> fileNames;
    /**
     * Holds only the most recently decoded image; each bind overwrites it.
     */
    Bitmap bitmap;
    String folderPath;
    LayoutInflater inflater;

    public LocalFileAdapter(Context context, ArrayList<String> fileNames, String folderPath) {
        this.context = context;
        this.fileNames = fileNames;
        this.folderPath = folderPath;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(LocalFileViewHolder holder, int position) {
        // Strips the extension, so "hearts.png" becomes "hearts"; the result is both the caption
        // and the folder name handed to FolderOpenListener, and a name with no '.' makes substring
        // throw.
        String fileName = fileNames.get(position).substring(0,fileNames.get(position).lastIndexOf('.'));
        // Decoded synchronously on each bind; decodeFile returns null for an unreadable file,
        // which leaves the ImageView empty.
        bitmap = BitmapFactory.decodeFile(folderPath + "/" + fileNames.get(position));
        holder.imageView.setImageBitmap(bitmap);
        holder.nameView.setText(fileName);
        holder.imageView.setOnClickListener(
                new FolderOpenListener(this, fileName)
        );
    }

    @Override
    public LocalFileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflatedView = inflater.inflate(R.layout.lightingtxtstatus_palldium_online_grid_adpter_item, parent, false);
        return new LocalFileViewHolder(inflatedView);
    }

    @Override
    public int getItemCount() {
        return fileNames.size();
    }

    public class LocalFileViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView nameView;

        public LocalFileViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.homeimage);
            nameView = (TextView) itemView.findViewById(R.id.video_nm);
        }
    }
}
