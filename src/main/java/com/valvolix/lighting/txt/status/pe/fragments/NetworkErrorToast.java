/*
 * Runnable the background load posts to the UI thread when the fetch returns null; it shows a long
 * toast on the fragment's activity.
 */
package com.valvolix.lighting.txt.status.pe.fragments;

import android.widget.Toast;

class NetworkErrorToast implements Runnable {
    final BackgroundFragment.BackgroundLoadTask task;

    NetworkErrorToast(BackgroundFragment.BackgroundLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        Toast.makeText(this.task.getFragment().getActivity(), "Please Check Your Network!!!", Toast.LENGTH_LONG).show();
    }
}
