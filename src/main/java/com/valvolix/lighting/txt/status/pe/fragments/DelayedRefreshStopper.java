/*
 * Runnable posted one second after a background refresh starts; it turns off the spinner on
 * BackgroundFragment's static refresh layout.
 */
package com.valvolix.lighting.txt.status.pe.fragments;

class DelayedRefreshStopper implements Runnable {
    final BackgroundRefreshListener listener;

    DelayedRefreshStopper(BackgroundRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        BackgroundFragment.refreshLayout.setRefreshing(false);
    }
}
