/*
 * Click handler for the vertical-flip tool of the edit screen. It first hides the tool recyclers,
 * the background grid, the size seek bar and the back-to-offline button, gives every tool icon a
 * fixed drawable and shows only optionLabel8. It then flips the bitmap currently shown in
 * displayImage with the activity's flipBitmapVertical, stores the result in savedBitmap and
 * displays it. If no gallery image has been chosen, it shows a toast instead.
 */
package com.valvolix.lighting.txt.status.ui;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Toast;

import com.valvolix.lighting.txt.status.pe.listener.EmptyTouchListener;

class FlipVerticalClickListener implements View.OnClickListener {

    final Lighting_Txt_Status_Palladium_EditActivity activity;

    FlipVerticalClickListener(Lighting_Txt_Status_Palladium_EditActivity editActivity){

        activity = editActivity;

    }

    @Override
    public void onClick(View view) {

        // An EmptyTouchListener replaces whatever touch handling displayImage had; the same call
        // is made again below.
        activity.displayImage.setOnTouchListener(new EmptyTouchListener());
        activity.frameRecycler.setVisibility(View.GONE);
        activity.textStickerRecycler.setVisibility(View.GONE);
        activity.stickerRecycler.setVisibility(View.GONE);
        activity.backgroundGrid.setVisibility(View.GONE);
        activity.sizeSeekBar.setVisibility(View.GONE);
        activity.onlineStickerRecycler.setVisibility(View.GONE);
        activity.stickerView.setImageResource(2131165379);
        activity.galleryView.setImageResource(2131165387);
        activity.textStickerView.setImageResource(2131165469);
        activity.textEditorView.setImageResource(2131165396);
        activity.opacityView.setImageResource(2131165346);
        activity.flipVerticalView.setImageResource(2131165366);
        activity.hFlipView.setImageResource(2131165388);
        activity.eraserView.setImageResource(2131165384);
        activity.backToOfflineButton.setVisibility(View.GONE);

        activity.optionLabel1.setVisibility(View.GONE);
        activity.optionLabel2.setVisibility(View.GONE);
        activity.optionLabel3.setVisibility(View.GONE);
        activity.optionLabel4.setVisibility(View.GONE);
        activity.optionLabel5.setVisibility(View.GONE);
        activity.optionLabel6.setVisibility(View.GONE);
        activity.optionLabel7.setVisibility(View.GONE);
        activity.optionLabel8.setVisibility(View.VISIBLE);
        activity.optionLabel9.setVisibility(View.GONE);
        activity.optionLabel10.setVisibility(View.GONE);

        activity.displayImage.setOnTouchListener(new EmptyTouchListener());

        // savedBitmap serves only as the check that an image was picked; the flip reads the bitmap
        // from displayImage's drawable, which has to be a BitmapDrawable or the cast throws.
        if (activity.savedBitmap == null) {

            Toast.makeText(activity, "Gallery Image are Not Selected,First Select the Gallery Image", Toast.LENGTH_SHORT).show();

        }

        else {

            activity.savedBitmap = activity.flipBitmapVertical(((BitmapDrawable) activity.displayImage.getDrawable()).getBitmap());
            activity.displayImage.setImageBitmap(activity.savedBitmap);

        }

    }
}
