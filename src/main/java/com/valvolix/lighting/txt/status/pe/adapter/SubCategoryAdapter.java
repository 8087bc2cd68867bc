/*
 * Shows a horizontal strip of one category's background images, each with a Picasso thumbnail and
 * a badge telling whether the full image is already saved under Background, then the category
 * name, in external storage. Unlike DownloadSubCategoryAdapter, a tap does not save anything here;
 * SubCategoryClickListener opens the download screen with the image URL and category name.
 */
package com.valvolix.lighting.txt.status.pe.adapter;

import android.app.Activity;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import com.valvolix.lighting.txt.status.ui.Class.BackgroundImage;
import com.valvolix.lighting.txt.status.ui.R;

import java.io.File;
import java.util.ArrayList;

public class SubCategoryAdapter extends RecyclerView.Adapter<SubCategoryAdapter.SubCategoryViewHolder>  {
    ArrayList<BackgroundImage> subCategories = new ArrayList<>();
    Activity activity;
    LayoutInflater layoutInflater;
    String categoryName;
    
    public SubCategoryAdapter(Activity activity, ArrayList<BackgroundImage> subCategories,String categoryName) {
        this.subCategories = subCategories;
        this.activity = activity;
        this.categoryName = categoryName;
        layoutInflater = LayoutInflater.from(this.activity);
    }
    @Override
    public int getItemCount() {
        return subCategories.size();
    }

    @Override
    public void onBindViewHolder(SubCategoryViewHolder subCategoryViewHolder, int i) {
        Picasso.with(activity).load(subCategories.get(i).getThumbnail()).into(subCategoryViewHolder.thumbnail);
        // The folder is checked before the file, so when it is missing the file name is never
        // computed and the badge shows not downloaded.
        File rootFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Background/" + categoryName + "/");
        if (rootFile.exists()) {
            // The file is expected to carry the last path segment of the image URL, the same name
            // BitmapSaveCallback writes. For a URL ending /cat/rose.jpg, the check looks in
            // Background, then the category folder, for rose.jpg.
            String fileName = subCategories.get(i).getImage().substring(subCategories.get(i).getImage().lastIndexOf('/') + 1);
            File currentFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Background/" + categoryName + "/" + fileName);
            if (currentFile.exists()) {
                subCategoryViewHolder.downloadButton.setImageResource(R.drawable.lightingtxtstatus_palladium_ic_downloaded);

            } else {
                subCategoryViewHolder.downloadButton.setImageResource(R.drawable.lightingtxtstatus_palladium_ic_not_download);
            }
        } else {
            subCategoryViewHolder.downloadButton.setImageResource(R.drawable.lightingtxtstatus_palladium_ic_not_download);

        }
        // Each bind creates a new listener holding this position, replacing the listener from the
        // row's previous bind.
        subCategoryViewHolder.thumbnail.setOnClickListener(new SubCategoryClickListener(this , i));
    }

    @Override
    public SubCategoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = layoutInflater.inflate(R.layout.lightingtxtstatus_palladium_adapter_sub_category, viewGroup, false);
        return new SubCategoryViewHolder(view);
    }

    public class SubCategoryViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        ImageView downloadButton;
        public SubCategoryViewHolder(View view) {
            super(view);
            thumbnail = (ImageView) view.findViewById(R.id.sub_category_img);
            downloadButton = (ImageView)view.findViewById(R.id.btn_download);
        }
    }
}
