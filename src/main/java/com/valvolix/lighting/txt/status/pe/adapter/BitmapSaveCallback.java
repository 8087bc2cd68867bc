/*
 * Writes the full image Picasso loads for a SubCategoryDownloadClickListener as a JPEG into the
 * Background folder under external storage, in a subfolder named after the category. It then
 * closes the progress dialog, hides the edit screen's background grid and shows the same image in
 * that screen's selected frame view. Any exception while saving closes the dialog and shows a
 * toast. The adapter's activity, dialog, category and image list are reached through owner.owner.
 */
package com.valvolix.lighting.txt.status.pe.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import com.valvolix.lighting.txt.status.ui.Lighting_Txt_Status_Palladium_EditActivity;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Receives the downloaded bitmap for SubCategoryDownloadClickListener and stores it where the
 * adapters look for saved images.
 */
class BitmapSaveCallback implements Target {
    final SubCategoryDownloadClickListener owner;
     BitmapSaveCallback(SubCategoryDownloadClickListener owner) {
        this.owner = owner;
    }
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom resource) {
        try {
            String root = Environment.getExternalStorageDirectory().toString()+"/Background/";

            File myDir = new File(root);
            // mkdir creates only the Background folder; mkdirs on the category folder also creates
            // any missing parent, and neither result is checked.
            myDir.mkdir();
            File file = new File (root+owner.owner.categoryName);
            if (!file.exists()) {
                file.mkdirs();
            }
            // Example: category Nature and file name sky.jpg give Background/Nature/sky.jpg under
            // the external storage root.
            File imageFile = new  File (file, owner.fileName);

            FileOutputStream out = new FileOutputStream(imageFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
            owner.owner.progressDialog.dismiss();
            Lighting_Txt_Status_Palladium_EditActivity.backgroundGrid.setVisibility(View.GONE);

            // The frame view is filled from the image URL, not from the file just written.
            Picasso.with(owner.owner.activity).load(owner.owner.subCategories.get(owner.position).getImage()).into(Lighting_Txt_Status_Palladium_EditActivity.selectedFrameView);
        } catch (Exception e) {
            owner.owner.progressDialog.dismiss();
            Toast.makeText(owner.owner.activity, "Image Not Saved", Toast.LENGTH_SHORT).show();
        }
    }
    public void onBitmapFailed(Drawable drawable){

    }
    public void onPrepareLoad(Drawable drawable){

    }
}
