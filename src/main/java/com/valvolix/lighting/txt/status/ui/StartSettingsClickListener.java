/*
 * Opens the settings screen from the start screen: a tap starts
 * Lighting_Txt_Status_Palladium_Setting_Activity with an explicit Intent built from the held
 * activity.
 */
package com.valvolix.lighting.txt.status.ui;

import android.content.Intent;
import android.view.View;

class StartSettingsClickListener implements View.OnClickListener {
    final Lighting_Txt_Status_Palladium_StartActivity activity;

    StartSettingsClickListener(Lighting_Txt_Status_Palladium_StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.startActivity(new Intent(this.activity, Lighting_Txt_Status_Palladium_Setting_Activity.class));
    }
}
