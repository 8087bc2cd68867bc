package com.valvolix.lighting.txt.status.pe.fragments;

import android.widget.Toast;

import com.facebook.FacebookSdk;

/**
 * Shown when the sticker JSON fails to parse; uses the context from FacebookSdk, not the
 * fragment's activity.
 */
class ServerBusyToast implements Runnable {
    final StickerFragment.StickerFetchTask task;

    ServerBusyToast(StickerFragment.StickerFetchTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        Toast.makeText(FacebookSdk.getApplicationContext(), "server is busy.Try Again!!!", Toast.LENGTH_LONG).show();
    }
}
