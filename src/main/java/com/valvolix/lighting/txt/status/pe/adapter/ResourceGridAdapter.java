/*
 * RecyclerView adapter that fills each grid cell with one drawable from an int array of resource
 * ids. It uses the same item layout and img1 view as ResourceAdapter and adds no click handling.
 */
package com.valvolix.lighting.txt.status.pe.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valvolix.lighting.txt.status.ui.R;

public class ResourceGridAdapter extends RecyclerView.Adapter<ResourceGridAdapter.ResourceGridViewHolder> {
    Context context;
    int[] images;

    public ResourceGridAdapter(Context context, int[] names) {
        this.context = context;
        // The array is kept by reference, so later changes to its entries appear when cells are
        // rebound.
        this.images = names;
    }

    @Override
    public void onBindViewHolder(ResourceGridViewHolder holder, int position) {
        // position runs from 0 to images.length - 1, because getItemCount reports the array
        // length.
        holder.imageView.setImageResource(images[position]);
    }

    @Override
    public ResourceGridViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        View inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lightingtxtstatus_palladium_adapter_item, parent, false);
        return new ResourceGridViewHolder(inflatedView);
    }

    @Override
    public int getItemCount(){
        return images.length;
    }

    public class ResourceGridViewHolder extends RecyclerView.ViewHolder{

        ImageView imageView;

        public ResourceGridViewHolder(View itemView){
            super(itemView);
            this.imageView = (ImageView)itemView.findViewById(R.id.img1);
        }
    }
}
