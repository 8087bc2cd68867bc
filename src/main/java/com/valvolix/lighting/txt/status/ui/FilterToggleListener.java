/*
 * Click handler for the filter tab of the filter screen. It hides the other two recyclers, toggles
 * filterRecycler, shows only the action panel and sets the tab icons. It then fills filterRecycler
 * with a horizontal FilterAdapter over ApiUrls.filterItems. Unlike the other two tab listeners, it
 * attaches no item-touch listener of its own.
 */
package com.valvolix.lighting.txt.status.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.valvolix.lighting.txt.status.ui.Class.ApiUrls;
import com.valvolix.lighting.txt.status.pe.adapter.FilterAdapter;

class FilterToggleListener implements View.OnClickListener {

    final Lighting_Txt_Status_Palladium_FilterActivity activity;

    FilterToggleListener(Lighting_Txt_Status_Palladium_FilterActivity filterActivity){

        activity = filterActivity;

    }


    @Override
    public void onClick(View view) {

        activity.resourceRecycler.setVisibility(View.GONE);
        activity.gridRecycler.setVisibility(View.GONE);

        if (activity.filterRecycler.getVisibility() == View.GONE) {

            activity.filterRecycler.setVisibility(View.VISIBLE);

        }

        else {

            activity.filterRecycler.setVisibility(View.GONE);

        }

        activity.actionPanel.setVisibility(View.VISIBLE);
        activity.resourcePanel.setVisibility(View.GONE);
        activity.gridPanel.setVisibility(View.GONE);
        activity.colorPanel.setVisibility(View.GONE);
        // The filter icon gets an id that no other tab listener sets; the color and effect ids are
        // the same ones FilterTabListener sets.
        activity.filterButtonIcon.setImageResource(2131165367);
        activity.colorButtonIcon.setImageResource(2131165390);
        activity.effectButtonIcon.setImageResource(2131165380);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity.getApplicationContext(),LinearLayoutManager.HORIZONTAL,false);
        activity.filterRecycler.setLayoutManager(layoutManager);
        FilterAdapter adapter = new FilterAdapter(activity, ApiUrls.filterItems);
        activity.filterRecycler.setAdapter(adapter);

    }
}
