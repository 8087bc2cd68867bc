/*
 * Closes the main screen by finishing its activity when the attached view is clicked.
 */
package com.valvolix.lighting.txt.status.ui;

import android.view.View;

class MainExitClickListener implements View.OnClickListener {
    final Lighting_Txt_Status_Palladium_MainActivity activity;

    MainExitClickListener(Lighting_Txt_Status_Palladium_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
