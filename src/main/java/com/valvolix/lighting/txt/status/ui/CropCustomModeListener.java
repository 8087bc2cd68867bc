/*
 * Click handler that switches the crop view to free-form CUSTOM mode and updates the crop screen's
 * toolbar to match.
 */
package com.valvolix.lighting.txt.status.ui;

import android.view.View;

import com.isseiaoki.simplecropview.CropImageView;

class CropCustomModeListener implements View.OnClickListener {

    final Lighting_Txt_Status_Palladium_CropActivity activity;

    CropCustomModeListener(Lighting_Txt_Status_Palladium_CropActivity cropActivity){

        activity = cropActivity;

    }


    @Override
    public void onClick(View view) {

        // Only txt1 stays visible, and both rotate buttons get their default drawables back,
        // replacing any other drawable the rotate listeners set on them.
        activity.txt1.setVisibility(View.VISIBLE);
        activity.txt2.setVisibility(View.GONE);
        activity.txt3.setVisibility(View.GONE);
        activity.crop.setImageResource(2131165354);
        activity.rotateLeft.setImageResource(R.drawable.lightingtxtstatus_palladium_btn_rotate_left);
        activity.rotateRight.setImageResource(R.drawable.lightingtxtstatus_palladium_btn_rotate_right);
        activity.cropImageView.setCropMode(CropImageView.CropMode.CUSTOM);


    }
}
