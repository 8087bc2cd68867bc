package com.valvolix.lighting.txt.status.ui;

import android.view.View;
import android.widget.Toast;

/**
 * Shows a toast, then loads the activity's imageUrl and saves it through BackgroundSaveCallback.
 */
class BackgroundDownloadListener implements View.OnClickListener {

    final Lighting_Txt_Status_Palladium_DownloadBackgroundActivity activity;

    BackgroundDownloadListener(Lighting_Txt_Status_Palladium_DownloadBackgroundActivity activity){

        this.activity = activity;

    }


    @Override
    public void onClick(View view) {

        // The toast appears before the download starts, whether or not the save later succeeds.
        Toast.makeText(activity,"Image Download Succesfully",Toast.LENGTH_SHORT).show();
        b.c.a.C.a(activity).a(activity.imageUrl).a(new BackgroundSaveCallback(this));

    }
}
