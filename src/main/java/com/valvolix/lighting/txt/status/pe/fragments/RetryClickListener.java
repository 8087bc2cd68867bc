/*
 * Click handler for the background snackbar's RETRY action; it runs the listener's onRefresh
 * again, which checks the network anew.
 */
package com.valvolix.lighting.txt.status.pe.fragments;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final BackgroundRefreshListener listener;

    RetryClickListener(BackgroundRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        this.listener.onRefresh();
    }
}
