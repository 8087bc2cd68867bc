package com.valvolix.lighting.txt.status.ui;

import android.content.Intent;
import android.view.View;

/**
 * "Create new" link of the empty my-creation screen; opens the photo picker.
 */
class CreateNewClickListener implements View.OnClickListener {
    final Lighting_Txt_Status_Palladium_MyCreationActivity activity;

    CreateNewClickListener(Lighting_Txt_Status_Palladium_MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // This screen is not finished here, so Back from the started activity returns to the empty
        // my-creation screen.
        activity.startActivity(new Intent(activity, Lighting_Txt_Status_Palladium_MainActivity.class));
    }
}
