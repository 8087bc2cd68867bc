package com.valvolix.lighting.txt.status.ui;

import android.widget.Toast;

/**
 * Runnable that shows a long "check your network" toast for a BackgroundFetchTask.
 */
class NetworkCheckToast implements Runnable{

    final Lighting_Txt_Status_Palladium_EditActivity.BackgroundFetchTask task;

    NetworkCheckToast(Lighting_Txt_Status_Palladium_EditActivity.BackgroundFetchTask task){

        this.task = task;

    }


    @Override
    public void run() {

        // Uses the edit activity as context, so it must run on the UI thread.
        Toast.makeText(task.editActivity,"Please Check Your Network!!!",Toast.LENGTH_LONG).show();

    }
}
