/*
 * Opens the store screen from the start screen: a tap starts
 * Lighting_Txt_Status_Palladium_StoreActivity with an explicit Intent built from the held
 * activity.
 */
package com.valvolix.lighting.txt.status.ui;

import android.content.Intent;
import android.view.View;

class StartStoreClickListener implements View.OnClickListener {
    final Lighting_Txt_Status_Palladium_StartActivity activity;

    StartStoreClickListener(Lighting_Txt_Status_Palladium_StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.startActivity(new Intent(this.activity, Lighting_Txt_Status_Palladium_StoreActivity.class));
    }
}
