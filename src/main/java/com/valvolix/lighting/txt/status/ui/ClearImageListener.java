package com.valvolix.lighting.txt.status.ui;

import android.view.View;
import android.widget.Toast;

/**
 * Shows the static bitmap saved by the edit activity in the preview again.
 */
class ClearImageListener implements View.OnClickListener {

    final Lighting_Txt_Status_Palladium_FilterActivity activity;

    ClearImageListener(Lighting_Txt_Status_Palladium_FilterActivity filterActivity){

        activity = filterActivity;

    }


    @Override
    public void onClick(View view){

        Toast.makeText(activity,"clear",Toast.LENGTH_SHORT).show();
        // If no bitmap was ever saved the field is null and the preview is cleared.
        activity.filterImage.setImageBitmap(Lighting_Txt_Status_Palladium_EditActivity.savedBitmap);
        // The presets are colour filters on the view, so the filter is dropped as well.
        activity.filterImage.clearColorFilter();

    }
}
