/*
 * Closes the store screen when the view it is attached to is clicked, by calling finish on the
 * activity given at construction.
 */
package com.valvolix.lighting.txt.status.ui;

import android.view.View;

class FinishStoreListener implements View.OnClickListener {
    final Lighting_Txt_Status_Palladium_StoreActivity activity;
    FinishStoreListener(Lighting_Txt_Status_Palladium_StoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
