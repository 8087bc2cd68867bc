/*
 * Cancel button of the crop screen: it only finishes the activity, without storing a cropped
 * bitmap.
 */
package com.valvolix.lighting.txt.status.ui;

import android.view.View;

class CropCancelListener implements View.OnClickListener {

    final Lighting_Txt_Status_Palladium_CropActivity activity;

    CropCancelListener(Lighting_Txt_Status_Palladium_CropActivity cropActivity){

        activity = cropActivity;

    }

    @Override
    public void onClick(View view) {

        activity.finish();

    }
}
