/*
 * When the ad is closed, moves the start screen on by calling the activity's startNextActivity;
 * other ad events keep AdListener's default behaviour.
 */
package com.valvolix.lighting.txt.status.ui;

import com.google.android.gms.ads.AdListener;

class StartAdListener extends AdListener {
    final Lighting_Txt_Status_Palladium_StartActivity activity;
    StartAdListener(Lighting_Txt_Status_Palladium_StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.startNextActivity();
    }
}
