package com.valvolix.lighting.txt.status.ui;

import android.widget.Toast;

/**
 * Runnable that shows a long "check your network" toast for an OnlineStickerTask.
 */
class NetworkCheckToast implements Runnable{

    final Lighting_Txt_Status_Palladium_EditActivity.OnlineStickerTask activity;

    NetworkCheckToast(Lighting_Txt_Status_Palladium_EditActivity.OnlineStickerTask task){

        activity = task;

    }


    @Override
    public void run() {

        // Uses the edit activity as context, so it must run on the UI thread.
        Toast.makeText(activity.editActivity,"Please Check Your Network!!!",Toast.LENGTH_LONG).show();

    }
}
