package com.valvolix.lighting.txt.status.ui;

import android.widget.Toast;

/**
 * Runnable that shows a long "Server Busy" toast for an OnlineStickerTask.
 */
class ServerBusyToast implements Runnable{

    final Lighting_Txt_Status_Palladium_EditActivity.OnlineStickerTask activity;

    ServerBusyToast(Lighting_Txt_Status_Palladium_EditActivity.OnlineStickerTask serverActivity){

        activity = serverActivity;

    }

    @Override
    public void run() {

        // Uses the edit activity itself as context, unlike the FrameLoadTask toasts.
        Toast.makeText(activity.editActivity,"Server Busy. Try Again!!!",Toast.LENGTH_LONG).show();

    }

}
