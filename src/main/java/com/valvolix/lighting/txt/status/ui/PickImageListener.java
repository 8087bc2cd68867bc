/*
 * Click handler on the main screen that starts the activity's image chooser intent for a result
 * with request code 123, then applies the fade-in-to-fade-out transition through CustomIntent.
 */
package com.valvolix.lighting.txt.status.ui;

import android.view.View;
import maes.tech.intentanim.CustomIntent;

class PickImageListener implements View.OnClickListener {

    final Lighting_Txt_Status_Palladium_MainActivity activity;

    PickImageListener(Lighting_Txt_Status_Palladium_MainActivity mainActivity){

        activity = mainActivity;

    }


    @Override
    public void onClick(View view) {

        activity.startActivityForResult(activity.createImageChooserIntent(), 123);
        CustomIntent.customType(activity, "fadein-to-fadeout");

    }
}
