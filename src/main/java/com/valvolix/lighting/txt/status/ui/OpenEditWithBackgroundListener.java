/*
 * Use-now button of the download-background screen: it opens the edit screen with the activity's
 * imagePath in the "bg_pass" extra and finishes the download screen, so back does not return to
 * it.
 */
package com.valvolix.lighting.txt.status.ui;

import android.content.Intent;
import android.view.View;

class OpenEditWithBackgroundListener implements View.OnClickListener {

    final Lighting_Txt_Status_Palladium_DownloadBackgroundActivity activity;

    OpenEditWithBackgroundListener(Lighting_Txt_Status_Palladium_DownloadBackgroundActivity activity){

        this.activity = activity;

    }


    @Override
    public void onClick(View view) {

        Intent i=new Intent(activity, Lighting_Txt_Status_Palladium_EditActivity.class);
        i.putExtra("bg_pass", activity.imagePath);
        activity.startActivity(i);

        activity.finish();

    }
}
