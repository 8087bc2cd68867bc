/*
 * Forwards a thumbnail tap, with the row's index, to the filter activity's applyFilter. The cast
 * throws ClassCastException if the adapter's context is any other kind of object.
 */
package com.valvolix.lighting.txt.status.pe.adapter;

import android.view.View;

import com.valvolix.lighting.txt.status.ui.Lighting_Txt_Status_Palladium_FilterActivity;

class FilterClickListener implements View.OnClickListener {
    final FilterAdapter owner;
    final int position;

    FilterClickListener(FilterAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    public void onClick(View view) {
        ((Lighting_Txt_Status_Palladium_FilterActivity) owner.context).applyFilter(position);
    }
}
