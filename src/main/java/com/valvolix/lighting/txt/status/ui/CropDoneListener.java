/*
 * Done button of the crop screen: it stores the cropped bitmap in CropActivity's static bitmap
 * field, opens the edit screen with a fade transition and finishes the crop screen.
 */
package com.valvolix.lighting.txt.status.ui;

import android.content.Intent;
import android.view.View;

class CropDoneListener implements View.OnClickListener {

    final Lighting_Txt_Status_Palladium_CropActivity activity;

    CropDoneListener(Lighting_Txt_Status_Palladium_CropActivity cropActivity){

        activity = cropActivity;

    }

    @Override
    public void onClick(View view) {

        Intent intent = new Intent(activity, Lighting_Txt_Status_Palladium_EditActivity.class);

        // The bitmap is passed through the static field rather than the Intent, so the Intent
        // carries no extras.
        Lighting_Txt_Status_Palladium_CropActivity.bitmap = activity.cropImageView.getCroppedBitmap();

        activity.startActivity(intent);
        activity.txt1.setVisibility(View.GONE);
        activity.txt2.setVisibility(View.GONE);
        activity.txt3.setVisibility(View.GONE);

        // overridePendingTransition applies to the startActivity just above it and gives the fade
        // in and fade out.
        activity.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        activity.finish();




    }
}
