/*
 * Click handler for the sticker refresh snackbar's RETRY action; it runs onRefresh again, which
 * checks the network anew.
 */
package com.valvolix.lighting.txt.status.pe.fragments;

import android.view.View;

class StickerRetryClickListener implements View.OnClickListener {
    final StickerRefreshListener listener;

    StickerRetryClickListener(StickerRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        this.listener.onRefresh();
    }
}
