/*
 * Click handler that rotates the crop image 90 degrees clockwise and updates the crop toolbar:
 * only txt2 is shown, rotateRight gets its own drawable and rotateLeft is reset to its default.
 */
package com.valvolix.lighting.txt.status.ui;

import android.view.View;

import com.isseiaoki.simplecropview.CropImageView;

class CropRotateRightListener implements View.OnClickListener {

    final Lighting_Txt_Status_Palladium_CropActivity activity;

    CropRotateRightListener(Lighting_Txt_Status_Palladium_CropActivity cropActivity){

        activity = cropActivity;

    }

    @Override
    public void onClick(View view) {

        // The crop icon gets the same drawable id that the left-rotate listener sets.
        activity.crop.setImageResource(2131165339);
        activity.rotateLeft.setImageResource(R.drawable.lightingtxtstatus_palladium_btn_rotate_left);
        activity.rotateRight.setImageResource(2131165356);
        activity.txt1.setVisibility(View.GONE);
        activity.txt2.setVisibility(View.VISIBLE);
        activity.txt3.setVisibility(View.GONE);
        activity.cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);

    }
}
