/*
 * Cancel button of the filter screen: it finishes the activity and, unlike SaveAndShareListener,
 * neither saves the image nor opens the share screen.
 */
package com.valvolix.lighting.txt.status.ui;

import android.view.View;

class FilterCancelListener implements View.OnClickListener {

    final Lighting_Txt_Status_Palladium_FilterActivity activity;

    FilterCancelListener(Lighting_Txt_Status_Palladium_FilterActivity filterActivity){

        activity = filterActivity;

    }

    @Override
    public void onClick(View view) {

        activity.finish();

    }
}
