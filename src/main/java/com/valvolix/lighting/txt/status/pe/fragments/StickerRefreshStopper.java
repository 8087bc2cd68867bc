/*
 * Runnable posted one second after the sticker fragment's first fetch starts; it turns off the
 * shared refresh spinner.
 */
package com.valvolix.lighting.txt.status.pe.fragments;

class StickerRefreshStopper implements Runnable {
    final StickerFragment fragment;

    StickerRefreshStopper(StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        StickerFragment.refreshLayout.setRefreshing(false);
    }
}
