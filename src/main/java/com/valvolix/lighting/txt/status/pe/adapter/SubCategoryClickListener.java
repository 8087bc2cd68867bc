/*
 * Opens the download-background screen for one tapped thumbnail. It reads that image's URL and the
 * category name from the SubCategoryAdapter at the position captured when the row was bound, and
 * passes them under the extra keys image and name.
 */
package com.valvolix.lighting.txt.status.pe.adapter;

import android.content.Intent;
import android.view.View;

import com.valvolix.lighting.txt.status.ui.Lighting_Txt_Status_Palladium_DownloadBackgroundActivity;

class SubCategoryClickListener implements View.OnClickListener {
    final SubCategoryAdapter subCategoryAdapter;
    final int position;
     SubCategoryClickListener(SubCategoryAdapter subCategoryAdapter, int position) {
        this.subCategoryAdapter = subCategoryAdapter;
        this.position = position;
    }
    public void onClick(View view){
        Intent intent = new Intent(subCategoryAdapter.activity, Lighting_Txt_Status_Palladium_DownloadBackgroundActivity.class);
        intent.putExtra("image", subCategoryAdapter.subCategories.get(position).getImage());
        intent.putExtra("name", subCategoryAdapter.categoryName);

        subCategoryAdapter.activity.startActivity(intent);

    }
}
