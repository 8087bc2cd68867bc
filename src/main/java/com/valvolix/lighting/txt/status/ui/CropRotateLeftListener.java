/*
 * Click handler that rotates the crop image 90 degrees counter-clockwise and updates the crop
 * toolbar: only txt3 is shown, rotateLeft gets its own drawable and rotateRight is reset.
 */
package com.valvolix.lighting.txt.status.ui;

import android.view.View;

import com.isseiaoki.simplecropview.CropImageView;

class CropRotateLeftListener implements View.OnClickListener {

    final Lighting_Txt_Status_Palladium_CropActivity activity;

    CropRotateLeftListener(Lighting_Txt_Status_Palladium_CropActivity cropActivity){

        activity = cropActivity;

    }

    @Override
    public void onClick(View view) {

        activity.txt1.setVisibility(View.GONE);
        activity.txt2.setVisibility(View.GONE);
        activity.txt3.setVisibility(View.VISIBLE);
        activity.crop.setImageResource(2131165339);
        activity.rotateLeft.setImageResource(2131165355);
        activity.rotateRight.setImageResource(R.drawable.lightingtxtstatus_palladium_btn_rotate_right);
        // ROTATE_M90D is minus 90 degrees, the counter-clockwise turn.
        activity.cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);

    }
}
