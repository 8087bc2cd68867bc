/*
 * ListView adapter that shows each string of labels as one text row. getView inflates a fresh row
 * on each call and ignores convertView. getItem and getItemId return null and 0 for every
 * position, so callers work from the position alone.
 */
package com.valvolix.lighting.txt.status.pe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valvolix.lighting.txt.status.ui.R;

public class SettingListAdapter extends BaseAdapter {
    Context context;
    String[] labels;
    LayoutInflater inflater;
    public SettingListAdapter(Context context,String[] labels) {
        context = context;
        this.labels = labels;
        inflater = (LayoutInflater.from(context));
    }

    @Override
    public int getCount() {
        return labels.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // With a null parent the inflater does not apply layout parameters from the row's root
        // element.
        convertView = inflater.inflate(R.layout.lightingtxtstatus_palldium_setting_list_adpter_item,null);
        TextView textView = (TextView)convertView.findViewById(R.id.textView);
        textView.setText(labels[position]);
        return convertView;
    }
}
