package com.valvolix.lighting.txt.status.ui;

/**
 * Ad callback that moves the start screen on to its next activity.
 */
class StartAdListener extends com.google.android.gms.ads.b_2 {
    final Lighting_Txt_Status_Palladium_StartActivity activity;
    StartAdListener(Lighting_Txt_Status_Palladium_StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.startNextActivity();
    }
}
