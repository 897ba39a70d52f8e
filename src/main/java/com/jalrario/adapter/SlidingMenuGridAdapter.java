/*
 * Shows a grid of icon-and-label cells, each described by a map in which "ItemImage" holds a
 * drawable resource id and "ItemText" holds the label. Cells are reused through a
 * SlidingMenuHolder kept in the tag.
 */
package com.jalrario.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cnshipping.zhonghainew.R;

import java.util.ArrayList;
import java.util.HashMap;

public class SlidingMenuGridAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<HashMap<String, Object>> items;
	private LayoutInflater inflater;

	public SlidingMenuGridAdapter(Context context) {
		super();
		this.context = context;
		inflater = LayoutInflater.from(context);
	}
	
	public void setItems(ArrayList<HashMap<String, Object>> items) {
		this.items = items;
		notifyDataSetChanged();
	}
	
	public ArrayList<HashMap<String, Object>> getItems() {
		return items;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemMap(position);
	}
	
	public HashMap<String, Object> getItemMap(int position) {
		// Unlike getCount, this has no null check, so it is valid only for positions below
		// getCount.
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SlidingMenuHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_slidingmenu_grid, null);
			holder = new SlidingMenuHolder();
			holder.iconView = (ImageView) convertView.findViewById(R.id.image_view);
			holder.labelView = (TextView) convertView.findViewById(R.id.text_view);
			
			convertView.setTag(holder);
		} else {
			holder = (SlidingMenuHolder) convertView.getTag();
		}
		
		// Each map must hold an Integer under "ItemImage" and a non-null "ItemText". A missing
		// image key fails on unboxing and a missing text key fails on toString. Any value type
		// works for the label, since toString is used.
		holder.iconView.setImageResource((Integer)items.get(position).get("ItemImage"));
		holder.labelView.setText(items.get(position).get("ItemText").toString());
		return convertView;
	}
	
	static class SlidingMenuHolder {
		ImageView iconView;
		TextView labelView;
	}
}
