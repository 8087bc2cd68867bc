package com.valvolix.lighting.txt.status.ui;

import android.content.Intent;
import android.view.View;

/**
 * Camera button on the main screen; the capture comes back with request code 12.
 */
class CameraClickListener implements View.OnClickListener {
    final Lighting_Txt_Status_Palladium_MainActivity activity;

    CameraClickListener(Lighting_Txt_Status_Palladium_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // This is the standard image-capture action. With no output extra, the result carries only
        // a small thumbnail bitmap.
        activity.startActivityForResult(new Intent("android.media.action.IMAGE_CAPTURE"), 12);
    }
}
