/*
 * Shows saved creations in a RecyclerView, one image per file name in paths, decoded from folder
 * plus a slash plus that name. Each bound row gets three listeners that keep the adapter, holder
 * and position: tapping the image opens a preview, the share icon sends the file, and the delete
 * icon asks for confirmation before removeItem runs. removeItem deletes the file, drops the name
 * from paths, then tells the RecyclerView which rows changed.
 */
package com.valvolix.lighting.txt.status.pe.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valvolix.lighting.txt.status.ui.Lighting_Txt_Status_Palladium_MyCreationActivity;
import com.valvolix.lighting.txt.status.ui.R;

import java.io.File;
import java.util.ArrayList;

public class CreationAdapter extends  RecyclerView.Adapter<CreationAdapter.CreationViewHolder> {
    LayoutInflater layoutInflater;
     Activity activity;
    public  ArrayList<String> paths;
     String folder;
     /**
      * Holds only the bitmap decoded for the most recently bound row; each onBindViewHolder
      * overwrites it.
      */
     Bitmap bitmap;
     public CreationAdapter(Lighting_Txt_Status_Palladium_MyCreationActivity myCreationActivity, ArrayList<String> paths , String folder) {
        this.activity = myCreationActivity;
        this.paths = paths;
        this.folder = folder;
        this.layoutInflater = LayoutInflater.from(activity);
    }
    @Override
    public int getItemCount() {
        return this.paths.size();
    }


    public void onBindViewHolder(CreationViewHolder holder, int i) {
         // When the file is missing or cannot be decoded, BitmapFactory returns null and the row's
         // image view is cleared.
         bitmap =BitmapFactory.decodeFile(folder+"/"+paths.get(i));
         holder.creationImage.setImageBitmap(bitmap);
        holder.creationImage.setOnClickListener(new CreationClickListener(this , holder, i));
        holder.shareIcon.setOnClickListener(new ShareClickListener(this, i , holder));
        holder.deleteIcon.setOnClickListener(new DeleteClickListener( this, holder , i));
    }

    public CreationViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new CreationViewHolder(this.layoutInflater.inflate(R.layout.lightingtxtstatus_palladium_creation_item, viewGroup, false));
    }
    public class CreationViewHolder extends RecyclerView.ViewHolder{
        ImageView creationImage;
        ImageView deleteIcon;
        ImageView shareIcon;


        public CreationViewHolder(View view) {
            super(view);

            creationImage = (ImageView) view.findViewById(R.id.creationimage);
            deleteIcon = (ImageView) view.findViewById(R.id.deletecreation);
            shareIcon = (ImageView) view.findViewById(R.id.sharecreation);
        }
    }
    public void removeItem(int position) {
        // Builds the path from the external storage root and the app_name string, not from folder,
        // so the file is found here only when folder names that same directory.
        String mFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + activity.getString(R.string.app_name) + "/";
        File file = new File(mFilePath + paths.get(position));
        if (file.exists()) {
            file.delete();
        }
        // paths shrinks before the notify calls so getItemCount already reflects the removal. The
        // range-changed call rebinds rows from position onward so their listeners capture new
        // indices; for example, removing index 1 of five names leaves four, and the row that
        // showed index 2 is rebound as index 1.
        paths.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, paths.size());

    }

}
