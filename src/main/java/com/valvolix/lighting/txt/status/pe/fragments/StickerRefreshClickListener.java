/*
 * Click handler for the RETRY action on the snackbar shown when StickerFragment's view is created
 * offline; on click it reads the refresh layout's refreshing state.
 */
package com.valvolix.lighting.txt.status.pe.fragments;

import android.view.View;

class StickerRefreshClickListener implements View.OnClickListener {
    final StickerFragment fragment;

    StickerRefreshClickListener(StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        StickerFragment.refreshLayout.isRefreshing();
    }
}
