/*
 * Runnable posted one second after the background fragment's first load starts; it turns off the
 * shared refresh spinner.
 */
package com.valvolix.lighting.txt.status.pe.fragments;

class RefreshStopper implements Runnable {
    final BackgroundFragment fragment;

    RefreshStopper(BackgroundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        BackgroundFragment.refreshLayout.setRefreshing(false);
    }
}
