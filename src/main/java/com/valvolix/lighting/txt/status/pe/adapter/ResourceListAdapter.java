/*
 * RecyclerView adapter for a list of sticker resource ids held as untyped objects. Each cell shows
 * the drawable whose id is the entry's string form, and a tap hands that id to the edit activity
 * through ResourceClickListener. Entries must be Integer, because that listener casts them.
 */
package com.valvolix.lighting.txt.status.pe.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valvolix.lighting.txt.status.ui.R;

import java.util.ArrayList;

public class ResourceListAdapter extends RecyclerView.Adapter<ResourceListAdapter.ResourceListViewHolder> {

    Context context;
    ArrayList resourceIds;
    private Bitmap bitmap;

    public ResourceListAdapter(Context context, java.util.ArrayList resourceIds) {
        this.context = context;
        this.resourceIds = resourceIds;
    }

    @Override
    public void onBindViewHolder(ResourceListAdapter.ResourceListViewHolder holder, final int position) {
        bitmap = BitmapFactory.decodeFile(String.valueOf(resourceIds.get(position)));
        // Converts the entry through its string form, so Integer 42 becomes "42" and then 42; an
        // entry that is not numeric throws NumberFormatException.
        holder.imageView.setImageResource(Integer.parseInt(String.valueOf(resourceIds.get(position))));
        // A new listener is set on each bind and replaces the one a recycled view carried, so the
        // click reports the position bound last.
        holder.imageView.setOnClickListener(
                new ResourceClickListener(this, position)
        );
    }

    @Override
    public ResourceListAdapter.ResourceListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lightingtxtstatus_palladium_adapter_item_snapy, parent, false);
        return new ResourceListAdapter.ResourceListViewHolder(inflatedView);
    }
    @Override
    public int getItemCount() {
        return resourceIds.size();
    }

    public class ResourceListViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        public ResourceListViewHolder(View itemView) {
            super(itemView);
            this.imageView = (ImageView) itemView.findViewById(R.id.img1);
        }
    }
}
