/*
 * Receives the result of the AmbilWarna color dialog: on OK the chosen color is stored in the
 * activity's pixelColor and applyPixelColor is called; cancel changes nothing.
 */
package com.valvolix.lighting.txt.status.ui;

import yuku.ambilwarna.AmbilWarnaDialog;

class ColorPickerListener implements AmbilWarnaDialog.OnAmbilWarnaListener {

    final Lighting_Txt_Status_Palladium_FilterActivity activity;

    ColorPickerListener(Lighting_Txt_Status_Palladium_FilterActivity activity){

        this.activity = activity;

    }

    @Override
    public void onCancel(AmbilWarnaDialog colorPicker) {

    }

    @Override
    public void onOk(AmbilWarnaDialog colorPicker, int i) {

        activity.pixelColor = i;
        activity.applyPixelColor();

    }
}
