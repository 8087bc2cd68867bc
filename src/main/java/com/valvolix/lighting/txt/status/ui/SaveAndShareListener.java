/*
 * Save button of the filter screen: it shows a toast, hides the three recyclers and saves
 * frameImage through the activity's saveImage. It then opens the share screen with a fade and
 * finishes the filter screen.
 */
package com.valvolix.lighting.txt.status.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class SaveAndShareListener implements View.OnClickListener {

    final Lighting_Txt_Status_Palladium_FilterActivity activity;


    SaveAndShareListener(Lighting_Txt_Status_Palladium_FilterActivity filterActivity){

        this.activity = filterActivity;
    }

    @Override
    public void onClick(View view) {

        Intent i=new Intent(activity, Lighting_Txt_Status_Palladium_ShareActivity.class);
        Toast.makeText(activity,"Image Save Successfully",Toast.LENGTH_SHORT).show();
        activity.resourceRecycler.setVisibility(View.GONE);
        activity.filterRecycler.setVisibility(View.GONE);
        activity.gridRecycler.setVisibility(View.GONE);
        // saveImage is called before startActivity, so the share screen is started only after
        // saveImage returns.
        activity.saveImage(activity.frameImage);
        activity.startActivity(i);
        activity.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        activity.finish();

    }
}
