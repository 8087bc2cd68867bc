/*
 * Shows each BackgroundGroup as a list row with its category name, a show-more label and a
 * horizontal RecyclerView of that group's images backed by a SubCategoryAdapter. Tapping show-more
 * hands the row index to SeeMoreClickListener, which reads the static categories list. That list
 * is static and the constructor overwrites it, so the most recently constructed BackgroundAdapter
 * decides what every instance and every SeeMoreClickListener sees.
 */
package com.valvolix.lighting.txt.status.pe.adapter;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valvolix.lighting.txt.status.ui.Class.BackgroundGroup;
import com.valvolix.lighting.txt.status.ui.R;

import java.util.ArrayList;

public class BackgroundAdapter extends BaseAdapter {

    Activity activity;
     RecyclerView subCategoryRecycler;
    public static ArrayList<BackgroundGroup> categories = new ArrayList<>();
     TextView categoryNameView;
    LayoutInflater layoutInflater;
    TextView showMoreView;
    SubCategoryAdapter subCategoryAdapter;

    public BackgroundAdapter(FragmentActivity activity, ArrayList<BackgroundGroup> categories ) {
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
        // The recycled view passed in is replaced, so every call inflates a new row and builds a
        // new SubCategoryAdapter for it.
        view = layoutInflater.inflate(R.layout.lightingtxtstatus_palladium_adapter_category_list, viewGroup, false);
        categoryNameView = view.findViewById(R.id.category_name);
        showMoreView = view.findViewById(R.id.show_more);
        subCategoryRecycler = view.findViewById(R.id.sub_category_recycler);
        categoryNameView.setText(categories.get(i).getCategoryName());
        // Only the index is captured, so the listener looks the group up again in the static list
        // at tap time.
        showMoreView.setOnClickListener(new SeeMoreClickListener(this, i));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        subCategoryAdapter = new SubCategoryAdapter(activity, categories.get(i).getSubCategories(),categories.get(i).getCategoryName());
        subCategoryRecycler.setLayoutManager(linearLayoutManager);
        subCategoryRecycler.setAdapter(subCategoryAdapter);
        return view;
    }
}
