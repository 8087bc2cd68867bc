/*
 * Click handler for the download-background screen: it shows a short toast, then has Picasso load
 * the activity's imagePath into a BackgroundSaveCallback, which writes the image to storage.
 */
package com.valvolix.lighting.txt.status.ui;

import com.squareup.picasso.Picasso;
import android.view.View;
import android.widget.Toast;

/**
 * Shows a toast, then loads the activity's imagePath and saves it through BackgroundSaveCallback.
 */
class BackgroundDownloadListener implements View.OnClickListener {

    final Lighting_Txt_Status_Palladium_DownloadBackgroundActivity activity;

    BackgroundDownloadListener(Lighting_Txt_Status_Palladium_DownloadBackgroundActivity activity){

        this.activity = activity;

    }


    @Override
    public void onClick(View view) {

        Toast.makeText(activity,"Image Download Succesfully",Toast.LENGTH_SHORT).show();
        // The callback gets this listener rather than the activity and reaches the activity's
        // fields through it.
        Picasso.with(activity).load(activity.imagePath).into(new BackgroundSaveCallback(this));

    }
}
