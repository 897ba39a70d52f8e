/*
 * Shows a list of sort type names, one text row each. Rows are recycled through a holder kept in
 * the tag. The list comes from the constructor and can be replaced with setItems, which then
 * redraws.
 */
package com.jalrario.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cnshipping.zhonghainew.R;

import java.util.List;

public class SortTypeAdapter extends BaseAdapter {

    private final Context context;
    private List<String> items;

    public SortTypeAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    public void setItems(List<String> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public List<String> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        // There is no null check here, so a non-null list must be set before the view asks for the
        // count.
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns null when no list is set; otherwise the string at that index.
        return items == null ? null : items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        SortTypeViewHolder viewHolder = null;
        if(view == null){
            view = LayoutInflater.from(context).inflate(R.layout.item_sort_type, null);
            viewHolder = new SortTypeViewHolder();
            viewHolder.titleView = (TextView) view.findViewById(R.id.tv_sort_type);
            view.setTag(viewHolder);
        }
        else{
            viewHolder = (SortTypeViewHolder) view.getTag();
        }
        // The item is cast back to String and shown as it is.
        String title = (String) getItem(i);
        viewHolder.titleView.setText(title);
        return view;
    }

    private class SortTypeViewHolder {
        TextView titleView;
    }
}
