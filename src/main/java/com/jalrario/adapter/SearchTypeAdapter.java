/*
 * Shows a plain list of strings, one TextView per row, reusing rows through a NaviHolder kept in
 * the tag; setItems swaps the list and refreshes the view.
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

public class SearchTypeAdapter extends BaseAdapter {
	private List<String> entries;
	private LayoutInflater inflater;

	@Override
	public Object getItem(int position) {
		return getEntry(position);
	}

	public SearchTypeAdapter(Context context) {
		super();
		this.inflater = LayoutInflater.from(context);
	}

	public void setItems(List<String> entries) {
		this.entries = entries;
		notifyDataSetChanged();
	}
	
	public List<String> getItems() {
		return entries;
	}

	@Override
	public int getCount() {
		return entries == null ? 0 : entries.size();
	}

	public String getEntry(int position) {
		// Returns null when no list is set; only positions below getCount are valid.
		return entries == null ? null : entries.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NaviHolder holder = null;

		if (convertView == null) {
			// Inflated once, then reused from the tag.
			convertView = inflater.inflate(R.layout.item_navi_search, null);
			holder = new NaviHolder();
			holder.textView = (TextView) convertView.findViewById(R.id.tv_bound);
			
			convertView.setTag(holder);
		} else {
			holder = (NaviHolder) convertView.getTag();
		}

		String entry = getEntry(position);
		// A null entry is passed as is, which leaves the row's text empty.
		holder.textView.setText(entry);

		return convertView;
	}

	class NaviHolder {
		TextView textView;
	}

}
