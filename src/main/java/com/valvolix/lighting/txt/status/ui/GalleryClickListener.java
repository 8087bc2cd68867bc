/*
 * Opens an image chooser from the edit screen. Before launching, it replaces the image's touch
 * listener, sets each tool icon's resource, shows only the second option label, and hides every
 * panel, the size bar and the offline-return button. It then starts the chooser for a result and
 * applies a fade transition.
 */
package com.valvolix.lighting.txt.status.ui;

import android.view.View;

import com.valvolix.lighting.txt.status.pe.listener.EmptyTouchListener;
import maes.tech.intentanim.CustomIntent;

class GalleryClickListener implements View.OnClickListener {
    final Lighting_Txt_Status_Palladium_EditActivity activity;
    GalleryClickListener(Lighting_Txt_Status_Palladium_EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.touchImageView.setOnTouchListener(new EmptyTouchListener());
        // The gallery icon gets a resource unlike the one the other panel listeners give it, which
        // marks it as the active tool, while the other seven icons get the same resources those
        // listeners use.
        this.activity.stickerView.setImageResource(2131165379);
        this.activity.galleryView.setImageResource(2131165360);
        this.activity.textStickerView.setImageResource(2131165469);
        this.activity.textEditorView.setImageResource(2131165396);
        this.activity.opacityView.setImageResource(2131165346);
        this.activity.flipVerticalView.setImageResource(2131165399);
        this.activity.hFlipView.setImageResource(2131165388);
        this.activity.eraserView.setImageResource(2131165384);
        this.activity.optionLabel1.setVisibility(View.GONE);
        this.activity.optionLabel2.setVisibility(View.VISIBLE);
        this.activity.optionLabel3.setVisibility(View.GONE);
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
        this.activity.onlineStickerRecycler.setVisibility(View.GONE);
        Lighting_Txt_Status_Palladium_EditActivity.backgroundGrid.setVisibility(View.GONE);
        this.activity.sizeSeekBar.setVisibility(View.GONE);
        this.activity.backToOfflineButton.setVisibility(View.GONE);
        // The picked result comes back through the activity's onActivityResult with request code
        // 123.
        this.activity.startActivityForResult(this.activity.createImageChooserIntent(), 123);
        // The custom transition is applied right after the launch call so that it animates this
        // launch.
        CustomIntent.customType(this.activity, "fadein-to-fadeout");
    }
}
