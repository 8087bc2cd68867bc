/*
 * Opens the more-category list screen for one group, passing its images under the extra key
 * Seemore and its name under categoryName. It reads BackgroundAdapter's static categories list
 * rather than the adapter's own data, so the index refers to whatever list the latest
 * BackgroundAdapter constructor stored.
 */
package com.valvolix.lighting.txt.status.pe.adapter;

import android.content.Intent;
import android.view.View;

import com.valvolix.lighting.txt.status.ui.Lighting_Txt_Status_Palladium_MoreCategoryListActivity;

class SeeMoreClickListener implements View.OnClickListener {
    final  BackgroundAdapter adapter;
     final int position;

    SeeMoreClickListener(BackgroundAdapter adapter , int  position) {
        this.adapter = adapter;
        this .position = position;
    }
    public void onClick(View view) {
        Intent intent = new Intent(adapter.activity, Lighting_Txt_Status_Palladium_MoreCategoryListActivity.class);
        intent.putExtra("Seemore", BackgroundAdapter.categories.get(position).getSubCategories());
        intent.putExtra("categoryName", BackgroundAdapter.categories.get(position).getCategoryName());

        adapter.activity.startActivity(intent);
    }
}
