/*
 * Shares the preview screen's current image on a click by passing its previewImage field to
 * shareImage.
 */
package com.valvolix.lighting.txt.status.ui;

import android.view.View;

class PreviewShareListener implements View.OnClickListener {
    final Lighting_Txt_Status_Palladium_Creation_Preview preview;
    PreviewShareListener(Lighting_Txt_Status_Palladium_Creation_Preview preview) {
        this.preview = preview;
    }

    @Override
    public void onClick(View v) {
        // The field is read at click time, so a later change to the preview image is what gets
        // shared.
        this.preview.shareImage(this.preview.previewImage);
    }
}
