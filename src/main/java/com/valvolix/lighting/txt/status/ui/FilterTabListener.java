/*
 * Click handler for the tab that lists filter icons on the filter screen. Each tap hides the other
 * two recyclers, toggles resourceRecycler and shows only the resource panel. It then rebuilds the
 * list with a horizontal layout and a ResourceAdapter over ApiUrls.filterIcons. Item taps go to
 * FilterItemClickListener, whose touch listener is replaced on every tap of the tab.
 */
package com.valvolix.lighting.txt.status.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.valvolix.lighting.txt.status.ui.Class.ApiUrls;
import com.valvolix.lighting.txt.status.ui.Class.RecyclerItemClickListener;
import com.valvolix.lighting.txt.status.pe.adapter.ResourceAdapter;

class FilterTabListener implements View.OnClickListener {

    final Lighting_Txt_Status_Palladium_FilterActivity activity;
    /**
     * Null before the first tap; after that it is the RecyclerItemClickListener currently attached
     * to resourceRecycler.
     */
    RecyclerItemClickListener itemListener;


    FilterTabListener(Lighting_Txt_Status_Palladium_FilterActivity filterActivity){

        activity = filterActivity;

    }

    @Override
    public void onClick(View view) {

        activity.filterRecycler.setVisibility(View.GONE);
        activity.gridRecycler.setVisibility(View.GONE);

        // A second tap hides the list again, yet the panels, icons and adapter are still reset
        // below.
        if (activity.resourceRecycler.getVisibility() == View.GONE) {

            activity.resourceRecycler.setVisibility(View.VISIBLE);

        }

        else {

            activity.resourceRecycler.setVisibility(View.GONE);

        }

        // Sets the three tab icons; the filter icon id is the same one that ColorTabListener sets.
        activity.filterButtonIcon.setImageResource(2131165385);
        activity.colorButtonIcon.setImageResource(2131165390);
        activity.effectButtonIcon.setImageResource(2131165380);

        activity.actionPanel.setVisibility(View.GONE);
        activity.resourcePanel.setVisibility(View.VISIBLE);
        activity.gridPanel.setVisibility(View.GONE);
        activity.colorPanel.setVisibility(View.GONE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity.getApplicationContext(),LinearLayoutManager.HORIZONTAL,false);
        activity.resourceRecycler.setLayoutManager(layoutManager);
        ResourceAdapter adapter = new ResourceAdapter(activity, ApiUrls.filterIcons);
        activity.resourceRecycler.setAdapter(adapter);


        // The listener of an earlier tap is removed, so one item tap fires the callback once.
        activity.resourceRecycler.removeOnItemTouchListener(itemListener);
        itemListener = new RecyclerItemClickListener(activity,
                activity.resourceRecycler, new FilterItemClickListener(this));
        activity.resourceRecycler.addOnItemTouchListener(itemListener);
    }

}
