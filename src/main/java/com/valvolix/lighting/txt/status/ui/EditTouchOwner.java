package com.valvolix.lighting.txt.status.ui;

/**
 * Hands the editor to the touch listeners that the text dialog sets on the canvas views.
 */
class EditTouchOwner {
    /**
     * Set once in the constructor; the touch listeners reach the editor's fields through it.
     */
    final Lighting_Txt_Status_Palladium_EditActivity activity;

    EditTouchOwner(Lighting_Txt_Status_Palladium_EditActivity activity) {
        this.activity = activity;
    }
}
