/*
 * Click handler on the creation preview that calls the preview's applyImage, passing the preview's
 * own applyButton rather than the clicked view.
 */
package com.valvolix.lighting.txt.status.ui;

import android.view.View;

class PreviewApplyListener implements View.OnClickListener {

    final Lighting_Txt_Status_Palladium_Creation_Preview preview;


    PreviewApplyListener(Lighting_Txt_Status_Palladium_Creation_Preview activity){

        preview = activity;

    }


    @Override
    public void onClick(View view) {

        preview.applyImage(preview.applyButton);

    }
}
