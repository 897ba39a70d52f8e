/*
 * Lists country names from a plain string array, one text view per row, and reuses rows through a
 * holder kept in the view's tag.
 */
package com.jalrario.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cnshipping.zhonghainew.R;

public class CountryAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private String[] countries;

    @Override
    public Object getItem(int i) {
        return getCountry(i);
    }

    public CountryAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public void setCountries(String[] countries) {
        this.countries = countries;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null array counts as empty.
        return countries == null ? 0 : countries.length;
    }

    public String getCountry(int position) {
        // With no array set this returns an empty string rather than null; getCount is then 0, so
        // the list does not ask for rows.
        return countries == null ? "" : countries[position];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = inflater.inflate(R.layout.item_country_list, null);
            viewHolder.nameView = (TextView) view.findViewById(R.id.tv_country_name);
            view.setTag(viewHolder);
        } else {
            // Recycled row: reuse the holder stored when the row was inflated.
            viewHolder = (ViewHolder) view.getTag();
        }
        String country = getCountry(position);
        viewHolder.nameView.setText(country);
        return view;
    }

    class ViewHolder {
        TextView nameView;
    }
}
