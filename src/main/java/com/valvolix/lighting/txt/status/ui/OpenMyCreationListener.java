/*
 * Click handler on the creation preview that opens MyCreationActivity and finishes the preview, so
 * pressing back from that screen skips the preview.
 */
package com.valvolix.lighting.txt.status.ui;

import android.content.Intent;
import android.view.View;

class OpenMyCreationListener implements View.OnClickListener {

    final Lighting_Txt_Status_Palladium_Creation_Preview preview;

    OpenMyCreationListener(Lighting_Txt_Status_Palladium_Creation_Preview activity){

        preview = activity;

    }


    @Override
    public void onClick(View view) {

        Intent intent = new Intent(preview, Lighting_Txt_Status_Palladium_MyCreationActivity.class);
        preview.startActivity(intent);
        preview.finish();



    }
}
