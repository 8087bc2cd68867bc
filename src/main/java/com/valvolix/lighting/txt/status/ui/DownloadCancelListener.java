/*
 * Cancel button of the download-background screen: unlike BackgroundDownloadListener, it finishes
 * the activity without loading or saving the image.
 */
package com.valvolix.lighting.txt.status.ui;

import android.view.View;

class DownloadCancelListener implements View.OnClickListener {

    final Lighting_Txt_Status_Palladium_DownloadBackgroundActivity activity;

    DownloadCancelListener(Lighting_Txt_Status_Palladium_DownloadBackgroundActivity activity){

        this.activity = activity;

    }

    @Override
    public void onClick(View view) {

        activity.finish();

    }


}
