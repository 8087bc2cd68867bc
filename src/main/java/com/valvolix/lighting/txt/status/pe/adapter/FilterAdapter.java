/*
 * Shows one thumbnail per drawable id in colorIds and applies to each the FilterEffects preset
 * with the same index, so the list previews the filters. Tapping a thumbnail gives its index to
 * FilterClickListener, which passes it to applyFilter on the hosting activity. The context must
 * therefore be that filter activity, and because positions line up with preset numbers, reordering
 * colorIds changes which image previews each preset.
 */
package com.valvolix.lighting.txt.status.pe.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valvolix.lighting.txt.status.ui.Class.FilterEffects;
import com.valvolix.lighting.txt.status.ui.R;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {

    Context context;
    int[] colorIds;

    public FilterAdapter(Context context, int[] colorIds) {
        this.context = context;
        this.colorIds = colorIds;
    }

    @Override
    public int getItemCount() {
        return colorIds.length;
    }

    @Override
    public void onBindViewHolder(FilterViewHolder holder, int i) {
        // The drawable is set before the preset call, so the preset is applied to the view with
        // this row's image already in place.
        holder.filterImage.setImageResource(colorIds[i]);

        // preview the filter of this position on its thumbnail
        switch (i) {
            // Only indices 0 to 12 have a preset; from index 13 on, no case matches and no preset
            // call is made for that row.
            case 0:
                FilterEffects.applyPreset0(holder.filterImage);
                break;
            case 1:
                FilterEffects.applyPreset1(holder.filterImage);
                break;
            case 2:
                FilterEffects.applyPreset2(holder.filterImage);
                break;
            case 3:
                FilterEffects.applyPreset3(holder.filterImage);
                break;
            case 4:
                FilterEffects.applyPreset4(holder.filterImage);
                break;
            case 5:
                FilterEffects.applyPreset5(holder.filterImage);
                break;
            case 6:
                FilterEffects.applyPreset6(holder.filterImage);
                break;
            case 7:
                FilterEffects.applyPreset7(holder.filterImage);
                break;
            case 8:
                FilterEffects.applyPreset8(holder.filterImage);
                break;
            case 9:
                FilterEffects.applyPreset9(holder.filterImage);
                break;
            case 10:
                FilterEffects.applyPreset10(holder.filterImage);
                break;
            case 11:
                FilterEffects.applyPreset11(holder.filterImage);
                break;
            case 12:
                FilterEffects.applyPreset12(holder.filterImage);
                break;
        }
        // The listener keeps the index rather than the holder, so a tap reports the position the
        // row had when it was last bound.
        holder.filterImage.setOnClickListener(new FilterClickListener(this, i));
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.lightingtxtstatus_palladium_adapter_item_snapy, viewGroup, false);
        return new FilterViewHolder(view);
    }

    public class FilterViewHolder extends RecyclerView.ViewHolder {
        ImageView filterImage;

        public FilterViewHolder(View view) {
            super(view);

            filterImage = view.findViewById(R.id.img1);
        }
    }

}
