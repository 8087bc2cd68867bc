/*
 * Sends the user from the start screen toward the saved-creations list. It stores the target in
 * nextIntent and then lets the start activity either show a loaded interstitial or navigate at
 * once.
 */
package com.valvolix.lighting.txt.status.ui;

import android.content.Intent;
import android.view.View;
import maes.tech.intentanim.CustomIntent;

class StartToMyCreationClickListener implements View.OnClickListener {
    final Lighting_Txt_Status_Palladium_StartActivity activity;

    StartToMyCreationClickListener(Lighting_Txt_Status_Palladium_StartActivity lighting_Txt_Status_Palladium_StartActivity) {
        this.activity = lighting_Txt_Status_Palladium_StartActivity;
    }

    @Override
    public void onClick(View view) {
        // Must be set before showInterstitialThenNavigate, which may start this intent right away.
        this.activity.nextIntent = new Intent(this.activity, Lighting_Txt_Status_Palladium_MyCreationActivity.class);
        this.activity.showInterstitialThenNavigate();
        CustomIntent.customType(this.activity, "fadein-to-fadeout");
    }
}
