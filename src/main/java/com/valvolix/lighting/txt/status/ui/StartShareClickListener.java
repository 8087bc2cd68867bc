/*
 * Shares a plain-text message about the app through the system chooser, then applies a fade
 * transition to the start activity.
 */
package com.valvolix.lighting.txt.status.ui;

import android.content.Intent;
import android.view.View;
import maes.tech.intentanim.CustomIntent;

class StartShareClickListener implements View.OnClickListener {
    final Lighting_Txt_Status_Palladium_StartActivity activity;

    StartShareClickListener(Lighting_Txt_Status_Palladium_StartActivity lighting_Txt_Status_Palladium_StartActivity) {
        this.activity = lighting_Txt_Status_Palladium_StartActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        // The message is the share text, " : ", the app name, and then, in parentheses, the store
        // page address built from this package's name.
        intent.putExtra("android.intent.extra.TEXT", this.activity.getResources().getString(R.string.app_share_text) + " : " + this.activity.getResources().getString(R.string.app_name) + " ( https://play.google.com/store/apps/details?id=" + this.activity.getPackageName() + " )");
        this.activity.startActivity(Intent.createChooser(intent, "Share link!"));
        CustomIntent.customType(this.activity, "fadein-to-fadeout");
    }
}
