/*
 * On a click, shows a short toast with the text "Privacy Policy" over the about screen; it opens
 * nothing else.
 */
package com.valvolix.lighting.txt.status.ui;

import android.view.View;
import android.widget.Toast;

class PrivacyPolicyListener implements View.OnClickListener {
    final Lighting_Txt_Status_Palladium_About_Activity activity;
    PrivacyPolicyListener(Lighting_Txt_Status_Palladium_About_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(this.activity, "Privacy Policy", Toast.LENGTH_SHORT).show();
    }
}
