/*
 * Shows a horizontal strip of background images for one category, each with a Picasso thumbnail
 * and a badge telling whether the full image is already saved on the device. The saved file is
 * looked for at Background, then the category name, then the last segment of the image URL, under
 * external storage, which is where BitmapSaveCallback writes. Tapping a thumbnail runs a
 * SubCategoryDownloadClickListener, which stores its progress dialog on this adapter so the
 * callback can close it later.
 */
package com.valvolix.lighting.txt.status.pe.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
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

public class DownloadSubCategoryAdapter extends RecyclerView.Adapter<DownloadSubCategoryAdapter.DownloadViewHolder> {
    Activity activity;
    ArrayList<BackgroundImage> subCategories = new ArrayList<>();
    /**
     * Set by SubCategoryDownloadClickListener on each tap and dismissed by BitmapSaveCallback;
     * null until the first tap.
     */
    ProgressDialog progressDialog;
    LayoutInflater layoutInflater;
    String categoryName;

    public DownloadSubCategoryAdapter(Activity activity, ArrayList<BackgroundImage> subCategories, String categoryName) {
        this.subCategories = subCategories;
        this.activity = activity;
        this.categoryName = categoryName;
        layoutInflater = LayoutInflater.from(activity);
    }

    @Override
    public int getItemCount() {
        return subCategories.size();
    }

    @Override
    public void onBindViewHolder(DownloadViewHolder downloadViewHolder, int i) {
        // Takes everything after the last slash of the image URL. For a URL ending in /bg/sky.jpg
        // this gives sky.jpg, and a URL with no slash is kept whole because lastIndexOf returns -1
        // and substring starts at 0.
        String fileName = subCategories.get(i).getImage().substring(subCategories.get(i).getImage().lastIndexOf('/') + 1);
        Picasso.with(activity).load(subCategories.get(i).getThumbnail()).into(downloadViewHolder.thumbnail);
        File rootFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Background/" + categoryName + "/");
        // The folder is checked first, so a missing category folder shows the not-downloaded badge
        // without looking for the file.
        if (rootFile.exists()) {
            File currentFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Background/" + categoryName + "/" + fileName);
            if (currentFile.exists()) {
                downloadViewHolder.downloadButton.setImageResource(R.drawable.lightingtxtstatus_palladium_ic_downloaded);
            } else {
                downloadViewHolder.downloadButton.setImageResource(R.drawable.lightingtxtstatus_palladium_ic_not_download);
            }
        } else {
            downloadViewHolder.downloadButton.setImageResource(R.drawable.lightingtxtstatus_palladium_ic_not_download);

        }
        // The listener receives the same file name used for this badge check, so the save writes
        // to the path the badge looks at.
        downloadViewHolder.thumbnail.setOnClickListener(new SubCategoryDownloadClickListener(this, i, fileName));
    }

    @Override
    public DownloadViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = layoutInflater.inflate(R.layout.lightingtxtstatus_palladium_adapter_sub_category, viewGroup, false);
        return new DownloadViewHolder(view);
    }


    public class DownloadViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        ImageView downloadButton;

        public DownloadViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.sub_category_img);
            downloadButton = view.findViewById(R.id.btn_download);
        }
    }
}
