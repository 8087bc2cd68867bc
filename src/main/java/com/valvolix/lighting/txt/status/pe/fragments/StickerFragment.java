/*
 * Shows downloadable sticker items in a grid inside a swipe-to-refresh layout, with the list,
 * adapter, grid and refresh layout held in static fields that all instances and this package's
 * helpers share. onCreateView starts StickerPreloadTask, which shows a blocking progress dialog,
 * clears the list and, when it finishes, binds a new adapter over the list. When online, it also
 * starts StickerFetchTask, which fetches and parses the sticker JSON off the UI thread, then
 * appends the items in onPostExecute and notifies the adapter. Offline, both onCreateView and the
 * preload task show an indefinite "Try again!" snackbar.
 */
package com.valvolix.lighting.txt.status.pe.fragments;

import android.content.Context;
import android.graphics.Color;
import android.app.Activity;
import android.app.ProgressDialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.valvolix.lighting.txt.status.ui.Class.ApiUrls;
import com.valvolix.lighting.txt.status.ui.Class.FrameItem;
import com.valvolix.lighting.txt.status.ui.Class.JsonFetcher;
import com.valvolix.lighting.txt.status.ui.R;
import com.valvolix.lighting.txt.status.pe.adapter.OnlineStickerAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StickerFragment extends Fragment {
    /**
     * These statics are shared across instances; onCreateView, the preload and refreshes replace
     * the adapter, but every adapter made in this code wraps the same stickers list.
     */
    public static SwipeRefreshLayout refreshLayout;
    public static OnlineStickerAdapter stickerAdapter;
    public static GridView stickerGrid;
    public static ArrayList<FrameItem> stickers = new ArrayList<>();
    /**
     * Kept so a refresh can cancel the fetch it replaces.
     */
    StickerFetchTask fetchTask;

    private void bindViews(View view) {
        stickerGrid = (GridView) view.findViewById(R.id.online_sticker_recycler);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lightingtxtstatus_palladium_fragment_sticker, container, false);
        bindViews(view);
        // Runs at each view creation, before the network check; its onPreExecute runs inside
        // execute(), so the dialog shows and the list is cleared before the fetch starts.
        new StickerPreloadTask().execute(new Void[0]);
        if (isNetworkConnected()) {
            stickers.clear();
            // onPostExecute notifies stickerAdapter, which is assigned just below; that assignment
            // comes first because onPostExecute is queued to this same UI thread.
            this.fetchTask = (StickerFetchTask) new StickerFetchTask().execute(new Void[0]);
            stickerAdapter = new OnlineStickerAdapter(getActivity(), stickers);
            stickerGrid.setAdapter(stickerAdapter);
            new Handler().postDelayed(new StickerRefreshStopper(this), 1000);
        } else {
            // Offline, the spinner goes off and a snackbar offers RETRY; the refresh listener set
            // below still lets a swipe load later.
            refreshLayout.setRefreshing(false);
            // The grid is not in the pager yet, so the bar is made on the pager itself.
            Snackbar snackbar = Snackbar.make(container, "Try again!", Snackbar.LENGTH_INDEFINITE);
            snackbar.setAction("RETRY", new StickerRefreshClickListener(this));
            snackbar.setActionTextColor(Color.RED);
            View snackbarView = snackbar.getView();
            snackbar.getView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            snackbar.show();
            ((TextView) snackbarView.findViewById(R.id.snackbar_text)).setTextColor(Color.YELLOW);
            snackbar.show();
        }
        refreshLayout.setOnRefreshListener(new StickerRefreshListener(this));
        return view;
    }

    /**
     * Same check as the background fragment's: true on the first network in CONNECTED state, false
     * if the manager or its list is null.
     */
    public final boolean isNetworkConnected() {
        NetworkInfo[] info;
        ConnectivityManager connectivity = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!(connectivity == null || (info = connectivity.getAllNetworkInfo()) == null)) {
            for (NetworkInfo anInfo : info) {
                if (anInfo.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Wraps a clear of the shared list in a non-cancelable progress dialog; when it finishes it
     * rebinds the grid and, offline, shows the retry snackbar.
     */
    class StickerPreloadTask extends AsyncTask<Void, Void, Void> {
        /**
         * Created and shown in onPreExecute and dismissed in onPostExecute, so it must exist by
         * the time onPostExecute runs.
         */
        ProgressDialog progressDialog;

        private StickerPreloadTask() {
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // A fragment that the user has left has no activity to ask.
            if (StickerFragment.this.getActivity() != null && StickerFragment.this.isNetworkConnected()) {
                // A second clear, on the worker thread, made only when the fragment is attached
                // and online.
                StickerFragment.stickers.clear();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // A fragment that the user has left shows nothing.
            if (StickerFragment.this.getActivity() == null) {
                return;
            }
            this.progressDialog.dismiss();
            // Offline, the bar is made here on the UI thread, once the grid is in the pager.
            if (!StickerFragment.this.isNetworkConnected()) {
                StickerFragment.refreshLayout.setRefreshing(false);
                Snackbar snackbar = Snackbar.make(StickerFragment.refreshLayout, "Try again!", Snackbar.LENGTH_INDEFINITE);
                snackbar.setAction("RETRY", new PreloadRetryClickListener(this));
                snackbar.setActionTextColor(Color.RED);
                TextView tv = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
                tv.setTextColor(Color.YELLOW);
                snackbar.show();
            }
            // Binds a fresh adapter over the same static list, so items a fetch has already added
            // stay visible.
            StickerFragment.stickerAdapter = new OnlineStickerAdapter(StickerFragment.this.getActivity(), StickerFragment.stickers);
            StickerFragment.stickerGrid.setAdapter(StickerFragment.stickerAdapter);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Needs an attached activity; onPreExecute runs on the thread that calls execute(),
            // here the UI thread in onCreateView.
            this.progressDialog = new ProgressDialog(StickerFragment.this.getActivity());
            this.progressDialog.setMessage("Data Are Loading...");
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
            StickerFragment.stickers.clear();
        }
    }

    /**
     * Fetches the sticker JSON and parses one item per "data" entry, reading "zip_url",
     * "img_thumb", "name" and "img_banner"; the items join the list on the UI thread.
     */
    public class StickerFetchTask extends AsyncTask<Void, Void, Void> {
        /**
         * Filled on the worker thread and moved into the static list on the UI thread.
         */
        ArrayList<FrameItem> parsed = new ArrayList<>();

        @Override
        protected Void doInBackground(Void... voids) {
            // A null result gets the server-unavailable toast; malformed JSON or a missing key
            // gets the server-busy toast, and items parsed before the error are kept.
            String jsonString = new JsonFetcher().fetch(ApiUrls.stickerUrl);
            // A fragment that the user has left has no activity to show a toast.
            Activity activity = StickerFragment.this.getActivity();
            if (jsonString != null) {
                try {
                    JSONArray dataArray = new JSONObject(jsonString).getJSONArray("data");
                    int i = 0;
                    while (i < dataArray.length()) {
                        JSONObject dataObject = dataArray.getJSONObject(i);
                        String zipUrl = dataObject.getString("zip_url");
                        String thumb = dataObject.getString("img_thumb");
                        // An entry with "zip_url" z, "img_thumb" t, "name" n and "img_banner" b
                        // gives FrameItem(z, t, n, b).
                        this.parsed.add(new FrameItem(zipUrl, thumb, dataObject.getString("name"), dataObject.getString("img_banner")));
                        i++;
                    }
                } catch (JSONException e) {
                    if (activity != null) {
                        activity.runOnUiThread(new ServerBusyToast(this));
                    }
                }
            } else if (activity != null) {
                activity.runOnUiThread(new ServerUnavailableToast(this));
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Not called for a cancelled task, since AsyncTask calls onCancelled instead; a
            // refresh relies on this to drop the replaced fetch's items.
            super.onPostExecute(aVoid);
            StickerFragment.stickers.addAll(this.parsed);
            // Notifies whichever adapter the static field holds now; each one wraps this same
            // list.
            StickerFragment.stickerAdapter.notifyDataSetChanged();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }
}
