/*
 * Opens the text-sticker effects list on the edit screen. A click fades the list, hides the other
 * panels, toggles the list, marks option label 5, sets the icons and binds a horizontal
 * ResourceListAdapter over ApiUrls.resEffects. Last, it installs touch listeners on the canvas,
 * image, display text and selected frame that take the selected sticker out of edit mode.
 */
package com.valvolix.lighting.txt.status.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.valvolix.lighting.txt.status.ui.Class.ApiUrls;
import com.valvolix.lighting.txt.status.pe.adapter.ResourceListAdapter;
import com.valvolix.lighting.txt.status.pe.listener.EmptyTouchListener;

class ShowTextStickerPanelListener implements View.OnClickListener {
    /**
     * Package-visible so that the four ClearEdit touch listeners can reach the activity and its
     * selected sticker through this object.
     */
    final Lighting_Txt_Status_Palladium_EditActivity activity;

    ShowTextStickerPanelListener(Lighting_Txt_Status_Palladium_EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.touchImageView.setOnTouchListener(new EmptyTouchListener());
        // The fade runs on every click, whether the toggle below shows or hides the list.
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.fade_in);
        this.activity.textStickerRecycler.startAnimation(animation);
        this.activity.frameRecycler.setVisibility(View.GONE);
        this.activity.stickerRecycler.setVisibility(View.GONE);
        this.activity.onlineStickerRecycler.setVisibility(View.GONE);
        Lighting_Txt_Status_Palladium_EditActivity.backgroundGrid.setVisibility(View.GONE);
        this.activity.sizeSeekBar.setVisibility(View.GONE);
        this.activity.backToOfflineButton.setVisibility(View.GONE);
        // Example: a hidden list becomes visible, and a second click hides it.
        if (this.activity.textStickerRecycler.getVisibility() == View.GONE) {
            this.activity.textStickerRecycler.setVisibility(View.VISIBLE);
        } else {
            this.activity.textStickerRecycler.setVisibility(View.GONE);
        }
        this.activity.optionLabel1.setVisibility(View.GONE);
        this.activity.optionLabel2.setVisibility(View.GONE);
        this.activity.optionLabel3.setVisibility(View.GONE);
        this.activity.optionLabel4.setVisibility(View.GONE);
        this.activity.optionLabel5.setVisibility(View.VISIBLE);
        this.activity.optionLabel6.setVisibility(View.GONE);
        this.activity.optionLabel7.setVisibility(View.GONE);
        this.activity.optionLabel8.setVisibility(View.GONE);
        this.activity.optionLabel9.setVisibility(View.GONE);
        this.activity.optionLabel10.setVisibility(View.GONE);
        this.activity.stickerView.setImageResource(2131165379);
        this.activity.galleryView.setImageResource(2131165387);
        // The text-sticker icon is the only one given a resource other than its usual one, which
        // marks this tool as active.
        this.activity.textStickerView.setImageResource(2131165365);
        this.activity.textEditorView.setImageResource(2131165396);
        this.activity.opacityView.setImageResource(2131165346);
        this.activity.flipVerticalView.setImageResource(2131165399);
        this.activity.hFlipView.setImageResource(2131165388);
        this.activity.eraserView.setImageResource(2131165384);
        // This empty listener is replaced a few steps later by ClearEditOnImageTouch, so the image
        // ends up with the edit-clearing listener.
        this.activity.touchImageView.setOnTouchListener(new EmptyTouchListener());
        LinearLayoutManager horizontalLayout = new LinearLayoutManager(this.activity.getApplicationContext());
        horizontalLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
        // A new adapter and layout manager are built on each click; the adapter reads
        // ApiUrls.resEffects as its data.
        ResourceListAdapter stickerAdapter = new ResourceListAdapter(this.activity, ApiUrls.resEffects);
        this.activity.textStickerRecycler.setAdapter(stickerAdapter);
        this.activity.textStickerRecycler.setLayoutManager(horizontalLayout);
        // Touching anywhere outside a sticker ends its edit mode
        this.activity.canvasFrame.setOnTouchListener(new ClearEditOnCanvasTouch(this));
        this.activity.touchImageView.setOnTouchListener(new ClearEditOnImageTouch(this));
        this.activity.displayText.setOnTouchListener(new ClearEditOnTextTouch(this));
        Lighting_Txt_Status_Palladium_EditActivity.selectedFrameView.setOnTouchListener(new ClearEditOnFrameTouch(this));
    }
}
