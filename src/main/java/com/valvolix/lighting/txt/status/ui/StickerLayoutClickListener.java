/*
 * Switches the editor to its sticker tool. Touch on the main image view is replaced, and every
 * other strip, the background grid, the size bar and the offline button are hidden. The sticker
 * strip toggles between shown and hidden. Label 1 becomes the only visible tool label, and each
 * tool icon is reset. The strip is then rebound to a new horizontal adapter over ApiUrls.stickers.
 * All of this is the editor activity's own state, except backgroundGrid, which is static on that
 * class.
 */
package com.valvolix.lighting.txt.status.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.valvolix.lighting.txt.status.pe.adapter.ResourceListAdapter;
import com.valvolix.lighting.txt.status.pe.listener.EmptyTouchListener;
import com.valvolix.lighting.txt.status.ui.Class.ApiUrls;

/**
 * Sticker tool (label 1): toggles the strip of bundled stickers, as ShowTextStickerPanelListener
 * does for the effects.
 */
class StickerLayoutClickListener implements View.OnClickListener {
    final Lighting_Txt_Status_Palladium_EditActivity activity;

    StickerLayoutClickListener(Lighting_Txt_Status_Palladium_EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.touchImageView.setOnTouchListener(new EmptyTouchListener());
        // The fade-in starts on every tap, including a tap that hides the strip.
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.fade_in);
        this.activity.stickerRecycler.startAnimation(animation);
        this.activity.frameRecycler.setVisibility(View.GONE);
        this.activity.textStickerRecycler.setVisibility(View.GONE);
        this.activity.onlineStickerRecycler.setVisibility(View.GONE);
        Lighting_Txt_Status_Palladium_EditActivity.backgroundGrid.setVisibility(View.GONE);
        this.activity.sizeSeekBar.setVisibility(View.GONE);
        this.activity.backToOfflineButton.setVisibility(View.GONE);
        // A tap while the strip is shown hides it, and a tap while it is hidden shows it. The
        // other strips were hidden just above, so after this call no strip but this one can be
        // visible.
        if (this.activity.stickerRecycler.getVisibility() == View.GONE) {
            this.activity.stickerRecycler.setVisibility(View.VISIBLE);
        } else {
            this.activity.stickerRecycler.setVisibility(View.GONE);
        }
        // Label 1 marks this panel as the active tool.
        this.activity.optionLabel1.setVisibility(View.VISIBLE);
        this.activity.optionLabel2.setVisibility(View.GONE);
        this.activity.optionLabel3.setVisibility(View.GONE);
        this.activity.optionLabel4.setVisibility(View.GONE);
        this.activity.optionLabel5.setVisibility(View.GONE);
        this.activity.optionLabel6.setVisibility(View.GONE);
        this.activity.optionLabel7.setVisibility(View.GONE);
        this.activity.optionLabel8.setVisibility(View.GONE);
        this.activity.optionLabel9.setVisibility(View.GONE);
        this.activity.optionLabel10.setVisibility(View.GONE);
        // Each tool icon is set back to one fixed drawable on every tap, whichever tool was active
        // before.
        this.activity.stickerView.setImageResource(2131165379);
        this.activity.galleryView.setImageResource(2131165387);
        this.activity.textStickerView.setImageResource(2131165469);
        this.activity.textEditorView.setImageResource(2131165396);
        this.activity.opacityView.setImageResource(2131165346);
        this.activity.flipVerticalView.setImageResource(2131165399);
        this.activity.hFlipView.setImageResource(2131165388);
        this.activity.eraserView.setImageResource(2131165384);
        LinearLayoutManager horizontalLayout = new LinearLayoutManager(this.activity.getApplicationContext());
        horizontalLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
        // A new adapter and a new layout manager are created on every tap, so the strip is rebuilt
        // and scrolls from its first item.
        this.activity.stickerRecycler.setAdapter(new ResourceListAdapter(this.activity, ApiUrls.stickers));
        this.activity.stickerRecycler.setLayoutManager(horizontalLayout);
    }
}
