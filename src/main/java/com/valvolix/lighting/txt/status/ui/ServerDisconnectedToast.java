/*
 * Runnable for a FrameLoadTask that, when run, shows a long toast saying the server is not
 * connected, using the edit activity's application context.
 */
package com.valvolix.lighting.txt.status.ui;

import android.widget.Toast;

class ServerDisconnectedToast implements Runnable{

    final Lighting_Txt_Status_Palladium_EditActivity.FrameLoadTask task;

    ServerDisconnectedToast(Lighting_Txt_Status_Palladium_EditActivity.FrameLoadTask task){

        this.task = task;
    }

    @Override
    public void run() {

        Toast.makeText(task.editActivity.getApplicationContext(),"server not connected ,check after sometime.",Toast.LENGTH_LONG).show();

    }
}
