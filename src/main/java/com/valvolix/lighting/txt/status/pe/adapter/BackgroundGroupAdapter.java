/*
 * Lists each BackgroundGroup as a row holding its category name and a horizontal strip of its
 * images, with the show-more label hidden. Each row gets its own DownloadSubCategoryAdapter, so
 * taps on those images start a save to the device rather than opening another screen. getView
 * reads from the static categories list, which the latest constructor call replaces for all
 * instances.
 */
package com.valvolix.lighting.txt.status.pe.adapter;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valvolix.lighting.txt.status.ui.Class.BackgroundGroup;
import com.valvolix.lighting.txt.status.ui.R;

import java.util.ArrayList;

public class BackgroundGroupAdapter extends BaseAdapter {
    /**
     * This field is static and the constructor assigns it, so each new BackgroundGroupAdapter
     * replaces the list for every instance.
     */
    public static ArrayList<BackgroundGroup> categories = new ArrayList<>();
    LayoutInflater layoutInflater;
    Activity activity;
    RecyclerView subCategoryRecycler;
    private TextView categoryNameView;
    private TextView showMoreView;
    DownloadSubCategoryAdapter subCategoryAdapter;

    public BackgroundGroupAdapter(FragmentActivity activity, ArrayList<BackgroundGroup> categories) {
        this.layoutInflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.categories = categories;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The convertView argument is overwritten, so rows are never reused and each call inflates
        // the layout and finds its views anew.
        view = layoutInflater.inflate(R.layout.lightingtxtstatus_palladium_adapter_category_list, viewGroup, false);
        categoryNameView = view.findViewById(R.id.category_name);
        showMoreView = view.findViewById(R.id.show_more);
        subCategoryRecycler = view.findViewById(R.id.sub_category_recycler);
        categoryNameView.setText(categories.get(i).getCategoryName());
        Log.e("nmmmm", "=" + categories.get(i).getCategoryName());
        // Unlike BackgroundAdapter, this list offers no show-more action, so the label is removed
        // from the layout instead of being wired to SeeMoreClickListener.
        showMoreView.setVisibility(View.GONE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        // The category name travels with the images so the download adapter can check for and save
        // files under a folder named after the category.
        subCategoryAdapter = new DownloadSubCategoryAdapter(activity, categories.get(i).getSubCategories(), categories.get(i).getCategoryName());
        subCategoryRecycler.setAdapter(subCategoryAdapter);
        subCategoryRecycler.setLayoutManager(linearLayoutManager);
        return view;
    }
}
