/*
 * Click handler for the color tab of the filter screen. Each tap hides the other two recyclers,
 * toggles the grid recycler and shows only the grid panel. It then rebuilds the grid with a
 * horizontal layout and a ResourceGridAdapter over ApiUrls.colorIcons. It keeps the item-touch
 * listener it last installed so that the next tap can swap it out.
 */
package com.valvolix.lighting.txt.status.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.valvolix.lighting.txt.status.ui.Class.ApiUrls;
import com.valvolix.lighting.txt.status.ui.Class.RecyclerItemClickListener;
import com.valvolix.lighting.txt.status.pe.adapter.ResourceGridAdapter;

class ColorTabListener implements View.OnClickListener {

    final Lighting_Txt_Status_Palladium_FilterActivity activity;
    /**
     * Null until the first tap; after that it holds the RecyclerItemClickListener currently
     * attached to gridRecycler.
     */
    RecyclerItemClickListener itemListener;

    ColorTabListener(Lighting_Txt_Status_Palladium_FilterActivity filterActivity){

        activity = filterActivity;

    }

    @Override
    public void onClick(View view) {

        activity.filterRecycler.setVisibility(View.GONE);
        activity.resourceRecycler.setVisibility(View.GONE);

        // Toggle: a second tap hides the grid again, but the panels, icons and adapter below are
        // still reset.
        if (activity.gridRecycler.getVisibility() == View.GONE) {

            activity.gridRecycler.setVisibility(View.VISIBLE);

        }

        else {

            activity.gridRecycler.setVisibility(View.GONE);

        }

        // Resets the three tab icons to fixed drawable ids.
        activity.filterButtonIcon.setImageResource(2131165385);
        activity.colorButtonIcon.setImageResource(2131165364);
        activity.effectButtonIcon.setImageResource(2131165380);

        activity.actionPanel.setVisibility(View.GONE);
        activity.resourcePanel.setVisibility(View.GONE);
        activity.gridPanel.setVisibility(View.VISIBLE);
        activity.colorPanel.setVisibility(View.GONE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity.getApplicationContext(),LinearLayoutManager.HORIZONTAL,false);
        activity.gridRecycler.setLayoutManager(layoutManager);
        ResourceGridAdapter adapter = new ResourceGridAdapter(activity, ApiUrls.colorIcons);
        activity.gridRecycler.setAdapter(adapter);


        // The listener of an earlier tap is removed, so one item tap runs the callback once.
        activity.gridRecycler.removeOnItemTouchListener(itemListener);
        itemListener = new RecyclerItemClickListener(activity,
                activity.gridRecycler, new ColorItemClickListener(this));
        activity.gridRecycler.addOnItemTouchListener(itemListener);


    }

}
