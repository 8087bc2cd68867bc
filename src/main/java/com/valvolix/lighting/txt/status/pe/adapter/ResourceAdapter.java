/*
 * RecyclerView adapter that shows a fixed array of drawable resource ids, one image per cell, with
 * no click handling. The item count is the array length, so the array must not be null.
 */
package com.valvolix.lighting.txt.status.pe.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valvolix.lighting.txt.status.ui.R;

public class ResourceAdapter extends RecyclerView.Adapter<ResourceAdapter.ResourceViewHolder> {
    Context context;
    int[] images;

    public ResourceAdapter(Context context, int[] names) {
        this.context = context;
        this.images = names;
    }

    @Override
    public void onBindViewHolder(ResourceViewHolder holder, int position) {
        // Each entry must be a drawable resource id; setImageResource loads it on the main thread.
        holder.imageView.setImageResource(images[position]);
    }

    @Override
    public ResourceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lightingtxtstatus_palladium_adapter_item, parent, false);
        return new ResourceViewHolder(inflatedView);
    }

    @Override
    public int getItemCount() {
        return images.length;
    }

    public class ResourceViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        public ResourceViewHolder(View itemView) {
            super(itemView);
            // img1 must exist in the inflated item layout, or imageView stays null and the bind
            // throws.
            this.imageView = (ImageView) itemView.findViewById(R.id.img1);
        }
    }
}
