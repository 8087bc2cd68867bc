/*
 * Deletes the preview screen's current image on a click by passing its previewImage field to
 * deleteImage.
 */
package com.valvolix.lighting.txt.status.ui;

import android.view.View;

class PreviewDeleteListener implements View.OnClickListener {
    final Lighting_Txt_Status_Palladium_Creation_Preview preview;
    PreviewDeleteListener(Lighting_Txt_Status_Palladium_Creation_Preview preview) {
        this.preview = preview;
    }

    @Override
    public void onClick(View v) {
        // The field is read at click time, so the image the preview holds at that moment is the
        // one deleted.
        this.preview.deleteImage(this.preview.previewImage);
    }
}
