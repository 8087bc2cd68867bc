package com.valvolix.lighting.txt.status.ui.Class;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Turns the system's connectivity change into the app's own "networkStatus" broadcast, whose
 * boolean extra "status" tells whether the device is online.
 */
public class Lighting_Txt_Status_Palladium_NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the system's connectivity change is handled, so registering this for
        // "networkStatus" by mistake cannot loop.
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network counts as offline. So does a network that exists but is still
        // connecting.
        boolean online = info != null && info.isConnected();
        // The broadcast sets only the action, so every receiver registered for "networkStatus"
        // gets it.
        context.sendBroadcast(new Intent("networkStatus").putExtra("status", online));
    }
}
