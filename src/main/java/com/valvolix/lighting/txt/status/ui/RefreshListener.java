/*
 * Swipe-to-refresh handler for the category list. It shows the spinner, tells the adapter to
 * redraw from its current data, and posts SwipeRefreshDoneRunnable to hide the spinner one second
 * later.
 */
package com.valvolix.lighting.txt.status.ui;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

import com.valvolix.lighting.txt.status.pe.adapter.CategoryAdapter;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final Lighting_Txt_Status_Palladium_MoreCategoryListActivity activity;
    final CategoryAdapter adapter;

    RefreshListener(Lighting_Txt_Status_Palladium_MoreCategoryListActivity activity, CategoryAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onRefresh() {

        activity.swipeRefresh.setRefreshing(true);
        // Only redraws from the adapter's current data; nothing is reloaded here.
        adapter.notifyDataSetChanged();

        (new Handler()).postDelayed(new SwipeRefreshDoneRunnable(this), 1000L);
    }
}
