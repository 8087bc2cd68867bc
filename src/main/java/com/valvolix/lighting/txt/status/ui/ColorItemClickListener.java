/*
 * Item-tap callback that ColorTabListener creates for the grid of color icons; it reaches the
 * activity through that listener.
 */
package com.valvolix.lighting.txt.status.ui;

import android.view.View;

import com.valvolix.lighting.txt.status.ui.Class.ApiUrls;
import com.valvolix.lighting.txt.status.ui.Class.RecyclerItemClickListener;

/**
 * Puts the tapped color's icon into the filter activity's pixelImage.
 */
class ColorItemClickListener implements RecyclerItemClickListener.OnItemClickListener {

    final ColorTabListener holder;

    ColorItemClickListener(ColorTabListener listener){

        holder = listener;

    }


    @Override
    public void onItemClick(View view, int position) {

        // The position indexes ApiUrls.colorIcons, the same array ColorTabListener gives the grid
        // adapter, so item n maps to entry n.
        holder.activity.pixelImage.setImageResource(Integer.valueOf(ApiUrls.colorIcons[position]));

    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
