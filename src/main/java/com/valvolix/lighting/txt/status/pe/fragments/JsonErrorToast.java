/*
 * Runnable the background load posts to the UI thread when parsing throws. It logs the exception
 * message and shows a long toast on the fragment's activity, which it reaches through the task.
 */
package com.valvolix.lighting.txt.status.pe.fragments;

import android.util.Log;
import android.widget.Toast;

import org.json.JSONException;

class JsonErrorToast implements Runnable {
    final BackgroundFragment.BackgroundLoadTask task;
    final JSONException exception;

    JsonErrorToast(BackgroundFragment.BackgroundLoadTask task, JSONException exception) {
        this.task = task;
        this.exception = exception;
    }

    @Override
    public void run() {
        Log.e("VideoFragment", this.exception.getMessage().toString());
        Toast.makeText(this.task.getFragment().getActivity(), "Server Busy. Try Again!!!", Toast.LENGTH_LONG).show();
    }
}
