/*
 * Item-tap callback that FilterTabListener creates for the filter-icon list; a tap puts the entry
 * at that position of ApiUrls.filterIcons into the activity's iconView, and long taps do nothing.
 */
package com.valvolix.lighting.txt.status.ui;

import android.view.View;

import com.valvolix.lighting.txt.status.ui.Class.ApiUrls;
import com.valvolix.lighting.txt.status.ui.Class.RecyclerItemClickListener;

class FilterItemClickListener implements RecyclerItemClickListener.OnItemClickListener {

    final FilterTabListener adapterHolder;

    FilterItemClickListener(FilterTabListener adapterHolder){

        this.adapterHolder = adapterHolder;

    }

    @Override
    public void onItemClick(View view, int position) {

        adapterHolder.activity.iconView.setImageResource(Integer.valueOf(ApiUrls.filterIcons[position]));

    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
