/*
 * Feeds a ViewPager with one page per drawable id, each page inflated from the slider layout with
 * its image loaded by Picasso. instantiateItem adds the page to the container and returns the view
 * itself as the page key, which isViewFromObject and destroyItem rely on.
 */
package com.valvolix.lighting.txt.status.pe.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;

import com.valvolix.lighting.txt.status.ui.R;

public class SliderPagerAdapter extends PagerAdapter {

    Context context;
    LayoutInflater layoutInflater;
    int[] imageIds;

    public SliderPagerAdapter(Context context, int[] imageIds) {
        this.context = context;
        this.imageIds = imageIds;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return imageIds.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The cast assumes the slider layout's root is a LinearLayout; any other root type makes
        // this method and destroyItem throw ClassCastException.
        return view == (LinearLayout) object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = layoutInflater.inflate(R.layout.lightingtxtstatus_palladium_slider_img, container, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.img_slider);

        Picasso.with(context)
                .load(imageIds[position])
                .into(imageView);
        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
    }


}
