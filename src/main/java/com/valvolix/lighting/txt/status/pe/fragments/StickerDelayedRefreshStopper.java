/*
 * Runnable posted one second after a sticker refresh starts; it turns off the spinner on
 * StickerFragment's static refresh layout.
 */
package com.valvolix.lighting.txt.status.pe.fragments;

class StickerDelayedRefreshStopper implements Runnable {
    final StickerRefreshListener listener;

    StickerDelayedRefreshStopper(StickerRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        StickerFragment.refreshLayout.setRefreshing(false);
    }
}
