/*
 * Closes the about screen on a click by calling finish on the activity passed in at construction;
 * it holds no other state.
 */
package com.valvolix.lighting.txt.status.ui;

import android.view.View;

class AboutCloseListener implements View.OnClickListener {
    final Lighting_Txt_Status_Palladium_About_Activity activity;
    AboutCloseListener(Lighting_Txt_Status_Palladium_About_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
