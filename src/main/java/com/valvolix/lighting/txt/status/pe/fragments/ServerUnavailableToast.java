/*
 * Runnable the sticker fetch posts to the UI thread when the fetch returns null; it shows its
 * toast with the application context from FacebookSdk rather than the fragment's activity.
 */
package com.valvolix.lighting.txt.status.pe.fragments;

import android.widget.Toast;

import com.facebook.FacebookSdk;

class ServerUnavailableToast implements Runnable {
    final StickerFragment.StickerFetchTask task;

    ServerUnavailableToast(StickerFragment.StickerFetchTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        Toast.makeText(FacebookSdk.getApplicationContext(), "server not connected ,check after sometime.", Toast.LENGTH_LONG).show();
    }
}
