package com.valvolix.lighting.txt.status.ui;

import android.widget.Toast;

/**
 * Runnable that shows a long "Server Busy" toast for a BackgroundFetchTask.
 */
class ServerBusyToast implements Runnable{

    final Lighting_Txt_Status_Palladium_EditActivity.BackgroundFetchTask task;

    ServerBusyToast(Lighting_Txt_Status_Palladium_EditActivity.BackgroundFetchTask task){

        this.task = task;

    }

    @Override
    public void run() {

        // Uses the edit activity itself as context, unlike the FrameLoadTask toasts.
        Toast.makeText(task.editActivity,"Server Busy. Try Again!!!",Toast.LENGTH_LONG).show();

    }

}
