/*
 * Click handler for the RETRY action on the sticker preload's offline snackbar; on click it reads
 * whether the static sticker refresh layout is refreshing.
 */
package com.valvolix.lighting.txt.status.pe.fragments;

import android.view.View;

class PreloadRetryClickListener implements View.OnClickListener {
    final StickerFragment.StickerPreloadTask task;

    PreloadRetryClickListener(StickerFragment.StickerPreloadTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View view) {
        StickerFragment.refreshLayout.isRefreshing();
    }
}
