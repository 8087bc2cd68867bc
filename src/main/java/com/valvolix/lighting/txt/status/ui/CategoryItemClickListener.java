/*
 * Opens the download-background screen for the tapped grid cell. It passes the image value of the
 * BackgroundImage at that position and the category name fixed when the listener was built.
 */
package com.valvolix.lighting.txt.status.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valvolix.lighting.txt.status.ui.Class.BackgroundImage;

import java.util.ArrayList;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    final Lighting_Txt_Status_Palladium_MoreCategoryListActivity activity;
    /**
     * Raw list indexed by the clicked position. Each element must be a BackgroundImage, or the
     * cast in onItemClick throws. The list must also hold at least position + 1 entries.
     */
    final ArrayList items;
    final String name;

    CategoryItemClickListener(Lighting_Txt_Status_Palladium_MoreCategoryListActivity activity, ArrayList items, String name) {
        this.activity = activity;
        this.items = items;
        this.name = name;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent i = new Intent(activity, Lighting_Txt_Status_Palladium_DownloadBackgroundActivity.class);
        i.putExtra("image", ((BackgroundImage) items.get(position)).getImage());
        i.putExtra("name", name);
        activity.startActivity(i);
    }
}
