/*
 * Posted by RefreshListener after 1000 ms to stop the spinner, reaching the activity through that
 * listener.
 */
package com.valvolix.lighting.txt.status.ui;

class SwipeRefreshDoneRunnable implements Runnable {
    final RefreshListener holder;

    SwipeRefreshDoneRunnable(RefreshListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.activity.swipeRefresh.setRefreshing(false);
    }
}
