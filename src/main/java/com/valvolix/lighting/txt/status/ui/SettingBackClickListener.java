package com.valvolix.lighting.txt.status.ui;

import android.view.View;

/**
 * Back button on the settings screen; it closes only this activity.
 */
class SettingBackClickListener implements View.OnClickListener {
    final Lighting_Txt_Status_Palladium_Setting_Activity activity;

    SettingBackClickListener(Lighting_Txt_Status_Palladium_Setting_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // finish returns to the screen below; nothing is saved here.
        activity.finish();
    }
}
