/*
 * Click handler for the tab that opens the color picker on the filter screen. It hides all three
 * recyclers, resets the tab icons and calls the activity's openColorPicker with false. Of the four
 * panels, only the color panel is then shown.
 */
package com.valvolix.lighting.txt.status.ui;

import android.app.Dialog;
import android.view.View;

class FilterDialogListener implements View.OnClickListener {

    final Lighting_Txt_Status_Palladium_FilterActivity activity;

    FilterDialogListener(Lighting_Txt_Status_Palladium_FilterActivity filterActivity){

        activity = filterActivity;

    }

    @Override
    public void onClick(View view) {

        activity.resourceRecycler.setVisibility(View.GONE);
        activity.filterRecycler.setVisibility(View.GONE);
        activity.gridRecycler.setVisibility(View.GONE);
        activity.filterButtonIcon.setImageResource(2131165385);
        activity.colorButtonIcon.setImageResource(2131165390);
        activity.effectButtonIcon.setImageResource(2131165357);

        Dialog dialog = new Dialog(activity);

        activity.openColorPicker(false);

        dialog.dismiss();

        // Unlike the tab listeners, this one has no toggle: the color panel is made visible on
        // every tap.
        activity.actionPanel.setVisibility(View.GONE);
        activity.resourcePanel.setVisibility(View.GONE);
        activity.gridPanel.setVisibility(View.GONE);
        activity.colorPanel.setVisibility(View.VISIBLE);


    }
}
