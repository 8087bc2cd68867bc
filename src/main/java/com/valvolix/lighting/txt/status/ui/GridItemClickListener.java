package com.valvolix.lighting.txt.status.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.valvolix.lighting.txt.status.ui.Class.ApiUrls;

/**
 * Cell of the start screen's helper grid; opens the store page of the package in the cell's tag.
 */
class GridItemClickListener implements View.OnClickListener {
    final Lighting_Txt_Status_Palladium_StartActivity.GridAdapter adapter;

    GridItemClickListener(Lighting_Txt_Status_Palladium_StartActivity.GridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // The tag must hold a package name. A null tag is joined as the text "null", which opens a
        // store page for that name.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ApiUrls.storeUrl + view.getTag()));
        view.getContext().startActivity(intent);
    }
}
