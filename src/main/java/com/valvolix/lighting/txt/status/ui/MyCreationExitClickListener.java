package com.valvolix.lighting.txt.status.ui;

import android.view.View;

/**
 * Back button on the my-creation screen; it closes only this activity.
 */
class MyCreationExitClickListener implements View.OnClickListener {
    final Lighting_Txt_Status_Palladium_MyCreationActivity activity;

    MyCreationExitClickListener(Lighting_Txt_Status_Palladium_MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // finish returns to the screen below this one; no new intent is built.
        activity.finish();
    }
}
