/*
 * Chooses an action from the tapped row's position alone, so the order of rows in the settings
 * list must match these case numbers. Any position outside 0 to 3 goes to the default case and
 * does nothing.
 */
package com.valvolix.lighting.txt.status.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.valvolix.lighting.txt.status.ui.Class.ApiUrls;

/**
 * Settings rows by position: 0 About, 1 Check Update, 2 Rate Us, 3 Share App.
 */
class SettingItemClickListener implements AdapterView.OnItemClickListener {
    final Lighting_Txt_Status_Palladium_Setting_Activity activity;

    SettingItemClickListener(Lighting_Txt_Status_Palladium_Setting_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case 0:
                activity.startActivity(new Intent(activity, Lighting_Txt_Status_Palladium_About_Activity.class));
                break;
            case 1:
                activity.checkForUpdate();
                break;
            case 2:
                // The store address is ApiUrls.storeUrl with this app's package name appended, the
                // same way the start grid builds its links from a cell's tag.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ApiUrls.storeUrl + activity.getPackageName())));
                break;
            case 3:
                // The same share text and link as the start screen's share button.
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                // The message is the share text, " : ", the app name, and then a Play Store
                // details link for this package in parentheses.
                intent.putExtra("android.intent.extra.TEXT", activity.getResources().getString(R.string.app_share_text) + " : " + activity.getResources().getString(R.string.app_name) + " ( https://play.google.com/store/apps/details?id=" + activity.getPackageName() + " )");
                activity.startActivity(Intent.createChooser(intent, "Share link!"));
                break;
            default:
                break;
        }
    }
}
