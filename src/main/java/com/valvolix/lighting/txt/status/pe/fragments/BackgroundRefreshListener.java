/*
 * Handles swipe-to-refresh on the background grid. Online, it cancels any running load, clears the
 * shared list, binds a fresh adapter, starts a new BackgroundLoadTask and stops the spinner after
 * one second. Offline, it stops the spinner at once and shows an indefinite snackbar whose RETRY
 * action runs onRefresh again.
 */
package com.valvolix.lighting.txt.status.pe.fragments;

import android.view.ViewGroup;
import android.graphics.Color;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.valvolix.lighting.txt.status.ui.R;
import com.valvolix.lighting.txt.status.pe.adapter.BackgroundAdapter;

class BackgroundRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final BackgroundFragment fragment;

    BackgroundRefreshListener(BackgroundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        if (this.fragment.isNetworkConnected()) {
            // The list is cleared and a fresh adapter bound before the task starts, so the task
            // appends into the list the new adapter holds. A load still running is cancelled, so
            // its groups are not added as well.
            if (this.fragment.loadTask != null) {
                // With cancel(false) a fetch already running may finish, but its onPostExecute is
                // skipped.
                this.fragment.loadTask.cancel(false);
            }
            this.fragment.backgrounds.clear();
            this.fragment.backgroundAdapter = new BackgroundAdapter(this.fragment.getActivity(), this.fragment.backgrounds);
            this.fragment.backgroundGrid.setAdapter(this.fragment.backgroundAdapter);
            this.fragment.loadTask = (BackgroundFragment.BackgroundLoadTask) this.fragment.new BackgroundLoadTask().execute(new Void[0]);
            new Handler().postDelayed(new DelayedRefreshStopper(this), 1000);
            return;
        }
        // Offline, the spinner started by the swipe would otherwise keep turning.
        BackgroundFragment.refreshLayout.setRefreshing(false);
        Snackbar snackbar = Snackbar.make(BackgroundFragment.refreshLayout, "Try again!", Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction("RETRY", new RetryClickListener(this));
        snackbar.setActionTextColor(Color.RED);
        View snackbarView = snackbar.getView();
        // Widens the snackbar to the full width of its parent.
        snackbar.getView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        snackbar.show();
        ((TextView) snackbarView.findViewById(R.id.snackbar_text)).setTextColor(Color.YELLOW);
        snackbar.show();
    }
}
