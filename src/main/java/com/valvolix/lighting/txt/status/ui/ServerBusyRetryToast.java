package com.valvolix.lighting.txt.status.ui;

import android.widget.Toast;

/**
 * Runnable that shows a long "server busy" toast for a FrameLoadTask.
 */
class ServerBusyRetryToast implements Runnable {

    final Lighting_Txt_Status_Palladium_EditActivity.FrameLoadTask busyActivity;

    ServerBusyRetryToast(Lighting_Txt_Status_Palladium_EditActivity.FrameLoadTask activity){

        busyActivity = activity;

    }

    @Override
    public void run(){

        // Uses the application context, so the toast does not depend on the edit activity still
        // being shown.
        Toast.makeText(busyActivity.editActivity.getApplicationContext(),"server is busy.Try Again!!!", Toast.LENGTH_LONG).show();

    }

}
