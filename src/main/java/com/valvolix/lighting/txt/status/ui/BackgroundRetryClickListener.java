/*
 * Retries loading the edit screen's background categories. A click hides the frame, sticker and
 * text-sticker panels and the size bar, replaces the image's touch listener, then branches on
 * connectivity. Online, it empties the shared category list, binds a fresh adapter over that same
 * list to the static grid and starts a fetch task. Offline, it hides the grid and shows the
 * offline-return button.
 */
package com.valvolix.lighting.txt.status.ui;

import android.view.View;

import com.valvolix.lighting.txt.status.pe.adapter.BackgroundGroupAdapter;
import com.valvolix.lighting.txt.status.pe.listener.EmptyTouchListener;

class BackgroundRetryClickListener implements View.OnClickListener {
    final Lighting_Txt_Status_Palladium_EditActivity activity;
    BackgroundRetryClickListener(Lighting_Txt_Status_Palladium_EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.frameRecycler.setVisibility(View.GONE);
        this.activity.stickerRecycler.setVisibility(View.GONE);
        this.activity.textStickerRecycler.setVisibility(View.GONE);
        this.activity.sizeSeekBar.setVisibility(View.GONE);
        this.activity.touchImageView.setOnTouchListener(new EmptyTouchListener());
        if (this.activity.isNetworkConnected()) {
            this.activity.backToOfflineButton.setVisibility(View.GONE);
            Lighting_Txt_Status_Palladium_EditActivity.backgroundGrid.setVisibility(View.VISIBLE);
            // The new adapter wraps this same cleared list, so the grid starts empty instead of
            // keeping entries from an earlier load.
            this.activity.backgroundGroups.clear();
            this.activity.backgroundGroupAdapter = new BackgroundGroupAdapter(this.activity, this.activity.backgroundGroups);
            Lighting_Txt_Status_Palladium_EditActivity.backgroundGrid.setAdapter(this.activity.backgroundGroupAdapter);
            // The task is an inner class of the activity, hence the qualified new; each click
            // starts a new one.
            this.activity.new BackgroundFetchTask().execute(new Void[0]);
            return;
        }
        // Offline path: the grid is hidden and the offline-return button is the only choice
        // offered.
        this.activity.backToOfflineButton.setVisibility(View.VISIBLE);
        Lighting_Txt_Status_Palladium_EditActivity.backgroundGrid.setVisibility(View.GONE);
    }
}
