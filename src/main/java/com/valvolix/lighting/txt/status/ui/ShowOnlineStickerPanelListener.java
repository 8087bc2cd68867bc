/*
 * Opens the sticker-frame list on the edit screen, with option label 3 as the marker. A click
 * replaces the image's touch listener, resets the labels, panels and icons, starts reset tasks and
 * flips the online sticker list's visibility. Online, it empties the shared frame items, binds a
 * new horizontal StickerAdapter over them and starts a frame load task. Offline, it fills the
 * shared file-name list from a Demo folder on external storage and binds a LocalFileAdapter over
 * that list instead.
 */
package com.valvolix.lighting.txt.status.ui;

import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.valvolix.lighting.txt.status.pe.adapter.LocalFileAdapter;
import com.valvolix.lighting.txt.status.pe.adapter.StickerAdapter;
import com.valvolix.lighting.txt.status.pe.listener.EmptyTouchListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class ShowOnlineStickerPanelListener implements View.OnClickListener {
    final Lighting_Txt_Status_Palladium_EditActivity activity;
    ShowOnlineStickerPanelListener(Lighting_Txt_Status_Palladium_EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.touchImageView.setOnTouchListener(new EmptyTouchListener());
        this.activity.optionLabel1.setVisibility(View.GONE);
        this.activity.optionLabel2.setVisibility(View.GONE);
        this.activity.optionLabel3.setVisibility(View.VISIBLE);
        this.activity.optionLabel4.setVisibility(View.GONE);
        this.activity.optionLabel5.setVisibility(View.GONE);
        this.activity.optionLabel6.setVisibility(View.GONE);
        this.activity.optionLabel7.setVisibility(View.GONE);
        this.activity.optionLabel8.setVisibility(View.GONE);
        this.activity.optionLabel9.setVisibility(View.GONE);
        this.activity.optionLabel10.setVisibility(View.GONE);
        this.activity.frameRecycler.setVisibility(View.GONE);
        this.activity.stickerRecycler.setVisibility(View.GONE);
        this.activity.textStickerRecycler.setVisibility(View.GONE);
        Lighting_Txt_Status_Palladium_EditActivity.backgroundGrid.setVisibility(View.GONE);
        this.activity.sizeSeekBar.setVisibility(View.GONE);
        this.activity.backToOfflineButton.setVisibility(View.GONE);
        // Each icon gets the resource the other listeners use for tools that are not active; the
        // marker for this tool is option label 3.
        this.activity.stickerView.setImageResource(2131165379);
        this.activity.galleryView.setImageResource(2131165387);
        this.activity.textStickerView.setImageResource(2131165469);
        this.activity.textEditorView.setImageResource(2131165396);
        this.activity.opacityView.setImageResource(2131165346);
        this.activity.flipVerticalView.setImageResource(2131165399);
        this.activity.hFlipView.setImageResource(2131165388);
        this.activity.eraserView.setImageResource(2131165384);
        this.activity.new StickerResetTask().execute(new Void[0]);
        // Example: a hidden list is shown and a visible one is hidden. Unlike the background grid,
        // the offline branch does not force the list hidden, so it can show local files.
        if (this.activity.onlineStickerRecycler.getVisibility() == View.GONE) {
            this.activity.onlineStickerRecycler.setVisibility(View.VISIBLE);
        } else {
            this.activity.onlineStickerRecycler.setVisibility(View.GONE);
        }
        this.activity.new StickerResetTask().execute(new Void[0]);
        if (this.activity.isNetworkConnected()) {
            // The adapter wraps this cleared list itself, so the list starts empty on each online
            // click.
            this.activity.frameItems.clear();
            // The adapter and the horizontal layout manager are both in place before the load task
            // starts.
            LinearLayoutManager layoutManager = new LinearLayoutManager(this.activity.getApplicationContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            this.activity.frameAdapter = new StickerAdapter(this.activity, this.activity.frameItems);
            this.activity.onlineStickerRecycler.setAdapter(this.activity.frameAdapter);
            this.activity.onlineStickerRecycler.setLayoutManager(layoutManager);
            this.activity.new FrameLoadTask().execute(new Void[0]);
            return;
        }
        this.activity.backToOfflineButton.setVisibility(View.GONE);
        // Names are cleared first so that repeated offline clicks do not append the same files
        // again.
        this.activity.localFileNames.clear();
        // The folder is the external storage root plus "/Demo/"; list() returns bare names, so the
        // adapter also receives the folder's absolute path.
        File directory = new File(Environment.getExternalStorageDirectory().toString() + "/Demo/");
        // With no readable Demo folder (list returns null) the list keeps whatever adapter it had
        // before.
        String[] names = directory.list();
        if (names != null) {
            List<Integer> thumbs = new ArrayList<>();
            // Names are added in the order File.list returns them, and that method does not
            // promise any sorting.
            for (String data : names) {
                this.activity.localFileNames.add(data);
            }
            for (int i = 0; i < thumbs.size(); i++) {
                thumbs.add(Integer.valueOf(i));
            }
            // Example: a folder holding a.png and b.png gives a two-name list, and the adapter
            // gets those names plus the folder path.
            this.activity.localFileAdapter = new LocalFileAdapter(this.activity, this.activity.localFileNames, directory.getAbsolutePath());
            LinearLayoutManager layoutManager = new LinearLayoutManager(this.activity.getApplicationContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            this.activity.onlineStickerRecycler.setAdapter(this.activity.localFileAdapter);
            this.activity.onlineStickerRecycler.setLayoutManager(layoutManager);
        }
    }
}
