/*
 * Saves the preview screen's current image on a click by handing its previewImage field to
 * saveImage.
 */
package com.valvolix.lighting.txt.status.ui;

import android.view.View;

class PreviewSaveListener implements View.OnClickListener {
    final Lighting_Txt_Status_Palladium_Creation_Preview preview;
    PreviewSaveListener(Lighting_Txt_Status_Palladium_Creation_Preview preview) {
        this.preview = preview;
    }

    @Override
    public void onClick(View v) {
        // Read when clicked, so the save uses whatever image the preview holds at that moment.
        this.preview.saveImage(this.preview.previewImage);
    }
}
