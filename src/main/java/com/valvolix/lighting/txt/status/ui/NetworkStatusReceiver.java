package com.valvolix.lighting.txt.status.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * Receives the app's own "networkStatus" broadcast; offline shows the editor's offline button,
 * online hides it.
 */
class NetworkStatusReceiver extends BroadcastReceiver {
    final Lighting_Txt_Status_Palladium_EditActivity activity;

    NetworkStatusReceiver(Lighting_Txt_Status_Palladium_EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing "status" extra reads as false, so it counts as offline and the button is
        // shown.
        boolean online = intent.getBooleanExtra("status", false);
        this.activity.backToOfflineButton.setVisibility(online ? View.GONE : View.VISIBLE);
    }
}
