/*
 * Drives the edit screen's image opacity from a seek bar: each progress change sets the image
 * view's alpha at once, and touch start and stop do nothing.
 */
package com.valvolix.lighting.txt.status.ui;

import android.widget.SeekBar;

class AlphaSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final Lighting_Txt_Status_Palladium_EditActivity activity;
    AlphaSeekBarListener(Lighting_Txt_Status_Palladium_EditActivity activity) {
        this.activity = activity;
    }

    /**
     * For example, progress 128 gives 128 / 255, about 0.50; the float cast keeps the division
     * from truncating to 0.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress 0..255 maps to alpha 0..1
        this.activity.touchImageView.setAlpha(((float) progress) / 255.0f);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
