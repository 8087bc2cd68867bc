/*
 * Runnable holding a FrameLoadTask; when run, it shows a long "server is busy" toast on the edit
 * activity's application context.
 */
package com.valvolix.lighting.txt.status.ui;

import android.widget.Toast;

class ServerBusyRetryToast implements Runnable {

    final Lighting_Txt_Status_Palladium_EditActivity.FrameLoadTask task;

    ServerBusyRetryToast(Lighting_Txt_Status_Palladium_EditActivity.FrameLoadTask task){

        this.task = task;

    }

    @Override
    public void run(){

        Toast.makeText(task.editActivity.getApplicationContext(),"server is busy.Try Again!!!", Toast.LENGTH_LONG).show();

    }

}
