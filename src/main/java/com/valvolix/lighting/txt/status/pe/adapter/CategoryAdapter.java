/*
 * Fills a list with the background images of one category, showing each item's thumbnail and a
 * mark telling whether its full image is already saved on external storage. The saved-file check
 * and the thumbnail load both run in getView, once for each row drawn.
 */
package com.valvolix.lighting.txt.status.pe.adapter;

import com.squareup.picasso.Picasso;
import android.content.Context;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.valvolix.lighting.txt.status.ui.Class.BackgroundImage;
import com.valvolix.lighting.txt.status.ui.R;

import java.io.File;
import java.util.ArrayList;

public class CategoryAdapter extends BaseAdapter {
    ArrayList<BackgroundImage> categories;
    Context context;
    String folderName;
    LayoutInflater inflater;


    /**
     * The list is kept by reference, so later changes to it are seen by the next getCount and
     * getView calls.
     */
    public CategoryAdapter(Context context, ArrayList<BackgroundImage> categoryItems, String folderName) {
        this.context = context;
        this.categories = categoryItems;
        this.folderName = folderName;
        inflater = LayoutInflater.from(this.context);


    }

    @Override
    public int getCount() {
        return this.categories.size();
    }


    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View row = this.inflater.inflate(R.layout.lightingtxtstatus_palladium_more_category_list, null);
        ImageView imageView = (ImageView) row.findViewById(R.id.sub_category_img);
        ImageView downloadIcon = (ImageView) row.findViewById(R.id.btn_download);
        if (new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Background/" + this.folderName + "/").exists()) {
            if (new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Background/" + this.folderName + "/" + this.categories.get(i).getImage().substring(this.categories.get(i).getImage().lastIndexOf('/') + 1)).exists()) {
                downloadIcon.setImageResource(R.drawable.lightingtxtstatus_palladium_ic_downloaded);
            }
        } else {
            downloadIcon.setImageResource(R.drawable.lightingtxtstatus_palladium_ic_not_download);
        }
        Picasso.with(this.context).load(this.categories.get(i).getThumbnail()).into(imageView);
        return row;
    }

}
