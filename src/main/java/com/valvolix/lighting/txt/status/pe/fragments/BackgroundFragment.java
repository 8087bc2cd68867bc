/*
 * Shows background image groups in a grid inside a swipe-to-refresh layout. When a network reports
 * connected at view creation, it clears the list, binds a fresh adapter over it and starts
 * BackgroundLoadTask. That task fetches JSON off the UI thread, builds a BackgroundGroup from each
 * "data" item's name and "img_data" image pairs, then appends the groups to the list in
 * onPostExecute and notifies the adapter. The refresh layout is a static field that the refresh
 * listener and stopper runnables read directly, so they act on the layout of the most recently
 * created view.
 */
package com.valvolix.lighting.txt.status.pe.fragments;

import android.content.Context;
import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.valvolix.lighting.txt.status.ui.Class.ApiUrls;
import com.valvolix.lighting.txt.status.ui.Class.BackgroundGroup;
import com.valvolix.lighting.txt.status.ui.Class.BackgroundImage;
import com.valvolix.lighting.txt.status.ui.Class.JsonFetcher;
import com.valvolix.lighting.txt.status.ui.R;
import com.valvolix.lighting.txt.status.pe.adapter.BackgroundAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BackgroundFragment extends Fragment {
    /**
     * Static so the listener and runnables in this package reach it without a fragment reference;
     * each onCreateView overwrites it.
     */
    public static SwipeRefreshLayout refreshLayout;
    GridView backgroundGrid;
    BackgroundAdapter backgroundAdapter;
    /**
     * The one list object the adapters wrap; loads append to it and refreshes clear it.
     */
    ArrayList<BackgroundGroup> backgrounds = new ArrayList<>();
    /**
     * Kept so a refresh can cancel the load it replaces; null until the first connected
     * onCreateView.
     */
    BackgroundLoadTask loadTask;

    private void bindViews(View view) {
        this.backgroundGrid = (GridView) view.findViewById(R.id.background_recyclerMain);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refersh);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lightingtxtstatus_palladium_fragment_background, container, false);
        bindViews(view);
        // Offline, no adapter is bound and no load starts, but the refresh listener below is still
        // set, so a later swipe can load.
        if (isNetworkConnected()) {
            this.backgrounds.clear();
            this.backgroundAdapter = new BackgroundAdapter(getActivity(), this.backgrounds);
            this.backgroundGrid.setAdapter(this.backgroundAdapter);
            this.loadTask = (BackgroundLoadTask) new BackgroundLoadTask().execute(new Void[0]);
            // Turns the spinner off after one second on a timer, whether or not the load has
            // finished.
            new Handler().postDelayed(new RefreshStopper(this), 1000);
        }
        refreshLayout.setOnRefreshListener(new BackgroundRefreshListener(this));
        return view;
    }

    /**
     * Returns true on the first network in CONNECTED state, and false if the manager or its
     * network list is null; it calls getActivity(), so the fragment must be attached.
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
     * Fetches and parses the background JSON on a worker thread; the groups join the fragment's
     * list on the UI thread.
     */
    public class BackgroundLoadTask extends AsyncTask<Void, Void, Void> {
        /**
         * Filled on the worker thread only, so the worker does not touch the fragment's shared
         * list.
         */
        ArrayList<BackgroundGroup> loaded = new ArrayList<>();

        // Lets the toast runnables reach the owning fragment.
        BackgroundFragment getFragment() {
            return BackgroundFragment.this;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            JSONArray bannerArray;
            // A null result gets the network toast; text that is not the expected JSON, or lacks a
            // key, gets the JSON toast.
            String jsonString = new JsonFetcher().fetch(ApiUrls.backgroundUrl);
            // A fragment that the user has left has no activity to show a toast.
            Activity activity = BackgroundFragment.this.getActivity();
            if (jsonString != null) {
                try {
                    JSONObject rootObject = new JSONObject(jsonString);
                    JSONArray dataArray = rootObject.getJSONArray("data");
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject dataObject = dataArray.getJSONObject(i);
                        String name = dataObject.getString("name");
                        // For
                        // {"data":[{"name":"A","img_data":[{"img_banner":"b","img_thumb":"t"}]}]}
                        // this gives one group A holding one image (b, t).
                        bannerArray = dataObject.getJSONArray("img_data");
                        ArrayList<BackgroundImage> banners = new ArrayList<>();
                        for (int j = 0; j < bannerArray.length(); j++) {
                            JSONObject bannerObject = bannerArray.getJSONObject(j);
                            String banner = bannerObject.getString("img_banner");
                            banners.add(new BackgroundImage(banner, bannerObject.getString("img_thumb")));
                        }
                        // Groups are added one by one, so a parse error midway keeps earlier
                        // groups.
                        this.loaded.add(new BackgroundGroup(name, banners));
                    }
                } catch (JSONException e) {
                    if (activity != null) {
                        activity.runOnUiThread(new JsonErrorToast(this, e));
                    }
                }
            } else if (activity != null) {
                activity.runOnUiThread(new NetworkErrorToast(this));
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Not called for a cancelled task, since AsyncTask then calls onCancelled instead; a
            // refresh relies on this to drop the replaced load's groups.
            super.onPostExecute(aVoid);
            // Runs on the UI thread after parsing, including after an error, so the adapter shows
            // whatever was parsed.
            BackgroundFragment.this.backgrounds.addAll(this.loaded);
            // Whichever adapter is bound now wraps this same backgrounds list, so the new groups
            // show.
            BackgroundFragment.this.backgroundAdapter.notifyDataSetChanged();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }
}
