/*
 * Flip tool of the edit screen: it swaps the main image's touch listener, hides the tool panels
 * and all labels except the ninth, and resets the toolbar icons. When a gallery picture has been
 * chosen, it replaces the static savedBitmap and the displayed image with the result of
 * flipBitmapHorizontal. Without a picture, it only shows a toast.
 */
package com.valvolix.lighting.txt.status.ui;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Toast;

import com.valvolix.lighting.txt.status.pe.listener.EmptyTouchListener;

class FlipHorizontalClickListener implements View.OnClickListener {
    final Lighting_Txt_Status_Palladium_EditActivity activity;

    FlipHorizontalClickListener(Lighting_Txt_Status_Palladium_EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        activity.displayImage.setOnTouchListener(new EmptyTouchListener());

        activity.frameRecycler.setVisibility(View.GONE);
        activity.textStickerRecycler.setVisibility(View.GONE);
        activity.stickerRecycler.setVisibility(View.GONE);
        activity.backgroundGrid.setVisibility(View.GONE);
        activity.onlineStickerRecycler.setVisibility(View.GONE);
        activity.sizeSeekBar.setVisibility(View.GONE);
        activity.backToOfflineButton.setVisibility(View.GONE);

        activity.stickerView.setImageResource(2131165379);
        activity.galleryView.setImageResource(2131165387);
        activity.textStickerView.setImageResource(2131165469);
        activity.textEditorView.setImageResource(2131165396);
        activity.opacityView.setImageResource(2131165346);
        activity.flipVerticalView.setImageResource(2131165399);
        // hFlipView and eraserView get different ids here than in EraseModeClickListener; the
        // other six icons match.
        activity.hFlipView.setImageResource(2131165361);
        activity.eraserView.setImageResource(2131165384);

        activity.optionLabel1.setVisibility(View.GONE);
        activity.optionLabel2.setVisibility(View.GONE);
        activity.optionLabel3.setVisibility(View.GONE);
        activity.optionLabel4.setVisibility(View.GONE);
        activity.optionLabel5.setVisibility(View.GONE);
        activity.optionLabel6.setVisibility(View.GONE);
        activity.optionLabel7.setVisibility(View.GONE);
        activity.optionLabel8.setVisibility(View.GONE);
        activity.optionLabel9.setVisibility(View.VISIBLE);
        activity.optionLabel10.setVisibility(View.GONE);
        activity.displayImage.setOnTouchListener(new EmptyTouchListener());
        // savedBitmap being null means no gallery picture yet; the panels and icons are reset
        // either way.
        if (Lighting_Txt_Status_Palladium_EditActivity.savedBitmap == null) {
            Toast.makeText(activity, "Gallery Image are Not Selected,First Select the Gallery Image", Toast.LENGTH_SHORT).show();
        }else {
        // The source is the bitmap currently shown in displayImage, so the cast needs a
        // BitmapDrawable there. Because the result is set back into displayImage, each click flips
        // whatever the previous click stored.
        Lighting_Txt_Status_Palladium_EditActivity.savedBitmap = activity.flipBitmapHorizontal(((BitmapDrawable) activity.displayImage.getDrawable()).getBitmap());
        activity.displayImage.setImageBitmap(Lighting_Txt_Status_Palladium_EditActivity.savedBitmap);}
    }
}
