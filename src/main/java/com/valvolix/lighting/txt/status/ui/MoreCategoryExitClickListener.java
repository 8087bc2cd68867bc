/*
 * Closes the category list screen by finishing its activity when the attached view is clicked.
 */
package com.valvolix.lighting.txt.status.ui;

import android.view.View;

class MoreCategoryExitClickListener implements View.OnClickListener {
    final Lighting_Txt_Status_Palladium_MoreCategoryListActivity activity;

    MoreCategoryExitClickListener(Lighting_Txt_Status_Palladium_MoreCategoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
