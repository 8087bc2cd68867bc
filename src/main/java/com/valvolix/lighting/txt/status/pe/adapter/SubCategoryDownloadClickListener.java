/*
 * Starts saving one full image when its thumbnail is tapped. It stores a non-cancelable spinner
 * dialog on the adapter, then asks Picasso to load the image URL into a BitmapSaveCallback, which
 * uses this listener's position and file name and dismisses the dialog.
 */
package com.valvolix.lighting.txt.status.pe.adapter;

import android.app.ProgressDialog;
import android.view.View;

import com.squareup.picasso.Picasso;

class SubCategoryDownloadClickListener implements View.OnClickListener {
    final DownloadSubCategoryAdapter owner;
    final int position;

     final String fileName;

     SubCategoryDownloadClickListener( DownloadSubCategoryAdapter owner, int position,String fileName) {
        this.owner = owner;
        this.position = position;
        this.fileName = fileName;
    }
    public void onClick(View view) {
        owner.progressDialog = new ProgressDialog(owner.activity);
        owner.progressDialog.setMessage("Loading...");
        owner.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        owner.progressDialog.show();
        owner.progressDialog.setCancelable(false);
        Picasso.with(owner.activity).load(owner.subCategories.get(position).getImage()).into(new BitmapSaveCallback(this));

    }
}
