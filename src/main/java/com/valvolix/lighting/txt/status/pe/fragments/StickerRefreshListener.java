package com.valvolix.lighting.txt.status.pe.fragments;

import android.view.ViewGroup;
import android.graphics.Color;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.valvolix.lighting.txt.status.ui.R;
import com.valvolix.lighting.txt.status.pe.adapter.OnlineStickerAdapter;

/**
 * Swipe handler for the sticker grid; mirrors the background listener but works on the fragment's
 * static fields.
 */
class StickerRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final StickerFragment fragment;

    StickerRefreshListener(StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        if (this.fragment.isNetworkConnected()) {
            // A fetch still running is cancelled, so its items are not added as well.
            if (this.fragment.fetchTask != null) {
                this.fragment.fetchTask.cancel(false);
            }
            StickerFragment.stickers.clear();
            // The task starts before the new adapter is bound; both share the same static list,
            // and the task only fills the list and notifies the adapter in onPostExecute.
            this.fragment.fetchTask = (StickerFragment.StickerFetchTask) this.fragment.new StickerFetchTask().execute(new Void[0]);
            StickerFragment.stickerAdapter = new OnlineStickerAdapter(this.fragment.getActivity(), StickerFragment.stickers);
            StickerFragment.stickerGrid.setAdapter(StickerFragment.stickerAdapter);
            new Handler().postDelayed(new StickerDelayedRefreshStopper(this), 1000);
            return;
        }
        StickerFragment.refreshLayout.setRefreshing(false);
        Snackbar snackbar = Snackbar.make(StickerFragment.refreshLayout, "Try again!", Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction("RETRY", new StickerRetryClickListener(this));
        snackbar.setActionTextColor(Color.RED);
        View snackbarView = snackbar.getView();
        snackbar.getView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        snackbar.show();
        ((TextView) snackbarView.findViewById(R.id.snackbar_text)).setTextColor(Color.YELLOW);
        snackbar.show();
    }
}
