/*
 * Closes the share screen when the bound view is tapped, by finishing the activity it was built
 * with.
 */
package com.valvolix.lighting.txt.status.ui;

import android.view.View;

class ShareBackClickListener implements View.OnClickListener {
    final Lighting_Txt_Status_Palladium_ShareActivity activity;

    ShareBackClickListener(Lighting_Txt_Status_Palladium_ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
