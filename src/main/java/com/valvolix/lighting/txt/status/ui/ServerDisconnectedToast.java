package com.valvolix.lighting.txt.status.ui;

import android.widget.Toast;

/**
 * Runnable that shows a long "server not connected" toast for a FrameLoadTask.
 */
class ServerDisconnectedToast implements Runnable{

    final Lighting_Txt_Status_Palladium_EditActivity.FrameLoadTask activity;

    ServerDisconnectedToast(Lighting_Txt_Status_Palladium_EditActivity.FrameLoadTask taskActivity){

        activity = taskActivity;
    }

    @Override
    public void run() {

        // Built from the application context of the task's edit activity.
        Toast.makeText(activity.editActivity.getApplicationContext(),"server not connected ,check after sometime.",Toast.LENGTH_LONG).show();

    }
}
