/*
 * Opens the background chooser on the edit screen. A click hides the other panels and the size
 * bar, replaces the image's touch listener, resets the tool icons, empties the shared category
 * list and starts a load task, then flips the grid's visibility. Online, it binds a new adapter
 * over that same list. Offline, it hides the grid again and shows the offline-return button, so
 * the flip never leaves the grid visible offline.
 */
package com.valvolix.lighting.txt.status.ui;

import android.view.View;

import com.valvolix.lighting.txt.status.pe.adapter.BackgroundGroupAdapter;
import com.valvolix.lighting.txt.status.pe.listener.EmptyTouchListener;

/**
 * Toggles the background grid, with label 4 as the active tool.
 */
class ShowBackgroundPanelListener implements View.OnClickListener {
    final Lighting_Txt_Status_Palladium_EditActivity activity;
    ShowBackgroundPanelListener(Lighting_Txt_Status_Palladium_EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.frameRecycler.setVisibility(View.GONE);
        this.activity.textStickerRecycler.setVisibility(View.GONE);
        this.activity.stickerRecycler.setVisibility(View.GONE);
        this.activity.sizeSeekBar.setVisibility(View.GONE);
        this.activity.onlineStickerRecycler.setVisibility(View.GONE);
        this.activity.touchImageView.setOnTouchListener(new EmptyTouchListener());
        this.activity.optionLabel1.setVisibility(View.GONE);
        this.activity.optionLabel2.setVisibility(View.GONE);
        this.activity.optionLabel3.setVisibility(View.GONE);
        this.activity.optionLabel4.setVisibility(View.VISIBLE);
        this.activity.optionLabel5.setVisibility(View.GONE);
        this.activity.optionLabel6.setVisibility(View.GONE);
        this.activity.optionLabel7.setVisibility(View.GONE);
        this.activity.optionLabel8.setVisibility(View.GONE);
        this.activity.optionLabel9.setVisibility(View.GONE);
        this.activity.optionLabel10.setVisibility(View.GONE);
        // All eight icons get the same resources the other listeners use for tools that are not
        // active, so only option label 4 marks this tool.
        this.activity.stickerView.setImageResource(2131165379);
        this.activity.galleryView.setImageResource(2131165387);
        this.activity.textStickerView.setImageResource(2131165469);
        this.activity.textEditorView.setImageResource(2131165396);
        this.activity.opacityView.setImageResource(2131165346);
        this.activity.flipVerticalView.setImageResource(2131165399);
        this.activity.hFlipView.setImageResource(2131165388);
        this.activity.eraserView.setImageResource(2131165384);
        // The list is emptied before the task starts and before the new adapter wraps it, so
        // categories from an earlier click are dropped first.
        this.activity.backgroundGroups.clear();
        this.activity.new BackgroundLoadTask().execute(new Void[0]);
        // Each click flips the grid between shown and hidden.
        if (Lighting_Txt_Status_Palladium_EditActivity.backgroundGrid.getVisibility() == View.GONE) {
            // Example: the grid is hidden and the device is online, so a click shows it and a
            // second click hides it.
            Lighting_Txt_Status_Palladium_EditActivity.backgroundGrid.setVisibility(View.VISIBLE);
        } else {
            Lighting_Txt_Status_Palladium_EditActivity.backgroundGrid.setVisibility(View.GONE);
        }
        // When online the grid gets a new adapter over the categories the load fills, and returns
        // early.
        if (this.activity.isNetworkConnected()) {
            // The adapter is rebuilt on every online click, including a click that has just hidden
            // the grid.
            this.activity.backgroundGroupAdapter = new BackgroundGroupAdapter(this.activity, this.activity.backgroundGroups);
            Lighting_Txt_Status_Palladium_EditActivity.backgroundGrid.setAdapter(this.activity.backgroundGroupAdapter);
            return;
        }
        // Example offline: the grid was hidden, the flip showed it, and this branch hides it
        // again; if it was visible, it ends hidden either way.
        this.activity.backToOfflineButton.setVisibility(View.VISIBLE);
        Lighting_Txt_Status_Palladium_EditActivity.backgroundGrid.setVisibility(View.GONE);
    }
}
